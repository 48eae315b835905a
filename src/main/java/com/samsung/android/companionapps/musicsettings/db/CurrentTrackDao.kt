/*
 * Room data-access interface for CurrentTrackTable. It has suspend inserts that keep the existing
 * row on a key conflict, deletes by entity, for all rows or for one device string, and reads and
 * counts for all rows or for one device.
 */
package com.samsung.android.companionapps.musicsettings.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity

@Dao
interface CurrentTrackDao {
    /**
     * With IGNORE, a row whose key already exists is left unchanged and the returned row ID is -1.
     * The list version returns -1 at each position that was skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(musicDataEntity: CurrentTrackEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(musicEntities: List<CurrentTrackEntity>): List<Long>

    @Delete
    suspend fun delete(musicDataEntity: CurrentTrackEntity)

    @Delete
    suspend fun delete(musicEntities: List<CurrentTrackEntity>)

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM CurrentTrackTable")
    suspend fun deleteAll(): Int

    @Query("DELETE FROM CurrentTrackTable WHERE device = :device")
    suspend fun deleteByDevice(device: String): Int

    @Query("SELECT * FROM CurrentTrackTable")
    suspend fun getAll(): List<CurrentTrackEntity>

    @Query("SELECT * FROM CurrentTrackTable WHERE device = :device")
    suspend fun getByDevice(device: String): List<CurrentTrackEntity>

    @Query("SELECT COUNT(*) FROM CurrentTrackTable")
    suspend fun getCountAll(): Int

    /**
     * Counts only rows whose device column equals the given string exactly.
     */
    @Query("SELECT COUNT(*) FROM CurrentTrackTable WHERE device = :device")
    suspend fun getCountByDevice(device: String): Int
}
