/*
 * Contract for looking up an alarm's time window and its calendar event by event id.
 */
package com.samsung.android.companionapps.calendar.common.model

interface AlarmModel {
    fun getAlarmEvent(eventId: Long, notifyId: Long): Alarm?

    fun getEvent(eventId: Long): Event?
}
