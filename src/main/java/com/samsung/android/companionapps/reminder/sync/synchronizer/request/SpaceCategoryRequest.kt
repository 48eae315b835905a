/*
 * Keeps space categories in step with each node using a per-node last sync time in SyncPreference.
 * execute sends the full category list when the node asks for all spaces, when its time is older
 * than phoneFirstSyncTime, or when its time differs from what was last sent to it; a matching time
 * gets only the changes since then. Each reply stores the newest updatedTime as that node's last
 * sync time and sends the same value, so the node's next request can match it. sendRequestJson
 * with "changed" sends a change notice that carries no category data.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SpaceItemRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

import java.util.ArrayList

class SpaceCategoryRequest(name: String, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?) : AbstractRequest(name, companionRepository, reminderRepository) {
    private fun createAllSpaceCategoryResult(nodeId: String?): List<RequestResult>? {
        val categoryList = companionRepository.getAllSpaceCategory()
        // Starts at 0, so an empty table stores and sends 0; updated times 100, 250 and 180 give
        // 250.
        var latestTime: Long = 0
        for (spaceCategory in categoryList) {
            if (spaceCategory.updatedTime > latestTime) {
                latestTime = spaceCategory.updatedTime
            }
        }
        // Checked after the repository read, so a null node id still queries the table but stores
        // nothing.
        if (nodeId == null) {
            Logger.w(TAG, "[createAllSpaceCategoryResult] nodeId is null")
            return null
        }
        SyncPreference.setLastSpaceSyncTime(nodeId, latestTime)
        return listOf(RequestResult(2,
                nodeId.let { listOf(it) },
                "space_item_change",
                Gson().toJson(SpaceItemRequestModel(null, true, true, categoryList, null, latestTime))))
    }

    @Suppress("UNCHECKED_CAST")
    private fun createSpaceCategoryResult(nodeId: String?, inputSyncTime: Long): List<RequestResult>? {
        // Starts at the requested time, so it stays put when no newer rows exist; a request at 500
        // with rows at 520 and 510 moves it to 520.
        var syncTime = inputSyncTime
        val allCategoryList = companionRepository.getSpaceCategory(syncTime)
        val categoryList = ArrayList<SpaceCategory>()
        val deletedItemIds = ArrayList<String?>()
        for (spaceCategory in allCategoryList) {
            // Rows marked deleted travel only as their ids; all other rows travel in full.
            if (spaceCategory.isDeleted == 1) {
                deletedItemIds.add(spaceCategory.spaceId)
            } else {
                categoryList.add(spaceCategory)
            }
            if (syncTime < spaceCategory.updatedTime) {
                syncTime = spaceCategory.updatedTime
            }
        }
        if (nodeId == null) {
            Logger.w(TAG, "[execute] nodeId is null")
            return null
        }
        SyncPreference.setLastSpaceSyncTime(nodeId, syncTime)
        return listOf(RequestResult(2,
                nodeId.let { listOf(it) },
                "space_item_change",
                Gson().toJson(SpaceItemRequestModel(null, false, false, categoryList, deletedItemIds as MutableList<String>, syncTime))))
    }

    override fun execute(nodeId: String?, jsonString: String): List<RequestResult>? {
        val model = Gson().fromJson(jsonString, SpaceItemRequestModel::class.java)
        // A message that also carries isAllSpace skips this branch and falls through to the sync
        // time checks.
        if (model.getAllSpace != null && model.getAllSpace!! && model.isAllSpace == null) {
            return createAllSpaceCategoryResult(nodeId)
        }
        if (model.syncTime == null) {
            Logger.w(TAG, "syncTime is null")
            return null
        }
        // For example, phoneFirstSyncTime 1000 and a node time of 900 force a full list.
        if (SyncPreference.phoneFirstSyncTime > model.syncTime!!) {
            Logger.w(TAG, "data cleared")
            return createAllSpaceCategoryResult(nodeId)
        }
        // A node sending 520 when 520 was last stored for it gets only rows changed since 520.
        if (nodeId != null && (model.syncTime == SyncPreference.getLastSpaceSyncTime(nodeId))) {
            return createSpaceCategoryResult(nodeId, model.syncTime!!)
        }
        Logger.w(TAG, "Something wrong, need full sync: $nodeId")
        // Also reached with a null node id, which then gives null.
        return createAllSpaceCategoryResult(nodeId)
    }

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): List<RequestResult>? {
        // Any other data goes to the base class.
        return if (data == "changed") {
            listOf(RequestResult(
                    2,
                    nodeIdList,
                    "space_item_change",
                    Gson().toJson(SpaceItemRequestModel(true, false, false, null, null, null))))
        } else {
            super.sendRequestJson(nodeIdList, data)
        }
    }

    companion object {
        const val TAG = "SpaceCategoryRequest"
    }
}
