/*
 * Holds the string constants that the alarm companion code shares: a log tag prefix, the clock and
 * calendar package names, intent actions and extra keys. The plain values are compile-time consts.
 * The two nested annotation classes act as namespaces, and their companion strings hold
 * notification keys and alert-state broadcast actions.
 */
package com.samsung.android.companionapps.alarm.util

object AlarmConstants {
    const val COMMON_TAG: String = "C_"
    /**
     * A fully qualified class name inside the package that CLOCK_PKG_NAME names.
     */
    const val ALARMSECURITYRECEIVER_PATH: String = "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
    const val CLOCK_PKG_NAME: String = "com.sec.android.app.clockpackage"
    const val CALENDAR_PKG_NAME: String = "com.samsung.android.calendar"
    const val NOTIFICATION_DATA: String = "noti_data"

    const val SETTINGS_EXTRA_FRAGMENT_ARGS_KEY = ":settings:fragment_args_key"

    const val CALENDAR_SETTING_CHINA_HOLIDAY_DB_UPDATE: String = "preferences_china_holiday_auto_update_settings"
    /**
     * The FROM and TO actions differ only in their last word, so swapping the two constants
     * changes which broadcast is sent or matched.
     */
    const val ACTION_SYNC_CHINA_HOLIDAY_CALENDAR_DATA_FROM_CLOCK_ALARM: String = "com.sec.android.clockpackage.SYNC_CHINA_HOLIDAY_CALENDAR_DATA_FROM_CLOCK"
    const val ACTION_SYNC_CHINA_HOLIDAY_CALENDAR_DATA_TO_CLOCK_ALARM: String = "com.sec.android.clockpackage.SYNC_CHINA_HOLIDAY_CALENDAR_DATA_TO_CLOCK"

    const val ACTION_EDIT_ALARM: String = "com.sec.android.clockpackage.EDIT_ALARM"
    const val ACTION_DELETE_ALARM: String = "com.sec.android.clockpackage.DELETE_ALARM"
    const val ACTION_SET_ALARM: String = "com.sec.android.clockpackage.SET_ALARM"
    const val ACTION_SYNC_WATCH_INFO: String = "com.sec.android.app.clockpackage.alarm.SYNC_WATCH_INFO"
    const val ACTION_DIRECT_EDIT_ALARM: String = "com.sec.android.clockpackage.DIRECT_EDIT_ALARM"
    /**
     * Unlike the other actions here, this one uses the waterplugin namespace rather than a clock
     * package prefix.
     */
    const val ACTION_NOTIFICTION_SETTINGS_UPDATE: String = "com.samsung.android.waterplugin.notifications.APPS_UPDATED"
    const val ACTION_FORWARD_TO_WATCH: String = "com.sec.android.app.clockpackage.alarm.FORWARD_TO_WATCH"
    const val ACTION_FORWARD_TO_CLOCK: String = "com.sec.android.app.clockpackage.alarm.FORWARD_TO_CLOCK"
    /**
     * The constant names end in CLOCK_DATA, but the strings end in SORT_ORDER_TYPE, so always
     * compare against the value rather than a string built from the name.
     */
    const val ACTION_REQUEST_CLOCK_DATA: String = "com.sec.android.app.clockpackage.alarm.REQUEST_SORT_ORDER_TYPE"
    const val ACTION_RESPONSE_CLOCK_DATA: String = "com.sec.android.app.clockpackage.alarm.RESPONSE_SORT_ORDER_TYPE"
    /**
     * This action and the alert actions below use the com.samsung.sec prefix, not com.sec, so
     * matching code must use the exact string.
     */
    const val ACTION_ALARM_STOP: String = "com.samsung.sec.android.clockpackage.alarm.ALARM_STOP"

    /**
     * These annotations have no members and serve only to group their companion values.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Alarm {
        companion object {
            /**
             * These are declared var, not const, so unlike the values above they can be reassigned
             * at runtime and are not inlined at compile time.
             */
            var NOTIFICATION: String = "notificationid"
            var EVENT_ID: String = "eventid"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AlarmIntentAction {
        companion object {
            var ACTION_ALARM_STARTED: String = "com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT"
            var ACTION_ALARM_MUTED: String = "com.samsung.sec.android.clockpackage.alarm.ALARM_MUTED_IN_ALERT"
            var ACTION_ALARM_SNOOZED_CHANGED_IN_ALERT: String = "com.samsung.sec.android.clockpackage.alarm.ACTION_ALARM_SNOOZED_CHANGED_IN_ALERT"
            var ACTION_ALARM_STOPPED: String = "com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT"
            /**
             * This action is in the calendar package's namespace even though it is grouped with
             * the alert actions.
             */
            var ACTION_CHINA_DB_UPDATE: String = "com.samsung.android.calendar.UPDATE_CHINA_HOLIDAY_DATA_REMINDER"
        }
    }
}
