/*
 * Room data-access interface for DeviceTable, where rows are looked up by bt or node string.
 * Inserts leave an existing row alone, so changing a stored device needs update. Reads come in
 * suspend form and in one plain blocking form.
 */
package com.samsung.android.companionapps.musicsettings.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity

@Dao
interface DeviceDao {
    /**
     * IGNORE keeps the stored row when the key already exists and returns -1, so new values for
     * that device are dropped unless update is called.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(device: DeviceEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(devices: List<DeviceEntity>): List<Long>

    @Update
    suspend fun update(device: DeviceEntity)

    @Delete
    suspend fun delete(device: DeviceEntity)

    @Delete
    suspend fun delete(devices: List<DeviceEntity>)

    @Query("DELETE FROM DeviceTable")
    suspend fun deleteAll(): Int

    @Query("DELETE FROM DeviceTable WHERE bt = :bt")
    suspend fun deleteByBt(bt: String): Int

    @Query("SELECT * FROM DeviceTable")
    suspend fun getAll(): List<DeviceEntity>

    /**
     * Blocking variant of getAll. The database builder shown does not allow main-thread queries,
     * so Room rejects this call on the main thread.
     */
    @Query("SELECT * FROM DeviceTable")
    fun getAllNoSuspend(): List<DeviceEntity>

    /**
     * Returns null when no row has that bt.
     */
    @Query("SELECT * FROM DeviceTable WHERE bt = :bt")
    suspend fun getByBt(bt: String): DeviceEntity?

    @Query("SELECT * FROM DeviceTable WHERE node = :node")
    suspend fun getByNode(node: String): DeviceEntity?
}
