/*
 * Starts a fresh emergency number list send whenever airplane mode or the SIM state changes, on
 * Android Q or later. A null action or any other action is ignored.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.media3.session.legacy.a_2;

import com.samsung.android.companionapps.telephonyui.emergencydialer.EmergencyNumberListSender;
import com.samsung.android.companionapps.telephonyui.emergencydialer.util.SimInfoUtil;

public class EmergencyNumberListSimChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "ED.SimChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        a_2.x("onReceive action : ", action, TAG);
        if (action == null) {
            return;
        }

        // Both actions are handled alike: each builds a new sender from the receiving context.
        if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED) || action.equals("android.intent.action.SIM_STATE_CHANGED"))
        {
            if (SimInfoUtil.isQosOrAbovePhoneDevice()) {
                new EmergencyNumberListSender(context).start();
            }
        }
    }
}
