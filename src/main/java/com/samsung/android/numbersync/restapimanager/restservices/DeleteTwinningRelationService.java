package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;
import com.samsung.android.numbersync.restapimanager.restapiutils.BaseServiceGenerator;

import retrofit2.Call;

/**
 * Service class for managing twinning relations. This includes methods for deleting twinning
 * relations via API calls.
 */
public class DeleteTwinningRelationService extends BaseService {

    /**
     * Deletes a secondary Cloud EMSI twinning relation by making an API call to the Twinning service.
     *
     * @param fromCtn   The phone number of the device deleting the twinning relation.
     * @param cloudEmsi The unique identifier for the cloud EMSI device associated with the
     *                  twinning request.
     * @param callback  The callback to handle the API response and notify the caller about success
     *                  or failure.
     */
    public void deleteCloudEmsiTwinningRelation(@NonNull final String fromCtn, final String cloudEmsi, final RestApiCallback<TwinningRelation> callback) {
        // Cloud EMSI deletion sends a null role and puts cloudEmsi in the fromImsi position.
        deleteTwinningRelation(TwinningServiceId.CLOUD_EMSI.getValue(), fromCtn, null, cloudEmsi, callback);
    }

    /**
     * Deletes a primary MultiSIM twinning relation by making an API call to the Twinning service.
     *
     * @param fromCtn       The phone number of the device deleting the twinning relation.
     * @param fromImsi      The unique identifier (EMSI) of the device associated with the
     *                      twinning.
     * @param callback      The callback to handle the API response and notify the caller about
     *                      success or failure.
     */
    public void deletePrimaryMultiSimTwinningRelation(@NonNull final String fromCtn, final String fromImsi, final RestApiCallback<TwinningRelation> callback) {
        // MultiSIM deletion always uses the MSSI service id with the primary role.
        deleteTwinningRelation(TwinningServiceId.MSSI.getValue(), fromCtn, TwinningRole.PRIMARY.getValue(), fromImsi, callback);
    }

    /**
     * Deletes a twinning relation by making an API call to the Twinning service.
     *
     * @param twinningServiceId The ID of the twinning service.
     * @param fromCtn           The phone number of the device deleting the twinning relation.
     * @param twinningRole      The role in the twinning relation.
     * @param fromImsi          The unique identifier (IMSI) of the device associated with the
     *                          twinning.
     * @param callback          The callback to handle the API response and notify the caller about
     *                          success or failure.
     */
    public void deleteTwinningRelation(@NonNull final String twinningServiceId, @NonNull final String fromCtn, final String twinningRole, final String fromImsi, final RestApiCallback<TwinningRelation> callback) {
        // A fresh generator is built on every call, instead of the inherited serviceGenerator, so
        // setServiceGenerator has no effect on deletions.
        BaseServiceGenerator retrofitBuilder = new BaseServiceGenerator();
        DataModelConverter converter = new DataModelConverter<TwinningRelation, TwinningRelation>() {

            @Override
            @NonNull
            public TwinningRelation convertResponse(TwinningRelation twinningRelation) {
                return twinningRelation.getTwinningRelation();
            }
        };
        TwinningApiServiceInterface twinningApiServiceInterface = retrofitBuilder.createService(TwinningApiServiceInterface.class);
        // The interface takes fromImsi before fromCtn, the reverse of this method's parameter
        // order.
        Call<TwinningRelation> call = twinningApiServiceInterface.deleteTwinningRelation(twinningServiceId, fromImsi, fromCtn, twinningRole, CommonHeaders.getCommonHeaderMap());
        call.enqueue(createCallback(converter, callback));
    }
}
