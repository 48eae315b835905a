/*
 * Contract for a local calendar cache: read its last sync time, list calendars, and store updates.
 */
package com.samsung.android.companionapps.calendar.common.model

interface CalendarCacheModel {
    fun getCalendarLastSyncTime(): Long

    fun getCalendars(lastCalendarSyncTime: Long): List<Calendars>

    fun updateCalendars(calendarList: List<Calendars>)
}
