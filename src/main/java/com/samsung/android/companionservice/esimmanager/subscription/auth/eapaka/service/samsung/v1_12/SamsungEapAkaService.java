/*
 * Overrides only initialAuthN of the parent service. Here the IMSI is always wrapped in an EAP
 * identity response and Base64-encoded, with no operator check. The shared reply callback,
 * challenge answering and error handling are inherited unchanged.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v1_12;

import android.os.Handler;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.EapAkaHelper;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class SamsungEapAkaService
        extends com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v1_11.SamsungEapAkaService {

    public SamsungEapAkaService(Handler handler, ITelephonyManagerWrapper twm) {
        super(handler, twm);
    }

    @Override
    public void initialAuthN() {

        try {
            String imsiEap = mTelephonyManagerWrapper.getImsiEap();

            // A missing IMSI is reported as IR without a retry, and no request is sent.
            if (imsiEap == null) {
                SubsLog.d("SAMSUNG - InitialRequest is not correct : ImsiEap is null");
                sendAuthErrorDirect("111", null, "IR");
            } else {
                // Encoding is unconditional here, so any exception from building or encoding the
                // identity is reported through the catch below.
                String encodedImsiEap = StrUtils.stringToBase64(EapAkaHelper.generateEapIdentityResponse(imsiEap));
                mRestService.asyncInitialAuthN(InitialRequest.make(getDeviceId(), encodedImsiEap),
                        mInitialAuthNCallback);
            }

        } catch (Exception e) {
            LogHelper.appendMessageAndLog(e, new StringBuilder("SAMSUNG - InitialRequest is not correct : "));
            sendAuthErrorDirect("111", null, "IR");
        }
    }

}
