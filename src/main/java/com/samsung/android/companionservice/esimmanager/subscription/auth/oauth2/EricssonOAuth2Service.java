/*
 * Drives the Ericsson OAuth2 login in two steps. executeOAuth2 builds an authorize URL from the
 * app metadata that EricssonIpAuthService stored in preferences and sends it to the auth manager
 * as a web view request, event 31. requestToken then exchanges an authorization code for tokens
 * through the Ericsson RestService and sends an OAuth2Result as event 33. Errors are reported as
 * failure event 71, with auth type 161 for the URL step or 162 for the token step, and setRestBase
 * must be called first.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.model.AppMetaData;
import com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.model.OAuth2Result;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.AuthorizeDeviceMessage;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EricssonOAuth2Service extends AuthBase implements OAuth2Service {
    private RestService mRestService;

    public EricssonOAuth2Service(Handler handler, ITelephonyManagerWrapper iTelephonyManagerWrapper) {
        super(handler, iTelephonyManagerWrapper);
    }

    /**
     * Same pattern as in the IP service, but every call in this class passes isRetry false, so
     * each error cancels the call, clears the counter and reports failure 71 at once.
     */
    private void authErrorHandle(String authType, Call call, Callback callback, Response retrofitResponse, String errorCode, boolean isRetry) {
        mAuthRetryCount += 1;
        SubsLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);
        if (isAuthRetryMaxCountReached() || !isRetry) {
            if (call != null) {
                call.cancel();
            }
            clearAuthRetryCount();
            mRestService.sendAuthFailAndRunNextAuthDirect(71, authType, errorCode);
        } else {
            mRestService.errorHandle(authType, call, callback, retrofitResponse);
        }
    }

    private void sendAuthErrorDirect(String authType, Call call, String errorCode) {
        authErrorHandle(authType, call, null, null, errorCode, false);
    }

    /**
     * JSON of an AuthorizeDeviceMessage with the device id, carried in the token result.
     */
    private String createTokenMessage(String deviceId) {
        return new Gson().toJson(new AuthorizeDeviceMessage(deviceId));
    }

    /**
     * Parses the JSON saved from the IP auth code 1005 reply. With nothing saved, Gson returns
     * null, the callers' getters throw, and their catch blocks report IR.
     */
    private AppMetaData getAppMetaData() {
        return (AppMetaData) new Gson().fromJson(PreferenceHelper.getEricssonAppMetaData(), AppMetaData.class);
    }

    /**
     * Headers for the web view request; User-Agent comes from the http.agent system property.
     */
    private HashMap<String, String> makeHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", "en-us");
        headers.put("User-Agent", System.getProperty("http.agent"));
        return headers;
    }

    /**
     * Builds the authorize URL from the app metadata. Values are appended URL-encoded, and HashMap
     * gives the parameters no fixed order. Example:
     * portal?response_type=code&client_id=a&redirect_uri=b&scope=c, in some order.
     */
    private String makeUrl() {
        StringBuilder sb;
        HashMap<String, String> params = new HashMap<>();

        AppMetaData metaData = getAppMetaData();
        params.put("response_type", "code");
        params.put("client_id", metaData.getClientId());
        params.put("redirect_uri", metaData.getRedirectUri());
        params.put("scope", metaData.getScope());

        sb = new StringBuilder(metaData.getCarrierAuthenticationPortal());
        sb.append("?");

        // On the test server the client id and the portal address are replaced, while redirect_uri
        // and scope still come from the stored metadata.
        if (FlowManager.getsInfoManager().isEricssonTestServer()) {
            params.put("client_id", "TEST_CLIENT_ID_PLACEHOLDER");
            sb = new StringBuilder("https://entitlement-test.example:10091/portal/authorize");
            sb.append("?");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(Uri.encode(entry.getValue()));
            sb.append("&");
        }
        // The four parameters always leave exactly one trailing ampersand, which is removed here.
        sb.deleteCharAt(sb.lastIndexOf("&"));
        SubsLog.d("url : " + sb.toString());
        return sb.toString();
    }

    @Override
    public void executeOAuth2() {
        SubsLog.d("Ericsson - executeOAuth2()");

        try {
            // The web view request is built inside the try, so a failure in makeUrl, such as
            // missing metadata, is reported as 161 with IR instead of sending event 31.
            sendMessageToAuthManager(31,
                    AuthResponse.builder().result(AuthResult.WEB_VIEW_REQUIRED).
                            webViewData(WebViewData.builder().methodType(HttpMethod.GET)
                                    .url(makeUrl()).headers(makeHeaders()).build()).build());
        } catch (Exception e) {
            SubsLog.d(e.getMessage());
            sendAuthErrorDirect("161", null, "IR");
        }
    }

    @Override
    public void requestToken(String authCode) {
        SubsLog.d("Ericsson - requestToken");

        Callback<OAuthTokenResponse> callback = new Callback<OAuthTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<OAuthTokenResponse> call, @NonNull Response<OAuthTokenResponse> response) {
                try {
                    if (response.raw().isSuccessful()) {
                        // Validity is worked out by getValidTime from expiresIn passed as a
                        // string; a null body throws and is reported as UR.
                        OAuth2Result result = OAuth2Result.builder()
                                .accessToken(response.body().getAccessToken())
                                .validity(getValidTime(String.valueOf(response.body().getExpiresIn())))
                                .refreshToken(response.body().getRefreshToken())
                                .tokenMessage(createTokenMessage(getDeviceId())).build();
                        sendMessageToAuthManager(33, result);
                    } else {
                        // A non-2xx reply is reported once with its HTTP status as error code; for
                        // example, status 401 becomes "401".
                        SubsLog.d("Ericsson - OAuth Token Response fail : " + response.raw().code());
                        sendAuthErrorDirect("162", call, String.valueOf(response.raw().code()));
                    }
                } catch (Exception e) {
                    LogHelper.logException(e, new StringBuilder("Ericsson - OAuth Token Response is not correct : "));
                    sendAuthErrorDirect("162", call, "UR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<OAuthTokenResponse> call, @NonNull Throwable t) {
                SubsLog.d("Ericsson OAuth server connection failed");
                t.printStackTrace();
                // Connection failures are not retried here, unlike in the IP service.
                sendAuthErrorDirect("162", call, "CF");
            }
        };

        try {
            AppMetaData metaData = getAppMetaData();
            String clientId = metaData.getClientId();

            // The test client id only goes into the request body; the last two arguments still
            // pass the stored client id and secret.
            if (FlowManager.getsInfoManager().isEricssonTestServer()) {
                clientId = "TEST_CLIENT_ID_PLACEHOLDER";
            }

            mRestService.asyncOAuthTokenRequest(OAuthTokenRequest.make(authCode,
                    metaData.getRedirectUri(), clientId), callback,
                    metaData.getClientId(), metaData.getClientSecret());
        } catch (Exception e) {
            SubsLog.d(e.getMessage());
            sendAuthErrorDirect("162", null, "IR");
        }
    }

    @Override
    public void setRestBase(RestBase restService) {
        // Requires the Ericsson RestService; otherwise the cast throws ClassCastException.
        mRestService = (RestService) restService;
    }
}
