/*
 * Runs a two-step EAP-AKA authentication against a REST service. initialAuthN sends the device id
 * and an IMSI-based identity, and the shared callback turns the reply into either an access token
 * or an AKA challenge for the auth manager through sendMessageToAuthManager. eapPayloadAuthN then
 * answers a challenge and handles the next reply the same way. Error replies, connection failures
 * and bad input go through authErrorHandle, which counts attempts in the inherited
 * mAuthRetryCount. setRestBase must run before either request, because both send through
 * mRestService.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v1_11;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaHelper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapPayldRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamsungEapAkaService extends EapAkaBase {

    /**
     * This single instance is shared by every initialAuthN request, including the subclass's. A
     * successful reply that holds a token goes to the auth manager as message 14 with the whole
     * result. Otherwise only the challenge goes, as message 11.
     */
    protected Callback<Rcc14Response> mInitialAuthNCallback = new Callback<Rcc14Response>() {
        @Override
        public void onResponse(@NonNull Call<Rcc14Response> call, @NonNull Response<Rcc14Response> response) {
            try {
                okhttp3.Response rawResponse = response.raw();
                okhttp3.Response raw = response.raw();

                if (rawResponse.isSuccessful()) {
                    EapAkaResult eapAkaResult = extractAuthResult(
                            ((Rcc14Response) response.body()).getCharacteristics());

                    if (eapAkaResult.hasToken()) {
                        sendMessageToAuthManager(14, eapAkaResult);
                    } else {
                        sendMessageToAuthManager(11,
                                eapAkaResult.getAkaChallenge());
                    }
                } else {
                    SubsLog.d("SAMSUNG - initialAuthN failed : " + raw.code());
                    sendAuthErrorHandle("111", call, this, response,
                            String.valueOf(raw.code()));
                }
            } catch (IllegalArgumentException ie) {
                // An IllegalArgumentException from extractAuthResult means the reply held neither
                // a token nor a challenge, so it is reported without a retry.
                SubsLog.d("SAMSUNG - initialAuthN Response is not correct : " + ie.getMessage());
                sendAuthErrorDirect("111", call, "UR");
            } catch (NullPointerException ne) {
                // A NullPointerException, for example from a missing body or characteristics list,
                // takes the retrying path with the response attached.
                SubsLog.d("SAMSUNG - initialAuthN Response is not correct : " + ne.getMessage());
                sendAuthErrorHandle("111", call, this, response, "UR");
            }
        }

        @Override
        public void onFailure(@NonNull Call<Rcc14Response> call, @NonNull Throwable t) {
            SubsLog.d("SAMSUNG - EapAka server connection failed. error : " + t.getMessage());
            t.printStackTrace();
            // When the cause is an XmlPullParserException, the body could not be parsed, so no
            // retry is made. Any other transport failure goes through the retrying path with no
            // response.
            if (t.getCause() instanceof XmlPullParserException)
                sendAuthErrorDirect("111", call, "EC");
            else
                sendAuthErrorHandle("111", call, this, null,
                        "CF");
        }
    };

    protected RestService mRestService;

    public SamsungEapAkaService(Handler handler, ITelephonyManagerWrapper twm) {
        super(handler, twm);
    }

    @Override
    public void setRestBase(RestBase restBase) {
        // The cast throws ClassCastException if a RestBase of another type is passed.
        mRestService = (RestService) restBase;
    }

    /**
     * Extracts the EAP-AKA challenge or the access token from the response characteristics.
     *
     * @param ruleList characteristics of the response
     * @return result holding the first challenge or token found
     */
    public EapAkaResult extractAuthResult(List<Rcc14Response.Characteristic> ruleList) {

        EapAkaResult eapAkaResult = new EapAkaResult();

        // Characteristics and their parms are scanned in order. The first parm named token or
        // EAP-AKA Challenge is stored and returned at once, so a result never holds both. A null
        // parm list is skipped. A null ruleList or a null parm name throws NullPointerException,
        // which the callbacks catch.
        for (Rcc14Response.Characteristic rule : ruleList) {

            List<Rcc14Response.Parm> parmList = rule.getParms();

            if (parmList != null) {

                for (Rcc14Response.Parm parm : parmList) {

                    switch (parm.getName()) {
                        case "token":
                            eapAkaResult.setAccessToken(parm.getValue());
                            return eapAkaResult;
                        case "EAP-AKA Challenge":
                            eapAkaResult.setAkaChallenge(parm.getValue());
                            return eapAkaResult;
                    }
                }
            }
        }

        // This point is reached only when no matching parm was found. It throws
        // IllegalArgumentException if either field is still null.
        if (eapAkaResult.getAccessToken() == null || eapAkaResult.getAkaChallenge() == null) {
            SubsLog.d("eapAkaAuthNResponse does not contain token or challenge");
            throw new IllegalArgumentException();
        } else {
            return eapAkaResult;
        }
    }


    @Override
    public void initialAuthN() {

        try {

            // Any exception from fetching the IMSI or building and sending the request lands in
            // the catch below. There it is reported as IR with no retry.
            String imsiEap = mTelephonyManagerWrapper.getImsiEap();

            if (imsiEap == null) {
                SubsLog.d("SAMSUNG - InitialRequest is not correct : ImsiEap is null");
                sendAuthErrorDirect("111", null, "IR");
            } else if (FlowManager.getsInfoManager().isTelstraOperator()) {
                String encodedImsiEap = StrUtils.stringToBase64(EapAkaHelper.generateEapIdentityResponse(imsiEap));
                mRestService.asyncInitialAuthN(InitialRequest.make(getDeviceId(), encodedImsiEap),
                        mInitialAuthNCallback);
            } else {
                mRestService.asyncInitialAuthN(InitialRequest.make(getDeviceId(), imsiEap),
                        mInitialAuthNCallback);
            }

        } catch (Exception e) {
            LogHelper.appendMessageAndLog(e, new StringBuilder("SAMSUNG - InitialRequest is not correct : "));
            sendAuthErrorDirect("111", null, "IR");
        }
    }

    @Override
    public void eapPayloadAuthN(int efIsim, String eapAkaChallenge) {

        // A new callback is built for each call. Unlike the initial callback it tests for a
        // challenge first: a challenge is sent as message 11, and anything else as message 14 with
        // the whole result. Both exception types here take the retrying path.
        Callback<Rcc14Response> eapPayldAuthNCallback = new Callback<Rcc14Response>() {
            @Override
            public void onResponse(@NonNull Call<Rcc14Response> call, @NonNull Response<Rcc14Response> response) {

                try {
                    okhttp3.Response rawResponse = response.raw();
                    okhttp3.Response raw = response.raw();

                    if (rawResponse.isSuccessful()) {
                        EapAkaResult result = extractAuthResult(((Rcc14Response) response.body()).getCharacteristics());

                        if (!result.hasAkaChallenge()) {
                            sendMessageToAuthManager(14, result);
                        } else {
                            sendMessageToAuthManager(11,
                                    result.getAkaChallenge());
                        }
                    } else {
                        SubsLog.d("SAMSUNG - eapPayloadAuthN failed : " + raw.code());
                        sendAuthErrorHandle("112", call, this, response,
                                String.valueOf(raw.code()));
                    }
                } catch (IllegalArgumentException ie) {
                    SubsLog.d("SAMSUNG - eapPayloadAuthN Response is not correct : " + ie.getMessage());
                    sendAuthErrorHandle("112", call, this, response,
                            "UR");
                } catch (NullPointerException ne) {
                    SubsLog.d("SAMSUNG - eapPayloadAuthN Response is not correct : " + ne.getMessage());
                    sendAuthErrorHandle("112", call, this, response,
                            "UR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Rcc14Response> call, @NonNull Throwable t) {
                SubsLog.d("SAMSUNG - EapAka server connection failed. error : " + t.getMessage());
                t.printStackTrace();

                if (t.getCause() instanceof XmlPullParserException)
                    sendAuthErrorDirect("112", call, "EC");
                else
                    sendAuthErrorHandle("112", call, this, null,
                            "CF");
            }
        };

        try {
            String akaResponse;

            // On a test server the challenge is echoed back unchanged. On a non-manufacturer
            // device with third-party AKA support, the telephony wrapper computes the response.
            // Otherwise the SIM is used.
            if (FlowManager.getsInfoManager().isTestServer()) {
                akaResponse = eapAkaChallenge;
            } else if (!FlowManager.getsInfoManager().isSamsungDevice() &&
                    FlowManager.getsInfoManager().isThirdPartyDeviceAkaSupport()) {
                SubsLog.d("start ThirdPartyDevice AKA");
                akaResponse = mTelephonyManagerWrapper.getEapAkaChallengeResponse(eapAkaChallenge);
            } else {
                // The Base64 challenge is converted to a hex RAND. That RAND feeds both the ISIM
                // authentication and the response built with the IMSI.
                String rand = StrUtils.base64ToHexString(eapAkaChallenge);
                akaResponse = EapAkaHelper.generateChallengeResponse(efIsim, rand, getIsimAuthentication(efIsim, rand), mTelephonyManagerWrapper.getImsiEap());
            }

            EapPayldRequest eapPayldRequest = EapPayldRequest.make(getDeviceId(),
                    akaResponse);
            mRestService.asyncEapPayldAuthN(eapPayldRequest, eapPayldAuthNCallback);

        } catch (SimAuthResponseException e) {
            // A SIM authentication failure is not reported here. The same inputs are retried
            // through the inherited USIM path.
            retryEapAkaWithUsim(efIsim, eapAkaChallenge);
        } catch (Exception e) {
            LogHelper.appendMessageAndLog(e, new StringBuilder("SAMSUNG - EapPayldRequest is not correct : "));
            sendAuthErrorDirect("112", null,
                    "IR");
        }
    }

    /**
     * Every call increments the retry counter before the decision. If isRetry is false, or the
     * inherited limit is reached, the pending call is cancelled and the counter reset to zero. The
     * failure is then reported with code 71 and the next auth runs. In every other case the call,
     * callback and response go to the REST service's errorHandle. So a direct error leaves the
     * counter at zero, and each retrying error raises it by one.
     */
    private void authErrorHandle(String apiName, Call call, Callback callback,
                                 Response response,
                                 String errorCode, boolean isRetry) {
        mAuthRetryCount++;
        SubsLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);

        if (isAuthRetryMaxCountReached() || !isRetry) {
            if (call != null) {
                call.cancel();
            }
            clearAuthRetryCount();
            // Call auth fail listener directly to next
            mRestService.sendAuthFailAndRunNextAuthDirect(71, apiName, errorCode);
        } else {
            mRestService.errorHandle(apiName, call, callback, response);
        }
    }

    /**
     * This retrying variant passes the callback and response on so the REST service can act on
     * them.
     */
    public void sendAuthErrorHandle(String apiName, Call call, Callback callback,
                                    Response response,
                                    String errorCode) {
        authErrorHandle(apiName, call, callback, response, errorCode, true);
    }

    /**
     * This variant always reports the failure at once and resets the counter. It sends no callback
     * or response.
     */
    public void sendAuthErrorDirect(String apiName, Call call, String errorCode) {
        authErrorHandle(apiName, call, null, null, errorCode, false);
    }

}
