/*
 * Room data access for the alarmWatch table. Inserts, updates and deletes work on whole rows,
 * while the queries scope their work either to one node id or to every node.
 */
package com.samsung.android.companionapps.alarm.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AlarmWatchDao {
    /**
     * If the primary key already exists, REPLACE overwrites that row. The returned Long is the row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alarmItem: AlarmItemWatch): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(alarmItem: AlarmItemWatch): Int

    @Delete
    fun delete(alarmItem: AlarmItemWatch): Int

    /**
     * A row is deleted only when both the id and the node match, so the same id under another node
     * is left alone.
     */
    @Query("DELETE FROM alarmWatch WHERE _id = :id AND nodeid = :nodeId")
    fun deleteById(id: Int, nodeId: String): Int

    @Query("DELETE FROM alarmWatch WHERE nodeid = :nodeId")
    fun deleteAll(nodeId: String): Int

    /**
     * Returns rows from every node, sorted by alarmtime and then by alerttime as a tiebreaker.
     */
    @Query("SELECT * FROM alarmWatch ORDER BY alarmtime ASC , alerttime ASC")
    fun getAlarms(): List<AlarmItemWatch>

    @Query("SELECT * FROM alarmWatch WHERE nodeid = :nodeId ORDER BY alarmtime ASC , alerttime ASC")
    fun getAlarmsByNodeId(nodeId: String): List<AlarmItemWatch>

    /**
     * Counts rows across all nodes, not one node.
     */
    @Query("SELECT COUNT(*) FROM alarmWatch")
    fun getAlarmsCount(): Int
}
