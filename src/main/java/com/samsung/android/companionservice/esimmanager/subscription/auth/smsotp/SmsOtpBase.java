/*
 * Base for SMS OTP auth flows. It passes the handler and telephony wrapper up to AuthBase and
 * builds one SmsReceiverManager on the same handler, so received SMS messages reach the auth
 * handler.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;

public abstract class SmsOtpBase extends AuthBase {
    protected SmsReceiverManager mSmsReceiverManager;

    public SmsOtpBase(Context context, Handler authHandler, ITelephonyManagerWrapper telephonyManagerWrapper) {
        super(authHandler, telephonyManagerWrapper);
        this.mSmsReceiverManager = new SmsReceiverManager(context, authHandler);
    }

}
