/*
 * Keeps a local event cache in two database stores, a legacy one and a V2 one, each reached
 * through its manager's getInstance. Reads pass straight to the matching store. removeOldEvents
 * trims both stores from the same local midnight but with different retention spans. updateEventV2
 * deletes and then inserts in the V2 store, and only afterwards records the regular and
 * cross-profile sync times in the legacy store.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManagerV2
import java.util.Calendar

class EventCacheModelImpl(context: Context) : EventCacheModel {
    private val sqLiteManager = SQLiteManager.getInstance(context)
    private val sqLiteManagerV2 = SQLiteManagerV2.getInstance(context)

    /**
     * Reads from the legacy store; the V2 methods below run the same kind of query against the V2
     * store.
     */
    override fun getEventsForSync(): List<Event> = sqLiteManager.queryEventListNotDeleted()

    override fun getEventsForSyncV2(): List<Event> = sqLiteManagerV2.queryEventListNotDeleted()

    /**
     * The caller's list is handed to the V2 manager unchanged.
     */
    override fun getEventsForSyncV2(eventList: List<Event>): List<Event> =
        sqLiteManagerV2.queryEventListNotDeleted(eventList)

    override fun getCacheEventIdsSet(): Set<IdSet> = sqLiteManagerV2.queryEventIdList()

    override fun getEvents(timeStamp: Long): List<Event> = sqLiteManager.queryEventList(timeStamp)

    override fun getEventsV2(timeStamp: Long): List<Event> =
        sqLiteManagerV2.queryEventList(timeStamp)

    override fun removeOldEvents() {
        // Both cutoffs start from today's local midnight, so whole days are kept: at 15:00 on day
        // D the legacy cutoff is midnight of D-2 and the V2 cutoff is midnight of D-45.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val timeStamp = calendar.timeInMillis - KEEP_DURATION
        val deleted = sqLiteManager.deleteOldEventList(timeStamp)

        val timeStampV2 = calendar.timeInMillis - KEEP_DURATION_V2
        val deletedV2 = sqLiteManagerV2.deleteOldEventList(timeStampV2)

        CLogger.i(TAG, "Deleted Old events : $deleted, $deletedV2")
    }

    /**
     * Deletion runs before insertion. Each log line shows the manager's result next to the size of
     * the list it was given.
     */
    override fun updateEvent(addEventList: List<Event>, deleteEventList: List<Event>) {
        val deleted = sqLiteManager.deleteEventList(deleteEventList)
        CLogger.i(TAG, "Deleted : $deleted(${deleteEventList.size})")

        val inserted = sqLiteManager.insertEventList(addEventList)
        CLogger.i(TAG, "Inserted : $inserted(${addEventList.size})")
    }

    /**
     * Unlike updateEvent, deletion here takes event ids rather than Event objects. The sync times
     * are written only after both V2 changes have been made.
     */
    override fun updateEventV2(
        addEventList: List<Event>,
        deleteEventList: List<Long>,
        crossProfileEnabled: Boolean,
        timeStamp: Long
    ) {
        val deleted = sqLiteManagerV2.deleteEventList(deleteEventList)
        CLogger.i(
            TAG,
            "[V2] Deleted : $deleted(${deleteEventList.size})"
        )

        val inserted = sqLiteManagerV2.insertEventList(addEventList)
        CLogger.i(
            TAG,
            "[V2] Inserted : $inserted(${addEventList.size})"
        )

        // Both times go to the legacy store even though the events went to V2. The regular slot
        // always gets timeStamp. The call passing true gets timeStamp only when cross profile is
        // enabled, and 0 otherwise. For example, timeStamp 1000 with cross profile off stores 1000
        // and 0.
        sqLiteManager.setLastEventSyncTime(false, timeStamp)

        val crossProfileLastSyncTime =
            getCrossProfileLastSyncTime(crossProfileEnabled, timeStamp)
        sqLiteManager.setLastEventSyncTime(true, crossProfileLastSyncTime)

        CLogger.i(
            TAG,
            "[V2] Save last event sync time : $timeStamp ($crossProfileLastSyncTime)"
        )
    }

    // Cross profile sync time is reset to 0 while cross profile calendar is disabled
    private fun getCrossProfileLastSyncTime(isCrossProfileCalendarEnabled: Boolean, syncTime: Long): Long {
        return if (isCrossProfileCalendarEnabled) syncTime else 0L
    }

    companion object {
        private const val TAG = "EventCacheModelImpl"

        // Two days
        private const val KEEP_DURATION = 172_800_000L

        // 45 days
        private const val KEEP_DURATION_V2 = 3_888_000_000L
    }
}
