/*
 * A facade over LocalDataSource for reminders, sync items, space categories and images, and over
 * ConditionPresetDataSource for condition presets. Most methods forward their arguments unchanged.
 * Most of the list-taking writes skip the call when the list is empty. getReminder with a uuid
 * list returns null instead of querying for an empty list. The two data sources are the only state
 * it holds.
 */
package com.samsung.android.companionapps.reminder.data.repository

import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.ConditionPreset
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.model.SyncItem
import com.samsung.android.companionapps.reminder.data.repository.local.ConditionPresetDataSource
import com.samsung.android.companionapps.reminder.data.repository.local.LocalDataSource
import com.samsung.android.companionapps.reminder.utils.Logger

class CompanionRepository(private var mLocalDataSource: LocalDataSource, private val presetDataSource: ConditionPresetDataSource) {
    companion object {
        const val TAG = "CompanionRepository"
    }

    // reminder-database
    fun getSyncItem(): List<SyncItem> = mLocalDataSource.getSyncItem(0)
    /**
     * The no-argument overload above forwards 0 as the last sync time. This one passes the
     * caller's time through unchanged.
     */
    fun getSyncItem(lastSyncTime: Long): List<SyncItem> = mLocalDataSource.getSyncItem(lastSyncTime)
    fun hasChangedItem(nodeId: String) = mLocalDataSource.hasChangedItem(nodeId)
    fun getNeedImageUpdateItem(): Pair<List<CardData>, List<AttachedFile>> = mLocalDataSource.getNeedImageUpdateItem()
    fun hasChangedSpaceItem(nodeId: String) = mLocalDataSource.hasChangedSpaceItem(nodeId)
    fun getCompletedItemCount(): Int = mLocalDataSource.getCompletedItemCount()
    fun getAllSpaceCategory(): List<SpaceCategory> = mLocalDataSource.getAllSpaceCategory()

    fun getReminder(lastSyncTime: Long): List<Reminder> = mLocalDataSource.getReminder(lastSyncTime)
    /**
     * An empty list returns null and logs a size of 0. Callers must therefore handle a null result
     * as well as whatever LocalDataSource returns.
     */
    fun getReminder(uuidList: List<String>): List<Reminder>? {
        if(uuidList.isNotEmpty()) {
            return mLocalDataSource.getReminder(uuidList)
        }
        Logger.w(TAG, "[getReminder] failed: ${uuidList.size}")
        return null
    }

    fun getExistingUuids(uuidList: List<String>): List<String> {
        return mLocalDataSource.getExistingUuids(uuidList)
    }

    /**
     * An empty list never reaches the data source. The same guard applies to the other insert,
     * delete and space-category writes below.
     */
    fun insertFromPReminder(reminderList: List<Reminder>) {
        if(reminderList.isNotEmpty()) {
            mLocalDataSource.insertFromPReminder(reminderList)
        }
    }

    fun insertFromWReminder(reminderList: List<Reminder>) {
        if(reminderList.isNotEmpty()) {
            mLocalDataSource.insertFromWReminder(reminderList)
        }
    }

    fun deleteFromPhoneReminder(uuidList: List<String>) {
        if(uuidList.isNotEmpty()) {
            mLocalDataSource.deleteFromPhoneReminder(uuidList)
        }
    }

    fun deleteFromWatchReminder(uuidList: List<String>) {
        if(uuidList.isNotEmpty()) {
            mLocalDataSource.deleteFromWatchReminder(uuidList)
        }
    }

    fun updateSpaceCategory(spaceCategoryList: List<SpaceCategory>) {
        if(spaceCategoryList.isNotEmpty()) {
            mLocalDataSource.updateSpaceCategory(spaceCategoryList)
        }
    }

    fun deleteSpaceCategory(spaceCategoryList: List<SpaceCategory>) {
        if(spaceCategoryList.isNotEmpty()) {
            mLocalDataSource.deleteSpaceCategory(spaceCategoryList)
        }
    }

    /**
     * Unlike the guarded writes, this always delegates, even when both lists are empty, after
     * logging both sizes.
     */
    fun updateImage(cardDataList: List<CardData>, attachedFileList: List<AttachedFile>) {
        Logger.i(TAG, "[updateImage] CardData: ${cardDataList.size}, AttachedFile: ${attachedFileList.size}")
        mLocalDataSource.updateImage(cardDataList, attachedFileList)
    }

    /**
     * Delegates to clearAndResetAllTables, which covers the reminder database and not the
     * condition presets.
     */
    fun clearDatabase() {
        mLocalDataSource.clearAndResetAllTables()
    }

    /**
     * Forwards lastSyncTime and limit unchanged, and the return type is whatever LocalDataSource
     * gives.
     */
    fun getRemindersForWatch(lastSyncTime: Long, limit: Int) = mLocalDataSource.getRemindersForWatch(lastSyncTime, limit)
    fun getSpaceCategory(lastSyncTime: Long) = mLocalDataSource.getSpaceCategory(lastSyncTime)

    //condition-database
    fun getConditionPresets(): List<ConditionPreset> = presetDataSource.getConditionPresets()

    /**
     * Always forwards, including for an empty list, after logging the preset count.
     */
    fun updateConditionPreset(presets: List<ConditionPreset>) {
        Logger.i(TAG, "updateConditionPreset: ${presets.size}")
        presetDataSource.updateConditionPreset(presets)
    }

}
