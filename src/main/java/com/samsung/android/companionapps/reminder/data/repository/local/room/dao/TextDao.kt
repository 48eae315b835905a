/*
 * Room DAO over text rows tied to a reminder through reminder_uuid; ReminderDao calls it to
 * insert, load and remove a reminder's texts.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.samsung.android.companionapps.reminder.data.model.Text

@Dao
abstract class TextDao {
    /**
     * REPLACE: a clashing key replaces the old row, and the Long is the inserted rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(text: Text) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(textList: List<Text>)

    @Query("SELECT * FROM text WHERE reminder_uuid IN (:uuid)")
    abstract fun getTextList(uuid: String): List<Text>

    @Transaction
    open fun getTextList(uuidList: List<String>): Map<String, List<Text>> {
        val map = mutableMapOf<String, List<Text>>()
        for (uuid in uuidList) {
            map[uuid] = getTextList(uuid)
        }
        return map
    }

    @Query("SELECT * FROM text")
    abstract fun getAll(): List<Text>

    @Query("DELETE FROM text WHERE reminder_uuid IN (:uuidList)")
    abstract fun deleteByUuid(uuidList: List<String>)

    @Delete
    abstract fun delete(textList: List<Text>)
}
