/*
 * Binds the request methods of SamsungEsInterface to HTTP through Retrofit annotations, so a
 * Retrofit instance can generate the client from this interface. Each GET method here substitutes
 * its path into the base URL with encoded = true, so slashes and percent-escapes in it are kept as
 * given. The header map becomes request headers, and the Map named body is sent as URL query
 * parameters rather than as a body. Methods are tagged MixedConverter.Xml or MixedConverter.Json;
 * cnbInitialRequest carries no tag.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

import com.samsung.android.companionservice.esimmanager.subscription.rest.MixedConverter;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapPayldRequestTs43;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapRelayPacket;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SamsungEsService extends SamsungEsInterface {

    // 0. Initial Auth N Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> initialRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 0-1. Initial Auth N Request
    @Override
    @MixedConverter.Json
    @GET("{path}")
    Call<EapRelayPacket> initialRequestTs43(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 1. EAP Payload Auth N Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> eapPayloadRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 1-1. EAP Payload Auth N Request
    @Override
    @POST("{path}")
    Call<ResponseBody> eapPayldRequestTs43(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header,
            @Body @MixedConverter.Json EapPayldRequestTs43 body);

    // 2. Acquire Configuration Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> AcquireConfigurationRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 3. Manage Subscription Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> ManageSubscription(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 4. CNB Initial Request
    @Override
    @GET("{path}")
    Call<Void> cnbInitialRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header);

    // 5. CNB Second Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> cnbSecondRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 6. SMS_OTP Initial Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Void> smsOtpInitialRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 7. SMS_OTP Second Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> smsOtpSecondRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 8. OpenID Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> openIdRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 9. OpenID Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> openIdTokenRequest(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header,
            @Query("terminal_id") String subsUid,
            @Query("access_token") String octetString,
            @Query("terminal_vendor") String manufacturerName,
            @Query("terminal_model") String productNumber,
            @Query("terminal_sw_version") String softVersionNum,
            @Query("app") String developerAppName,
            @Query("vers") int openidSupportInfoNum);

    // 10. OpenID Request With Url
    @Override
    @MixedConverter.Xml
    @GET
    Call<Rcc14Response> openIdTokenRequestWithUrl(
            @Url String url, @HeaderMap Map<String, String> header);

    // 10-2. OpenID Request With Code
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> openIdTokenRequestWithCode(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header,
            @Query("code") String authCode,
            @Query("state") String state);

    // 11. Manage Service Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")

    Call<Rcc14Response> ManageService(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 12. Manage Supplementary Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> ManageSupplementaryService(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);

    // 13. Check Eligibility Request
    @Override
    @MixedConverter.Xml
    @GET("{path}")
    Call<Rcc14Response> CheckEligibilityStatus(
            @Path(value = "path", encoded = true) String path,
            @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> body);
}
