/*
 * Listens for package add and remove broadcasts and, when the calendar package is the one
 * affected, resends its install state on a background coroutine. onReceive drops intents with an
 * empty action and passes the rest to isIntentValid, which filters out replacing updates. It then
 * matches the package name in the intent data and builds a CalendarPackageManager with the
 * application context to do the send.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CalendarPackageReceiver : BroadcastReceiver() {
    private val mCoroutineScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob()
    )

    /**
     * An app update arrives as removed and added with EXTRA_REPLACING true, so skipping those
     * means an update triggers no resend. Missing extras also return false.
     */
    private fun isIntentValid(action: String?, intent: Intent): Boolean {
        if (Intent.ACTION_PACKAGE_REMOVED == action
            || Intent.ACTION_PACKAGE_ADDED == action) {
            val extras = intent.extras
            if (extras != null && !extras.getBoolean(Intent.EXTRA_REPLACING)) {
                return true
            }
        }
        return false
    }

    private fun sendCalendarPackageInfo(context: Context) {
        mCoroutineScope.launch {
            CalendarPackageManager(context)
                .sendCalendarPackageInfo()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            CLogger.e(TAG, "Intent or action is null")
            return
        }
        val action = intent.action
        CLogger.i(TAG, "action $action")
        if(isIntentValid(action, intent)) {
            val data = intent.data
            if ("com.samsung.android.calendar" == data?.schemeSpecificPart) {
                sendCalendarPackageInfo(context.applicationContext)
            }
        }
    }

    companion object {
        private const val TAG = "CalendarPackageReceiver"
    }


}
