/*
 * Reacts to the apps-updated broadcast by asking CallServiceNotificationSettingManager to send the
 * call notification setting, passing false. The node id from the intent is only logged. register
 * must come before unregister, and both use the context given at construction.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceNotificationSettingBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = CallServiceNotificationSettingBroadCastReceiver.class.getSimpleName();
    private final Context mContext;
    private final CallServiceNotificationSettingManager mCallServiceNotificationSettingManager;

    public CallServiceNotificationSettingBroadCastReceiver(Context context, CallServiceNotificationSettingManager callServiceNotificationSettingManager) {
        this.mContext = context;
        this.mCallServiceNotificationSettingManager = callServiceNotificationSettingManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.samsung.android.waterplugin.notifications.APPS_UPDATED".equals(intent.getAction())) {
            final String nodeId = intent.getStringExtra("nodeId");

            CallServiceLogger.i(TAG, "APPS_UPDATED - nodeId: " + nodeId);
            // Every matching broadcast triggers a send, whichever node it names.
            mCallServiceNotificationSettingManager.sendCallNotificationSetting(false);
        }
    }

    public void register() {
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app or the system are delivered. Earlier versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, new IntentFilter("com.samsung.android.waterplugin.notifications.APPS_UPDATED"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(this, new IntentFilter("com.samsung.android.waterplugin.notifications.APPS_UPDATED"));
        }
    }

    public void unregister() {
        mContext.unregisterReceiver(this);
    }
}
