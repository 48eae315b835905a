/*
 * Sends the OpenID access-token request for this service version and turns its asynchronous reply
 * into a message or an auth error for the handler given at construction. requestAccessToken packs
 * the redirect URL, authorization code and state from OpenIdData into a request. It hands that
 * request to mRestService with an anonymous Callback and returns at once. The callback later
 * either passes the extracted token to the auth manager as message 24, or reports error code 142
 * with a short reason tag through the inherited sendAuthErrorDirect or sendAuthErrorHandle.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v1_13;

import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdData;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdTokenRequestWithCode;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;

public class SamsungOpenIdService extends com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v1_12.SamsungOpenIdService {
    public SamsungOpenIdService(Handler authManager, ITelephonyManagerWrapper telephonyManagerWrapper) {
        super(authManager, telephonyManagerWrapper);
    }

    @Override
    public void requestAccessToken(OpenIdData data) {
        SubsLog.d("SAMSUNG - requestOpenIdAccessToken()");
        // Runs after requestAccessToken has already returned, so every outcome must be reported
        // from inside this callback; nothing goes back to the caller.
        Callback<Rcc14Response> callback = new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("SAMSUNG - OpenId server connection failed");
                t.printStackTrace();
                // A failure whose cause is an XmlPullParserException is a parsing failure and is
                // reported directly with tag EC. Any other failure goes through
                // sendAuthErrorHandle with the call, this callback, a null response and tag CF.
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("142", call, "EC");
                } else {
                    sendAuthErrorHandle("142", call, this, null, "CF");
                }
            }

            @Override
            public void onResponse(Call<Rcc14Response> call, retrofit2.Response<Rcc14Response> response) {
                try {
                    Response rawResponse = response.raw();
                    // isSuccessful is true for HTTP codes 200 to 299. Any other code, for example
                    // 404, becomes the reason tag "404".
                    if (rawResponse.isSuccessful()) {
                        String accessToken = extractToken(response.body().getCharacteristics());
                        sendMessageToAuthManager(24, accessToken);
                    } else {
                        SubsLog.d("SAMSUNG - OpenId AccessToken Response fail : " + rawResponse.code());
                        sendAuthErrorHandle("142", call, this, response, String.valueOf(rawResponse.code()));
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    SubsLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("142", call, "UR");
                }
            }
        };

        try {
            mRestService.asyncOpenIdTokenRequestWithCode(OpenIdTokenRequestWithCode.make(
                    data.getRedirectUrl(), data.getAutorizationcode(), data.getState()), callback);
        } catch (Exception e) {
            SubsLog.d("SAMSUNG - asyncOpenIdTokenRequestWithCode is not correct : " + e.getMessage());
            SubsLog.d(e.getMessage());
            // Reached when building or enqueueing the request throws. No Call exists yet, so null
            // is passed along with tag IR.
            sendAuthErrorDirect("142", null, "IR");
        }
    }
}
