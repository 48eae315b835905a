/*
 * Turns the phone's RAD popup and dismiss broadcasts into calls on a shared CallServiceRADManager:
 * the popup action leads to sendRADPopup and the dismiss action leads to clearRADPopup. The owner
 * calls register to start listening and unregister to stop.
 */
package com.samsung.android.companionapps.callservice.rad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceRADBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = CallServiceRADBroadCastReceiver.class.getSimpleName();
    private final Context mContext;
    private final CallServiceRADManager mCallServiceRADManager;


    public CallServiceRADBroadCastReceiver(Context context, CallServiceRADManager callServiceRADManager) {
        mContext = context;
        mCallServiceRADManager = callServiceRADManager;
    }

    /**
     * Actions are matched by exact string, and any other action passes through both branches and
     * does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.phone.ACTION_RAD_POPUP".equals(action)) {
            CallServiceLogger.i(TAG, "ACTION_RAD_POPUP");
            mCallServiceRADManager.sendRADPopup();
        } else if ("com.samsung.phone.ACTION_RAD_DISMISS".equals(action)) {
            CallServiceLogger.i(TAG, "ACTION_RAD_DISMISS");
            mCallServiceRADManager.clearRADPopup();
        }
    }

    /**
     * Registers this one receiver under two filters. Only senders holding the
     * ACCESS_UNIFIED_HOST_MANAGER permission can deliver the popup action, while the dismiss
     * filter requires no permission. From API 33 the RECEIVER_EXPORTED flag is passed so both
     * filters still accept broadcasts from other apps.
     */
    public void register() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //33
            mContext.registerReceiver(this, new IntentFilter("com.android.phone.ACTION_RAD_POPUP"), "com.samsung.accessory.goproviders.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
            mContext.registerReceiver(this, new IntentFilter("com.samsung.phone.ACTION_RAD_DISMISS"), Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(this, new IntentFilter("com.android.phone.ACTION_RAD_POPUP"), "com.samsung.accessory.goproviders.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
            mContext.registerReceiver(this, new IntentFilter("com.samsung.phone.ACTION_RAD_DISMISS"));
        }
    }

    public void unregister() {
        // Android drops every filter added for this receiver at once. Calling this without an
        // earlier register throws IllegalArgumentException.
        mContext.unregisterReceiver(this);
    }
}
