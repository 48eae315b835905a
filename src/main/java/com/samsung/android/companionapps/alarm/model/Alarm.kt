/*
 * Collects shared alarm constants: sentinels for an unknown time or id, intent actions for backup
 * and restore requests and their responses, a cap on alarm count, defaults for node, snooze and
 * vibration, the inactive and active-at-once states, and a default sort order; the class carries
 * no instance state.
 */
package com.samsung.android.companionapps.alarm.model

class Alarm {
    companion object {
        const val UNKNOWN_TIME  = -1

        const val RESTORE_ALARM = "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM"
        const val BACKUP_ALARM = "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM"
        const val BNR_RSP_RESTORE_ALARM = "com.samsung.android.intent.action.RESPONSE_RESTORE_ALARM"
        const val BNR_RSP_BACKUP_ALARM = "com.samsung.android.intent.action.RESPONSE_BACKUP_ALARM"

        const val UNKNOWN_ID = -1

        const val MAX_ALARM_COUNT = 20

        const val DEFAULT_NODE_ID = "Default"
        const val DEFAULT_SNOOZE_DURATION_INDEX = 0
        const val DEFAULT_SNOOZE_REPEAT_INDEX = 0

        const val ALARM_INACTIVE = 0
        const val ALARM_AT_ONCE = 1

        /**
         * Sorts by the alarm time tag column and breaks ties by alert time, both ascending.
         */
        const val DEFAULT_SORT_ORDER = "${AlarmDatabaseConstants.TAG_ALARM_TIME} ASC , ${AlarmDatabaseConstants.TAG_ALERT_TIME} ASC"

        const val ALARM_VIBRATION_DEFAULT_INDEX = 3
    }
}
