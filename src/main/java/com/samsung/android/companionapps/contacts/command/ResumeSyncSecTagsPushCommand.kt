/*
 * Resumes the sec-tag push to a node when SaContactB2Utils.hasPermissions passes. It queues
 * pending SecTagsFile files from sendFilePath on logsFileSendingQueue if a Bluetooth connection
 * exists, then signals onSecTagDataChange. It neither reinitializes the queue nor checks an
 * initial-sync flag before sending.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.MessageHandlerCallback
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

class ResumeSyncSecTagsPushCommand(private val nodeId: String,
                                   private val messageHandlerCallback: MessageHandlerCallback,
                                   private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
                                   private val fileManager: FileManager,
                                   private val sendFilePath: String)
    : CommandInterface {
    companion object {
        private const val TAG = "ResumeSyncSecTagsPushCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        resumeSyncSecTags()
    }

    private fun resumeSyncSecTags() {
        val hasPermissions = SaContactB2Utils.hasPermissions()
        if (!hasPermissions) {
            SaContactB2LogUtil.w(TAG, "no permission")
            return
        }
        // The callback runs after the pending files are queued. It also runs when there is no
        // Bluetooth connection, because only the permission check stops it.
        sendPendingSecTagsFilesToConsumer()
        messageHandlerCallback.onSecTagDataChange()
    }

    private fun sendPendingSecTagsFilesToConsumer() {
        SaContactB2LogUtil.i(TAG, "sendPendingSecTagsFilesToConsumer()")
        val hasBTConnection = DataLayerUtil.hasBTConnection(ApplicationUtil.getAppContext(), nodeId)
        if (!hasBTConnection) {
            SaContactB2LogUtil.i(TAG, "no bt connection")
            return
        }
        val sortedFiles = fileManager.sortFilesByLastModifiedTime(sendFilePath)
        // A file is kept only if it still exists and fileManager classifies its name as
        // SecTagsFile; files are sent in the order of sortFilesByLastModifiedTime.
        val secTagsFiles = sortedFiles.filter { it.exists() && "SecTagsFile" == fileManager.getFileType(it.name) }
        for (secTagsFile in secTagsFiles) {
            logsFileSendingQueue.sendFile(secTagsFile.absolutePath)
        }
    }
}
