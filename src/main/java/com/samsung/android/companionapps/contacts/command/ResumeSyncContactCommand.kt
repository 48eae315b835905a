/*
 * Answers a node's request to resume contact sync, provided SaContactB2Utils.hasPermissions
 * passes. It reinitializes the contact sending queue and replies with
 * Response_Resume_Sync_Contact. If nodeId has a Bluetooth connection, it re-queues pending
 * ContactsFile files from sendFilePath in sorted order. When a model provider was supplied, it
 * then syncs the cache db and fires the contact, profile and speed-dial change callbacks. Failing
 * the permission check stops everything, including the reply.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.MessageHandlerCallback
import com.samsung.android.companionapps.contacts.backend.ModelProviderInterface
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

class ResumeSyncContactCommand(private val nodeId: String,
                               private val messageHandlerCallback: MessageHandlerCallback,
                               private val contactsModelProvider: ModelProviderInterface?,
                               private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
                               private val fileManager: FileManager,
                               private val sendFilePath: String,
                               private val sendMessage: (nodeId: String, message: String,
                                                         resolvePendingMessage: Boolean) -> Unit)
    : CommandInterface {
    companion object {
        private const val TAG = "ResumeSyncContactCommand"
        private const val RES_RESUME_SYNC_CONTACT = "Response_Resume_Sync_Contact"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        resumeSyncContact()
    }

    private fun resumeSyncContact() {
        val hasPermissions = SaContactB2Utils.hasPermissions()
        if (!hasPermissions) {
            SaContactB2LogUtil.w(TAG, "no permission")
            return
        }
        contactFileSendingQueue.reInitializeFileSendingArray()
        // The reply is a bare string rather than a JSON object, sent with resolvePendingMessage
        // false. It goes out before any pending file is queued.
        sendMessage(nodeId, RES_RESUME_SYNC_CONTACT, false)
        sendPendingContactsFilesToConsumer()
        // A null provider skips the refresh. Otherwise syncCacheDb runs first, then the five
        // callbacks in this order, and the three profile callbacks each receive false.
        if (contactsModelProvider != null) {
            SaContactDbSyncManager.syncCacheDb()
            messageHandlerCallback.onContactSADataChange()
            messageHandlerCallback.onProfileDataChange(false)
            messageHandlerCallback.onSaProfileDataChange(false)
            messageHandlerCallback.onCachedProfileDataChanged(false)
            messageHandlerCallback.onSpeedDialChanged()
        }
    }

    private fun sendPendingContactsFilesToConsumer() {
        SaContactB2LogUtil.i(TAG, "sendPendingContactsFilesToConsumer()")
        // Only a Bluetooth connection to nodeId counts here. Without one, the files stay on disk
        // while resumeSyncContact still runs the refresh.
        val hasBTConnection = DataLayerUtil.hasBTConnection(ApplicationUtil.getAppContext(), nodeId)
        if (!hasBTConnection) {
            SaContactB2LogUtil.i(TAG, "no bt connection")
            return
        }
        val sortedFiles = fileManager.sortFilesByLastModifiedTime(sendFilePath)
        // A file is queued only if it still exists and fileManager classifies its name as
        // ContactsFile; the files go out in the sorted order.
        val contactsFiles = sortedFiles.filter { it.exists() && "ContactsFile" == fileManager.getFileType(it.name) }
        for (contactsFile in contactsFiles) {
            contactFileSendingQueue.sendFile(contactsFile.absolutePath)
        }
    }
}
