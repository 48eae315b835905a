/*
 * Holds the shared message-id strings and the toJSON contract that the payload classes implement.
 */
package com.samsung.android.companionapps.alarm.model

object AlarmModel {
    const val ALARM_DATA_RESPONSE = "alarm-data-rsp"

    const val ALARM_ALERT_IND = "alarm-alert-ind"

    interface JsonSerializable {
        fun toJSON(): Any
    }
}
