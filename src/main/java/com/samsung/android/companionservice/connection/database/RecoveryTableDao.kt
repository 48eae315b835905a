/*
 * Room queries for the recovery table, mirroring the connection log queries but without a
 * delete-all.
 */
package com.samsung.android.companionservice.connection.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecoveryTableDao {
    @Query("SELECT * FROM recovery_table")
    suspend fun getAll(): List<RecoveryTable>

    @Query("SELECT COUNT(*) FROM recovery_table")
    suspend fun getSize(): Int

    /**
     * Newest first, at most 50 rows.
     */
    @Query("SELECT * FROM recovery_table ORDER BY time DESC LIMIT 50")
    suspend fun getLimit50(): List<RecoveryTable>

    /**
     * The comparison is strict, so a row whose time equals standardTime is excluded.
     */
    @Query("SELECT * FROM recovery_table WHERE type = :type AND time > :standardTime")
    fun getTypeWithInTime(type: String, standardTime: Long): List<RecoveryTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecoveryTable(table: RecoveryTable)

    @Delete
    fun delete(connectionTable: RecoveryTable)

    @Update
    fun update(connectionTable: RecoveryTable)

    /**
     * Trims to the rows holding the 50 newest time values; equal times can leave more than 50
     * rows.
     */
    @Query("DELETE FROM recovery_table where time NOT IN (SELECT time from recovery_table ORDER BY time DESC LIMIT 50)")
    fun deleteOldest()

    @Query("DELETE FROM recovery_table WHERE type = :type")
    fun deleteTypeAll(type: String)
}
