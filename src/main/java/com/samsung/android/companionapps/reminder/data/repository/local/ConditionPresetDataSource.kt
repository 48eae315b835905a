/*
 * Reads every stored condition preset through the DAO, or replaces the whole stored set with a new
 * list.
 */
package com.samsung.android.companionapps.reminder.data.repository.local

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao

/**
 * Condition preset data source.
 */
class ConditionPresetDataSource(
    private val presetDao: ConditionPresetDao
) {
    /**
     * Gets the list of condition preset.
     */
    fun getConditionPresets(): List<ConditionPreset> {
        return presetDao.getConditionPresets()
    }

    /**
     * Updates preset data.
     */
    fun updateConditionPreset(presetList: List<ConditionPreset>) {
        // Deleting first means presets missing from presetList do not survive, and an empty list
        // leaves no presets at all.
        presetDao.deleteAll()
        presetDao.insertItems(presetList)
    }
}
