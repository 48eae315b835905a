/*
 * Room DAO for reminder rows that also stores and assembles each reminder's text, card and
 * attached-file children through three child DAOs held in fields. Reads pair a getPureReminder
 * query for bare rows with setRelatedData, which fills in the child lists; insertReminder flattens
 * the children and writes them after the reminders. Deletes here are soft: the row stays, with
 * is_deleted set to 1 and both time columns stamped.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SyncItem
import com.samsung.android.companionapps.reminder.data.model.Text

@Dao
//자식 Dao을 주입하기 위함
abstract class ReminderDao {

    /**
     * Read with !! by insertReminder, setRelatedData and the delete helpers, so they must be
     * assigned before those run or a NullPointerException follows.
     */
    var textDao: TextDao? = null
    var cardDataDao: CardDataDao? = null
    var attachedFileDao: AttachedFileDao? = null

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(reminder: Reminder): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(reminderList: List<Reminder>)

    @Transaction
    open fun insertReminder(reminderList: List<Reminder>) {
        val textList = ArrayList<Text>()
        val cardDataList = ArrayList<CardData>()
        val imageList = ArrayList<AttachedFile>()

        reminderList.stream().forEach { reminder ->
            reminder.textItemList?.let { textList.addAll(it) }
            reminder.cardDataList?.let { cardDataList.addAll(it) }
            reminder.attachedFileList?.let { imageList.addAll(it) }
        }

        insert(reminderList)
        textDao!!.insert(textList)
        cardDataDao!!.insert(cardDataList)
        attachedFileDao!!.insert(imageList)
    }

    @Query("SELECT * FROM reminder WHERE uuid IN (:uuid)")
    abstract fun getPureReminder(uuid: String): Reminder?

    open fun setRelatedData(reminder: Reminder?) {
        reminder?.run {
            // Overwrites the three child lists with fresh mutable copies loaded by this uuid; a
            // null reminder is left as is.
            textItemList = textDao!!.getTextList(uuid).toMutableList()
            cardDataList = cardDataDao!!.getCardDataList(uuid).toMutableList()
            attachedFileList = attachedFileDao!!.getAttachedFileList(uuid).toMutableList()
        }
    }

    @Transaction
    open fun getReminder(uuid: String): Reminder? {
        return getPureReminder(uuid)?.also { reminder ->
            setRelatedData(reminder)
        }
    }

    @Query("SELECT * FROM reminder WHERE updatedTime > :lastSyncedTime")
    abstract fun getPureReminder(lastSyncedTime: Long): List<Reminder>

    open fun getReminder(lastSyncedTime: Long): List<Reminder> {
        return getPureReminder(lastSyncedTime).also { reminderList ->
            reminderList.forEach { reminder ->
                setRelatedData(reminder)
            }
        }
    }

    @Query("SELECT * FROM reminder WHERE uuid IN (:uuidList)")
    abstract fun getPureReminder(uuidList: List<String>): List<Reminder>

    @Transaction
    open fun getReminder(uuidList: List<String>): List<Reminder> {
        return getPureReminder(uuidList).also { reminderList ->
            reminderList.forEach { reminder ->
                setRelatedData(reminder)
            }
        }
    }

    /**
     * Also resets is_synced to 0; deleteFromWatch leaves is_synced as it is.
     */
    @Query("UPDATE reminder SET is_deleted = 1, is_synced = 0, last_modified_time = :updatedTime, updatedTime = :updatedTime WHERE uuid = :uuid")
    abstract fun deleteFromPhone(uuid: String, updatedTime: Long)

    @Transaction
    open fun deleteFromPhoneReminder(uuidList: List<String>, updatedTime: Long) {
        // Each uuid takes the next timestamp: updatedTime 1000 with three uuids stamps 1000, 1001
        // and 1002, keeping them distinct and in list order.
        var targetTime = updatedTime
        // Text rows are deleted outright before the reminders themselves are soft-deleted.
        textDao!!.deleteByUuid(uuidList)
        uuidList.forEach {
            deleteFromPhone(it, targetTime++)
        }
    }

    @Query("UPDATE reminder SET is_deleted = 1, last_modified_time = :updatedTime, updatedTime = :updatedTime WHERE uuid = :uuid")
    abstract fun deleteFromWatch(uuid: String, updatedTime: Long)

    @Transaction
    open fun deleteFromWatchReminder(uuidList: List<String>, updatedTime: Long) {
        var targetTime = updatedTime
        textDao!!.deleteByUuid(uuidList)
        uuidList.forEach {
            deleteFromWatch(it, targetTime++)
        }
    }

    @Query("SELECT uuid FROM reminder WHERE uuid IN (:uuidList)")
    abstract fun getExistingUuids(uuidList: List<String>): List<String>

    /**
     * Oldest changes first, at most limit rows, so a caller can resume from the last row's
     * updatedTime.
     */
    @Query("SELECT * FROM reminder WHERE updatedTime > :lastSyncedTime ORDER BY updatedTime ASC LIMIT :limit")
    abstract fun getPureReminderWithLimit(lastSyncedTime: Long, limit: Int): List<Reminder>

    open fun getReminderWithLimit(lastSyncedTime: Long, count: Int): List<Reminder> {
        return getPureReminderWithLimit(lastSyncedTime, count).also { reminderList ->
            reminderList.forEach { reminder ->
                setRelatedData(reminder)
            }
        }
    }

    @Query("SELECT COUNT(1) FROM reminder WHERE updatedTime > :syncTime")
    abstract fun getChangedItemCount(syncTime: Long) : Long

    /**
     * Reads only the five columns SyncItem takes instead of whole reminders with their children.
     */
    @Query("SELECT uuid, last_modified_time, is_deleted, is_synced, updatedTime FROM reminder WHERE updatedTime > :lastSyncedTime")
    abstract fun getSyncItem(lastSyncedTime: Long): List<SyncItem>

    /**
     * Prefix match on space_id: nodeId 'ab' matches 'ab' and 'abc'; a '%' or '_' inside nodeId
     * also acts as a wildcard.
     */
    @Query("SELECT * FROM reminder WHERE space_id LIKE :nodeId || '%'")
    abstract fun getRemindersByNodeId(nodeId: String): List<Reminder>

    @Query("DELETE FROM reminder WHERE space_id LIKE :nodeId || '%'")
    abstract fun deleteRemindersByNodeId(nodeId: String)

    @Query("SELECT COUNT(1) FROM reminder WHERE item_status = 2 AND is_deleted = 0")
    abstract fun getCompletedItemCount(): Int

    @Query("SELECT * FROM reminder")
    abstract fun getAll() : List<Reminder>
}
