/*
 * Receives calendar-related broadcasts and hands every intent to CalendarIntentHandler. That
 * handler does its work on a background coroutine, so onReceive returns right after logging the
 * action.
 */
package com.samsung.android.companionapps.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger

class CalendarProviderReceiver: BroadcastReceiver() {
    companion object {
        private const val TAG = "CalendarProviderReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val intentAction = intent.action
        CLogger.i(TAG, "onReceived : $intentAction")
        CalendarIntentHandler.handleIntent(context, intent)
    }
}
