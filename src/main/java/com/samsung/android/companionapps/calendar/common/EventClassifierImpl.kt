/*
 * Removes events that appear in both the insert list and the delete list, changing both
 * caller-owned lists in place, and reports whether any insert or delete is left. A match uses
 * Event.equals, so an event queued for both insertion and deletion is dropped from each list.
 */
package com.samsung.android.companionapps.calendar.common

import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.IdSet

class EventClassifierImpl : EventClassifier {
    override fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean {
        // Events present in both lists cancel each other out
        val commonList = ArrayList(insertList)
        // The overlap is computed from a copy before either list changes, so both removeAll calls
        // below remove the same set of events.
        commonList.retainAll(deleteList)
        insertList.removeAll(commonList)
        deleteList.removeAll(commonList)
        // For example, inserts [A, B] and deletes [B] leave [A] and [], so the result is true. Two
        // identical lists leave both empty, so the result is false.
        return insertList.isNotEmpty() || deleteList.isNotEmpty()
    }

    override fun classifyDelete(eventIdSet: Set<Long>, cacheEventList: Set<IdSet>): List<Long> {
        return emptyList()
    }

    override fun classifyInsert(eventList: List<Event>, cacheEventList: List<Event>): List<Event> {
        return emptyList()
    }

    override fun classifyV2(insertList: List<Event>, deleteList: List<Event>): Pair<List<Event>, List<Event>> {
        return Pair(ArrayList(), ArrayList())
    }
}
