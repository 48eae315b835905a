/*
 * Calls TimerCompanion.init with the receiving context for every broadcast it gets, whatever the
 * action. The action is only logged.
 */
package com.samsung.android.companionapps.timer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.timer.TimerCompanion

class TimerCompanionInitReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive action = " + intent.action)
        TimerCompanion.init(context)
    }

    companion object {
        private const val TAG = "C_TimerCompanionInitReceiver"
    }
}
