/*
 * Answers a peer's space-category sync request with either the full category list or only the
 * changes since the peer's last sync time. processRequestedData parses the incoming JSON and
 * checks the peer's syncTime against the phone's first sync time and the per-node time stored in
 * SyncPreference. It then calls the full builder or the incremental builder. Both builders store
 * the newest updatedTime they send as the node's last space sync time, so the peer's next request
 * must echo that value back, and any mismatch forces a full resend.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SpaceItemRequestModelV2
import com.samsung.android.companionapps.reminder.utils.Logger

class SpaceCategoryRequestV2(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequestV2(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "SpaceCategoryRequestV2"
    }

    /**
     * Sends every category with the first flag true and no deleted-id list. The sync time is the
     * largest updatedTime seen: items at 100 and 250 give 250, and an empty list gives 0.
     */
    private fun createAllSpaceCategoryResult(nodeId: String): RequestedResult {
        val spaceItemList = companionRepository.getAllSpaceCategory()
        var lastUpdatedTime: Long = 0
        for (item in spaceItemList) {
            if (lastUpdatedTime < (item.updatedTime)) {
                lastUpdatedTime = item.updatedTime
            }
        }

        SyncPreference.setLastSpaceSyncTime(nodeId, lastUpdatedTime)

        val sendingModel = SpaceItemRequestModelV2(
            true, spaceItemList, null, lastUpdatedTime
        )

        return RequestedResult(name, Gson().toJson(sendingModel), false, false)
    }


    /**
     * Splits the rows returned for lastSyncTime into updates and deletions, and a row with
     * isDeleted == 1 contributes only its spaceId. lastUpdatedTime starts at lastSyncTime, so an
     * empty result keeps the stored time instead of resetting it to 0.
     */
    private fun createSpaceCategoryResult(nodeId: String, lastSyncTime: Long): RequestedResult {
        val spaceItemList = companionRepository.getSpaceCategory(lastSyncTime)
        val updatedList = ArrayList<SpaceCategory>()
        val deletedList = ArrayList<String>()
        var lastUpdatedTime = lastSyncTime
        for (item in spaceItemList) {
            if (item.isDeleted == 1) {
                deletedList.add(item.spaceId)
            } else {
                updatedList.add(item)
            }

            if (lastUpdatedTime < item.updatedTime) {
                lastUpdatedTime = item.updatedTime
            }
        }

        // This is stored before the response is returned, so the peer's next request must carry
        // this same value to get a delta.
        SyncPreference.setLastSpaceSyncTime(nodeId, lastUpdatedTime)

        val sendingModel = SpaceItemRequestModelV2(
            false, updatedList, deletedList, lastUpdatedTime
        )

        return RequestedResult(name, Gson().toJson(sendingModel), false, false)
    }

    override fun processRequestedData(nodeId: String, data: String): RequestedResult? {
        Logger.i(TAG, "processRequestedData")
        val requestedModel = Gson().fromJson(data, SpaceItemRequestModelV2::class.java)
        requestedModel ?: run {
            Logger.e(TAG, "json parsing error")
            return null
        }

        val firstSyncTime = SyncPreference.phoneFirstSyncTime
        // A syncTime older than the phone's first sync time means the peer's baseline predates the
        // current local data, so only a full list is consistent with it.
        if (firstSyncTime > requestedModel.syncTime) {
            Logger.w(TAG, "data cleared: $firstSyncTime > ${requestedModel.syncTime}")
            return createAllSpaceCategoryResult(nodeId)
        }

        val lastSpaceCategorySync = SyncPreference.getLastSpaceSyncTime(nodeId)
        // Any value other than the one last stored for this node, whether larger or smaller, falls
        // back to a full sync.
        if (requestedModel.syncTime != lastSpaceCategorySync) {
            Logger.w(TAG, "Something wrong, need full sync: $nodeId")
            return createAllSpaceCategoryResult(nodeId)
        }

        return createSpaceCategoryResult(nodeId, requestedModel.syncTime)
    }

}
