/*
 * Resumes the contact push to a node once two conditions hold: SaContactB2Utils.hasPermissions
 * passes and the contact initial sync has been answered. If either fails, it returns before
 * touching the queue. Otherwise it reinitializes the contact sending queue and re-queues pending
 * ContactsFile files over a Bluetooth connection. When a model provider exists, it syncs the cache
 * db and fires the change callbacks. No reply message is sent, since the command holds no
 * sendMessage callback.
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

class ResumeSyncContactPushCommand(private val nodeId: String,
                               private val messageHandlerCallback: MessageHandlerCallback,
                               private val contactsModelProvider: ModelProviderInterface?,
                               private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
                               private val fileManager: FileManager,
                               private val sendFilePath: String)
    : CommandInterface {
    companion object {
        private const val TAG = "ResumeSyncContactPushCommand"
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
        // Without an answered initial sync there is nothing to resume, so pending files stay
        // unsent and no callback fires.
        val isContactInitialSyncResponded = SaContactB2Utils.isContactInitialSyncResponded()
        if (!isContactInitialSyncResponded) {
            SaContactB2LogUtil.i(TAG, "contact initial sync is not requested yet")
            return
        }
        // The queue is reset before the pending files are queued, so the re-sent files go into the
        // freshly reinitialized queue.
        contactFileSendingQueue.reInitializeFileSendingArray()
        sendPendingContactsFilesToConsumer()
        // With a null provider only the pending files are sent. Otherwise syncCacheDb precedes the
        // callbacks, and the profile callbacks receive false.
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
        // Without a Bluetooth connection the files stay on disk, yet the cache sync and callbacks
        // in resumeSyncContact still run.
        val hasBTConnection = DataLayerUtil.hasBTConnection(ApplicationUtil.getAppContext(), nodeId)
        if (!hasBTConnection) {
            SaContactB2LogUtil.i(TAG, "no bt connection")
            return
        }
        val sortedFiles = fileManager.sortFilesByLastModifiedTime(sendFilePath)
        // Files that no longer exist, or whose name is not classified as ContactsFile, are
        // filtered out before sending.
        val contactsFiles = sortedFiles.filter { it.exists() && "ContactsFile" == fileManager.getFileType(it.name) }
        for (contactsFile in contactsFiles) {
            contactFileSendingQueue.sendFile(contactsFile.absolutePath)
        }
    }
}
