package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.gettwinningrelations.GetTwinningRelationsResponseBody;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;

import java.util.List;

import retrofit2.Call;

/**
 * Service class for managing twinning relations. This includes methods for retrieving twinning
 * relations via API calls.
 */
public class GetTwinningRelationsService extends BaseService {

    /**
     * Shared by every lookup here. The callback receives only the nested relation list.
     */
    private void enqueCall(Call<GetTwinningRelationsResponseBody> call, RestApiCallback<List<TwinningRelation>> callback) {

        DataModelConverter converter = new DataModelConverter<GetTwinningRelationsResponseBody, List<TwinningRelation>>() {

            @NonNull
            @Override
            public List<TwinningRelation> convertResponse(GetTwinningRelationsResponseBody responseBody) {
                return responseBody.getTwinningRelation();
            }
        };
        call.enqueue(createCallback(converter, callback));
    }

    /**
     * This API gets the list of all active and deactive relationship between twinning devices which
     * belong to same CTN.
     *
     * @param getTwinningRelationsCallback The callback to handle the API response and notify the
     *                                     caller about success or failure.
     */
    public void getAllTwinningRelationsByCtn(@NonNull RestApiCallback<List<TwinningRelation>> getTwinningRelationsCallback) {
        // Sends no service id, role or CTN, only the common headers.
        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        Call<GetTwinningRelationsResponseBody> call = twinningApiServiceInterface.getAllTwinningRelationsByCtn(CommonHeaders.getCommonHeaderMap());
        enqueCall(call, getTwinningRelationsCallback);
    }

    /**
     * This API gets relations by ctn number for twinningType(CLOUD_EMSI or MSSI) and roleId for line
     * associated with msisdn.
     *
     * @param twinningServiceId The ID of the twinning service.
     * @param subscriber        Specifies to filter relationships based on the primary/secondary
     *                          status.
     * @param callback          The callback to handle the API response and notify the caller about
     *                          success or failure.
     */
    public Call<GetTwinningRelationsResponseBody> getTwinningRelationsByCtn(final TwinningServiceId twinningServiceId, TwinningRole subscriber, @NonNull RestApiCallback<List<TwinningRelation>> callback) {

        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        Call<GetTwinningRelationsResponseBody> call = twinningApiServiceInterface.getTwinningRelationsByCtn(twinningServiceId.getValue(), subscriber.getValue(), CommonHeaders.getCommonHeaderMap());
        enqueCall(call, callback);
        return call;
    }

    /**
     * Looks up relations for the given identifier under the given service id. A null
     * twinningServiceId throws before the call is built.
     */
    public void getTwinningRelationsByIccid(final TwinningServiceId twinningServiceId, final String identifier, @NonNull RestApiCallback<List<TwinningRelation>> callback) {

        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        Call<GetTwinningRelationsResponseBody> call = twinningApiServiceInterface.getTwinningRelationsByIccid(twinningServiceId.getValue(), identifier, CommonHeaders.getCommonHeaderMap());
        enqueCall(call, callback);
    }

    /**
     * This API gets active, deactive and in twinning devices relationships for relationId.
     *
     * @param twinningServiceId The ID of the twinning service.
     * @param relationId        The unique identifier for the twinning relationship.
     * @param callback          The callback to handle the API response and notify the caller about
     *                          success or failure.
     */
    public void getTwinningRelationsById(final TwinningServiceId twinningServiceId, final String relationId, @NonNull RestApiCallback<List<TwinningRelation>> callback) {

        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        Call<GetTwinningRelationsResponseBody> call = twinningApiServiceInterface.getTwinningRelationsById(twinningServiceId.getValue(), relationId, CommonHeaders.getCommonHeaderMap());
        enqueCall(call, callback);
    }

    /**
     * Gets the status of twinning relations by id.
     *
     * @param twinningServiceId The ID of the twinning service.
     * @param deactiveCtn       The unique identifier (CTN) of the deactivated relationship.
     * @param callback          The callback to handle the API response and notify the caller about
     *                          success or failure.
     */
    public void getTwinningRelationsStatusById(final TwinningServiceId twinningServiceId, final String deactiveCtn, @NonNull RestApiCallback<List<TwinningRelation>> callback) {

        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        // deactiveCtn is passed through as given, with no check for null or empty.
        Call<GetTwinningRelationsResponseBody> call = twinningApiServiceInterface.getTwinningRelationsStatusById(twinningServiceId.getValue(), deactiveCtn, CommonHeaders.getCommonHeaderMap());
        enqueCall(call, callback);
    }
}
