/*
 * Runs EAP-AKA authentication against a REST service in two steps. initialAuthN sends the device
 * ID and IMSI; on success, response code 1003 forwards the challenge to the auth handler as
 * message 11, and 1000 forwards a token result as message 14. eapPayloadAuthN computes the answer
 * to a challenge and posts it, and the same codes decide the outcome. Every failure goes through
 * authErrorHandle, which uses the inherited retry counter to choose between the REST service's
 * retry handling and ending the flow with code 71. setRestBase must run first, because every
 * request and error path uses mRestService.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.ericsson;

import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthType;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaHelper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapAkaTokenMessage;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialResponse;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EricssonEapAkaService extends EapAkaBase {

    /**
     * Null until setRestBase assigns it.
     */
    private RestService mRestService;

    public EricssonEapAkaService(Handler handler, ITelephonyManagerWrapper manager) {
        super(handler, manager);
    }

    /**
     * Each call counts one retry. Once the maximum is reached, or when show is false, it cancels
     * the call if there is one, resets the counter and reports failure code 71 with the auth type
     * and error code. Otherwise it hands call, callback and response to errorHandle. Example: a
     * direct error on the first attempt raises the count to 1, but with show false it still takes
     * the failure path, and the counter goes back to 0.
     */
    private void authErrorHandle(String authType, Call call, Callback callback, Response response, String errorcode, boolean show) {
        mAuthRetryCount++;
        SubsLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);

        if (isAuthRetryMaxCountReached() || !show) {
            if (call != null) {
                call.cancel();
            }
            clearAuthRetryCount();
            mRestService.sendAuthFailAndRunNextAuthDirect(71, authType, errorcode);
        } else {
            mRestService.errorHandle(authType, call, callback, response);
        }
    }

    /**
     * The JSON of token, message ID, IMSI and device ID becomes the result's access token, not the
     * raw token itself.
     */
    private String createTokenMessage(String akaToken, int messageId, String imsi, String deviceId) {
        EapAkaTokenMessage tokenMessage = new EapAkaTokenMessage(akaToken, messageId, imsi, deviceId);
        return new Gson().toJson(tokenMessage);
    }

    /**
     * The match is exact and case-sensitive: only "samsung" gives EAP_AKA, and any other value,
     * including "Samsung", gives OAUTH2.
     */
    private AuthType getNextAuthFlow() {
        return Build.MANUFACTURER.equals("samsung") ? AuthType.EAP_AKA : AuthType.OAUTH2;
    }

    /**
     * With show false, the error skips retry handling and ends the flow at once.
     */
    private void sendAuthErrorDirect(String authType, Call call, String errorCode) {
        authErrorHandle(authType, call, null, null, errorCode,false);
    }

    /**
     * With show true, the error can be retried until the retry maximum is reached.
     */
    private void sendAuthErrorHandle(String authType, Call call, Callback callback, Response response, String errorCode) {
        authErrorHandle(authType, call, callback, response, errorCode, true);
    }

    /**
     * Builds the response callback, computes the challenge response by one of three routes, then
     * posts it under auth type "112".
     */
    @Override
    public void eapPayloadAuthN(int appType, String eapAkaChallenge) {
        Callback<List<EapPayldResponse>> responseCallback = new Callback<List<EapPayldResponse>>() {
            @Override
            public void onFailure(@NonNull Call<List<EapPayldResponse>> call, @NonNull Throwable t) {
                SubsLog.d("Eirccson EapAka server connection failed. error : " + t.getMessage());
                t.printStackTrace();
                // An XML parse error as the cause ends the flow at once with "EC"; any other
                // failure goes to retry handling with "CF" and passes this callback along.
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("112", call, "EC");
                } else {
                    sendAuthErrorHandle("112", call, this, null, "CF");
                }
            }

            @Override
            public void onResponse(@NonNull Call<List<EapPayldResponse>> call, @NonNull Response<List<EapPayldResponse>> response) {
                try {
                    // Only the first list element is read. An HTTP error goes to errorHandle; a
                    // null body or empty list on success throws and lands in the catch as "UR".
                    if (response.raw().isSuccessful() && response.body().get(0).getResponseCode() == 1000) {
                        // Response code 1000 carries the token, so a token result is sent as
                        // message 14.
                        String tokenMsg = createTokenMessage(response.body().get(0).getAkaToken(),
                                response.body().get(0).getMessageId(),
                                mTelephonyManagerWrapper.getImsiEap(), getDeviceId());
                        EapAkaResult eapAkaResult = new EapAkaResult();
                        eapAkaResult.setAccessToken(tokenMsg);
                        sendMessageToAuthManager(14, eapAkaResult);
                    } else if (!response.raw().isSuccessful()) {
                        sendAuthErrorHandle("112", call, this, response, "UR");
                    } else if (response.body().get(0).getResponseCode() == 1003) {
                        sendMessageToAuthManager(11, response.body().get(0).getAkaChallenge());
                    } else {
                        // Any other code on a successful HTTP response becomes the error code
                        // string, so code 1005 is reported as "1005".
                        SubsLog.d("Ericsson - eapPayloadAuthN failed");
                        sendAuthErrorHandle("112", call, this, response,
                                String.valueOf(response.body().get(0).getResponseCode()));
                    }
                } catch (Exception e) {
                    LogHelper.logException(e, new StringBuilder("Ericsson - EapPayldResponse is not correct : "));
                    sendAuthErrorDirect("112", call, "UR");
                }
            }
        };

        try {
            String response;
            // On a test server, the challenge string is sent back unchanged as the response.
            if (FlowManager.getsInfoManager().isTestServer()) {
                response = eapAkaChallenge;
            } else if (!FlowManager.getsInfoManager().isSamsungDevice() && FlowManager.getsInfoManager().isThirdPartyDeviceAkaSupport()) {
                SubsLog.d("start ThirdPartyDevice AKA");
                response = mTelephonyManagerWrapper.getEapAkaChallengeResponse(eapAkaChallenge);
            } else {
                // Otherwise the base64 challenge becomes a hex RAND, the ISIM is authenticated
                // with it, and the response is built from RAND, the ISIM result and the IMSI.
                String hexRand = StrUtils.base64ToHexString(eapAkaChallenge);
                String ipsecInfo = getIsimAuthentication(appType, hexRand);
                response = EapAkaHelper.generateChallengeResponse(appType, hexRand, ipsecInfo, mTelephonyManagerWrapper.getImsiEap());
            }

            // The step value is 2 here and 1 in the initial request.
            List<EapPayldRequest> reqMessage = EapPayldRequest.make(2, getDeviceId(), mTelephonyManagerWrapper.getImsiEap(), response);
            mRestService.asyncEapPayldAuthN(reqMessage, responseCallback);
        } catch (SimAuthResponseException e) {
            retryEapAkaWithUsim(appType, eapAkaChallenge);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("Ericsson - EapPayldRequest is not correct : "));
            sendAuthErrorDirect("112", null, "IR");
        }
    }

    /**
     * Sends the first request (step value 1, device ID and IMSI) under auth type "111".
     */
    @Override
    public void initialAuthN() {
        Callback<List<InitialResponse>> responseCallback = new Callback<List<InitialResponse>>() {
            @Override
            public void onFailure(@NonNull Call<List<InitialResponse>> call, @NonNull Throwable t) {
                SubsLog.d("Eirccson EapAka server connection failed. error : " + t.getMessage());
                t.printStackTrace();
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("111", call, "EC");
                } else {
                    sendAuthErrorHandle("111", call, this, null, "CF");
                }
            }

            @Override
            public void onResponse(@NonNull Call<List<InitialResponse>> call, @NonNull Response<List<InitialResponse>> response) {
                try {
                    if (response.raw().isSuccessful() && response.body().get(0).getResponseCode() == 1003) {

                        // If the next flow is OAUTH2 and metadata is present, the metadata is
                        // base64-decoded and stored, and then the throw sends control to the
                        // catch: no challenge is forwarded and the flow ends with "UR". Without
                        // metadata, the challenge is forwarded even when the next flow is OAUTH2.
                        if (getNextAuthFlow().equals(AuthType.OAUTH2) && response.body().get(0).getAppMetaData() != null) {
                            String appMetaData = new String(StrUtils.base64ToBytes(response.body().get(0).getAppMetaData()));
                            SubsLog.s("appMetaData : " + appMetaData);
                            PreferenceHelper.putEricssonAppMetaData(appMetaData);
                            throw new Exception("NextAuthFlow is OAUTH2");
                        }

                        String challenge = response.body().get(0).getAkaChallenge();
                        sendMessageToAuthManager(11, challenge);
                    } else if (response.raw().isSuccessful() && response.body().get(0).getResponseCode() == 1000) {
                        String tokenMsg = createTokenMessage(response.body().get(0).getAkaToken(),
                                response.body().get(0).getMessageId(),
                                mTelephonyManagerWrapper.getImsiEap(), getDeviceId());
                        EapAkaResult eapAkaResult = new EapAkaResult();
                        eapAkaResult.setAccessToken(tokenMsg);
                        mAuthHandler.obtainMessage(14, eapAkaResult).sendToTarget();
                    } else if (!response.raw().isSuccessful()) {
                        sendAuthErrorHandle("111", call, this, response, "UR");
                    } else {
                        SubsLog.d("Ericsson - initialAuthN failed");
                        sendAuthErrorHandle("111", call, this, response,
                                String.valueOf(response.body().get(0).getResponseCode()));
                    }
                } catch (Exception e) {
                    LogHelper.logException(e, new StringBuilder("Ericsson - InitialResponse is not correct : "));
                    sendAuthErrorDirect("111", call, "UR");
                }
            }
        };

        try {
            List<InitialRequest> reqMessage = InitialRequest.make(1, getDeviceId(), mTelephonyManagerWrapper.getImsiEap());
            mRestService.asyncInitialAuthN(reqMessage, responseCallback);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("Ericsson - InitialRequest is not correct : "));
            sendAuthErrorDirect("111", null, "IR");
        }
    }

    @Override
    public void setRestBase(RestBase restBase) {
        mRestService = (RestService) restBase;
    }
}
