/*
 * Keeps the local Room store of reminders and space categories in step with sync data from other
 * devices. Incoming reminders pass through insertFromPReminder or insertFromWReminder, which stamp
 * sync fields on each one. For each reminder already stored, they carry over its id and reconcile
 * its texts, cards and attached files before one batch insert. Outgoing data comes from the query
 * methods, and getRemindersForWatch adjusts event types for older watches. The child DAOs are
 * shared with the reminder DAO in init, and SyncPreference supplies the watch sync version and the
 * per-node sync times.
 */
package com.samsung.android.companionapps.reminder.data.repository.local

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.model.SyncItem
import com.samsung.android.companionapps.reminder.data.model.Text
import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AlarmV116
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.utils.Logger

class LocalDataSource(
    private val mContext: Context,
    private val mRoomDatabase: ReminderDatabase,
    private val mReminderDao: ReminderDao,
    textDao: TextDao,
    cardDataDao: CardDataDao,
    attachedFileDao: AttachedFileDao,
    private val mSpaceCategoryDao: SpaceCategoryDao
) {
    /**
     * Assigned in init, as are the next two fields.
     */
    private val mTextDao: TextDao
    private val mCardDataDao: CardDataDao
    private val mAttachedFileDao: AttachedFileDao

    companion object {
        private const val TAG = "ReminderLocalDataSource"

        /**
         * Used as the slice size for uuid lookups in getReminder(List).
         */
        const val MAX_EXTENDED_SETTING_INFO_COUNT = 100
    }

    /**
     * Hands the text, card and attached file DAOs to the reminder DAO before any method can run,
     * and keeps the same instances for the reconcile helpers below.
     */
    init {
        mReminderDao.textDao = textDao
        mReminderDao.cardDataDao = cardDataDao
        mReminderDao.attachedFileDao = attachedFileDao
        mTextDao = textDao
        mCardDataDao = cardDataDao
        mAttachedFileDao = attachedFileDao
    }

    /**
     * Splits uuid into slices of at most MAX_EXTENDED_SETTING_INFO_COUNT and joins the results in
     * slice order. For 250 uuids the slices are [0,100), [100,200) and [200,250). An empty list
     * makes no query and returns an empty list.
     */
    fun getReminder(uuid: List<String>): List<Reminder> {
        val reminders: MutableList<Reminder> = ArrayList()
        val totalCount = uuid.size
        var startIndex = 0

        // Query in chunks to limit the number of bound arguments
        while (startIndex < totalCount) {
            var endIndex = startIndex + MAX_EXTENDED_SETTING_INFO_COUNT
            if (endIndex > totalCount) {
                endIndex = totalCount
            }

            reminders.addAll(mReminderDao.getReminder(uuid.subList(startIndex, endIndex)))

            startIndex = endIndex
        }

        return reminders
    }

    fun getReminder(lastSyncTime: Long): List<Reminder> {
        return mReminderDao.getReminder(lastSyncTime)
    }

    /**
     * Handles one card slot. When both cards exist, the new one takes the old id and possibly its
     * image. When only the old one exists, it is deleted. When only the new one exists, nothing is
     * done here.
     */
    private fun doUpdateCardData(
        newCardData: CardData?,
        oldCardData: CardData?
    ) {
        if (newCardData != null && oldCardData != null) {
            setPreservedCardDataInfo(newCardData, oldCardData)
        }

        // Remove Deleted Card in New Data
        if (newCardData == null && oldCardData != null) {
            mCardDataDao.delete(oldCardData)
        }
    }

    /**
     * Get current attached file reference from original attached file list
     *
     * @param newFileName    name of the new attached file
     * @param localPosition local position of the new attached file
     * @param wholeFiles    whole attached file list before changes
     */
    private fun getOldAttachedFile(
        newFileName: String, localPosition: Int, wholeFiles: List<AttachedFile>?
    ): AttachedFile? {
        // Returns the first entry that matches both file name and local position. A null list or
        // no match gives null.
        wholeFiles?.forEach { attachedFile ->
            if (attachedFile.fileName == newFileName &&
                attachedFile.localPosition == localPosition
            ) {
                return attachedFile
            }
        }

        return null
    }

    private fun setPreservedCardDataInfo(newCardData: CardData, oldCardData: CardData) {
        // Reuses the stored card's id.
        newCardData.id = oldCardData.id

        newCardData.let {
            // Preserve the image only if data4 is unchanged.
            if (it.data4 == oldCardData.data4) {
                it.imageBase64 = oldCardData.imageBase64
            }
        }
    }

    /**
     * For each new attached file whose name and local position match an old one,
     * copy the id and image of the old data into the new one. Old attached files
     * without a match are deleted.
     *
     * @param newAttachedFileList new attached files
     * @param oldAttachedFileList old attached files
     */
    private fun updateAttachedFile(
        newAttachedFileList: List<AttachedFile>?, oldAttachedFileList: List<AttachedFile>?
    ) {
        // Starts as a copy of every old file. Each one matched below is removed, and whatever
        // remains is deleted.
        val oldAttachedFileListWithoutDuplicate: MutableList<AttachedFile> = ArrayList()
        oldAttachedFileList?.let {
            if (it.isNotEmpty()) {
                oldAttachedFileListWithoutDuplicate.addAll(it)
            }
        }

        // A new file without a match keeps its own id and image. The search runs over the full old
        // list, so two new files with the same name and position both take the same old id.
        newAttachedFileList?.forEach { attachedFile ->
            val oldAttachedFile = getOldAttachedFile(
                attachedFile.fileName, attachedFile.localPosition, oldAttachedFileList
            ) ?: return@forEach
            attachedFile.let {
                it.id = oldAttachedFile.id
                it.imageBase64 = oldAttachedFile.imageBase64
            }

            // remove drops only the first equal entry.
            oldAttachedFileListWithoutDuplicate.remove(oldAttachedFile)
        }

        // An empty list is passed when every old file was matched or when there were none.
        mAttachedFileDao.delete(oldAttachedFileListWithoutDuplicate)
    }

    /**
     * Only one card of type 7 and one card of any other type are handled per reminder. If a list
     * holds several of a kind, the last one wins. For example, old [A type 2, B type 7, C type 3]
     * gives B and C, and A is neither matched nor deleted.
     */
    private fun updateCardData(
        newCardDataList: List<CardData>?,
        oldCardDataList: List<CardData>?
    ) {
        var oldMapUrlCardData: CardData? = null
        var oldCardData: CardData? = null
        oldCardDataList?.forEach { cardData ->
            if (cardData.cardType == 7) {
                oldMapUrlCardData = cardData
            } else {
                oldCardData = cardData
            }
        }

        var newMapUrlCardData: CardData? = null
        var newCardData: CardData? = null
        newCardDataList?.forEach { cardData ->
            if (cardData.cardType == 7) {
                newMapUrlCardData = cardData
            } else {
                newCardData = cardData
            }
        }

        doUpdateCardData(newMapUrlCardData, oldMapUrlCardData)
        doUpdateCardData(newCardData, oldCardData)
    }

    /**
     * Matches texts by position, not by content. With old ids [5, 9, 12] and two new texts, the
     * new texts get ids 5 and 9 and the text with id 12 is deleted. A fourth new text against
     * three old ones gets id 0.
     */
    private fun updateText(
        newTextItemList: List<Text>?, oldTextItemList: List<Text>?
    ) {
        // A null new list removes all old texts.
        if (newTextItemList == null) {
            Logger.w(TAG, "[updateText] newTextItemList is null")
            if (oldTextItemList != null) {
                mTextDao.delete(oldTextItemList)
            }
            return
        }

        // With no old texts, the new ones keep whatever ids they carry.
        if (oldTextItemList == null) {
            Logger.w(TAG, "[updateText] oldTextItemList is null")
            return
        }

        val removedTextItemList: MutableList<Text> = ArrayList()
        removedTextItemList.addAll(oldTextItemList)
        for (newText in newTextItemList) {
            if (removedTextItemList.size > 0) {
                val oldText = removedTextItemList.first()
                newText.id = oldText.id
                removedTextItemList.removeAt(0)
            } else {
                newText.id = 0
            }
        }

        if (removedTextItemList.size > 0) {
            mTextDao.delete(removedTextItemList)
        }
    }

    /**
     * Clear all tables in database and reset sequence.
     *
     * @return true - Clear success, false - Clear fail
     */
    fun clearAndResetAllTables(): Boolean {
        // Deleting from sqlite_sequence restarts the AUTOINCREMENT counters once the tables are
        // empty.
        val query = SimpleSQLiteQuery("DELETE FROM sqlite_sequence")
        return try {
            mRoomDatabase.runInTransaction(Runnable {
                mRoomDatabase.clearAllTables()
                // moveToFirst steps the cursor so the statement runs, and use closes it. Both
                // steps share one transaction.
                mRoomDatabase.query(query).use { it.moveToFirst() }
            })
            true
        } catch (e: Exception) {
            // Any exception from the transaction is reported as false instead of being thrown.
            false
        }
    }

    /**
     * Both delete methods pass the current time to the DAO, which decides what the deletion does.
     */
    fun deleteFromPhoneReminder(uuids: List<String>) {
        mReminderDao.deleteFromPhoneReminder(uuids, System.currentTimeMillis())
    }

    fun deleteFromWatchReminder(uuids: List<String>) {
        mReminderDao.deleteFromWatchReminder(uuids, System.currentTimeMillis())
    }

    /**
     * Soft delete: every item is marked isDeleted = 1 with one shared timestamp and written back
     * with an update, so the rows stay in the table.
     */
    fun deleteSpaceCategory(spaceCategoryList: List<SpaceCategory>) {
        val now: Long = System.currentTimeMillis()
        for (spaceCategory in spaceCategoryList) {
            spaceCategory.updatedTime = now
            spaceCategory.isDeleted = 1
        }

        mSpaceCategoryDao.updateSpaceCategory(spaceCategoryList)
    }

    fun getAllSpaceCategory(): List<SpaceCategory> {
        return mSpaceCategoryDao.getAllSpaceCategory()
    }

    fun getCompletedItemCount(): Int {
        return mReminderDao.getCompletedItemCount()
    }

    fun getExistingUuids(uuidList: List<String>): List<String> {
        return mReminderDao.getExistingUuids(uuidList)
    }

    /**
     * Returns card data first and attached files second.
     */
    fun getNeedImageUpdateItem(): Pair<List<CardData>, List<AttachedFile>> {
        val needImageUpdateCardData = mCardDataDao.getNeedImageUpdateItem()
        val needImageUpdateAttachedFile = mAttachedFileDao.getNeedImageUpdateItem()

        return Pair(
            needImageUpdateCardData, needImageUpdateAttachedFile
        )
    }

    /**
     * Rewrites event types only on the returned objects; nothing is stored here.
     */
    fun getRemindersForWatch(lastSyncTime: Long, count: Int): List<Reminder> {
        // Read once, so every reminder in this batch is judged against the same version.
        val watchVersion = SyncPreference.lastWatchSyncVersion

        val reminders = mReminderDao.getReminderWithLimit(lastSyncTime, count)
        reminders.forEach {
            // Watches before sync version 8 don't recognize event types above 6.
            if (watchVersion < 8 && 6 < it.eventType) {
                val old = it.eventType
                // A time type above 6 becomes 4. A date type above 6 becomes 0 only for all-day
                // reminders. Any other type above 6 is sent unchanged.
                if (AlarmV116.TYPES_TIME.contains(it.eventType)) {
                    it.eventType = 4
                } else if (AlarmV116.TYPES_DATE.contains(it.eventType) && it.allDay == 1) {
                    it.eventType = 0
                }
                Logger.i(TAG, "getRemindersForWatch: ${it.uuid}($old to ${it.eventType})")
            }
        }
        return reminders
    }

    fun getSpaceCategory(lastSyncTime: Long): List<SpaceCategory> {
        return mSpaceCategoryDao.getSpaceCategory(lastSyncTime)
    }

    fun getSyncItem(lastSyncTime: Long): List<SyncItem> {
        return mReminderDao.getSyncItem(lastSyncTime)
    }

    /**
     * True when at least one reminder changed since the last sync time stored for this node.
     * hasChangedSpaceItem does the same with the space sync time.
     */
    fun hasChangedItem(nodeId: String): Boolean {
        val updatedTime: Long = SyncPreference.getLastSyncTime(nodeId)
        return mReminderDao.getChangedItemCount(updatedTime) > 0L
    }

    fun hasChangedSpaceItem(nodeId: String): Boolean {
        val updatedTime: Long = SyncPreference.getLastSpaceSyncTime(nodeId)
        return mSpaceCategoryDao.getChangedItemCount(updatedTime) > 0L
    }

    /**
     * Marks each reminder as synced with its dirty flags cleared. For reminders already stored, it
     * reconciles their child rows, then inserts the whole list in one batch.
     */
    fun insertFromPReminder(reminderList: List<Reminder>) {
        // Incremented after each reminder, so timestamps are distinct and follow list order:
        // starting from 1000, three reminders get 1000, 1001 and 1002.
        var now = System.currentTimeMillis()

        for (reminder in reminderList) {
            // One lookup per reminder, by uuid.
            val oldReminder = mReminderDao.getReminder(reminder.uuid)
            reminder.updatedTime = now
            reminder.synced = 1
            reminder.itemStatusDirty = 0
            reminder.alarmDirty = 0
            now++

            if (oldReminder != null) {
                if (oldReminder.eventType != reminder.eventType) {
                    Logger.i(TAG, "[insertFromPReminder] ${oldReminder.uuid}(${oldReminder.eventType} to ${reminder.eventType})")
                }
                // The id and the child reconciliation must be set before insertReminder, so old
                // texts, cards and files are reused or removed first.
                reminder.id = oldReminder.id
                updateText(reminder.textItemList, oldReminder.textItemList)
                updateCardData(reminder.cardDataList, oldReminder.cardDataList)
                updateAttachedFile(reminder.attachedFileList, oldReminder.attachedFileList)
            }
        }

        mReminderDao.insertReminder(reminderList)
    }

    /**
     * Same flow as insertFromPReminder, except reminders are left with synced = 0 and their dirty
     * flags are not touched.
     */
    fun insertFromWReminder(reminderList: List<Reminder>) {
        val watchVersion = SyncPreference.lastWatchSyncVersion

        Logger.i(TAG, "insertFromWReminder: $watchVersion")
        var now = System.currentTimeMillis()

        for (reminder in reminderList) {
            val oldReminder = mReminderDao.getReminder(reminder.uuid)
            reminder.updatedTime = now
            reminder.synced = 0
            now++

            if (oldReminder != null) {
                reminder.id = oldReminder.id
                // The check uses the stored type, undoing the downgrade that getRemindersForWatch
                // applies for the same watch versions.
                if (watchVersion < 8 && 6 < oldReminder.eventType) {
                    // Watches before sync version 8 don't recognize event types above 6, so keep the stored one.
                    Logger.i(TAG, "[insertFromWReminder] ${oldReminder.uuid}(${reminder.eventType} to ${oldReminder.eventType})")
                    reminder.eventType = oldReminder.eventType
                }

                updateText(reminder.textItemList, oldReminder.textItemList)
                updateCardData(reminder.cardDataList, oldReminder.cardDataList)
                updateAttachedFile(reminder.attachedFileList, oldReminder.attachedFileList)
            }
        }

        mReminderDao.insertReminder(reminderList)
    }

    /**
     * Empty lists are skipped, so no DAO insert runs for them.
     */
    fun updateImage(
        needImageCardDataList: List<CardData>, needImageAttachedFileList: List<AttachedFile>
    ) {
        if (needImageCardDataList.isNotEmpty()) {
            mCardDataDao.insert(needImageCardDataList)
        }

        if (needImageAttachedFileList.isNotEmpty()) {
            mAttachedFileDao.insert(needImageAttachedFileList)
        }
    }

    /**
     * Every item gets the same updatedTime before the update.
     */
    fun updateSpaceCategory(spaceCategoryList: List<SpaceCategory>) {
        val now: Long = System.currentTimeMillis()
        for (syncItem in spaceCategoryList) {
            syncItem.updatedTime = now
        }

        mSpaceCategoryDao.updateSpaceCategory(spaceCategoryList)
    }
}
