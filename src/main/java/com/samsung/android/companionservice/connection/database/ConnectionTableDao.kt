/*
 * Room queries over the connection log table; the suspend reads must run in a coroutine, while the
 * plain functions block the calling thread.
 */
package com.samsung.android.companionservice.connection.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ConnectionTableDao {

    @Query("SELECT * FROM connection_table")
    suspend fun getAll() : List<ConnectionTable>

    @Query("SELECT COUNT(*) FROM connection_table")
    suspend fun getSize() : Int

    @Query("SELECT * FROM connection_table ORDER BY time DESC LIMIT 50")
    suspend fun getLimit50() : List<ConnectionTable>

    @Query("SELECT * FROM connection_table WHERE type = :type AND time > :standardTime")
    fun getTypeWithInTime(type : String, standardTime: Long) : List<ConnectionTable>

    /**
     * REPLACE only matters when an id collides; a new row with id 0 gets a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConnectionTable(table : ConnectionTable)

    @Delete
    fun delete(connectionTable: ConnectionTable)

    @Update
    fun update(connectionTable: ConnectionTable)

    @Query("DELETE FROM connection_table")
    fun deleteAll()

    /**
     * Keeps the rows whose time matches one of the 50 newest times, so rows that share such a time
     * can leave more than 50 rows.
     */
    @Query("DELETE FROM connection_table where time NOT IN (SELECT time from connection_table ORDER BY time DESC LIMIT 50)")
    fun deleteOldest()

    @Query("DELETE FROM connection_table WHERE type = :type")
    fun deleteTypeAll(type: String)
}
