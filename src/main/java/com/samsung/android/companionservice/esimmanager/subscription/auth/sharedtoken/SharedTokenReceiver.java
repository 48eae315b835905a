/*
 * Turns the token-retrieval broadcast into a message for the auth handler. It also defines the
 * status strings that SharedTokenHelper returns in place of a token.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class SharedTokenReceiver extends BroadcastReceiver {
    /**
     * Sentinel values that callers compare against the string returned by getSharedToken.
     */
    public static final String IMS_NOT_SUPPORT_TOKEN_SHARING = "NotSupported";
    public static final String IN_PROGRESS_TOKEN_SHARING = "InProgress";
    public static final String NOT_PROCESS_TOKEN_SHARING = "NotProcess";
    private static final String SHARED_TOKEN_ACTION = "com.samsung.nsds.action.AKA_TOKEN_RETRIEVED";
    private static final String REQUEST_STATUS = "request_status";

    /**
     * Built once in the constructor with a single action, then handed to registerReceiver by
     * SharedTokenManager.
     */
    private IntentFilter mIntentFilter = null;
    private Handler mAuthHandler;

    public SharedTokenReceiver(Handler authHandler) {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(SHARED_TOKEN_ACTION);
        mAuthHandler = authHandler;
    }

    public IntentFilter getIntentFilter() {
        return mIntentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action is ignored.
        if (SHARED_TOKEN_ACTION.equals(action)) {
            // A missing extra counts as false and yields message 3, the same as a failed request;
            // true yields message 2.
            boolean status = intent.getBooleanExtra(REQUEST_STATUS, false);
            SubsLog.d("onReceive : " + status);
            if (status) {
                mAuthHandler.sendEmptyMessage(2);
            } else {
                mAuthHandler.sendEmptyMessage(3);
            }
        }
    }
}
