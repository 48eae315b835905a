/*
 * Keeps emergency contacts and medical info in sync with one connected wearable node. Construction
 * sets up per-node send and receive directories, a model provider and an ordered file-sending
 * queue; after that the class reacts to connection, message and file-transfer events. Model
 * changes come in through the change listener into sendDBJSONModelToConsumer, which encrypts the
 * JSON, writes it to a file and queues it for sending. Incoming text messages become commands
 * through KidsModeCommandFactory, while incoming files are checked against the receive directory,
 * read and parsed into restore calls. Many paths end in sendStopMessage, which resets the
 * last-updated time and restarts the self-stop timer on the message handler callback.
 */
package com.samsung.android.companionapps.contacts

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.ChannelClient
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.contacts.backend.KidsModeModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SaContactB2KidsModeModelProvider
import com.samsung.android.companionapps.contacts.command.CommandInterface
import com.samsung.android.companionapps.contacts.command.KidsModeCommandFactory
import com.samsung.android.companionapps.contacts.sdk.SaContactSecurityManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataCleaner
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2KidsModeFile
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Works on one nodeId; deviceId is passed on to the model provider, the restore parser, the
 * message handler, the command factory and the data cleaner.
 */
class SaContactB2KidsContactProviderImpl(
        private val nodeId: String,
        private val deviceId: String
    ) : SaContactB2KidsContactProviderInterface{
    /**
     * Taken lazily from the application context on first use.
     */
    private val context by lazy { getAppContext() }

    /**
     * Created once in initializeModels; nullable, so most uses go through safe calls, while
     * messageHandlerCallbackImpl asserts it non-null.
     */
    private var contactsModelProvider: KidsModeModelProviderInterface? = null
    /**
     * Per-node directories under filesDir/contacts/send and filesDir/contacts/receive, assigned in
     * setFilePath during init; for example, nodeId abc gives <filesDir>/contacts/receive/abc.
     */
    private lateinit var sendFilePath: String
    private lateinit var receiveFilePath: String
    private lateinit var fileSendingQueue: SaContactB2FileSendingInOrder
    /**
     * Entries are removed when their send completes.
     */
    private var fileNameList = mutableListOf<String>()
    /**
     * Both counters are reset to zero after each successful send.
     */
    private var totalNumberOfContactsInAllFiles = AtomicInteger(0)
    private var totalNumberOfContactInLastFile = AtomicInteger(0)
    /**
     * Assigned on each non-NONE connection change; being lateinit, reading it before the first
     * connection throws.
     */
    private lateinit var previousDeviceName: String
    private lateinit var currentDeviceName: String
    private var isHostSamsung = SaContactB2Utils.isSamsungDevice()

    /**
     * Cleared in onDestroy.
     */
    private var disposal = CompositeDisposable()
    /**
     * Receives this class's sendMessage, so restore indications take the same path, including the
     * stop-timer restart.
     */
    private val kidsModeDataRestoreParser = KidsModeDataRestoreParser(deviceId, ::sendMessage, nodeId)

    /**
     * Adapts the queue's FileSender callback to sendFile here; the fileType argument is ignored
     * and only the path is used.
     */
    private val fileSender = object : SaContactB2FileSendingInOrder.FileSender {
        override fun sendFile(filePath: String, fileType: String): Boolean {
            return this@SaContactB2KidsContactProviderImpl.sendFile(filePath)
        }
    }

    /**
     * Routes changed model JSON into sendDBJSONModelToConsumer.
     */
    private val modelChangeListener = SaContactB2DbKidsModeModelChangeListenerImpl(::sendDBJSONModelToConsumer)

    /**
     * setFilePath runs before initializeModels, and both run before any event, because the
     * lateinit path and queue fields are read by the transfer callbacks, sendDBJSONModelToConsumer
     * and onDestroy.
     */
    init {
        SaContactB2LogUtil.i(TAG, "onCreate()")
        setFilePath()
        initializeModels()
        SaContactB2LogUtil.i(TAG, "samsung device: $isHostSamsung")
    }

    private fun initializeModels() {
        SaContactB2LogUtil.i(TAG, "initializeModels")
        // The null check keeps an existing provider if this runs again, while the queue is
        // replaced every time.
        if (contactsModelProvider == null) {
            contactsModelProvider = SaContactB2KidsModeModelProvider(nodeId, modelChangeListener, deviceId)
        }
        fileSendingQueue = SaContactB2FileSendingInOrder(nodeId, "KidsModeFile").apply {
            setFileSender(fileSender)
        }
    }

    /**
     * Built lazily because it needs contactsModelProvider and fileSendingQueue, which exist only
     * after init; every handler call in this class goes through the
     * KidsModeDelayedMessageHandlerCallback wrapper.
     */
    private val messageHandlerCallbackImpl: KidsModeMessageHandlerCallback by lazy {
        val impl = KidsModeMessageHandlerCallbackImpl(contactsModelProvider!!,
            ::onDestroy,
            fileSendingQueue,
            nodeId,
            ::sendKey, deviceId)
        KidsModeDelayedMessageHandlerCallback(impl)
    }

    /**
     * On NONE only the stop timer is restarted. Otherwise the stored device name for nodeId is
     * compared with nodeId: a mismatch generates a key and a match reads the stored one. Then, if
     * permissions are held, the key is sent and the lock-screen access state is forwarded.
     */
    override fun onConnectionChanged(connectionType: ConnectionType) {
        setValidConnection(connectionType)
        if (ConnectionType.NONE == connectionType) {
            SaContactB2LogUtil.secI(TAG, "disconnected from $nodeId")
            sendStopMessage()
        }else {
            previousDeviceName = SaSkippedContactsUtil.getDeviceName(nodeId)
            currentDeviceName = nodeId
            SaContactB2LogUtil.i(TAG, "previousDeviceName = $previousDeviceName, currentDeviceName = $currentDeviceName")
            if (currentDeviceName != previousDeviceName) {
                previousDeviceName = currentDeviceName
                initializeForChangingDevice()
            }else {
                readEncryptedKey()
            }

                // Without permissions, nothing is sent, but key generation or reading above has
                // already run.
                if (!SaContactB2Utils.hasPermissions()) return
                messageHandlerCallbackImpl.sendEncryptionKey()
                onLockScreenEmergencyContactsAccessChanged()
        }
    }

    override fun onMessageReceived(strToUpdateUI: String) {
        // Messages are dropped without permissions; an unrecognised message yields a null command,
        // which the safe call skips.
        if (!SaContactB2Utils.hasPermissions()) return
        createCommand(strToUpdateUI)?.execute()
    }

    override fun onTransferRequested(fileName: String, channel: ChannelClient.Channel) {
        SaContactB2LogUtil.secI(TAG, "onTransferRequested: $fileName")
        // mkdir creates only the last level; setFilePath has already made the parents.
        val file = File(receiveFilePath).apply {
            if (!exists()) {
                SaContactB2LogUtil.i(TAG, "Creating the directory! result: ${mkdir()}")
            }
        }
        val newFileName = receiveFilePath + "/" + fileName
        // Rejects names such as ../x that resolve outside the receive directory, and names that
        // resolve to the directory itself, before any file is created.
        if (!isInsideReceiveDirectory(newFileName)) {
            SaContactB2LogUtil.secI(TAG, "onTransferRequested: invalid file name $fileName")
            return
        }
        val receiveFile = File(newFileName)
        // createNewFile returns false if the file already exists; an IOException is only logged,
        // and the receive still starts.
        try {
            SaContactB2LogUtil.i(TAG, "create file! result: ${receiveFile.createNewFile()}")
        }catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "create file error: $e")
        }
        val uri = Uri.fromFile(receiveFile)
        // The completion listener only logs; parsing happens later in onTransferCompleted.
        DataLayerUtil.receiveFileByChannelAsync(channel, context, uri) { task -> handleUriTaskComplete(uri, task) }
    }

    /**
     * sendFile false means an incoming file, which is checked against the receive directory again
     * before processing. A sent file whose name contains SAKidsModeJSONFile advances the queue.
     * The stop timer restarts in every case, even if processing throws.
     */
    override fun onTransferCompleted(fileName: String, sendFile: Boolean) {
        SaContactB2LogUtil.secI(TAG, "onTransferComplete, " + " file name : " + fileName)
        try {
            if (!sendFile) {
                SaContactB2LogUtil.i(TAG, "Received File : $fileName")
                val receivedPath = receiveFilePath + "/" + fileName
                if (isInsideReceiveDirectory(receivedPath)) {
                    processReceiveFile(receivedPath)
                } else {
                    SaContactB2LogUtil.secI(TAG, "onTransferCompleted: invalid file name $fileName")
                }
            } else if ("KidsModeFile" == getFileType(fileName)) {
                SaContactB2LogUtil.i(TAG, "onTransferCompleted sending file successfully : $fileName")
                fileSendingQueue.fileSentSuccess(fileName)
                handleSuccessfulFileSendComplete(fileName)
            } else {
                SaContactB2LogUtil.i(TAG,"wrong file type")
            }
        }
        finally {
            sendStopMessage()
        }
    }

    override fun onEmergencyContactChanged() {
        messageHandlerCallbackImpl.onEmergencyContactChange()
    }

    override fun onLockScreenEmergencyContactsAccessChanged() {
        messageHandlerCallbackImpl.onSettingLockScreenEmergencyContactsAccessChanged()
    }

    override fun onMedicalInfoChanged() {
        messageHandlerCallbackImpl.onMedicalInfoChanged()
    }

    /**
     * Substring test on the raw JSON text for the medical-info key; an empty model string gives
     * false, so it is treated as emergency-contact data.
     */
    private fun isMedicalInfoData(jsonData: String): Boolean {
        return try {
            jsonData.contains("kids_mode_medical_info")
        }catch (e: JSONException) {
            SaContactB2LogUtil.w(TAG, e.toString())
            false
        }
    }

    private fun initializeForChangingDevice() {
        generateEncryptedKey()
    }

    /**
     * isEncryptedKeyGenerated lives in the companion, so a key is generated at most once per
     * process across all instances. If generateKey throws, the flag stays false and the next
     * device change retries.
     */
    private fun generateEncryptedKey() {
        try {
            if (!isEncryptedKeyGenerated) {
                SaContactSecurityManager.generateKey(context)
                isEncryptedKeyGenerated = true
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readEncryptedKey() {
        try {
            SaContactSecurityManager.readKey(context)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The payload is Base64 of the UTF-8 bytes of "key :" followed by the raw encoded secret key.
     * For example, a 16-byte key gives a 5 + 16 = 21-byte buffer, which encodes to 28 characters.
     * The payload is sent as JSON with msgId Push_Update_Key and withCloud true.
     */
    internal fun sendKey() {
        if (!SaContactB2Utils.hasPermissions()) return
        try {
            val keyMsgText = "key :"
            val keyBytes = ByteArray(keyMsgText.toByteArray(StandardCharsets.UTF_8).size + SaContactSecurityManager.getSecretKey().encoded.size)
            System.arraycopy(keyMsgText.toByteArray(StandardCharsets.UTF_8) , 0, keyBytes, 0, keyMsgText.toByteArray(StandardCharsets.UTF_8).size)
            System.arraycopy(SaContactSecurityManager.getSecretKey().encoded,0, keyBytes,keyMsgText.toByteArray(StandardCharsets.UTF_8).size, SaContactSecurityManager.getSecretKey().encoded.size)
            val base64Key = Base64.getEncoder().encodeToString(keyBytes)
            val jsonObject = KeyMsg("Push_Update_Key", base64Key)
            sendMessage(nodeId, SaContactB2Utils.gsonToJson(jsonObject), true)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        SaContactB2LogUtil.secI(TAG, "encryption key send using secure connection")
    }

    /**
     * Sends under the file's own name and returns whatever DataLayerUtil.sendFile reports, which
     * the queue uses as the send result.
     */
    private fun sendFile(fileName: String): Boolean {
        SaContactB2LogUtil.i(TAG, "sendFile - actually open channel $fileName")
        val file = File(fileName)
        val uri = Uri.fromFile(file)
        val result = DataLayerUtil.sendFile(context, nodeId, file.name, uri)
        SaContactB2LogUtil.i(TAG, "sendFile result: $result")
        return result
    }

    /**
     * The counters are reset whether or not the path was in the list.
     */
    private fun handleSuccessfulFileSendComplete(filePath: String) {
        SaContactB2LogUtil.i(TAG, "handleSuccessfulFileSendComplete()")
        if (fileNameList.contains(filePath)) {
            fileNameList.remove(filePath)
        }
        totalNumberOfContactInLastFile.set(0)
        totalNumberOfContactsInAllFiles.set(0)
    }

    /**
     * Returns unchanged if the path exists at all, even as a plain file; mkdirs creates missing
     * parents, and the parent's writability is only logged.
     */
    private fun createDirectory(path: String) {
        val createDirectory = File(path)
        if (createDirectory.exists()) {
            return
        } else {
            SaContactB2LogUtil.secI(TAG, "create directory to manage files")
            val parent = createDirectory.parent
            if (parent == null) {
                SaContactB2LogUtil.e(TAG, "no parent path!")
                return
            } else {
                val parentState = File(parent).canWrite()
                val mkdirs = createDirectory.mkdirs()
                SaContactB2LogUtil.i(TAG, "parent of created one: $parent" + ", parent state:" + parentState + ", mkdir result: " + mkdirs)
            }
        }
    }

    /**
     * Reads filesDir through ApplicationUtil directly rather than the lazy context.
     */
    private fun setFilePath() {
        sendFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath + "/contacts/send/" + nodeId
        receiveFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath + "/contacts/receive/" + nodeId
        createDirectory(sendFilePath)
        createDirectory(receiveFilePath)
    }

    /**
     * Gets data representing the change in the model.
     *
     * @param jsonObject changed model data, may be null
     */
    @Synchronized
    internal fun sendDBJSONModelToConsumer(jsonObject: JSONObject?): String {
        // A null jsonObject leaves an empty string, which is still encrypted, written and queued.
        var strModel = ""
        if (null != jsonObject) {
            SaContactB2LogUtil.secI(TAG, "sendDBJSONModelToConsumer() : json length :" + jsonObject.length())
            strModel = jsonObject.toString()
        }
        val encryptedForNoOfContacts = SaContactSecurityManager.encryptData(strModel.toByteArray(StandardCharsets.UTF_8), SaContactSecurityManager.isEncryptionSupported)
        val compressForNoOfContacts = SaContactSecurityManager.isCompressionRequired
        val contactFile = SaContactB2KidsModeFile(encryptedForNoOfContacts, compressForNoOfContacts, sendFilePath)
        // A snapshot is saved only when the file was written, and the medical-info key decides
        // which snapshot.
        if (contactFile.makeFile(sendFilePath)) {
            if (isMedicalInfoData(strModel)) {
                contactsModelProvider?.saveMedicalInfoSnapshot()
            } else {
                contactsModelProvider?.saveEmergencyContactSnapshot()
            }
        } else {
            SaContactB2LogUtil.secI(TAG, "contactFile creation has the problem")
        }
        // Without a Bluetooth connection the file stays on disk unqueued and its path is still
        // returned.
        if (!DataLayerUtil.hasBTConnection(context, nodeId)) {
            SaContactB2LogUtil.i(TAG, "no bt connection!")
            return contactFile.getPath()
        }
        fileSendingQueue.sendFile(contactFile.getPath())
        return contactFile.getPath()
    }


    /**
     * Classifies by substring: any name containing SAKidsModeJSONFile is KidsModeFile, and every
     * other name gives an empty string.
     */
    private fun getFileType(file: String): String {
        return if (file.contains("SAKidsModeJSONFile")) {
            "KidsModeFile"
        } else ""
    }

    /**
     * Passed as a callback to the message handler; clears subscriptions, disposes the provider,
     * cleans deleted emergency-contact data for deviceId and removes leftover files in this node's
     * send directory.
     */
    internal fun onDestroy() {
        SaContactB2LogUtil.i(TAG, "onDestroy()")
        disposal.clear()
        contactsModelProvider?.dispose()
        DataCleaner().run {
            clearDeletedDataFromKidsModeEmergencyContact(deviceId)
            deleteRemainingFiles(sendFilePath)
        }
    }

    /**
     * withCloud is passed through to DataLayerUtil; the stop timer restarts after every attempt,
     * even when the send throws.
     */
    internal fun sendMessage(nodeId: String, msg: String, withCloud: Boolean) {
        try {
            DataLayerUtil.sendMessage(context, nodeId, msg, withCloud) { logSendMessageResult(it) }
        }finally {
            sendStopMessage()
        }
    }

    /**
     * Expects a JSON object whose top-level keys select the restore; for example,
     * {"kids_mode_emergency_contact":[...],"kids_mode_medical_info":{...}} runs both. A missing
     * key leaves its flag false. One restore indication is sent after the loop, and any exception,
     * including malformed JSON, skips it.
     */
    private fun startDBOperationParser(aData: ByteArray) {
        SaContactB2LogUtil.i(TAG, "startDBOperationParser")
        try {
            val jsonObject = JSONObject(String(aData))
            val iter: Iterator<String> = jsonObject.keys()
            var isEmergencyBackupSuccess = false;
            var isMedicalInfoSuccess = false;
            while (iter.hasNext()) {
                val typeOfData = iter.next()
                SaContactB2LogUtil.i(TAG, "startDBOperationParser tag type-->$typeOfData")
                when (typeOfData) {
                    EMERGENCY_CONTACT_RESTORE -> {
                        val jEmergencyContacts: JSONArray = jsonObject.getJSONArray(typeOfData)
                        isEmergencyBackupSuccess = kidsModeDataRestoreParser.restoreEmergencyContact(jEmergencyContacts)
                    }
                    MEDICAL_INFO_RESTORE -> {
                        val jMedicalInfo: JSONObject = jsonObject.getJSONObject(typeOfData)
                        isMedicalInfoSuccess = kidsModeDataRestoreParser.restoreMedicalInfo(jMedicalInfo)
                    }
                    else -> {
                        SaContactB2LogUtil.secI(TAG, "Unknown tag type : $typeOfData")
                    }
                }
            }
            kidsModeDataRestoreParser.sendRestoreInd(isEmergencyBackupSuccess, isMedicalInfoSuccess)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Called after messages, transfers and disconnects, so the handler's idle timer starts from
     * the latest activity.
     */
    private fun sendStopMessage() {
        SaContactB2LogUtil.i(TAG, "selfStopTimerStart : Start")
        messageHandlerCallbackImpl.let {
            it.onResetLastUpdatedTime()
            it.startSelfStopTimer()
        }
    }

    /**
     * Content is parsed only for KidsModeFile names; the local file is deleted only when content
     * was read, so a file whose content is null is kept.
     */
    private fun processReceiveFile(localPath: String) {
        val deleteFile = File(localPath)
        SaContactB2LogUtil.i(TAG, "Deleting operation file: $localPath, result: " + 0)
        val contactFile = SaContactB2KidsModeFile()
        contactFile.readFile(localPath)
        if (contactFile.fileContent != null) {
            if ("KidsModeFile" == getFileType(localPath)) {
                startDBOperationParser(contactFile.fileContent!!)
            } else {
                SaContactB2LogUtil.e(TAG, "byte data from file is null")
            }
            if (deleteFile.exists()) {
                val result = deleteFile.delete()
                SaContactB2LogUtil.secW(TAG, "delete $deleteFile result : $result")
            }
        }
    }

    /**
     * Compares canonical paths, so symlinks and .. segments are resolved first; for example,
     * receive/abc/../x resolves to receive/x, which is outside the base and returns false. An
     * IOException also returns false.
     */
    private fun isInsideReceiveDirectory(path: String): Boolean {
        return try {
            val baseDir = File(receiveFilePath).canonicalFile
            val target = File(path).canonicalFile
            target != baseDir && target.toPath().startsWith(baseDir.toPath())
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "path resolve error: $e")
            false
        }
    }

    /**
     * Only BLUETOOTH counts as valid; any other type, including NONE, marks the connection
     * invalid.
     */
    private fun setValidConnection(connectionType: ConnectionType) {
        contactsModelProvider?.setValidConnection(ConnectionType.BLUETOOTH == connectionType)
    }

    /**
     * A new factory is built for each message from the current state, including the companion's
     * isInitContactsSyncFinished flag.
     */
    private fun createCommand(strToUpdateUI: String): CommandInterface? {
        return KidsModeCommandFactory(nodeId, contactsModelProvider, messageHandlerCallbackImpl, fileSendingQueue, isInitContactsSyncFinished, ::sendKey, sendFilePath, ::sendMessage, deviceId)
            .create(strToUpdateUI)
    }

    /**
     * Gson writes this as a JSON object with keys msgId and key, taken from the annotations.
     */
    data class KeyMsg(@SerializedName("msgId") private val msgId: String, @SerializedName("key") private val key: String)

    companion object {
        private const val TAG = "SaContactB2KidsContactProviderImpl"

        /** The context's initializer (CompanionProvider 26). */
        @JvmStatic
        fun getAppContext(): Context = ApplicationUtil.getAppContext()

        /** The receive of [uri] completed (UriTaskListener's other modes): only logged. */
        @JvmStatic
        fun handleUriTaskComplete(uri: Uri, task: Task<*>) {
            SaContactB2LogUtil.i(TAG, "file receiving start " + uri.path)
        }

        @JvmStatic
        fun logSendMessageResult(ret: Int?) {
            SaContactB2LogUtil.secI(TAG, "send message ret: $ret")
        }
        private const val PUSH_UPDATE_KEY = "Push_Update_Key"
        /**
         * Companion state is shared by every instance in the process.
         */
        private var isEncryptedKeyGenerated = false
        private val isInitContactsSyncFinished = AtomicBoolean(false)
        private const val EMERGENCY_CONTACT_RESTORE = "kids_mode_emergency_contact"
        private const val MEDICAL_INFO_RESTORE = "kids_mode_medical_info"
    }
}
