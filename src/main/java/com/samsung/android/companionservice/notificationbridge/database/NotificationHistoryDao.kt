/*
 * Room access to received-notification rows: inserts that Room reports as conflicting are dropped
 * silently, and per-package totals are returned as a raw Cursor.
 */
package com.samsung.android.companionservice.notificationbridge.database

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification

@Dao
interface NotificationHistoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(receivedNotification: ReceivedNotification?)

    /**
     * Counts within the half-open range [startTime, endTime), including rows for the given node
     * and rows with an empty node ID, with the largest totals first.
     */
    @Query(
        "SELECT packageName, SUM(receivedNotificationCount) as notificationTotalCount " +
        "FROM ReceivedNotification " +
        "WHERE timestamp >= :startTime AND timestamp < :endTime AND (receivedWatchNodeId == :targetNode OR receivedWatchNodeId == '') " +
        "GROUP BY packageName " +
        "ORDER BY notificationTotalCount DESC"
    )
    fun getCountByPackageName(
        targetNode: String?,
        startTime: Long,
        endTime: Long
    ): Cursor?
}
