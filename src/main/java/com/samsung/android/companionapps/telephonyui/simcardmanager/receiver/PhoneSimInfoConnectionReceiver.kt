/*
 * Passes each broadcast it receives to the shared SIM information handler, but only when SIM
 * information sync is reported as supported; otherwise the intent is only logged.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoUtil

class PhoneSimInfoConnectionReceiver : BroadcastReceiver() {
    /**
     * The intent is declared non-null here, so a null intent is never passed on.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceived : ${intent.action}")
        if (PhoneSimInfoUtil.isSupportSimInformationSync()) {
            PhoneSimInfoIntentHandler.handleIntent(context, intent)
        }
    }

    companion object {
        private const val TAG = "PhoneSimInfoConnectionReceiver"
    }
}
