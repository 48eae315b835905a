/*
 * Runs the Ericsson IP authentication as one asynchronous request through the Ericsson
 * RestService, carrying the device id, with a callback that sorts the reply. A first element with
 * response code 1000 becomes a token message sent to the auth manager as event 61. Other outcomes
 * go through authErrorHandle, which either hands the call to RestService for another attempt or,
 * once AuthBase's retry limit is hit or retry is not wanted, reports failure event 71 with an auth
 * type and a short error code. setRestBase must be called before executeIpAuth.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.ipauth.service;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.NetworkManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthTokenMessage;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EricssonIpAuthService extends AuthBase implements IpAuthService {
    private RestService mRestService;
    private NetworkManager mNetworkManager;

    public EricssonIpAuthService(Context context, Handler handler, ITelephonyManagerWrapper iTelephonyManagerWrapper) {
        super(handler, iTelephonyManagerWrapper);
        mNetworkManager = new NetworkManager(context, handler, iTelephonyManagerWrapper);
    }

    /**
     * Every error raises the retry counter shared through AuthBase. On the final attempt, or when
     * isRetry is false, it cancels the call, clears the counter and reports failure 71; otherwise
     * RestService.errorHandle receives the call, callback and response.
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

    private void sendAuthErrorHandle(String authType, Call call, Callback callback, Response response, String errorCode) {
        authErrorHandle(authType, call, callback, response, errorCode, true);
    }

    /**
     * Serialises the first reply element and the device id to JSON for the success event.
     */
    private String createTokenMessage(IpAuthResponse ipAuthResponse, String deviceId) {
        return new Gson().toJson(new IpAuthTokenMessage(ipAuthResponse, deviceId));
    }

    @Override
    public void useAllNetworkConnection() {
        mNetworkManager.useAllNetworkConnection();
    }

    @Override
    public void isMobileDataOnlyUsed(int msgIdSuccess, int msgIdFail, int msgIdMobileDataOff) {
        mNetworkManager.isMobileDataOnlyUsed(msgIdSuccess, msgIdFail, msgIdMobileDataOff);
    }

    @Override
    public void executeIpAuth() {
        SubsLog.d("Ericsson - executeIpAuth()");

        Callback<List<IpAuthResponse>> callback = new Callback<List<IpAuthResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<IpAuthResponse>> call, @NonNull Response<List<IpAuthResponse>> response) {
                try {
                    // isSuccessful covers HTTP 200 to 299, and only code 1000 in the first list
                    // element counts as success.
                    if (response.raw().isSuccessful() && response.body().get(0).getResponseCode() == 1000) {
                        String tokenMessage = createTokenMessage(response.body().get(0), getDeviceId());
                        sendMessageToAuthManager(61, tokenMessage);
                    } else if (!response.raw().isSuccessful()) {
                        SubsLog.d("Ericsson - IP Auth HTTP status is not successful : " + response.code());
                        sendAuthErrorHandle("150", call, this, response, "UR");
                    } else if (FlowManager.getsInfoManager().isOauthUsingIPauth()
                            && response.body().get(0).getResponseCode() == 1005 && response.body().size() > 0) {
                        // Reached with OAuth over IP auth enabled and code 1005. The base64 app
                        // metadata is decoded and saved to preferences, where
                        // EricssonOAuth2Service reads it, and failure is reported at once with GN,
                        // without retry.
                        if (response.body().get(0).getAppMetaData() != null) {
                            String appMetaData = new String(StrUtils.base64ToBytes(response.body().get(0).getAppMetaData()));
                            SubsLog.s("appMetaData : " + appMetaData);
                            PreferenceHelper.putEricssonAppMetaData(appMetaData);
                            SubsLog.d("Ericsson - INVALID IP AUTH - Saved appMetaData - Try OAuth");
                            sendAuthErrorDirect("150", call, "GN");
                        } else {
                            SubsLog.d("Ericsson - IP Auth - No appMetaData : " + response.body().get(0).getResponseCode());
                            sendAuthErrorHandle("150", call, this, response, "UR");
                        }
                    } else {
                        // Any other body code is retried and, once retries run out, reported with
                        // the code itself as error code; for example, code 1005 with the OAuth
                        // flag off becomes "1005".
                        SubsLog.d("Ericsson - IP Auth Response is not successful : "
                                + response.body().get(0).getResponseCode());
                        sendAuthErrorHandle("150", call, this, response, String.valueOf(response.body().get(0).getResponseCode()));
                    }
                } catch (Exception e) {
                    // A null body or an empty list throws above and is reported once as UR,
                    // without retry.
                    LogHelper.logException(e, new StringBuilder("Ericsson - IP Auth Response is not correct : "));
                    sendAuthErrorDirect("150", call, "UR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<IpAuthResponse>> call, @NonNull Throwable t) {
                SubsLog.d("Ericsson IP Auth server connection failed");
                t.printStackTrace();
                // A cause of XmlPullParserException is reported once as EC, while other connection
                // failures are retried as CF with no response.
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("150", call, "EC");
                } else {
                    sendAuthErrorHandle("150", call, this, null, "CF");
                }
            }
        };

        try {
            mRestService.asyncIpAuthRequest(IpAuthRequest.make(1, getDeviceId()), callback);
        } catch (Exception e) {
            // Errors before the request is queued, such as mRestService still being null, report
            // IR with no call to cancel.
            LogHelper.logException(e, new StringBuilder("Ericsson - InitialRequest is not correct : "));
            sendAuthErrorDirect("150", null, "IR");
        }
    }

    @Override
    public void setRestBase(RestBase restService) {
        // The cast requires the Ericsson RestService; any other RestBase throws
        // ClassCastException.
        mRestService = (RestService) restService;
    }
}
