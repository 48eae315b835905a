/*
 * Declares access to calendar events: full reads, reads since the last regular and cross-profile
 * sync times, editable calendar ids, event id sets, and applying add, update and delete lists for
 * one calendar.
 */
package com.samsung.android.companionapps.calendar.common.model

interface EventModel {
    fun getEvents(crossProfileCalendar: CrossProfileCalendar): List<Event>
    fun getEvents(
        crossProfileCalendar: CrossProfileCalendar,
        lastEventSyncTime: Long,
        lastCrossProfileEventSyncTime: Long
    ): List<Event>
    fun getEditableCalendarIdsSet(): Set<Long>
    fun getEventIds(crossProfileCalendar: CrossProfileCalendar): Set<Long>
    fun updateEvents(
        eventList: List<Event>,
        calendarId: Long,
        addList: List<Event>,
        updateList: List<Event>,
        deleteList: List<Event>
    )
}
