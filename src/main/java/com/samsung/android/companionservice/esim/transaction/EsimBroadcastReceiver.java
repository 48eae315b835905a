/*
 * Receives broadcasts and, for the push-token-refresh action, asks CsEsimManager to refresh the
 * push token for the most recently recorded device id. Intents with no action, and any other
 * action, are only logged.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class EsimBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = EsimBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A null action cannot be switched on, so it is logged and dropped before the switch.
        if (action == null) {
            CsEsimLog.d(TAG, "onReceive(): Invalid action");
            return;
        }
        CsEsimLog.d(TAG, "onReceive() - action : " + action);
        switch (action) {
            case "com.samsung.android.companionservice.ALL_PUSH_TOKEN_REFRESH":
                // The device id comes from CsEsimDataInterface at receive time; nothing is read
                // from the intent's extras.
                String deviceId = CsEsimDataInterface.getLatestDeviceId();
                CsEsimManager.getInstance().requestPushTokenRefresh(deviceId);
                break;
            default:
                CsEsimLog.d(TAG, "Unknown action: " + action);
                break;
        }
    }
}
