/*
 * Contract for reading calendar ids and calendar lists from the provider, including a separate
 * list for a cross-profile source.
 */
package com.samsung.android.companionapps.calendar.common.model

interface CalendarModel {
    fun getCalendarId(): Long

    fun getCalendars(crossProfileCalendar: CrossProfileCalendar): List<Calendars>

    fun getCrossProfileCalendar(crossProfileCalendar: CrossProfileCalendar): List<Calendars>
}
