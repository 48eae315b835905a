package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.apimodels.CreateTwinningRelationRequestBody;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelationActivationCode;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningToken;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;

import java.util.List;

import retrofit2.Call;

/**
 * Service class for managing twinning relations. This includes methods for creating primary and
 * secondary twinning relations via API calls.
 */
public class CreateTwinningRelationService extends BaseService {

    /**
     * Creates a primary MSSI twinning relation by making an API call to the Twinning service.
     *
     * @param fromCtn        The phone number of the device creating the twinning relation.
     * @param fromImsi       The unique identifier for the primary subscriber of the device.
     * @param multiSimOnly   The MSSI service associated with the primary twinning device.
     * @param activationCode The activation code required for twinning.
     * @param tokenList      The list of tokens used for authentication during the request.
     * @param callback       The callback to handle the API response and notify the caller about
     *                       success or failure.
     */
    public void createPrimaryMssiTwinningRelation(@NonNull final String fromCtn, final String fromImsi, @NonNull final Boolean multiSimOnly, @NonNull final TwinningRelationActivationCode activationCode, @NonNull final List<TwinningToken> tokenList, @NonNull final RestApiCallback<TwinningRelation> callback) {
        // Primary MSSI relation: sends the activation code and token list, and leaves cloudEmsi,
        // toCtn and isSafNumberToBeUsed null.
        createTwinningRelation(TwinningServiceId.MSSI, fromCtn, TwinningRole.PRIMARY, fromImsi, multiSimOnly, activationCode, null, null, null, tokenList, callback);
    }

    /**
     * Creates a secondary Cloud EMSI twinning relation by making an API call to the Twinning service.
     *
     * @param fromCtn     The phone number of the device creating the twinning relation.
     * @param imsi        The unique identifier (EMSI) of the device associated with the
     *                    twinning.
     * @param toCtn       The phone number of the secondary device to be twinned.
     * @param cloudEmsi   The Cloud EMSI identifier of the secondary device.
     * @param multiSimOnly The MSSI service associated with the secondary twinning request.
     * @param callback    The callback to handle the API response and notify the caller about
     *                    success or failure.
     */
    public void createSecondaryCloudEmsiTwinningRelation(@NonNull final String fromCtn, final String imsi, @NonNull final String cloudEmsi, @NonNull final String toCtn, @Nullable final Boolean multiSimOnly, @NonNull final RestApiCallback<TwinningRelation> callback) {
        // Secondary Cloud EMSI relation. The caller's multiSimOnly is passed in the
        // isSafNumberToBeUsed position, while multiSimOnly, activationCode and tokenList stay
        // null. The arguments follow the callee's order, not this method's, where cloudEmsi comes
        // before toCtn.
        createTwinningRelation(TwinningServiceId.CLOUD_EMSI, fromCtn, TwinningRole.SECONDARY, imsi, null, null, cloudEmsi, toCtn, multiSimOnly, null, callback);
    }

    /**
     * Creates a twinning relation by making an API call to the Twinning service.
     *
     * @param twinningServiceId   The ID of the twinning service.
     * @param fromCtn             The phone number of the device creating the twinning relation.
     * @param twinningRole        The role in the twinning relation.
     * @param fromImsi            The unique identifier (EMSI) associated with the subscriber.
     * @param multiSimOnly        The MSSI service associated with the twinning operation.
     * @param activationCode      The activation code required for twinning.
     * @param cloudEmsi           The Cloud EMSI identifier for the device.
     * @param toCtn               The target phone number to be twinned.
     * @param isSafNumberToBeUsed Flag indicating whether an SAF number should be used.
     * @param tokenList           The list of tokens used for authentication during the request.
     * @param callback            The callback to handle the API response and notify the caller about
     *                            success or failure.
     */
    public void createTwinningRelation(@NonNull final TwinningServiceId twinningServiceId, @NonNull final String fromCtn, @NonNull final TwinningRole twinningRole, final String fromImsi, final Boolean multiSimOnly, final TwinningRelationActivationCode activationCode, final String cloudEmsi, final String toCtn, final Boolean isSafNumberToBeUsed, final List<TwinningToken> tokenList, @NonNull final RestApiCallback<TwinningRelation> callback) {
        // The response is read as a TwinningRelation, and its nested getTwinningRelation() value
        // is what the callback receives.
        DataModelConverter converter = new DataModelConverter<TwinningRelation, TwinningRelation>() {

            @Override
            @NonNull
            public TwinningRelation convertResponse(TwinningRelation responseBody) {
                return responseBody.getTwinningRelation();
            }
        };
        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        // All optional values, null or not, are passed through unchanged. The constructor's
        // argument order differs from this method's parameter order.
        CreateTwinningRelationRequestBody createTwinningRelationRequestBody = new CreateTwinningRelationRequestBody(twinningRole.getValue(), fromImsi, cloudEmsi, toCtn, multiSimOnly, isSafNumberToBeUsed, activationCode, tokenList);
        // fromCtn is passed as its own argument, apart from the request body.
        Call<TwinningRelation> call = twinningApiServiceInterface.createTwinningRelation(twinningServiceId.getValue(), CommonHeaders.getCommonHeaderMap(), fromCtn, createTwinningRelationRequestBody);
        call.enqueue(createCallback(converter, callback));
    }

}
