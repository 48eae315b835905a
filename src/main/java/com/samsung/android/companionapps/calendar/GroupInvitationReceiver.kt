/*
 * Receives broadcasts and passes each one, after logging it, to CalendarIntentHandler.handleIntent
 * with the same context. No filtering by action happens here.
 */
package com.samsung.android.companionapps.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger

/**
 * Receives intents and hands them to [CalendarIntentHandler].
 */
class GroupInvitationReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "GroupInvitationReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        CLogger.i(TAG, "onReceived : $intent")
        CalendarIntentHandler.handleIntent(context, intent)
    }
}
