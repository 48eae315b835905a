/*
 * Turns calendar-related broadcast actions into work: resending settings or holiday data, syncing
 * events, forwarding alarm and group-calendar intents, and resetting sync state. handleIntent
 * matches the action and calls the event-sync helpers defined here or other synchronizers and
 * managers. Each event sync first updates the cache database and sends a sync request only when
 * that update reports true. All work runs on a background coroutine, and any exception is logged
 * instead of being rethrown.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CrossProfileFeature
import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManagerV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CalendarIntentHandler {
    private const val TAG = "CalendarIntentHandler"

    /**
     * Passes true to cacheDbUpdate, unlike performEventSync, which uses the default argument. It
     * is used after the sync data has been reset.
     */
    internal fun performEventFullSync(context: Context) {
        val eventSynchronizer = EventSynchronizer.getInstance(context)
        if (eventSynchronizer.cacheDbUpdate(true)) {
            eventSynchronizer.sendRequestSync()
        }
    }

    internal fun performEventSync(context: Context) {
        val eventSynchronizer = EventSynchronizer.getInstance(context)
        if (eventSynchronizer.cacheDbUpdate()) {
            eventSynchronizer.sendRequestSync()
        }
    }

    /**
     * Clears sync data in both database versions so that neither keeps stale state.
     */
    internal fun resetSyncData(context: Context) {
        SQLiteManager.getInstance(context).resetSyncData()
        SQLiteManagerV2.getInstance(context).resetSyncData()
        CLogger.e(TAG, "Reset data.")
    }

    /**
     * Each call starts a new CoroutineScope on Dispatchers.Default that is not tied to any
     * lifecycle. The method returns at once, and handling for different intents can overlap. An
     * unmatched action does nothing.
     */
    fun handleIntent(context: Context, intent: Intent) {
        val intentAction = intent.action
        CoroutineScope(Dispatchers.Default).launch {
            CLogger.i(TAG, "Handle intent : $intentAction")
            try {
                when {
                    "com.sec.android.intent.CHANGE_SHARE" == intentAction || Intent.ACTION_LOCALE_CHANGED == intentAction -> {
                        // Settings are always resent for a sharing or locale change. Events are
                        // resynced only when the hide-declined setting changed, since that alters
                        // which events are shown.
                        val calendarSettingSynchronizer = CalendarSettingSynchronizer.getInstance(context)
                        calendarSettingSynchronizer.sendData()
                        if (calendarSettingSynchronizer.hasHideDeclinedEventChanged()) {
                            performEventSync(context)
                        }
                    }
                    "com.android.calendar.SEND_ALERTINFO_ACTION" == intentAction -> {
                        // The three alarm actions pass the whole intent, so AlarmManager reads the
                        // extras itself.
                        AlarmManager.getInstance(context).sendAlarmToWatch(intent)
                    }
                    "com.android.calendar.NEED_UPDATE_ACTION" == intentAction -> {
                        AlarmManager.getInstance(context).sendDismissOrSnoozeToWatch(intent)
                    }
                    "com.samsung.android.calendar.ACTION_LOCAL_ALERT_ESCAPE" == intentAction -> {
                        AlarmManager.getInstance(context).sendAlertEscape(intent)
                    }
                    Intent.ACTION_PROVIDER_CHANGED == intentAction -> {
                        // Event sync runs here only when the Samsung feature is unsupported.
                        // Holiday data is sent in both cases.
                        if (!DeviceFeature.isSamsungFeatureSupported()) {
                            performEventSync(context)
                        }
                        HolidaySynchronizer.getInstance(context).sendData()
                    }
                    Intent.ACTION_DATE_CHANGED == intentAction -> {
                        // A date change needs only an incremental event sync, with no reset.
                        performEventSync(context)
                    }
                    Intent.ACTION_TIME_CHANGED == intentAction -> {
                        // The reset must come before the full sync so that the sync starts from
                        // cleared state after the clock moves.
                        resetSyncData(context)
                        performEventFullSync(context)
                    }
                    "com.samsung.android.calendar.HOLIDAY_DATA_CHANGED" == intentAction -> {
                        HolidaySynchronizer.getInstance(context).sendData()
                    }
                    "com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED" == intentAction -> {
                        // The visibility change is ignored unless cross-profile calendars are
                        // supported.
                        if (CrossProfileFeature.isSupported()) {
                            CLogger.e(TAG, "CrossProfileCalendar's visibility changed.")
                            performEventSync(context)
                        }
                    }
                    "com.samsung.android.calendar.ACTION_REQUEST_GROUP_INVITATION" == intentAction -> {
                        // Each group action forwards the original intent to its matching
                        // GroupCalendarManager call.
                        GroupCalendarManager.sendRequestGroupInvitation(context, intent)
                    }
                    "com.samsung.android.calendar.ACTION_GROUP_DELETED" == intentAction -> {
                        GroupCalendarManager.sendGroupDeleted(context, intent)
                    }
                    "com.samsung.android.calendar.ACTION_GROUP_MEMBER_UPDATES" == intentAction -> {
                        GroupCalendarManager.sendGroupMemberUpdates(context, intent)
                    }
                    "com.samsung.android.calendar.ACTION_DISMISS_GROUP_NOTIFICATION_TO_WATCH" == intentAction -> {
                        GroupCalendarManager.sendDismissGroupNotificationToWatch(context, intent)
                    }
                    "com.samsung.android.calendar.ACTION_EVENTS_SYNC_COMPLETED" == intentAction -> {
                        GroupCalendarManager.sendEventSyncCompletedToPhone(context, intent)
                    }
                }
            } catch (e: Exception) {
                LogHelper.logWithCompanion(
                    "Exception on $TAG : ",
                    e.message,
                    CLogger,
                    TAG
                )
            }
        }

    }
}
