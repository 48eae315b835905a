package com.samsung.android.numbersync.restapimanager.restapiinterfaces;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels.CreateTwinningActivationCodeRequestBody;
import com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels.CreateTwinningActivationCodeResponseBody;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.apimodels.CreateTwinningRelationRequestBody;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.GetTwinningRelationEligibilityResponseBody;
import com.samsung.android.numbersync.restapimanager.gettwinningrelations.GetTwinningRelationsResponseBody;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels.UpdateTwinningRelationRequestBody;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels.UpdateTwinningRelationResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for Twinning Relation API services used for Server v2 REST API Actions
 *
 */
@SuppressWarnings("unused")
public interface TwinningApiServiceInterface {

    /**
     * Returns a createTwinningRelation API model with a request for creating Twinning in the server
     *
     * @param serviceId Service ID
     * @param customHeaders Custom request headers
     * @param ctnId ctnId header value
     * @param requestBody Body of the API Request
     * @return Created TwinningRelation model tied to the Call object
     */
    @POST("/restservices/twinningRelation/v2/{serviceId}/relation")
    @NonNull
    Call<TwinningRelation> createTwinningRelation(@Path("serviceId") String serviceId,
                                                  @HeaderMap Map<String, String> customHeaders,
                                                  @Header("ctn_id") String ctnId,
                                                  @Body CreateTwinningRelationRequestBody requestBody);

    /**
     * Returns a createTwiningActivationCode API model with a request for generating an activation code
     *
     * @param serviceId Service ID
     * @param requestHeaders Custom request headers
     * @param ctnId ctnId header value
     * @param requestBody Body of the API Request
     * @return CreateTwinningActivationCode API response model tied to the Call object
     */
    @POST("/restservices/twinningRelation/v2/{serviceId}/activationcode")
    @NonNull
    Call<CreateTwinningActivationCodeResponseBody> createTwinningRelationActivationCode(@Path("serviceId") String serviceId,
                                                                                        @HeaderMap Map<String, String> requestHeaders,
                                                                                        @Header("ctn_id") String ctnId,
                                                                                        @Body CreateTwinningActivationCodeRequestBody requestBody);

    /**
     * Returns a deleteTwinningRelation API model with a request for deleting Twinning in the server
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param ctnId ctnId header value
     * @param role UserRole value
     * @param requestHeaders Custom request headers
     * @return Deleted TwinningRelation model tied to the Call object
     */
    @DELETE("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}")
    Call<com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels.TwinningRelation> deleteTwinningRelation(@Path("serviceId") String serviceId,
                                                                                     @Path("twinningRelationId") String twinningRelationId,
                                                                                     @Header("ctn_id") String ctnId,
                                                                                     @Query("role") String role,
                                                                                     @HeaderMap Map<String, String> requestHeaders);

