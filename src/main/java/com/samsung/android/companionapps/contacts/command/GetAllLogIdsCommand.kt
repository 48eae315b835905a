/*
 * Handles a request for all call log ids in three steps: it reinitializes the ordered file-sending
 * queue, re-queues any logs files still waiting in sendFilePath, and then asks the logs model
 * loader to load all call log ids. Pending files are queued only while the node has a data-layer
 * connection. They are queued oldest first, in FileManager's order, and only when FileManager
 * labels their names "LogsFile".
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.File

class GetAllLogIdsCommand(
    private val nodeId: String,
    private val saLogModelLoader: SaContactB2LogsModelLoader?,
    private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
    private val fileManager: FileManager,
    private val sendFilePath: String
) : CommandInterface {
    companion object {
        private const val TAG = "GetAllLogIdsCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getAllLogIds()
    }

    private fun getAllLogIds() {
        // Runs before any pending file is handed to the queue below.
        logsFileSendingQueue.reInitializeFileSendingArray()
        sendPendingLogsFilesToConsumer()
        // The loader must not be null here. A null loader throws NullPointerException after the
        // pending files have already been queued.
        saLogModelLoader!!.loadAllCallLogIds()
    }

    private fun sendPendingLogsFilesToConsumer() {
        SaContactB2LogUtil.i(TAG, "sendPendingLogsFilesToConsumer()")
        // With no connection, pending files are left where they are and only the id load below
        // runs.
        if (!DataLayerUtil.hasConnection(ApplicationUtil.getAppContext(), nodeId)) {
            SaContactB2LogUtil.i(TAG, "no connection")
            return
        }

        val filesList = fileManager.sortFilesByLastModifiedTime(sendFilePath)
        val logsFiles = ArrayList<File>()
        for (index in filesList) {
            // Skips entries removed between the directory listing and this loop.
            if (index.exists()) {
                val fileType = fileManager.getFileType(index.name)
                if ("LogsFile" == fileType) {
                    logsFiles.add(index)
                }
            }
        }
        logsFiles.forEach {
            logsFileSendingQueue.sendFile(it.absolutePath)
        }
    }
}
