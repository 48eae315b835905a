/*
 * A Retrofit interface to the gateway. Each JSON method posts a list of request objects to a path
 * the caller supplies and gets back a list of responses, so several requests can travel in one
 * body. The path is declared encoded, so Retrofit inserts it as given instead of escaping
 * characters such as slashes. The MixedConverter.Json marks select the JSON converter for bodies
 * and responses. The OAuth token method instead sends form fields and gets back a single object.
 * RestApi supplies the path and headers and enqueues each returned call.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson;

import com.samsung.android.companionservice.esimmanager.subscription.rest.MixedConverter;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManagePushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RequestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EricssonEsService {

    /**
     * First authentication step. The returned Call does not run until it is enqueued or executed.
     * A Retrofit Call can run only once, which is why retries elsewhere use clone().
     */
    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<InitialResponse>> initialRequest(@Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @MixedConverter.Json @Body List<InitialRequest> requestList);


    /**
     * Second authentication step, carrying the EAP payload. RestErrorController recognises its
     * responses by message id 2.
     */
    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<EapPayldResponse>> eapPayldRequest(@Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @MixedConverter.Json @Body List<EapPayldRequest> requestList);


    /**
     * Takes the base request type, so one list may hold whichever request objects the caller
     * builds for this method.
     */
    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<RegisteredDevicesResponse>> registeredDeviceRequest(@Path(value = "path",
            encoded = true) String path, @HeaderMap Map<String, String> apiHeaderMethod,
                                                                  @MixedConverter.Json @Body List<RequestBase> requestList);

    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<IpAuthResponse>> ipAuthRequest(@Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @MixedConverter.Json @Body List<IpAuthRequest> requestList);

    /**
     * Push token registration. Its responses are matched by message id 1200 when result codes are
     * derived.
     */
    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<ManagePushTokenResponse>> managePushTokenRequest(@Path(value = "path",
            encoded = true) String path, @HeaderMap Map<String, String> header, @MixedConverter.Json @Body List<RequestBase> requestList);

    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<ServiceEntitlementStatusResponse>> serviceEntitlementStatus(@Path(value = "path",
            encoded = true) String path, @HeaderMap Map<String, String> apiHeaderMethod,
                                                                          @MixedConverter.Json @Body List<RequestBase> requestList);

    @MixedConverter.Json
    @FormUrlEncoded
    @POST(value = "{path}")
    Call<OAuthTokenResponse> oAuthTokenRequest(@Path(encoded = true, value = "path") String path, @HeaderMap Map<String, String> header,
            @Field("grant_type") String grantType, @Field("code") String code
            , @Field("redirect_uri") String redirectUri, @Field("client_id") String clientId);


    /**
     * Service management request. Its responses carry message id 1233, which selects the
     * manage-service result mapping.
     */
    @MixedConverter.Json
    @POST(value = "{path}")
    Call<List<ManageServiceResponse>> manageServiceRequest(@Path(value = "path", encoded = true) String path,
                                                           @HeaderMap Map<String, String> header, @MixedConverter.Json @Body List<RequestBase> requestList);

}
