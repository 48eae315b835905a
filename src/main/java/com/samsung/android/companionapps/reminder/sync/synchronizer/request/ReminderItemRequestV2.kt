/*
 * Handles one sync round from a watch node. It parses the JSON request and applies the watch's
 * adds, newer updates and deletes to the companion store. It then replies with up to 100 phone
 * changes made after the request's sync time. Updates whose stored copy is as new or newer are
 * skipped, and those stored rows are sent back so the watch takes the phone's version. The new
 * sync time is saved for the node before the reply is serialized.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ReminderItemRequestModelV2
import com.samsung.android.companionapps.reminder.utils.Logger

/**
 * 2-way sync v2 using GSON
 */
class ReminderItemRequestV2(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?,
) : AbstractRequestV2(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "ReminderItemRequestV2"

        /** The watch's request, or null when [data] is not one. */
        @JvmStatic
        fun parseRequest(data: String): ReminderItemRequestModelV2? = Gson().fromJson(data, ReminderItemRequestModelV2::class.java)
    }

    /**
     * Logs watch updates whose uuid is not among the stored rows in prevPhoneReminder; these were
     * never written, because only fetched rows go into filteredList. At most three are listed.
     */
    private fun logMissingUpdates(prevPhoneReminder: List<Reminder>?, updateFromWatch: List<Reminder>?) {
        val existingUuids= prevPhoneReminder?.map { it.uuid } ?: listOf()
        val ignoredReminders = updateFromWatch?.filterNot { it.uuid in existingUuids }?.takeIf { it.isNotEmpty() }
        ignoredReminders?.let {
            Logger.w(TAG, "Update ignored: ${it.size}")
            it.take(3).forEach {
                Logger.w(TAG,"Ignored: ${it.uuid} / ${it.createdTime} / ${it.modifiedTime}")
            }
        }
    }

    override fun processRequestedData(nodeId: String, data: String): RequestedResult? {
        Logger.i(TAG, "processRequestedData")
        val model = parseRequest(data)
        if (model == null) {
            Logger.e(TAG, "json parsing error")
            return null
        }

        var hasChanges = false

        // add to Phone DB
        model.addReminderList?.takeIf { it.isNotEmpty() }?.let {
            Logger.i(TAG, "[processRequestedData] addSyncReminderList ${it.size}")
            companionRepository.insertFromWReminder(it)
            hasChanges = true
        }

        // update to Phone DB
        val listUpdateSkipped = arrayListOf<Reminder>()
        model.updateReminderList?.takeIf { it.isNotEmpty() }?.let {
            Logger.i(TAG, "[processRequestedData] updateReminderList ${it.size}")
            val filteredList = arrayListOf<Reminder>()
            // On duplicate uuids, associateBy keeps the last entry.
            val fromWatch = it.associateBy { it.uuid }
            val prev = companionRepository.getReminder(fromWatch.keys.toList())
            prev?.stream()?.forEach { old ->
                val createdTime = fromWatch[old.uuid]!!.modifiedTime
                // createdTime actually holds the watch's modifiedTime. For example, stored 1000
                // and watch 1500 means the watch copy is taken and gets the stored id, so the
                // insert targets the existing row. Stored 1500 and watch 1500 is skipped, because
                // ties favour the phone.
                if (old.modifiedTime < createdTime) {
                    fromWatch[old.uuid]!!.apply { id = old.id }.let(filteredList::add)
                } else {
                    Logger.w(TAG, "[processRequestedData] Update skipped by modifiedTime(${old.uuid}): $createdTime < ${old.modifiedTime}, ${old.dismissedTime}")
                    listUpdateSkipped.add(old)
                }
            }
            if (filteredList.isNotEmpty()) {
                hasChanges = true
            }
            // Runs even when filteredList is empty.
            companionRepository.insertFromWReminder(filteredList)
            logMissingUpdates(prev, it)
        }

        // delete to Phone DB
        val listDeleted = arrayListOf<String>()
        model.deleteReminderList?.takeIf { it.isNotEmpty() }?.let {
            Logger.w(TAG, "[processRequestedData] deleteReminderList ${it.size}")
            companionRepository.deleteFromWatchReminder(it)
            // Requested uuids that do not exist after the delete are added to listDeleted, so the
            // reply tells the watch to drop them too.
            val validUuids = companionRepository.getExistingUuids(it)
            val lostUuids = it - validUuids.toSet()
            Logger.w(TAG, "lostUuids: ${lostUuids.joinToString(", ")}")
            listDeleted.addAll(lostUuids)
            hasChanges = true
        }

        // get reminders after lastSyncTime
        val dbAll = companionRepository.getRemindersForWatch(model.syncTime, 100)
        // A full page of exactly 100 rows counts as "more changes", even if nothing remains.
        val hasMoreChanges = dbAll.size == 100

        // reminder to response
        val fromPhoneDB = arrayListOf<Reminder>()

        // check skipped
        val dbUuid = dbAll.map { it.uuid }.toSet()
        // Skipped rows that also appear in dbAll are added by the loop below, so they are excluded
        // here to avoid sending them twice.
        listUpdateSkipped.filterNot { it.uuid in dbUuid }.forEach {
            Logger.w(TAG, "Overwrite W_Reminder: ${it.uuid}")
            fromPhoneDB.add(it)
        }

        // delete to W_Reminder DB
        var maxSyncTime: Long = model.syncTime
        val currentTime = System.currentTimeMillis()

        // Rows flagged deleted go out as uuids only. The sync time is raised to the largest
        // updatedTime seen, for example from 400 to 650 if one row has 650.
        dbAll.forEach {
            if (it.deleted == 1) {
                listDeleted.add(it.uuid)
            } else {
                fromPhoneDB.add(it)
            }
            if (maxSyncTime < it.updatedTime) {
                maxSyncTime = it.updatedTime
            }
            // A future timestamp is only logged; it still moves maxSyncTime forward.
            if (currentTime < it.updatedTime) {
                Logger.w(TAG, "Wrong timestamp(${it.uuid}): ${currentTime} < ${it.updatedTime}, ${it.modifiedTime}")
            }
        }

        // check database first sync time
        val phoneCompleted = reminderRepository?.getCompleteItemCount() ?: 0
        val companionCompleted = companionRepository.getCompletedItemCount()
        Logger.w(TAG, "[processRequestedData] added=${fromPhoneDB.size}, deleted=${listDeleted.size}, " +
                "phoneCompleted=$phoneCompleted, companionCompleted=$companionCompleted, " +
                "lastSyncTime=$maxSyncTime, changes=${dbAll.size}")

        val initMaxSyncTime = SyncPreference.phoneFirstSyncTime
        // If the phone's first sync time is later, it replaces maxSyncTime plus one. For example,
        // 500 with a first sync time of 800 becomes 801, so rows stamped exactly 800 are excluded
        // next round.
        if (initMaxSyncTime > maxSyncTime) {
            maxSyncTime = initMaxSyncTime
            Logger.w(TAG, "update lastSyncTime: $maxSyncTime")
            ++maxSyncTime // skip first sync time
        }
        SyncPreference.setLastSyncTime(nodeId, maxSyncTime)

        // The update list is null, and the fourth value is the phone's completed count minus the
        // companion's.
        val result = ReminderItemRequestModelV2(fromPhoneDB, null, listDeleted, phoneCompleted - companionCompleted, maxSyncTime)
        try {
            val res = Gson().toJson(result)
            return RequestedResult(name, res, hasChanges, hasMoreChanges)
        } catch (e: OutOfMemoryError) {
            Logger.e(TAG, "[processRequestedData] OOM from toJson add: ${fromPhoneDB.size}, delete: ${listDeleted.size}, $maxSyncTime, $hasChanges, $hasMoreChanges")
            return null
        }
    }
}
