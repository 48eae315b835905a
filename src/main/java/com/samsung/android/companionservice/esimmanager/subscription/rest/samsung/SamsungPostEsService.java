/*
 * Declares the Retrofit POST calls for the entitlement flows. Each call goes to a caller-supplied
 * path, which is resolved against the client's base URL. Because of encoded = true, the path
 * string is inserted as given, so slashes and characters that are already escaped are not escaped
 * again. Most calls take a header map and a body map tagged MixedConverter.Json, and return
 * Rcc14Response under a MixedConverter.Xml tag. A few calls differ in body, query or result type.
 * Every method overrides SamsungEsInterface, so callers can use this service through that
 * interface.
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
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SamsungPostEsService extends SamsungEsInterface {
    /**
     * AcquireConfiguration, CheckEligibility, ManageService, ManageSubscription and
     * ManageSupplementaryService share one shape: a body map under the Json tag and an
     * Rcc14Response reply under the Xml tag. Only the method name and the path the caller passes
     * tell them apart.
     */
    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> AcquireConfigurationRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> CheckEligibilityStatus(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> ManageService(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> ManageSubscription(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> ManageSupplementaryService(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    /**
     * This call has no body and returns Call<Void>. Retrofit discards any response body, so the
     * caller can read only the status code and the headers.
     */
    @Override
    @POST("{path}")
    Call<Void> cnbInitialRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers);

    /**
     * Parameters travel in the query string instead of a body. Retrofit rejects a null key or
     * value in the QueryMap with IllegalArgumentException when it builds the request.
     */
    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> cnbSecondRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryParams);

    /**
     * No conversion tag is on the method, so the raw ResponseBody comes back unparsed. The caller
     * parses it and must close it to release the connection.
     */
    @Override
    @POST("{path}")
    Call<ResponseBody> eapPayldRequestTs43(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body EapPayldRequestTs43 eapPayldRequestTs43);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> eapPayloadRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> initialRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    /**
     * Unlike initialRequest, the reply here is tagged Json and read into EapRelayPacket.
     */
    @Override
    @POST("{path}")
    @MixedConverter.Json
    Call<EapRelayPacket> initialRequestTs43(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> openIdRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> openIdTokenRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @Query("terminal_id") String terminalId, @Query("access_token") String accessToken, @Query("terminal_vendor") String terminalVendor, @Query("terminal_model") String terminalModel, @Query("terminal_sw_version") String terminalSwVersion, @Query("app") String app, @Query("vers") int vers);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> openIdTokenRequestWithCode(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @Query("code") String code, @Query("state") String state);

    /**
     * Takes a full or relative URL in place of the path template, so the whole target comes from
     * the caller. A relative value resolves against the base URL.
     */
    @Override
    @POST
    @MixedConverter.Xml
    Call<Rcc14Response> openIdTokenRequestWithUrl(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * The result is Call<Void> even though the method carries the Xml tag, so the caller sees only
     * the status and headers of the reply.
     */
    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Void> smsOtpInitialRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);

    @Override
    @POST("{path}")
    @MixedConverter.Xml
    Call<Rcc14Response> smsOtpSecondRequest(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, String> headers, @MixedConverter.Json @Body Map<String, Object> body);
}
