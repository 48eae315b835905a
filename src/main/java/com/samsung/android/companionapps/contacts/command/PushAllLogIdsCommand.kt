/*
 * Pushes all call-log ids to a node, but only after the call-log initial sync has been answered.
 * It first reinitializes the logs sending queue. If nodeId is connected, it queues every pending
 * LogsFile in sendFilePath in the order returned by fileManager.sortFilesByLastModifiedTime.
 * Finally it asks saLogModelLoader to load all call-log ids.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

class PushAllLogIdsCommand(private val nodeId: String,
                           private val saLogModelLoader: SaContactB2LogsModelLoader?,
                           private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
                           private val fileManager: FileManager,
                           private val sendFilePath: String)
    : CommandInterface {
    companion object {
        private const val TAG = "PushAllLogIdsCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getAllLogIds()
    }

    private fun getAllLogIds() {
        val isCallLogInitialSyncResponded = SaContactB2Utils.isCallLogInitialSyncResponded()
        // Until the initial sync has been answered, the command returns without touching the queue
        // or loading anything.
        if (!isCallLogInitialSyncResponded) {
            SaContactB2LogUtil.i(
                TAG, "call log initial sync is not requested yet"
            )
            return
        }
        // The queue is reinitialized before the pending files are queued below, so those sends go
        // into the freshly reset queue.
        logsFileSendingQueue.reInitializeFileSendingArray()
        sendPendingLogsFilesToConsumer()
        saLogModelLoader!!.loadAllCallLogIds()
    }

    private fun sendPendingLogsFilesToConsumer() {
        SaContactB2LogUtil.i(TAG, "sendPendingLogsFilesToConsumer()")
        // With no connection the pending files stay on disk, but getAllLogIds still goes on to
        // load the ids.
        val hasConnection = DataLayerUtil.hasConnection(ApplicationUtil.getAppContext(), nodeId)
        if (!hasConnection) {
            SaContactB2LogUtil.i(TAG, "no connection")
            return
        }
        val sortedFiles = fileManager.sortFilesByLastModifiedTime(sendFilePath)
        // A file is queued only if it still exists and fileManager classifies its name as
        // LogsFile; other file types in the same folder are skipped.
        val logsFiles = sortedFiles.filter { it.exists() && "LogsFile" == fileManager.getFileType(it.name) }
        for (logsFile in logsFiles) {
            logsFileSendingQueue.sendFile(logsFile.absolutePath)
        }
    }
}
