package com.samsung.android.companionapps.calendar.common

import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.IdSet

interface EventClassifier {
    /**
     * The lists are mutable, so implementations may modify the caller's lists in place.
     */
    fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean
    fun classifyV2(insertList: MutableList<Event>, deleteList: MutableList<Event>): Pair<MutableList<Event>, MutableList<Event>>
    fun classifyInsert(eventList: MutableList<Event>, cacheEventList: MutableList<Event>): MutableList<Event>
    /**
     * Takes ids and cached IdSet entries, and returns ids as a new mutable list.
     */
    fun classifyDelete(eventIdSet: Set<Long>, cacheEventList: Set<IdSet>): MutableList<Long>
}
