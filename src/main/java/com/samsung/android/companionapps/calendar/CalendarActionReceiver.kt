/*
 * Receives the broadcasts CalendarCompanion registers it for, logs each action, and passes every
 * intent unchanged to CalendarIntentHandler.
 */
package com.samsung.android.companionapps.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger

class CalendarActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CLogger.i(
            TAG,
            "onReceived : " + intent.action
        )
        CalendarIntentHandler.handleIntent(context, intent)
    }

    companion object {
        private const val TAG = "CalendarActionReceiver"
    }
}