    /**
     * Returns a getAllTwinningRelations API model used for retrieving all twinning relations tied to CTN
     *
     * @param customHeaders Custom request headers
     * @return GetTwinningRelations API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/relations/ctn")
    @NonNull
    Call<GetTwinningRelationsResponseBody> getAllTwinningRelationsByCtn(
        @HeaderMap Map<String, String> customHeaders);

    /**
     * Returns a getTwinningRelationEligibility API model with an eligibility request for device and user
     *
     * @param serviceType Service ID path value
     * @param role UserRole value
     * @param ctnId ctnId header value
     * @param requestHeaders Custom request headers
     * @return GetTwinningRelationEligibility API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/{serviceId}/eligibility")
    @NonNull
    Call<GetTwinningRelationEligibilityResponseBody> getTwinningRelationEligibility(@Path("serviceId") String serviceType,
                                                                                    @Query("role") String role,
                                                                                    @Header("ctn_id") String ctnId,
                                                                                    @HeaderMap Map<String, String> requestHeaders);

    /**
     * Returns a getTwinningRelationsByCtn API model used for retrieving Twinning Relations tied to a CTN
     *
     * @param serviceId Service ID
     * @param role UserRole value
     * @param customHeaders Custom request headers
     * @return GetTwinningRelations API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/{serviceId}/relations/ctn")
    @NonNull
    Call<GetTwinningRelationsResponseBody> getTwinningRelationsByCtn(@Path("serviceId") String serviceId,
                                                                     @Query("role") String role,
                                                                     @HeaderMap Map<String, String> customHeaders);

    /**
     * Returns a getTwinningRelationsByIccid API model used for retrieving Twinning Relations tied to an ICCID
     *
     * @param serviceId Service ID
     * @param iccid Device ICCID
     * @param customHeaders Custom request headers
     * @return GetTwinningRelations API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/{serviceId}/relations/iccid/{deviceICCID}")
    @NonNull
    Call<GetTwinningRelationsResponseBody> getTwinningRelationsByIccid(@Path("serviceId") String serviceId,
                                                                       @Path("deviceICCID") String iccid,
                                                                       @HeaderMap Map<String, String> customHeaders);

    /**
     * Returns a getTwinningRelationsById API model used for retrieving Twinning Relations tied to a TwinningRelation ID
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param customHeaders Custom request headers
     * @return GetTwinningRelations API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}")
    @NonNull
    Call<GetTwinningRelationsResponseBody> getTwinningRelationsById(@Path("serviceId") String serviceId,
                                                                    @Path("twinningRelationId") String twinningRelationId,
                                                                    @HeaderMap Map<String, String> customHeaders);

    /**
     * Returns a v2/getTwinningRelationsStatus API model used for retrieving the status of a Twinning Relation
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param requestHeaders Custom request headers
     * @return GetTwinningRelations API response model tied to the Call object
     */
    @GET("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}/status")
    @NonNull
    Call<GetTwinningRelationsResponseBody> getTwinningRelationsStatusById(@Path("serviceId") String serviceId,
                                                                          @Path("twinningRelationId") String twinningRelationId,
                                                                          @HeaderMap Map<String, String> requestHeaders);

    /**
     * Returns a updateTwinningRelation API model with a request for updating Twinning in the server
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param ctnId ctnId header value
     * @param customHeaders Custom request headers
     * @param requestBody Body of the API Request
     * @return UpdateTwinningRelation API response model tied to the Call object
     */
    @PUT("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}/")
    Call<UpdateTwinningRelationResponseBody> updateTwinningRelation(@Path("serviceId") String serviceId,
                                                                    @Path("twinningRelationId") String twinningRelationId,
                                                                    @Header("ctn_id") String ctnId,
                                                                    @HeaderMap Map<String, String> customHeaders,
                                                                    @Body UpdateTwinningRelationRequestBody requestBody);

    /**
     * Returns an UpdateTwinningRelationNetworkStatus API request which changes the Twinning Relation network status.
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param ctnId ctnId header value
     * @param requestHeaders Custom request headers
     * @param requestBody Body of the API Request
     * @return UpdateTwinningRelation API response model tied to the Call object
     */
    @PUT("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}/networkStatus")
    Call<UpdateTwinningRelationResponseBody>updateTwinningRelationNetworkStatus(@Path("serviceId") String serviceId,
                                                                                @Path("twinningRelationId") String twinningRelationId,
                                                                                @Header("ctn_id") String ctnId,
                                                                                @HeaderMap Map<String, String> requestHeaders,
                                                                                @Body UpdateTwinningRelationRequestBody requestBody);

    /**
     * Returns an UpdateTwinningRelationStatus API request which changes the Twinning Relation state.
     *
     * @param serviceId Service ID
     * @param twinningRelationId TwinningRelation ID
     * @param ctnId ctnId header value
     * @param requestHeaders Custom request headers
     * @param requestBody Body of the API Request
     * @return Updated TwinningRelation model tied to the Call object
     */
    @PUT("/restservices/twinningRelation/v2/{serviceId}/relation/{twinningRelationId}/status")
    Call<com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels.TwinningRelation> updateTwinningRelationStatus(
        @Path("serviceId") String serviceId, @Path("twinningRelationId") String twinningRelationId,
        @Header("ctn_id") String ctnId, @HeaderMap Map<String, String> requestHeaders,
        @Body UpdateTwinningRelationRequestBody requestBody);

}
