/*
 * Room queries over the ReceivedNotification table. Most queries take a target node and match both
 * that node's rows and rows whose receivedWatchNodeId is empty. The read queries keep rows with
 * timestamp at or after validTimeRange, and removeOldHistory deletes the rows before it.
 */
package com.samsung.android.companionservice.notifications.model.history.database

import android.database.Cursor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification

@Dao
interface NotificationHistoryDao {
    /**
     * Deletes only rows strictly older than validTimeRange. A row whose timestamp equals it
     * survives, which matches the >= filter used by the reads.
     */
    @Query("DELETE FROM ReceivedNotification WHERE :validTimeRange > timestamp")
    fun removeOldHistory(validTimeRange : Long)
    /**
     * Newest first. For example, with validTimeRange 1000, rows at 999, 1000 and 1500 give the
     * rows at 1500 and then 1000.
     */
    @Query("SELECT * FROM ReceivedNotification WHERE timestamp >= :validTimeRange AND (receivedWatchNodeId == :targetNode OR receivedWatchNodeId == '') ORDER BY timestamp DESC")
    fun getAllHistories(targetNode: String, validTimeRange: Long): MutableList<ReceivedNotification>
    /**
     * Groups by packageName and sums receivedNotificationCount per package, largest total first.
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT packageName, SUM(receivedNotificationCount) as notificationTotalCount FROM ReceivedNotification WHERE timestamp >= :validTimeRange AND (receivedWatchNodeId == :targetNode OR receivedWatchNodeId == '') GROUP BY packageName ORDER BY notificationTotalCount DESC")
    fun getMostFrequent(targetNode: String, validTimeRange: Long): Cursor
    /**
     * With IGNORE, a row that conflicts with an existing key is dropped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(receivedNotification: ReceivedNotification)
    @Query("DELETE FROM ReceivedNotification WHERE packageName = :packageName AND (receivedWatchNodeId == :targetNode OR receivedWatchNodeId == '')")
    fun removePackageHistories(targetNode: String, packageName: String)
    /**
     * Removes rows timestamped after currentTime, that is, rows dated in the future for this node.
     */
    @Query("DELETE FROM ReceivedNotification WHERE timestamp > :currentTime AND (receivedWatchNodeId == :targetNode OR receivedWatchNodeId == '')")
    fun removeNotSyncedHistories(targetNode: String, currentTime: Long)
    /**
     * Not filtered by node. If several rows share the maximum timestamp, Room maps only the first
     * row for a single-object return.
     */
    @Query("SELECT * FROM ReceivedNotification WHERE timestamp = (SELECT MAX(timestamp) FROM ReceivedNotification)")
    fun getTheLatestHistory(): ReceivedNotification?
    @Query("SELECT * FROM ReceivedNotification WHERE packageName = :packageName AND timestamp = (SELECT MAX(timestamp) FROM ReceivedNotification WHERE packageName = :packageName)")
    fun getLastHistory(packageName: String): ReceivedNotification?
}
