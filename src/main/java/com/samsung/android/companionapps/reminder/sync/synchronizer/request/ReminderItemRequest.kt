/*
 * Runs a two-way reminder sync with one node. execute applies the node's added, updated and
 * deleted reminders to the companion repository. It then collects every companion change since the
 * node's syncTime and answers that node with those changes, the newest change time and a
 * completed-item count difference. Through applyReminderUpdate, an update is kept only when the
 * received reminder is newer than the stored copy. The returned flag tells whether any local write
 * took place.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ReminderItemRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class ReminderItemRequest(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "ReminderItemRequest"
    }

    override fun execute(
        nodeId: String?,
        jsonString: String
    ): MutableList<RequestResult>? {
        // An empty or "null" JSON payload makes fromJson return null, and execute then returns
        // null without touching any data.
        val requestModel = Gson().fromJson(jsonString, ReminderItemRequestModel::class.java) as ReminderItemRequestModel?
            ?: return null
        /*
            Add received reminders to companion
         */
        var changed_reminder = false
        if(requestModel.addReminderList != null && !requestModel.addReminderList.isNullOrEmpty()) {
            Logger.i(TAG, "[execute] addSyncReminderList ${requestModel.addReminderList!!.size}")
            for (reminder in requestModel.addReminderList!!) {
                // completed items without a completion time take their modification time
                if (reminder.itemStatus == 2 && reminder.completedTime == 0L)
                    reminder.completedTime = reminder.modifiedTime
            }
            companionRepository.insertFromWReminder(requestModel.addReminderList!!)
            changed_reminder = true
        }
        /*
            Update received reminders to companion
         */
        if(requestModel.updateReminderList != null && !requestModel.updateReminderList.isNullOrEmpty()) {
            val updateList = ArrayList<Reminder>()
            Logger.i(TAG, "[execute] updateReminderList ${requestModel.updateReminderList!!.size}")
            for (reminder in requestModel.updateReminderList!!) {
                // completed items without a completion time take their modification time
                if (reminder.itemStatus == 2 && reminder.completedTime == 0L)
                    reminder.completedTime = reminder.modifiedTime
            }
            // Keyed by uuid; if two received reminders share a uuid, associateBy keeps the later
            // one. Stored reminders are looked up by those keys, and the !! throws if that lookup
            // returns null.
            LinkedHashMap<String, Reminder>(requestModel.updateReminderList!!.associateBy { it.uuid }).let { updateMap ->
                companionRepository.getReminder(updateMap.keys.toList())!!.stream()
                    .forEach { updateReminder ->
                        applyReminderUpdate(
                            updateMap,
                            updateList,
                            updateReminder
                        )
                    }
                // The flag is set only when at least one update won, but the insert below runs
                // even for an empty list.
                if (updateList.isNotEmpty()) changed_reminder = true
                // Insert updated reminder
                companionRepository.insertFromWReminder(updateList)
            }
        }
        /*
            Delete received reminders from companion
         */
        if(requestModel.deleteReminderList != null && !requestModel.deleteReminderList.isNullOrEmpty()) {
            Logger.i(TAG, "[execute] deleteReminderList ${requestModel.deleteReminderList!!.size}")
            // Deletions are passed as received; the flag is set whenever the list is non-empty.
            companionRepository.deleteFromWatchReminder(requestModel.deleteReminderList!!)
            changed_reminder = true
        }
        /*
            Send reminders to watch
         */
        val companionChanges = companionRepository.getReminder(requestModel.syncTime)
        val addList = ArrayList<Reminder>()
        val deleteList = ArrayList<String>()
        var lastSyncTime = requestModel.syncTime
        companionChanges.let{
            for (reminder in companionChanges) {
                // Entries with deleted == 1 travel as bare uuids; all others go whole in the add
                // list.
                if(reminder.deleted == 1)
                    deleteList.add(reminder.uuid)
                else
                    addList.add(reminder)
                // For example, syncTime 100 with changes updated at 150 and 120 gives lastSyncTime
                // 150; with no changes it stays 100.
                if(lastSyncTime < reminder.updatedTime) // get maxSyncTime
                    lastSyncTime = reminder.updatedTime
            }
        }
        // A null reminderRepository counts as 0 completed items on the side logged as the phone's,
        // so the difference sent can be negative.
        val targetCompletedItemCount = reminderRepository?.completeItemCount ?: 0
        val currentCompletedItemCount = companionRepository.getCompletedItemCount()
        Logger.i(TAG, "phoneCompletedItemCount $targetCompletedItemCount, companionCompletedItemCount + $currentCompletedItemCount")
        // The incoming changes are already written by now; a null node skips only the saved sync
        // time and the reply.
        if(nodeId == null) {
            Logger.w(TAG, "[execute] nodeId is null")
            return null
        }
        // store the newest change time as the node's last sync time
        SyncPreference.setLastSyncTime(nodeId, lastSyncTime)
        // For example, 10 completed items on the phone side and 7 here put 3 in the count slot;
        // the second slot is left null.
        val responseModel = ReminderItemRequestModel(
            addList,
            null,
            deleteList,
            targetCompletedItemCount - currentCompletedItemCount,
            lastSyncTime
        )
        // The reply goes only to the requesting node and carries changed_reminder alongside the
        // serialized model.
        val nodeList = listOf(nodeId).toMutableList()
        return listOf(
            RequestResult(
                2, nodeList, "reminder_item_change", Gson().toJson(responseModel), changed_reminder
            )
        ).toMutableList()
    }

    // keeps the received reminder only when it is newer than the stored one
    private fun applyReminderUpdate(
        updateMap: LinkedHashMap<String, Reminder>,
        updateList: ArrayList<Reminder>,
        updateReminder: Reminder
    ) {
        // For example, a stored modifiedTime of 500 and a received one of 600: the received copy
        // takes the stored id and is queued. With equal times nothing is queued.
        if (updateReminder.modifiedTime < updateMap[updateReminder.uuid]!!.modifiedTime) {
            updateMap[updateReminder.uuid]!!.id = updateReminder.id
            updateList.add(updateMap[updateReminder.uuid]!!)
        }
    }
}
