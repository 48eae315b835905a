/*
 * Room DAO for condition_preset: bulk upsert, a full read sorted by ascending order_index, and a
 * delete of every row.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset

@Dao
abstract class ConditionPresetDao {
    /**
     * REPLACE overwrites a preset whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItems(conditionPresetList: List<ConditionPreset>)

    @Query("SELECT * FROM condition_preset ORDER BY order_index ASC")
    abstract fun getConditionPresets(): List<ConditionPreset>

    @Query("DELETE FROM condition_preset")
    abstract fun deleteAll()
}
