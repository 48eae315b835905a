/*
 * Accepts plugin request broadcasts and hands each one to the PluginInterfaceManager singleton,
 * which stores it and later replies with the response action defined here. Any other action is
 * ignored.
 */
package com.samsung.android.companionservice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PluginInterfaceReceiver extends BroadcastReceiver {
    private static final String ACTION_PLUGIN_REQUEST = "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST";
    public static final String ACTION_PLUGIN_RESPONSE = "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE";
    private static final String TAG = "PluginInterfaceReceiver";

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        androidx.media3.session.legacy.a_2.x("PluginInterfaceReceiver, onReceive action : ", action, TAG);
        // Checking for null before comparing keeps an intent without an action from throwing.
        if (action != null && action.equals(ACTION_PLUGIN_REQUEST)) {
            PluginInterfaceManager.getInstance().putRequestAction(context, intent);
        }
    }
}
