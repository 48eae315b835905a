package com.samsung.android.companionapps.reminder.data.repository.local

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.local.room.SmartSwitchDatabase
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao

/**
 * Data source for Smart Switch
 */
class SmartSwitchDataSource(
    private val context: Context,
    private val smartSwitchDatabase: SmartSwitchDatabase,
    private val reminderDao: ReminderDao,
    textDao: TextDao,
    cardDataDao: CardDataDao,
    attachedFileDao: AttachedFileDao,
    private val spaceCategoryDao: SpaceCategoryDao
) {
    /**
     * Same wiring as LocalDataSource: the reminder DAO gets its child DAOs before any query runs.
     */
    init {
        reminderDao.textDao = textDao
        reminderDao.cardDataDao = cardDataDao
        reminderDao.attachedFileDao = attachedFileDao
    }

    /**
     * Clear all tables in database and reset sequence.
     *
     * @return true - Clear success, false - Clear fail
     */
    fun clearAndResetAllTables(): Boolean {
        // Clearing sqlite_sequence restarts the AUTOINCREMENT ids. Any exception returns false,
        // not propagating.
        val query = SimpleSQLiteQuery("DELETE FROM sqlite_sequence")
        return try {
            smartSwitchDatabase.runInTransaction(Runnable {
                smartSwitchDatabase.clearAllTables()
                smartSwitchDatabase.query(query).use { it.moveToFirst() }
            })
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Delete the reminders whose nodeId equals the requested id
     *
     * @param nodeId
     */
    fun deleteRemindersByNodeId(nodeId: String) {
        reminderDao.deleteRemindersByNodeId(nodeId)
    }

    /**
     * Get the reminders whose nodeId equals the requested id
     *
     * @param nodeId
     */
    fun getRemindersByNodeId(nodeId: String): List<Reminder> {
        return reminderDao.getRemindersByNodeId(nodeId)
    }

    /**
     * Get SpaceCategory items whose nodeId equals the requested id
     *
     * @param nodeId
     */
    fun getSpaceCategoryByNodeId(nodeId: String): List<SpaceCategory> {
        return spaceCategoryDao.getSpaceCategoryByNodeId(nodeId)
    }

    /**
     * Insert the given reminders.
     */
    fun saveReminders(reminderList: List<Reminder>) {
        // Reminders are saved as given. There is no merge with stored rows and no timestamp
        // change.
        reminderDao.insertReminder(reminderList)
    }

    /**
     * Update SpaceCategory items
     *
     * @param spaceCategoryList item list which need to update
     */
    fun updateSpaceCategory(spaceCategoryList: List<SpaceCategory>) {
        for (item in spaceCategoryList) {
            // The clock is read once per item, so timestamps within one call may differ.
            item.updatedTime = System.currentTimeMillis()
        }
        spaceCategoryDao.updateSpaceCategory(spaceCategoryList)
    }
}
