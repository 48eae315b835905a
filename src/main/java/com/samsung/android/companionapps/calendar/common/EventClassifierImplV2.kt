/*
 * Reconciles calendar event changes by comparing lists. classify edits the caller's insert and
 * delete lists in place. classifyV2 returns new filtered lists and leaves its inputs unchanged.
 * classifyInsert finds events missing from a cache, and classifyDelete finds cache row ids whose
 * event id no longer occurs. The companion functions are static bridges that Java callbacks call.
 */
package com.samsung.android.companionapps.calendar.common

import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.IdSet

class EventClassifierImplV2 : EventClassifier {
    override fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean {
        // The copy keeps the original inserts, because the next line shrinks insertList. Without
        // it, inserts removed there would no longer drive the pruning of deleteList.
        val cloneList = ArrayList(insertList)
        // Inserts equal to any delete are removed before deleteList is pruned. If the order were
        // reversed, an insert whose matching delete had already gone would survive.
        insertList.removeAll(deleteList)
        // For each original insert, removeIf drops every delete that the predicate built from that
        // insert accepts.
        cloneList.forEach { insert ->
            deleteList.removeIf(FilterPredicate(ResultDispatcher(insert, 2), 0))
        }
        return insertList.isNotEmpty() || deleteList.isNotEmpty()
    }

    override fun classifyDelete(eventIdSet: Set<Long>, cacheEventList: Set<IdSet>): List<Long> {
        val deleteList = ArrayList<Long>()
        // Returns the cache row id (idSet.id), not the event id. For example, eventIdSet {5} with
        // cache entries (id 1, eventId 5) and (id 2, eventId 7) gives [2].
        cacheEventList.forEach { idSet ->
            if (!eventIdSet.contains(idSet.eventId)) {
                deleteList.add(idSet.id)
            }
        }
        return deleteList
    }

    override fun classifyInsert(eventList: List<Event>, cacheEventList: List<Event>): List<Event> {
        val insertList = ArrayList<Event>()
        // contains on a List is a linear scan, so the cost grows with eventList size times
        // cacheEventList size.
        eventList.forEach { event ->
            if (!cacheEventList.contains(event)) {
                insertList.add(event)
            }
        }
        return insertList
    }

    override fun classifyV2(insertList: List<Event>, deleteList: List<Event>): Pair<List<Event>, List<Event>> {
        val insertClassifyList = ArrayList<Event>()
        // Both filters test against the original, unfiltered lists. For example, inserts [A, B]
        // and deletes [B, C] give ([A], [C]).
        insertList.forEach { event ->
            if (!deleteList.contains(event)) {
                insertClassifyList.add(event)
            }
        }
        val deleteClassifyList = ArrayList<Event>()
        deleteList.forEach { event ->
            if (!insertList.contains(event)) {
                deleteClassifyList.add(event)
            }
        }
        return Pair(insertClassifyList, deleteClassifyList)
    }

    /**
     * In testWithDispatcher, a null or non-Boolean result from the function makes the cast throw.
     * matchEvent compares only eventId, so events with other differing fields still match.
     */
    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun testWithDispatcher(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        /** A delete is dropped when an insert carries its event id (ResultDispatcher 2). */
        @JvmStatic
        fun matchEvent(insert: Event, delete: Event): Boolean = insert.eventId == delete.eventId
    }
}
