/*
 * Room DAO over attached_file rows tied to a reminder through reminder_uuid: it upserts rows,
 * reads them for one reminder uuid or as a uuid-keyed map, deletes them, and finds rows still
 * lacking image_base64.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.samsung.android.companionapps.reminder.data.model.AttachedFile

@Dao
abstract class AttachedFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(attachedFile: AttachedFile): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(attachedFileList: List<AttachedFile>)

    @Query("SELECT * FROM attached_file WHERE reminder_uuid IN (:uuid)")
    abstract fun getAttachedFileList(uuid: String): List<AttachedFile>

    @Transaction
    open fun getAttachedFileList(uuidList: List<String>): Map<String, List<AttachedFile>> {
        val map = mutableMapOf<String, List<AttachedFile>>()
        for (uuid in uuidList) {
            map[uuid] = getAttachedFileList(uuid)
        }
        return map
    }

    @Query("DELETE FROM attached_file WHERE reminder_uuid IN (:uuidList)")
    abstract fun deleteByUuid(uuidList: List<String>)

    @Delete
    abstract fun delete(attachedFileList: List<AttachedFile>)

    /**
     * NULLIF turns '' into NULL, so this one test matches both null and empty image_base64.
     */
    @Query("SELECT * FROM attached_file WHERE NULLIF(image_base64, '') IS NULL")
    abstract fun getNeedImageUpdateItem(): List<AttachedFile>
}
