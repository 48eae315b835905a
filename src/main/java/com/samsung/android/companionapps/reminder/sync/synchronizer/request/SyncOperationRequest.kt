/*
 * Handles the older sync-operation handshake. execute validates the peer's JSON and replies
 * whether a full sync is needed and which lastSyncTime to resume from. sendRequestJson turns local
 * change notices into a sync_operation message for a list of nodes. The decision in execute reads
 * the phone's first sync time and the per-node last sync time from SyncPreference. Each reply is a
 * single RequestResult labelled sync_operation.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SyncOperationRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class SyncOperationRequest(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "SyncOperationRequest"
        /**
         * Passed in every execute reply model alongside the repository's data source version.
         */
        const val COMPANION_VERSION = 1
    }

    private fun needFullSyncByVersionChange(nodeId: String, watchAppVersion: Int): Boolean {
        val needFullSync = false
        Logger.i(TAG, "version info watchAppVersion : $watchAppVersion")
        if (watchAppVersion < 0) {
            return false
        }

        // The previous value is read before the new one is written, so it reflects what this node
        // reported last time.
        val prevVersion = SyncPreference.getWatchAppVersion(nodeId)
        SyncPreference.setWatchAppVersion(nodeId, watchAppVersion)

        if (prevVersion < 0) {
            Logger.i(TAG, "prev version info empty")
        }

        return needFullSync
    }

    override fun execute(nodeId: String?, jsonString: String): List<RequestResult>? {
        Logger.i(TAG, "SyncOperationRequest execute")
        val requestedModel =
            Gson().fromJson(jsonString, SyncOperationRequestModel::class.java)

        // Stays 0 whenever a full sync is decided, and only the incremental path copies the peer's
        // lastSyncTime into the reply.
        var lastSyncTime: Long? = 0
        var needFullSync = false
        var isExceedClearTime = false
        if (requestedModel.lastSyncTime == null
            || requestedModel.lastSyncTime!! < 0
            || (nodeId.isNullOrEmpty())
        ) {
            // A missing or negative lastSyncTime, or no node id, produces no reply at all rather
            // than an error response.
            Logger.w(TAG, "[execute] return null")
            return null
        }

        // A lastSyncTime of 0 skips both timestamp checks, so a peer that has never synced goes on
        // to the version check. Otherwise, a time earlier than the phone's first sync means local
        // data was reset after that sync, and that case alone also sets isExceedClearTime.
        if (requestedModel.lastSyncTime != 0.toLong() &&
            SyncPreference.phoneFirstSyncTime > requestedModel.lastSyncTime!!) {
            Logger.w(TAG, "SyncOperationRequest data cleared")
            needFullSync = true
            isExceedClearTime = true
        } else if ((requestedModel.lastSyncTime != 0.toLong() &&
                    requestedModel.lastSyncTime != SyncPreference.getLastSyncTime(nodeId))) {
            // A nonzero time that differs from the one stored for this node also forces a full
            // sync, but without the cleared flag.
            Logger.w(TAG, "Something wrong, need full sync: $nodeId")
            needFullSync = true
        } else if (needFullSyncByVersionChange(nodeId, requestedModel.watchAppVersion ?: -1)) {
            //if watch version changed, do full sync.
            needFullSync = true
            Logger.w(TAG, "watch app changed")
        }

        if (!needFullSync)
            lastSyncTime = requestedModel.lastSyncTime

        // The data source version is null when no ReminderRepository was supplied.
        val sendModel = SyncOperationRequestModel(false, isExceedClearTime, needFullSync,
            lastSyncTime, reminderRepository?.dataSourceVersion, COMPANION_VERSION, null)
        val sendingJson = Gson().toJson(sendModel)
        return listOf(
            RequestResult(
                2,
                listOf(nodeId),
                "sync_operation",
                sendingJson
            )
        )
    }

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): List<RequestResult>? {
        // Any data containing the substring changed produces a model with the first flag true and
        // no sync time, and the base class handles all other data.
        if (data.contains("changed") ||
            data.contains("space_category_changed") ||
            data.contains("reminder_changed")) {
            val needFullSync = data.contains("space_category_changed")
            val needFullSync2 = data.contains("reminder_changed")
            val sendingModel = SyncOperationRequestModel(true, false, false, null, null, null, null)
            return listOf(
                RequestResult(
                    2,
                    nodeIdList,
                    "sync_operation",
                    Gson().toJson(sendingModel)
                )
            )
        }
        return super.sendRequestJson(nodeIdList, data)
    }
}
