/*
 * Bundles the shared-token query and the broadcast receiver that forwards token-retrieval results
 * to the auth handler, using one Context for both.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class SharedTokenManager {
    private Context mContext;
    private SharedTokenReceiver mSharedTokenReceiver;
    private SharedTokenHelper mSharedTokenHelper;

    public SharedTokenManager(Context context, Handler authHandler) {
        mContext = context;
        mSharedTokenReceiver = new SharedTokenReceiver(authHandler);
        mSharedTokenHelper = new SharedTokenHelper(context);
    }

    public String getSharedToken() {
        return mSharedTokenHelper.getSharedToken();
    }

    public void registerSharedTokenReceiver() {
        SubsLog.d("SharedToken receiver registered");
        // From API 33 an export flag must be given when registering. RECEIVER_EXPORTED lets
        // broadcasts sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mSharedTokenReceiver, mSharedTokenReceiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mSharedTokenReceiver, mSharedTokenReceiver.getIntentFilter());
        }
    }

    /**
     * Must follow registerSharedTokenReceiver, because Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void unregisterSharedTokenReceiver() {
        SubsLog.d("SharedToken receiver unregistered");
        mContext.unregisterReceiver(mSharedTokenReceiver);
    }
}
