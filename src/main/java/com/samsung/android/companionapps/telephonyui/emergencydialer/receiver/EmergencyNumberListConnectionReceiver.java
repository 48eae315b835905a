/*
 * Starts a new EmergencyNumberListSender when a wearable reports it has connected or when the
 * out-of-box setup finishes, but only on Android Q or later. Each qualifying broadcast builds a
 * fresh sender from the receiving context, and nothing is kept between broadcasts.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.media3.session.legacy.a_2;

import com.samsung.android.companionapps.telephonyui.emergencydialer.EmergencyNumberListSender;
import com.samsung.android.companionapps.telephonyui.emergencydialer.util.SimInfoUtil;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

public class EmergencyNumberListConnectionReceiver extends BroadcastReceiver {
    private static final String TAG = "ED.ConnectionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        a_2.x("onReceive action: ", action, TAG);
        // A broadcast without an action matches no branch, so it is dropped before any string
        // comparison.
        if (action == null) {
            return;
        }

        if (action.equals("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")) {
            ConnectionStatus status = intent.getParcelableExtra("connection_status");
            // Only a present, connected status triggers a send; a disconnect or a missing extra
            // does nothing.
            if ((status != null) && (status.isConnected())) {
                Log.i(TAG, "status: " + status.isConnected());
                if (SimInfoUtil.isQosOrAbovePhoneDevice()) {
                    new EmergencyNumberListSender(context).start();
                }
            }
        }
        else if (action.equals("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"))
        {
            // Unlike the connection branch, this path logs when the version check fails.
            if (SimInfoUtil.isQosOrAbovePhoneDevice()) {
                new EmergencyNumberListSender(context).start();
            }
            else {
                Log.i(TAG, "isQosOrAbovePhoneDevice = false");
            }
        }
        else {
            Log.i(TAG, "default: action " + action);
        }
    }
}
