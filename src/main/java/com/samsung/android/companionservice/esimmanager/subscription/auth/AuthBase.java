/*
 * Base for auth modules that post work to an auth Handler and read subscriber identity values.
 * Each send method first resets the protected retry counter, so mAuthRetryCount counts only the
 * attempts made since a message was last queued. isAuthRetryMaxCountReached compares that counter
 * with the cap of 20. IMSI and device ID come from FlowManager's info manager, and the EAP IMSI
 * comes from the telephony wrapper given at construction.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import android.os.Handler;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public abstract class AuthBase {
    private static final int MAX_AUTH_RETRY_COUNT = 20;
    protected final Handler mAuthHandler;
    protected final ITelephonyManagerWrapper mTelephonyManagerWrapper;
    /**
     * Set back to 0 by every send method; once it reaches MAX_AUTH_RETRY_COUNT,
     * isAuthRetryMaxCountReached returns true.
     */
    protected int mAuthRetryCount = 0;

    public AuthBase(
            Handler handler,
            ITelephonyManagerWrapper telephonyManagerWrapper) {
        mAuthHandler = handler;
        mTelephonyManagerWrapper = telephonyManagerWrapper;
    }

    public void sendMessageToAuthManager(int what) {
        clearAuthRetryCount();
        SubsLog.d("sendMessageToAuthManager : " + what);
        mAuthHandler.sendEmptyMessage(what);
    }

    public void sendDelayedMessageToAuthManager(int what, int delayed) {
        clearAuthRetryCount();
        SubsLog.d("sendMessageToAuthManager : " + what);
        mAuthHandler.sendEmptyMessageDelayed(what, delayed);
    }

    public void sendMessageToAuthManager(int what, Object obj) {
        clearAuthRetryCount();
        SubsLog.d("sendMessageToAuthManager : " + what);
        mAuthHandler.obtainMessage(what, obj).sendToTarget();
    }

    public void clearAuthRetryCount() {
        mAuthRetryCount = 0;
    }

    public boolean isAuthRetryMaxCountReached() {
        if (mAuthRetryCount >= MAX_AUTH_RETRY_COUNT) {
            SubsLog.d("Auth retry count exceeded");
            return true;
        }
        return false;
    }

    public String getSubscriberID() {
        return FlowManager.getsInfoManager().getPrimaryImsi();
    }

    public String getDeviceId() {
        return FlowManager.getsInfoManager().getPrimaryDeviceId();
    }

    public String getImsiInNai() {
        return mTelephonyManagerWrapper.getImsiEap();
    }

    public String getValidTime(String expiresIn) {
        // expiresIn is in seconds, and multiplying by 1000L widens the value to long so large
        // counts do not overflow int. A null or non-numeric string throws NumberFormatException.
        // Example: "3600" at current time T gives T + 3,600,000 ms, returned as a decimal string.
        long expired = Integer.parseInt(expiresIn) * 1000L;
        long validTime = System.currentTimeMillis() + expired;
        return String.valueOf(validTime);
    }
}
