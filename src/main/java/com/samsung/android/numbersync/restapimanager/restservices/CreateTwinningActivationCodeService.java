package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels.CreateTwinningActivationCodeRequestBody;
import com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels.CreateTwinningActivationCodeResponseBody;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelationActivationCode;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;

import retrofit2.Call;

/**
 * Service class for creating twinning activation codes. This class handles API requests to generate
 * activation codes for twinning relations
 */
public class CreateTwinningActivationCodeService extends BaseService {

    /**
     * Creates a twinning relation activation code by making an API call to the Twinning service.
     *
     * @param twinningServiceId  The ID of the twinning service.
     * @param identifier         The unique identifier for the subscriber.
     * @param activationCodeRole The role associated with the activation code.
     * @param callback The callback to handle the API response and notify the caller about success
     *                 or failure.
     */
    public void createTwinningRelationActivationCode(@NonNull final TwinningServiceId twinningServiceId, @NonNull final String identifier, @NonNull final TwinningRole activationCodeRole, @NonNull final RestApiCallback<TwinningRelationActivationCode> callback) {
        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);

        // Only the nested activation code reaches the callback. The rest of the response body is
        // dropped.
        DataModelConverter converter = new DataModelConverter<CreateTwinningActivationCodeResponseBody, TwinningRelationActivationCode>() {

            @Override
            @NonNull
            public TwinningRelationActivationCode convertResponse(CreateTwinningActivationCodeResponseBody responseBody) {
                return responseBody.getTwinningRelationActivationCode();
            }
        };
        // The request body carries only the role value. The service id and identifier go as
        // separate call arguments.
        CreateTwinningActivationCodeRequestBody requestBody = new CreateTwinningActivationCodeRequestBody(activationCodeRole.getValue());
        Call<CreateTwinningActivationCodeResponseBody> call = twinningApiServiceInterface.createTwinningRelationActivationCode(twinningServiceId.getValue(), CommonHeaders.getCommonHeaderMap(), identifier, requestBody);
        // Asynchronous. The result arrives through createCallback on Retrofit's callback executor,
        // which on Android is the main thread by default.
        call.enqueue(createCallback(converter, callback));
    }
}
