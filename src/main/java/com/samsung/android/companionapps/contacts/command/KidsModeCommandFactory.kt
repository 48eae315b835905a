/*
 * Turns an incoming kids mode message into the command that handles it. create reads the request
 * id through CommandFactory.requestId, checks it against four prefixes, and builds one command per
 * call from the values the factory holds. An id matching none of them is logged and yields null.
 * The factory keeps no state of its own beyond its constructor values, which it hands to each
 * command unchanged.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.KidsModeMessageHandlerCallback
import com.samsung.android.companionapps.contacts.backend.KidsModeModelProviderInterface
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import java.util.concurrent.atomic.AtomicBoolean

class KidsModeCommandFactory(
        nodeId: String,
        contactsModelProvider: KidsModeModelProviderInterface?,
        messageHandlerCallbackImpl: KidsModeMessageHandlerCallback,
        emergencyContactFileSendingQueue: SaContactB2FileSendingInOrder,
        isInitContactsSyncFinished: AtomicBoolean,
        sendKey: () -> Unit,
        sendFilePath: String,
        sendMessage: (String, String, Boolean) -> Unit,
        deviceId: String) {
    companion object {
        private const val TAG = "KidsModeCommandFactory"
        private const val REQ_INITIAL_SYNC_CONTACTS = "Request_Initial_Sync_Contact"
        /**
         * None of the four ids is a prefix of another, so the order of the branches below does not
         * change which one matches.
         */
        private const val REQ_INITIAL_SYNC_LOGS = "Request_Initial_Sync_Logs"

        private const val REQ_CONTACTS_GET_CRYPT_KEY = "contacts-getcryptkey-req"
        private const val IND_RECEIVING_FILE_COMPLETED = "receiving-file-completed-ind"
    }

    private val nodeId: String = nodeId
    private val contactsModelProvider: KidsModeModelProviderInterface? = contactsModelProvider
    private val messageHandlerCallbackImpl: KidsModeMessageHandlerCallback = messageHandlerCallbackImpl
    private val emergencyContactFileSendingQueue: SaContactB2FileSendingInOrder = emergencyContactFileSendingQueue
    private val isInitContactsSyncFinished: AtomicBoolean = isInitContactsSyncFinished
    private val sendKey: () -> Unit = sendKey
    private val sendFilePath: String = sendFilePath
    private val sendMessage: (String, String, Boolean) -> Unit = sendMessage
    /**
     * Only the contacts command gets deviceId; it uses it to name the preference file it clears.
     */
    private val deviceId = deviceId


    fun create(message: String): CommandInterface? {
        // Matching uses startsWith on the request's id (CommandFactory.requestId), so an id may
        // carry extra text after its prefix. The first matching branch wins.
        val id = CommandFactory.requestId(message)
        return when {
            id.startsWith(REQ_INITIAL_SYNC_CONTACTS) -> {
                // The emergency contact queue becomes this command's file sending queue, which it
                // reinitializes before resetting the contact snapshot.
                KidsModeInitialSyncContactsCommand(nodeId, messageHandlerCallbackImpl, contactsModelProvider,
                        emergencyContactFileSendingQueue, isInitContactsSyncFinished,
                        sendFilePath, sendMessage, deviceId)
            }
            id.startsWith(REQ_INITIAL_SYNC_LOGS) -> {
                // Gets no loaders or queue, so the peer gets only a response and no call log state
                // is reset.
                KidsModeInitialSyncLogsCommand(nodeId, sendMessage)
            }
            id.startsWith(IND_RECEIVING_FILE_COMPLETED) -> {
                // The whole raw message is wrapped in CommandData.
                DeleteSendingFileCommand(CommandData(message), sendFilePath)
            }
            id.startsWith(REQ_CONTACTS_GET_CRYPT_KEY) -> {
                // sendKey goes only to this command; it also gets the raw message and nodeId.
                ContactsGetCryptKeyCommand(CommandData(message), nodeId, sendMessage, sendKey)
            }
            else -> {
                // The whole message is logged, not just its id, and the caller must handle the
                // null result.
                SaContactB2LogUtil.w(TAG, "not support command : $message")
                null
            }
        }
    }
}
