/*
 * Runs the two network steps of EAP-AKA against the entitlement server and reports each outcome
 * through helpers inherited from 1.12. initialAuthN sends the device id and IMSI-EAP, and its
 * shared callback forwards the returned relay packet as message 11. eapPayloadAuthN takes a base64
 * challenge, computes the AKA answer and posts it. Its callback sends message 14 with a token
 * result, or message 11 again with a further challenge. Errors of the first step are tagged "111"
 * and those of the second "112".
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v5_00;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaHelper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util.TS43EapAkaResponseXmlParser;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapPayldRequestTs43;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapRelayPacket;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.InitialRequestTs43;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * EAP-AKA of the TS.43 entitlement flow (5.00 and later): the initial request answers with an EAP
 * relay packet that carries the challenge, and the challenge's answer comes back as the XML
 * characteristics that TS43EapAkaResponseXmlParser reads (a token, or another challenge). The
 * rest (identity, retries, error handling) is that of 1.12.
 */
public class SamsungEapAkaService
        extends com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v1_12.SamsungEapAkaService {

    public SamsungEapAkaService(Handler handler, ITelephonyManagerWrapper twm) {
        super(handler, twm);
    }

    /**
     * One callback instance serves every initial request, since it keeps no per-call state.
     */
    private final Callback<EapRelayPacket> mInitialAuthNTs43Callback = new Callback<EapRelayPacket>() {
        @Override
        public void onResponse(@NonNull Call<EapRelayPacket> call, @NonNull Response<EapRelayPacket> response) {
            EapRelayPacket packet = response.body();
            // There are three outcomes. A success that carries a relay packet goes on as message
            // 11. A success with no body or no packet is reported at once with a fixed reason. An
            // HTTP error goes through sendAuthErrorHandle with the status code, for example "500",
            // as the reason.
            if (response.isSuccessful() && packet != null && packet.getEapRelayPacket() != null) {
                sendMessageToAuthManager(11, packet.getEapRelayPacket());
            } else if (response.isSuccessful()) {
                SubsLog.d("TS43 - initialAuthN Response is not correct : no relay packet");
                sendAuthErrorDirect("111", call, "UR");
            } else {
                SubsLog.d("TS43 - initialAuthN failed : " + response.code());
                sendAuthErrorHandle("111", call, this, response, String.valueOf(response.code()));
            }
        }

        @Override
        public void onFailure(@NonNull Call<EapRelayPacket> call, @NonNull Throwable t) {
            SubsLog.d("TS43 - EapAka server connection failed. error : " + t.getMessage());
            // A transport failure has no response, so null is passed for it along with a fixed
            // reason tag.
            sendAuthErrorHandle("111", call, this, null, "CF");
        }
    };

    @Override
    public void initialAuthN() {
        try {
            String imsiEap = mTelephonyManagerWrapper.getImsiEap();
            // Without an IMSI-EAP no request is built, so the error is raised locally; the call
            // argument is null because no call exists yet.
            if (imsiEap == null) {
                SubsLog.d("TS43 - InitialRequest is not correct : ImsiEap is null");
                sendAuthErrorDirect("111", null, "IR");
            } else {
                mRestService.asyncInitialAuthNTs43(InitialRequestTs43.make(getDeviceId(), imsiEap),
                        mInitialAuthNTs43Callback);
            }
        } catch (Exception e) {
            // Any exception while building or sending the request, from getDeviceId or
            // InitialRequestTs43.make for example, ends as the same local error as a missing
            // IMSI-EAP.
            LogHelper.appendMessageAndLog(e, new StringBuilder("TS43 - InitialRequest is not correct : "));
            sendAuthErrorDirect("111", null, "IR");
        }
    }

    @Override
    public void eapPayloadAuthN(int efIsim, String eapAkaChallenge) {
        // A new callback is made for each call, unlike the shared field used by the initial step.
        Callback<ResponseBody> eapPayldAuthNCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // try-with-resources closes the body on every path, including the early return; a
                // null body is allowed there and is simply not closed.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        SubsLog.d("TS43 - eapPayloadAuthN failed : " + response.code());
                        sendAuthErrorHandle("112", call, this, response, String.valueOf(response.code()));
                        return;
                    }
                    // string() reads the whole body; a parse failure throws and lands in the catch
                    // below with the same reason as a response that has neither a token nor a
                    // challenge.
                    EapAkaResult result = new TS43EapAkaResponseXmlParser().parse(body.string());
                    // A token is checked before a challenge, so it wins when both are present; a
                    // new challenge loops back through message 11 for another round.
                    if (result.hasToken()) {
                        sendMessageToAuthManager(14, result);
                    } else if (result.hasAkaChallenge()) {
                        sendMessageToAuthManager(11, result.getAkaChallenge());
                    } else {
                        SubsLog.d("TS43 - eapPayloadAuthN Response is not correct : no token or challenge");
                        sendAuthErrorHandle("112", call, this, response, "UR");
                    }
                } catch (Exception e) {
                    SubsLog.d("TS43 - eapPayloadAuthN Response is not correct : " + e.getMessage());
                    sendAuthErrorHandle("112", call, this, response, "UR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                SubsLog.d("TS43 - EapAka server connection failed. error : " + t.getMessage());
                sendAuthErrorHandle("112", call, this, null, "CF");
            }
        };

        try {
            String akaResponse;
            // The answer is found in one of three ways, checked in this order. On the test server
            // the challenge is sent back unchanged. On a non-Samsung device with third-party AKA
            // support, the telephony wrapper computes it. Otherwise this code runs the ISIM
            // authentication itself. Because the test-server check comes first, it applies to
            // third-party devices as well.
            if (FlowManager.getsInfoManager().isTestServer()) {
                akaResponse = eapAkaChallenge;
            } else if (!FlowManager.getsInfoManager().isSamsungDevice()
                    && FlowManager.getsInfoManager().isThirdPartyDeviceAkaSupport()) {
                akaResponse = mTelephonyManagerWrapper.getEapAkaChallengeResponse(eapAkaChallenge);
            } else {
                // The base64 challenge is turned into a hex string and used as RAND, both for the
                // ISIM authentication and for building the response with the IMSI-EAP.
                String rand = StrUtils.base64ToHexString(eapAkaChallenge);
                akaResponse = EapAkaHelper.generateChallengeResponse(efIsim, rand,
                        getIsimAuthentication(efIsim, rand), mTelephonyManagerWrapper.getImsiEap());
            }
            mRestService.asyncEapPayldAuthNTs43(EapPayldRequestTs43.make(akaResponse), eapPayldAuthNCallback);
        } catch (SimAuthResponseException e) {
            // A SIM authentication failure is not turned into an error here; the same efIsim and
            // challenge are retried through the USIM path.
            retryEapAkaWithUsim(efIsim, eapAkaChallenge);
        } catch (Exception e) {
            LogHelper.appendMessageAndLog(e, new StringBuilder("TS43 - EapPayldRequest is not correct : "));
            // Any other failure, including one from the telephony wrapper, ends the step locally
            // with no call to pass on.
            sendAuthErrorDirect("112", null, "IR");
        }
    }
}
