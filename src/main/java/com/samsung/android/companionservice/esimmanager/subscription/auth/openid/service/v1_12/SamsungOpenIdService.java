/*
 * Runs a three-step OpenID sign-in through the REST service, each step asynchronous with a
 * Retrofit callback. executeOpenId expects a 302 and hands its Location URL to the auth manager as
 * a web view request (message 21). requestAccessToken then trades the authorization code for an
 * access_token and at once chains into requestToken, whose token value goes to the auth manager as
 * message 24. Every failure passes through authErrorHandle, which uses the retry counter inherited
 * from AuthBase and shared by all three steps. setRestBase must run before any request, because
 * every path calls through mRestService.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v1_12;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdData;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdAccessTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamsungOpenIdService extends AuthBase implements OpenIdService {
    /**
     * Set only by setRestBase and null until then.
     */
    protected RestService mRestService;

    public SamsungOpenIdService(Handler handler, ITelephonyManagerWrapper tel) {
        super(handler, tel);
    }

    /**
     * Counts the error first, then decides. Direct errors (isOnFailureCase false) and errors at
     * the retry limit cancel the call if there is one, reset the counter and report auth failure
     * 71 with the API name and status. Any other error is handed with its callback and response to
     * mRestService.errorHandle. For example, a first direct error fails at once whatever the
     * count, while a connection failure below the limit goes to errorHandle.
     */
    private void authErrorHandle(final String callApiName,
                                 final Call call, final Callback callback,
                                 final Response response, final String statusStr, final boolean isOnFailureCase) {
        this.mAuthRetryCount++;

        SubsLog.d("authErrorHandle : retrycnt : " + this.mAuthRetryCount);

        // The counter was raised before this check, so the error being handled counts toward the
        // limit.
        if ((isAuthRetryMaxCountReached()) || (!isOnFailureCase)) {
            if (call != null) {
                call.cancel();
            }

            clearAuthRetryCount();
            this.mRestService.sendAuthFailAndRunNextAuthDirect(71, callApiName, statusStr);
        } else {
            this.mRestService.errorHandle(callApiName, call, callback, response);
        }
    }

    /**
     * Scans characteristics in order and returns the value of the first parm named access_token;
     * characteristics whose parm list is null are skipped. When none is found it throws
     * IllegalArgumentException, which requestAccessToken catches as a direct error.
     */
    private String extractAccessToken(@NonNull List<Rcc14Response.Characteristic> characteristics) {
        for (Rcc14Response.Characteristic charac : characteristics) {
            List<Rcc14Response.Parm> parms = charac.getParms();
            if (parms != null) {
                for (Rcc14Response.Parm parm : parms) {
                    if (parm.getName().equals("access_token")) {
                        return parm.getValue();
                    }
                }
            }
        }

        SubsLog.d("OpenId Response does not contain the access_token");
        throw new IllegalArgumentException();
    }

    public void executeOpenId() {
        SubsLog.d("SAMSUNG - executeOpenId()");

        // Every outcome of the first request either reports a web view request or goes to the
        // error path; no token is produced here.
        Callback callback = new Callback<Rcc14Response>() {
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("SAMSUNG - OpenId server connection failed");
                t.printStackTrace();

                // A response the XML parser could not read fails directly, while other connection
                // failures go to the retry path.
                if ((t.getCause() instanceof XmlPullParserException)) {
                    SubsLog.d("XmlPullParserException");
                    SamsungOpenIdService.this.sendAuthErrorDirect("141", call, "EC");
                } else {
                    SamsungOpenIdService.this.sendAuthErrorHandle("141", call, this, null, "CF");
                }
            }

            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                try {
                    int resCode = response.raw().code();
                    okhttp3.Response raw = response.raw();

                    // A 302 redirect means the user has to continue in a web view
                    if (resCode == 302) {
                        String redirectUrl = raw.headers().get("Location");
                        SubsLog.d("redirectUrl : " + redirectUrl);

                        // The web view repeats the redirect as a GET with the headers from
                        // makeHeaders.
                        WebViewData data = WebViewData.builder().methodType(HttpMethod.GET).url(redirectUrl).headers(SamsungOpenIdService.this.makeHeaders()).build();
                        AuthResponse authResponse = AuthResponse.builder().result(AuthResult.WEB_VIEW_REQUIRED).webViewData(data).build();
                        SamsungOpenIdService.this.sendMessageToAuthManager(21, authResponse);
                    } else {
                        SubsLog.d("SAMSUNG - OpenIdRequest failed");
                        SamsungOpenIdService.this.sendAuthErrorDirect("141", call, String.valueOf(raw.code()));
                    }
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - OpenId Response is not correct : " + e.getMessage());
                    SamsungOpenIdService.this.sendAuthErrorHandle("141", call, this, response, "UR");
                }
            }
        };
        // If building or sending the request throws, there is no call object yet, so the error is
        // sent with a null call and fails directly.
        try {
            this.mRestService.asyncOpenIdRequest(OpenIdRequest.make(getDeviceId(), FlowManager.getsInfoManager().getSecondaryDeviceImei()), callback);
        } catch (Exception e) {
            SubsLog.d("SAMSUNG - OpenIdRequest is not correct : " + e.getMessage());
            SubsLog.d(e.getMessage());
            sendAuthErrorDirect("141", null, "IR");
        }
    }

    public String extractToken(@NonNull List<Rcc14Response.Characteristic> characteristics) {
        for (Rcc14Response.Characteristic charac : characteristics) {
            List<Rcc14Response.Parm> parms = charac.getParms();
            if (parms != null) {
                for (Rcc14Response.Parm parm : parms) {
                    if (parm.getName().equals("token")) {
                        return parm.getValue();
                    }
                }
            }
        }

        SubsLog.d("OpenId Response does not contain the token");
        throw new IllegalArgumentException();
    }

    /**
     * Builds a fresh map on each call: a fixed language and the User-Agent from the http.agent
     * system property, which may be null.
     */
    public HashMap<String, String> makeHeaders() {
        HashMap<String, String> headers = new HashMap();
        headers.put("Accept-Language", "en-us");
        headers.put("User-Agent", System.getProperty("http.agent"));
        return headers;
    }

    /**
     * Only the authorization code of openIdData is used; state and redirect URL are ignored here.
     */
    public void requestAccessToken(OpenIdData openIdData) {
        SubsLog.d("SAMSUNG - requestOpenIdAccessToken()");

        Callback callback = new Callback<Rcc14Response>() {
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("SAMSUNG - OpenId server connection failed");
                t.printStackTrace();

                SamsungOpenIdService.this.sendAuthErrorHandle("142", call, this, null, "CF");
            }

            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                try {
                    okhttp3.Response raw = response.raw();

                    // isSuccessful means a 2xx code; only then is the body parsed.
                    if (raw.isSuccessful()) {
                        String accessToken = SamsungOpenIdService.this.extractAccessToken(response.body().getCharacteristics());
                        // A found access token starts the next request at once, from this
                        // callback.
                        SamsungOpenIdService.this.requestToken(accessToken);
                    } else {
                        SubsLog.d("SAMSUNG - OpenId AccessToken Response fail : " + raw.code());

                        SamsungOpenIdService.this.sendAuthErrorHandle("142", call, this, response, String.valueOf(raw.code()));
                    }
                } catch (IllegalArgumentException e) {
                    SubsLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + e.getMessage());
                    SamsungOpenIdService.this.sendAuthErrorDirect("142", call, "UR");
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + e.getMessage());
                    SamsungOpenIdService.this.sendAuthErrorDirect("142", call, "UR");
                }
            }
        };
        try {
            this.mRestService.asyncOpenIdAccessTokenRequest(OpenIdAccessTokenRequest.make(getDeviceId(), openIdData.getAutorizationcode()), callback);
        } catch (Exception e) {
            SubsLog.d("SAMSUNG - OpenIdAccessTokenRequest is not correct : " + e.getMessage());
            SubsLog.d(e.getMessage());
            sendAuthErrorDirect("142", null, "IR");
        }
    }

    /**
     * Always ends the flow the same way: error details are only logged when the URL has an error
     * parameter, and message 28 is posted to the auth manager after 200 ms in either case.
     */
    public void requestErrorUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameterNames().contains("error")) {
            SubsLog.d("Openid webview returns error state. Auth is failed with error = " + uri.getQueryParameter("error") + " && error_description = " + uri.getQueryParameter("error_description"));
        }
        SubsLog.d("SAMSUNG - OpenId received error. Failed OpenId");

        sendDelayedMessageToAuthManager(28, 200);
    }

    /**
     * The accessToken argument is sent with the device id; the body's parm named token becomes the
     * result.
     */
    public void requestToken(String accessToken) {
        SubsLog.d("SAMSUNG - requestOpenIdToken()");

        Callback callback = new Callback<Rcc14Response>() {
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("SAMSUNG - OpenId server connection failed");
                t.printStackTrace();

                SamsungOpenIdService.this.sendAuthErrorHandle("142", call, this, null, "CF");
            }

            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                try {
                    okhttp3.Response raw = response.raw();

                    if (raw.isSuccessful()) {
                        String accessToken = SamsungOpenIdService.this.extractToken(response.body().getCharacteristics());

                        // The value sent with message 24 comes from the token parm, even though
                        // the variable is named accessToken.
                        SamsungOpenIdService.this.sendMessageToAuthManager(24, accessToken);
                    } else {
                        SubsLog.d("SAMSUNG - OpenId Token Response fail : " + raw.code());

                        SamsungOpenIdService.this.sendAuthErrorHandle("142", call, this, response, String.valueOf(raw.code()));
                    }
                } catch (IllegalArgumentException e) {
                    SubsLog.d("SAMSUNG - OpenId Token Response is not correct : " + e.getMessage());
                    SamsungOpenIdService.this.sendAuthErrorDirect("142", call, "UR");
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - OpenId Token Response is not correct : " + e.getMessage());
                    SamsungOpenIdService.this.sendAuthErrorHandle("142", call, this, response, "UR");
                }
            }
        };
        try {
            this.mRestService.asyncOpenIdTokenRequest(OpenIdTokenRequest.make(getDeviceId(), accessToken), callback);
        } catch (Exception e) {
            SubsLog.d("SAMSUNG - OpenIdTokenRequest is not correct : " + e.getMessage());
            SubsLog.d(e.getMessage());
            sendAuthErrorDirect("142", null, "IR");
        }
    }

    /**
     * Fails at once, whatever the retry count.
     */
    public void sendAuthErrorDirect(String callApiName, Call call, String statusStr) {
        authErrorHandle(callApiName, call, null, null, statusStr, false);
    }

    /**
     * Allows a retry through errorHandle until the retry limit is reached.
     */
    public void sendAuthErrorHandle(String callApiName, Call call, Callback callback, Response response, String statusStr) {
        authErrorHandle(callApiName, call, callback, response, statusStr, true);
    }

    /**
     * The cast throws ClassCastException if restBase is not a RestService.
     */
    public void setRestBase(RestBase restBase) {
        this.mRestService = ((RestService) restBase);
    }
}
