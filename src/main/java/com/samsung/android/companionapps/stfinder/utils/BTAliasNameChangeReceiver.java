/*
 * Handles Bluetooth alias-changed broadcasts. It reads the id of the device currently being
 * connected with from preferences and forwards that device's alias name through the request
 * router. A null intent, an empty action, any other action or a missing id is only logged.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class BTAliasNameChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "BTAliasNameChangeRec";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            STFLog.e(TAG, "onReceive something is wrong");
            return;
        }
        STFLog.i(TAG, "onReceive action: " + intent.getAction());
        if (intent.getAction().equals("android.bluetooth.device.action.ALIAS_CHANGED")) {
            String btId = STFPrefUtils.getInstance().getConnectingWith();
            // An empty or missing stored id leaves no device to look the alias up for, so nothing
            // is sent.
            if (!TextUtils.isEmpty(btId)) {
                STFRequestRouter.getInstance().sendBtAliasName(btId, STFUtils.getAliasName(context, btId));
            } else {
                STFLog.e(TAG, "problem with the device id preference");
            }
        } else {
            STFLog.e(TAG, "Wrong action is delivered");
        }
    }
}
