package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader
import com.samsung.android.companionapps.contacts.backend.SnapshotManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2ContactFile
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * It is a command that initializes and sends call logs on an initial logs sync request.
 */
class InitialSyncLogsCommand(
        private val nodeId: String,
        private val saLogModelLoader: SaContactB2LogsModelLoader?,
        private val secTagModelLoader: SaContactB2SecTagModelLoader?,
        private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
        private val sendFilePath: String,
        private val sendMessage: (String, String, Boolean) -> Unit) : CommandInterface {

    companion object {
        private const val TAG = "InitialSyncLogsCommand"
        private const val RES_INITIAL_SYNC_LOGS = "Response_Initial_Sync_Logs"
    }

    /**
     * Deletes the call logs transfer file.
     */
    private fun deletePendingFiles() {
        SaContactB2ContactFile.deletePendingFiles("SALogsJSONFile", sendFilePath)
        // Upload files use a separate delete call from the plain logs JSON files.
        SaContactB2ContactFile.deletePendingUploadFiles("SALogsJSONFileUpload", sendFilePath)
    }

    /**
     * Initializes the information related to the call logs synchronization.
     * Initializes the call logs file transmission queue, deletes all call logs files, removes the call logs snapshot,
     * and initializes call logs model loaders and `SecTag` model loaders.
     */
    private fun initializeToSyncCallLogs() {
        // reInitialize the file sending array
        logsFileSendingQueue.reInitializeFileSendingArray()

        // delete pending files
        deletePendingFiles()

        // [Initial sync] reset and init logs model / loader
        SaSkippedContactsUtil.resetLogs(nodeId)
        // reset snapshot data
        resetSnapshot()
        // `!!` throws NullPointerException on a null loader. The queue, pending files, skipped
        // logs and the call log snapshot are already reset at that point.
        saLogModelLoader!!.initLoader()
        secTagModelLoader!!.initSecTagModelLoader()
        try {
            val resData = JSONObject().apply {
                put("msgId", RES_INITIAL_SYNC_LOGS)
                put("requestId", 1)
            }
            // The third argument is true here. The contacts response passes false.
            sendMessage.invoke(nodeId, resData.toString(), true)
        } catch (e: JSONException) {
            // There is no return, so the call log initial sync state is set even when building the
            // response fails.
            LogHelper.logJsonException("json error occurred! ", e, TAG)
        }
        SaContactB2Utils.setCallLogInitialSyncState(true)
    }

    /**
     * Initializes call logs information and sends it to the peer device.
     */
    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        // [Initial sync] initialize to send call logs
        initializeToSyncCallLogs()
    }

    /**
     * Removes snapshot data.
     */
    @VisibleForTesting
    fun resetSnapshot() {
        SnapshotManager().run {
            // Only the call log snapshot for this nodeId is reset.
            resetCallLogSnapshot(nodeId)
        }
    }
}
