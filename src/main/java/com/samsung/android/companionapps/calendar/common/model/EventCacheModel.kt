/*
 * Declares the event cache operations: reading events for sync in V1 and V2 forms, adding and
 * deleting cached events, pruning old ones, and listing cached id sets.
 */
package com.samsung.android.companionapps.calendar.common.model

interface EventCacheModel {

    fun getEventsForSync(): List<Event>

    fun getEvents(timeStamp : Long): List<Event>

    fun getEventsForSyncV2(): List<Event>

    fun getEventsForSyncV2(eventList: List<Event>): List<Event>

    fun getEventsV2(timeStamp : Long): List<Event>

    fun updateEvent(addEventList: List<Event>, deleteEventList: List<Event>)

    fun updateEventV2(addEventList: List<Event>, deleteEventList: List<Long>, crossProfileEnabled: Boolean, timeStamp: Long)

    fun removeOldEvents()

    fun getCacheEventIdsSet() : Set<IdSet>
}
