/*
 * Turns each incoming message into the command object that will handle it, or null when nothing
 * matches. requestId picks the id out of the message, and create tests that id against the
 * constants in a fixed order, so the first prefix match decides. Every call builds a fresh command
 * from the state the constructor received. The file-sending queues, the sync-finished flag and the
 * three lazily made helpers are shared by all commands this factory builds. create only builds the
 * command: nothing runs until execute is called on the result.
 */
package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.MessageHandlerCallback
import com.samsung.android.companionapps.contacts.backend.ModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.backend.SaContactB2ProfileModelProvider
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader
import com.samsung.android.companionapps.contacts.sdk.ContactPhotoSyncManager
import com.samsung.android.companionapps.contacts.syncdata.SyncDataFrequentlyContacted
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class CommandFactory(
    private val nodeId: String,
    private val contactsModelProvider: ModelProviderInterface?,
    private val saLogModelLoader: SaContactB2LogsModelLoader?,
    private val secTagModelLoader: SaContactB2SecTagModelLoader?,
    private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
    private val messageHandlerCallbackImpl: MessageHandlerCallback,
    private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
    private val isInitContactsSyncFinished: AtomicBoolean,
    private val sendDBJSONModelToConsumer: (Any?, Any?) -> Unit,
    private val sendKey: () -> Unit,
    private val syncDataFrequentlyContacted: SyncDataFrequentlyContacted,
    private val sendFilePath: String,
    private val profileModelProvider: SaContactB2ProfileModelProvider?,
    private val sendMessage: (String, String, Boolean) -> Unit
) {
    /**
     * Built on first read through createPhotoSyncManager; the contact-photo and my-profile-photo
     * commands from this factory then get that same instance.
     */
    @VisibleForTesting
    val photoSyncManager: ContactPhotoSyncManager by lazy { createPhotoSyncManager() }
    /**
     * One instance, made on first use, is handed to the log-id, resume-contact and sec-tag push
     * commands alike.
     */
    private val fileManager: FileManager by lazy { createFileManager() }
    /**
     * Made on first use, so a factory that never sees a launch request never builds one.
     */
    private val activityLauncher: ActivityLauncher by lazy { createActivityLauncher() }

    /**
     * Each identifier is compared as an exact, case-sensitive prefix of the request's id: the
     * "msgId" of a JSON message from the watch, or the phone's own raw message (the PUSH_ ones).
     * Some identifiers are kebab-case and others use underscores, so a constant must match the
     * peer's spelling exactly.
     */
    companion object {
        private const val TAG = "CommandFactory"

        /** The "msgId" of a JSON message; any other message is its own id. */
        @JvmStatic
        fun requestId(message: String): String = try {
            // A message that is not a JSON object makes the JSONObject constructor throw and falls
            // to the catch. A JSON object without "msgId" yields its whole text, which begins with
            // "{" and so matches no constant. Example:
            // {"msgId":"contacts-getphoto-req","requestId":"7"} gives "contacts-getphoto-req",
            // while the raw "Push_get_all_log_ids" gives itself.
            JSONObject(message).optString("msgId", message)
        } catch (e: JSONException) {
            message
        }

        // The lazy helpers' first reads (ContactsCommandSupplier 1 to 3).
        @JvmStatic
        fun createPhotoSyncManager(): ContactPhotoSyncManager = ContactPhotoSyncManager()

        @JvmStatic
        fun createFileManager(): FileManager = FileManager()

        @JvmStatic
        fun createActivityLauncher(): ActivityLauncher = ActivityLauncher()
        private const val REQ_FEATURE_LIST = "contacts-getfeature-req"
        private const val PUSH_FEATURE_LIST = "contacts-getfeature-push"
        private const val CALLLOG_MARK_AS_READ_REQ = "calllog-markasread-req"
        private const val CALLLOG_VVM_MARK_AS_READ_REQ = "calllog-vvm-markasread-req"
        private const val REQ_CALLLOG_LAUNCH_APPLICATION = "calllog-launchapplication-req"
        private const val REQ_EMAIL_COMPOSER_LAUNCH_APPLICATION = "emailcomposer-launchapplication-req"
        private const val REQ_MEDICAL_INFO_LAUNCH_APPLICATION = "medical-info-launchapplication-req"
        private const val REQ_EMERGENCY_CONTACTS_LAUNCH_APPLICATION = "emergency-contacts-launchapplication-req"
        private const val REQ_INITIAL_SYNC_CONTACTS = "Request_Initial_Sync_Contact"
        private const val REQ_RESUME_SYNC_CONTACT = "Request_Resume_Sync_Contact"
        private const val REQ_INITIAL_SYNC_LOGS = "Request_Initial_Sync_Logs"
        private const val REQ_GET_ALL_CALL_LOG_IDS = "Request_get_all_log_ids"
        private const val REQ_GET_RECORDS_FOR_IDS = "Request_get_log_records_for_ids"
        private const val REQ_GET_PHOTO_CONTACT = "contacts-getphoto-req"
        private const val REQ_GET_PHOTO_MYPROFILE = "contacts-getmyprofilephoto-req"
        private const val REQ_GET_MESSAGE_LOG_SETTING = "contacts-getmessagelogssetting-req"
        private const val REQ_LOG_ACTIVATE_SYNC = "logs-activatesync-req"
        private const val REQ_CONTACTS_GET_CRYPT_KEY = "contacts-getcryptkey-req"
        private const val IND_RECEIVING_FILE_COMPLETED = "receiving-file-completed-ind"
        private const val IND_BNR_CONTACT_TILES_RESTORE_SUCCESS = "bnr-contact-tiles-restore-success-ind"
        private const val IND_BNR_CALL_LOGS_RESTORE_SUCCESS = "bnr-call-logs-restore-success-ind"
        private const val IND_BNR_CONTACT_TILES_RESTORE_FAIL = "bnr-contact-tiles-restore-fail-ind"
        private const val IND_BNR_CALL_LOGS_RESTORE_FAIL = "bnr-call-logs-restore-fail-ind"

        /**
         * These arrive as plain strings, not JSON, so requestId hands them back unchanged; because
         * they are tested with startsWith, text after the constant is still accepted.
         */
        private const val PUSH_GET_ALL_CALL_LOG_IDS = "Push_get_all_log_ids"
        private const val PUSH_RESUME_SYNC_CONTACT = "Push_Resume_Sync_Contact"
        private const val PUSH_RESUME_SYNC_SEC_TAGS = "Push_Resume_Sync_Sec_Tags"
    }

    /**
     * Returns a new, not yet executed command for each matching message; an unknown id gives null
     * after a warning, so the caller has to handle null.
     */
    fun create(message: String): CommandInterface? {
        val id = requestId(message)
        // Branches are tested top to bottom with startsWith, so an id that merely begins with a
        // constant still matches; for example, "contacts-getfeature-req-v2" builds a
        // FeatureListCommand. A new constant that is a prefix of an existing one must sit below
        // it, or it will take that one's messages.
        val command: CommandInterface? = when {
            // Built only from factory state: none of the message's content is passed, so its extra
            // fields cannot reach this command. Within this factory, only this command receives
            // the sync-finished flag.
            id.startsWith(REQ_INITIAL_SYNC_CONTACTS) -> {
                InitialSyncContactsCommand(
                    nodeId,
                    messageHandlerCallbackImpl,
                    contactsModelProvider,
                    contactFileSendingQueue,
                    isInitContactsSyncFinished,
                    syncDataFrequentlyContacted,
                    sendFilePath,
                    profileModelProvider,
                    sendMessage
                )
            }
            // Shares logsFileSendingQueue with the log-id and sec-tag push commands, so their
            // files go through the same queue.
            id.startsWith(REQ_INITIAL_SYNC_LOGS) -> {
                InitialSyncLogsCommand(
                    nodeId,
                    saLogModelLoader,
                    secTagModelLoader,
                    logsFileSendingQueue,
                    sendFilePath,
                    sendMessage
                )
            }
            id.startsWith(REQ_GET_ALL_CALL_LOG_IDS) -> {
                GetAllLogIdsCommand(
                    nodeId,
                    saLogModelLoader,
                    logsFileSendingQueue,
                    fileManager,
                    sendFilePath
                )
            }
            // Same arguments as the request branch above, but this branch is chosen by the raw
            // push id rather than a JSON "msgId".
            id.startsWith(PUSH_GET_ALL_CALL_LOG_IDS) -> {
                PushAllLogIdsCommand(nodeId, saLogModelLoader, logsFileSendingQueue, fileManager, sendFilePath)
            }
            // Unlike the other log commands, this one gets the message itself and no queue, node
            // id or send path.
            id.startsWith(REQ_GET_RECORDS_FOR_IDS) -> {
                GetRecordsForIdsCommand(
                    CommandData(message),
                    saLogModelLoader
                )
            }
            // Shares contactFileSendingQueue with the initial sync command; the push variant below
            // gets the same arguments except sendMessage.
            id.startsWith(REQ_RESUME_SYNC_CONTACT) -> {
                ResumeSyncContactCommand(
                    nodeId,
                    messageHandlerCallbackImpl,
                    contactsModelProvider,
                    contactFileSendingQueue,
                    fileManager,
                    sendFilePath,
                    sendMessage
                )
            }
            id.startsWith(PUSH_RESUME_SYNC_CONTACT) -> {
                ResumeSyncContactPushCommand(
                    nodeId,
                    messageHandlerCallbackImpl,
                    contactsModelProvider,
                    contactFileSendingQueue,
                    fileManager,
                    sendFilePath
                )
            }
            // Sec tags go through the log queue here, not the contact queue.
            id.startsWith(PUSH_RESUME_SYNC_SEC_TAGS) -> {
                ResumeSyncSecTagsPushCommand(nodeId, messageHandlerCallbackImpl, logsFileSendingQueue, fileManager, sendFilePath)
            }
            // Both mark-as-read variants take the whole message plus the node id and sender;
            // neither gets a queue or loader.
            id.startsWith(CALLLOG_MARK_AS_READ_REQ) -> {
                CallLogMarkAsReadCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage
                )
            }
            id.startsWith(CALLLOG_VVM_MARK_AS_READ_REQ) -> {
                CallLogVvmMarkAsReadCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage
                )
            }
            // Only the two photo commands get sendDBJSONModelToConsumer and the lazily built
            // photoSyncManager.
            id.startsWith(REQ_GET_PHOTO_CONTACT) -> {
                GetContactPhotoCommand(
                    CommandData(message),
                    nodeId,
                    sendDBJSONModelToConsumer,
                    photoSyncManager,
                    sendMessage
                )
            }
            id.startsWith(REQ_GET_PHOTO_MYPROFILE) -> {
                GetMyProfilePhotoCommand(
                    CommandData(message),
                    nodeId,
                    sendDBJSONModelToConsumer,
                    photoSyncManager,
                    sendMessage
                )
            }
            id.startsWith(REQ_FEATURE_LIST) -> {
                FeatureListCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage
                )
            }
            // The push form gets no message data, only the node and sender, whereas the request
            // form above also receives the message.
            id.startsWith(PUSH_FEATURE_LIST) -> {
                FeatureListPushCommand(
                    nodeId,
                    sendMessage
                )
            }
            id.startsWith(REQ_GET_MESSAGE_LOG_SETTING) -> {
                GetMessageLogSettingCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage
                )
            }
            id.startsWith(REQ_LOG_ACTIVATE_SYNC) -> {
                LogActivateSyncCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage
                )
            }
            // The only command given sendKey.
            id.startsWith(REQ_CONTACTS_GET_CRYPT_KEY) -> {
                ContactsGetCryptKeyCommand(
                    CommandData(message),
                    nodeId,
                    sendMessage,
                    sendKey
                )
            }
            // Gets the message naming the file and the same sendFilePath that is passed to the
            // sync commands.
            id.startsWith(IND_RECEIVING_FILE_COMPLETED) -> {
                DeleteSendingFileCommand(
                    CommandData(message),
                    sendFilePath
                )
            }
            // All four restore indications, success and failure for both tiles and call logs,
            // build one BnrResponseCommand with only the message, so that command has to tell them
            // apart from the message itself.
            id.startsWith(IND_BNR_CALL_LOGS_RESTORE_SUCCESS) ||
                    id.startsWith(IND_BNR_CONTACT_TILES_RESTORE_SUCCESS) ||
                    id.startsWith(IND_BNR_CALL_LOGS_RESTORE_FAIL) ||
                    id.startsWith(IND_BNR_CONTACT_TILES_RESTORE_FAIL) -> {
                BnrResponseCommand(
                    CommandData(message)
                )
            }
            // The four launch requests share one command, which gets the raw string rather than
            // CommandData, plus the lazily built activityLauncher.
            id.startsWith(REQ_CALLLOG_LAUNCH_APPLICATION) ||
                    id.startsWith(REQ_EMAIL_COMPOSER_LAUNCH_APPLICATION) ||
                    id.startsWith(REQ_MEDICAL_INFO_LAUNCH_APPLICATION) ||
                    id.startsWith(REQ_EMERGENCY_CONTACTS_LAUNCH_APPLICATION) -> {
                LaunchApplicationCommand(
                    message,
                    activityLauncher
                )
            }
            else -> {
                // The whole message is logged, not just the id.
                SaContactB2LogUtil.w(TAG, "not support command : $message")
                null
            }
        }
        return command
    }
}
