/*
 * Passes broadcasts to the shared SIM information handler when sync is supported, and drops them
 * otherwise.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoUtil

class PhoneSimInfoIntentReceiver : BroadcastReceiver() {
    /**
     * The intent may be null; the handler's action match then selects no branch.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(TAG, "onReceived : ${intent?.action}")
        if (PhoneSimInfoUtil.isSupportSimInformationSync()) {
            PhoneSimInfoIntentHandler.handleIntent(context, intent)
        }
    }

    companion object {
        private const val TAG = "PhoneSimInfoIntentReceiver"
    }
}
