/*
 * Room data-access interface for TrackTable. Inserts and updates overwrite on a key conflict.
 * Deletes work by entity, for all rows, by device, or by device while keeping a given set of IDs,
 * and reads cover all rows or one device.
 */
package com.samsung.android.companionapps.musicsettings.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity

@Dao
interface TrackDao {
    /**
     * With REPLACE, an insert whose key already exists removes the old row and writes the new one,
     * so an insert also works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(musicDataEntity: TrackEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(musicEntities: List<TrackEntity>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(musicDataEntity: TrackEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(musicEntities: List<TrackEntity>)

    @Delete
    suspend fun delete(musicDataEntity: TrackEntity)

    @Delete
    suspend fun delete(musicEntities: List<TrackEntity>)

    @Query("DELETE FROM TrackTable")
    suspend fun deleteAll(): Int

    @Query("DELETE FROM TrackTable WHERE device = :device")
    suspend fun deleteByDevice(device: String): Int

    /**
     * Deletes a device's rows whose id is not in ids, and leaves other devices untouched. For
     * example, if a device has rows a, b and c and ids is [a], rows b and c are removed and the
     * call returns 2.
     */
    @Query("DELETE FROM TrackTable WHERE device = :device AND id NOT IN (:ids)")
    suspend fun deleteByDeviceAndIds(device: String, ids: List<String>): Int

    @Query("SELECT * FROM TrackTable")
    suspend fun getAll(): List<TrackEntity>

    @Query("SELECT * FROM TrackTable where device = :device")
    suspend fun getByDevice(device: String): List<TrackEntity>
}
