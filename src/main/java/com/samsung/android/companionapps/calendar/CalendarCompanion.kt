/*
 * Connects the calendar companion to the host process. init registers four broadcast receivers,
 * starts the companion service connection and registers the calendar content observer. destroy
 * unregisters the receivers and the observer. The action receiver covers calendar alert and update
 * actions plus date, time, timezone and locale changes. The provider receiver covers calendar
 * provider changes, the package receiver covers install and removal of the calendar package, and
 * the group receiver covers group calendar actions. The receivers are fields of this object, so
 * destroy releases exactly the instances init registered.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarPackageReceiver

object CalendarCompanion {
    // Calendar
    private const val TAG = "CalendarCompanion"
    /**
     * These instances live as long as this object, and unregistering needs the same objects that
     * were registered.
     */
    private val calendarReceiver: CalendarActionReceiver = CalendarActionReceiver()
    private val calendarProviderReceiver: CalendarProviderReceiver = CalendarProviderReceiver()
    private val calendarPackageReceiver: CalendarPackageReceiver = CalendarPackageReceiver()

    // Group Calendar
    private val groupInvitationReceiver: GroupInvitationReceiver = GroupInvitationReceiver()
    /**
     * Gets the shared service connection and calls init on it. destroy does not tear this
     * connection down.
     */
    private fun initCompanionServiceConnection(context: Context) {
        val serviceConnection: CalendarCompanionServiceConnection =
            CalendarCompanionServiceConnection.getInstance(
                context
            )
        serviceConnection.init()
    }

    private fun registerCalendarPackageReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addDataScheme("package")
        // A scheme-specific part with pattern type 0 (PatternMatcher.PATTERN_LITERAL) matches only
        // package URIs that name exactly this package.
        filter.addDataSchemeSpecificPart("com.samsung.android.calendar", 0)
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // From API 33 a runtime receiver must declare whether it is exported. Marking it exported
        // lets broadcasts sent by other apps and by the system reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(calendarPackageReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(calendarPackageReceiver, filter)
        }
    }

    private fun registerExtraIntentFilter(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        // ACTION_PROVIDER_CHANGED carries a content URI, so the filter needs the content scheme
        // and the calendar provider authority. A null port matches any port.
        filter.addDataScheme("content")
        filter.addDataAuthority("com.android.calendar", null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(calendarProviderReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(calendarProviderReceiver, filter)
        }
        CLogger.i(
            TAG,
            "Registered Calendar extra intent filter."
        )
    }

    private fun registerGroupCalendarIntentFilter(context: Context) {
        val filter = IntentFilter()
        // These are custom calendar-app actions; all of them go to GroupInvitationReceiver.
        filter.addAction("com.samsung.android.calendar.ACTION_REQUEST_GROUP_INVITATION")
        filter.addAction("com.samsung.android.calendar.ACTION_GROUP_DELETED")
        filter.addAction("com.samsung.android.calendar.ACTION_GROUP_MEMBER_UPDATES")
        filter.addAction("com.samsung.android.calendar.ACTION_DISMISS_GROUP_NOTIFICATION_TO_WATCH")
        filter.addAction("com.samsung.android.calendar.ACTION_EVENTS_SYNC_COMPLETED")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(groupInvitationReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(groupInvitationReceiver, filter)
        }

        CLogger.i(
            TAG,
            "Registered Group Calendar intent filter."
        )
    }

    /**
     * Combines custom calendar actions with system date, time, timezone and locale broadcasts, all
     * routed through CalendarActionReceiver to CalendarIntentHandler.
     */
    private fun registerIntentFilter(context: Context) {
        val filter = IntentFilter()
        filter.addAction("com.android.calendar.SEND_ALERTINFO_ACTION")
        filter.addAction("com.android.calendar.NEED_UPDATE_ACTION")
        filter.addAction("com.sec.android.intent.CHANGE_SHARE")
        filter.addAction("com.samsung.android.calendar.HOLIDAY_DATA_CHANGED")
        filter.addAction("com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED")
        filter.addAction("com.samsung.android.calendar.ACTION_LOCAL_ALERT_ESCAPE")
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_LOCALE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(calendarReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(calendarReceiver, filter)
        }
        CLogger.i(
            TAG,
            "Registered Calendar intent filter."
        )
    }

    private fun unregisterCalendarPackageReceiver(context: Context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example on destroy before init or on a second destroy. The catch logs
        // the error so the remaining unregistrations still run.
        try {
            context.unregisterReceiver(calendarPackageReceiver)
            CLogger.i(
                TAG,
                "Unregistered Calendar package intent filter."
            )
        } catch (e: Exception) {
            CLogger.e(
                TAG,
                "Exception on Unregister calendar package intent filter."
            )
        }
    }

    private fun unregisterExtraIntentFilter(context: Context) {
        try {
            context.unregisterReceiver(calendarProviderReceiver)
            CLogger.i(
                TAG,
                "Unregistered Calendar extra intent filter."
            )
        } catch (e: Exception) {
            CLogger.e(
                TAG,
                "Exception on Unregister extra intent filter."
            )
        }
    }

    private fun unregisterGroupInvitationIntentFilter(context: Context) {
        try {
            context.unregisterReceiver(groupInvitationReceiver)
            CLogger.i(
                TAG,
                "Unregistered group invitation intent filter."
            )
        } catch (e: Exception) {
            CLogger.e(
                TAG,
                "Exception on Unregister group invitation intent filter."
            )
        }
    }

    private fun unregisterIntentFilter(context: Context) {
        try {
            context.unregisterReceiver(calendarReceiver)
            CLogger.i(TAG, "Unregistered Calendar intent filter.")
        } catch (e: Exception) {
            CLogger.e(TAG, "Exception on Unregister intent filter.")
        }
    }

    /**
     * A null context skips every step. Each unregister catches its own failure, so one failing
     * does not stop the others, and their order does not matter.
     */
    fun destroy(context: Context?) {
        context?.let { unregisterIntentFilter(it) }
        context?.let { unregisterExtraIntentFilter(it) }
        context?.let { unregisterCalendarPackageReceiver(it) }
        context?.let { unregisterGroupInvitationIntentFilter(it) }
        context?.let { CalendarObserver.unregisterCalendarObserver(it) }
    }

    /**
     * The "S]" and "F]" log lines bracket the whole setup, so a missing "F]" line shows that a
     * step threw part way through.
     */
    fun init(context: Context) {
        CLogger.i(TAG, "S] Init Calendar Companion.")
        registerIntentFilter(context)
        registerExtraIntentFilter(context)
        registerGroupCalendarIntentFilter(context)
        initCompanionServiceConnection(context)
        registerCalendarPackageReceiver(context)
        // The observer is registered last and unregistered last in destroy.
        CalendarObserver.registerCalendarObserver(context)
        CLogger.i(TAG, "F] Init Calendar Companion.")
    }
}
