package com.samsung.android.companionapps.calendar.common

import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.IdSet

interface EventClassifier {
    /**
     * The lists are mutable, so implementations may modify the caller's lists in place.
     */
    fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean
    fun classifyV2(insertList: List<Event>, deleteList: List<Event>): Pair<List<Event>, List<Event>>
    fun classifyInsert(eventList: List<Event>, cacheEventList: List<Event>): List<Event>
    /**
     * Takes ids and cached IdSet entries, and returns ids as a new list.
     */
    fun classifyDelete(eventIdSet: Set<Long>, cacheEventList: Set<IdSet>): List<Long>
}
