/*
 * Gives AuthBase EAP-AKA SIM access. getIsimAuthentication turns a hex challenge into a nonce and
 * sends it to the card through the telephony wrapper. retryEapAkaWithUsim posts a follow-up
 * message to the inherited auth handler.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka;

import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.EapAkaService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public abstract class EapAkaBase extends AuthBase implements EapAkaService {
    public EapAkaBase(Handler sessionHandler,
            ITelephonyManagerWrapper telephonyManagerWrapper) {
        super(sessionHandler, telephonyManagerWrapper);
    }

    /**
     * The nonce comes from EapAkaHelper.getNonce, which runs outside the try and can throw on a
     * malformed challenge. Any failure inside getIccAuthentication is logged and rethrown as
     * SimAuthResponseException, so callers catch one exception type.
     */
    public String getIsimAuthentication(int subId, String atParams) {
        String authData = EapAkaHelper.getNonce(atParams);
        try {
            return mTelephonyManagerWrapper.getIccAuthentication(subId, authData);
        } catch (Exception exception) {
            SubsLog.d("getIsimAuthentication Exception : " + exception.getMessage());
            throw new SimAuthResponseException(exception);
        }
    }

    public void retryEapAkaWithUsim(int subId, String challenge) {
        // For subId 5, message 12 carries the challenge to the handler. Any other subId gets an
        // empty message 13, and the challenge is dropped.
        if (subId == 5) {
            mAuthHandler.obtainMessage(12, challenge)
                    .sendToTarget();
        } else {
            mAuthHandler.sendEmptyMessage(13);
        }
    }
}
