/*
 * Declares the sync bookkeeping a caller reads and writes: last event sync times per profile kind,
 * first-sync flags per node, and timestamps that gate full event checks and holiday updates.
 */
package com.samsung.android.companionapps.calendar.common.model

interface SyncInfoModel {
    fun getLastEventSyncTime(isCrossProfile: Boolean): Long

    fun isFirstSync(nodeId: String): Boolean

    fun setFirstSynced(nodeId: String)

    fun setLastEventSyncTime(isCrossProfile: Boolean, lastEventSyncTime: Long)

    fun setLastFullEventsCheckTime(currentTimeMillis: Long)

    fun shouldCheckFullEvents(): Boolean

    fun shouldUpdateHoliday(): Boolean

    fun updateLastHolidayCheckTime()
}
