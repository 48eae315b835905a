/*
 * Owns one SmsReceiver bound to the auth handler and registers or unregisters it on the stored
 * context. unregisterSmsReceiver must follow a matching register, because
 * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
 * registered.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public class SmsReceiverManager {

    private SmsReceiver mSmsReceiver;
    private Context mContext;

    public SmsReceiverManager(Context context, Handler authHandler) {
        this.mContext = context;
        mSmsReceiver = new SmsReceiver(authHandler);
    }

    public void registerSmsReceiver() {
        // From API 33 an explicit export flag is passed; RECEIVER_EXPORTED lets broadcasts sent
        // from outside this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mSmsReceiver, mSmsReceiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mSmsReceiver, mSmsReceiver.getIntentFilter());
        }
    }

    public void unregisterSmsReceiver() {
        mContext.unregisterReceiver(mSmsReceiver);
    }

}
