/*
 * Logs each received broadcast and passes the intent to the listener by action. A SIM state change
 * goes to onSimStateChanged, and the account sign-out completion goes to the sign-out callback.
 */
package com.samsung.android.waterplugin.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.waterplugin.cmc.log.Logger

/**
 * BroadcastReceiver
 */
class CmcBroadcastReceiver(val mListener: ICmcBroadcastListener) : BroadcastReceiver() {
    companion object {
        private const val TAG = "CmcBroadcastReceiver"
        const val ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.i(TAG, "intent action=${intent?.action}")
        // A null intent, or any other action, matches no branch and is only logged.
        when (intent?.action) {
            ACTION_SIM_STATE_CHANGED -> mListener.onSimStateChanged(intent)
            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" ->mListener.onSamsungAccountSignedOut(intent)
        }
    }

}
