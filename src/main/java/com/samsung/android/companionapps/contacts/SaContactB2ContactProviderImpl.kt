/*
 * Connects one paired wearable node, named by nodeId, to the local contacts, profile, call-log and
 * tag data. The model providers and loaders built in init report changes through listeners. Those
 * payloads become JSON, are encrypted, written as files under a per-node send directory and handed
 * to one of two ordered sending queues; the queues call back into sendFile and are advanced from
 * onTransferCompleted. Incoming message strings become commands through CommandFactory, while
 * files pushed by the wearable are kept inside a per-node receive directory and are either copied
 * to local storage or parsed as call-log operations. Connection changes set each provider's
 * connection state, read or create the encryption key and replay the current settings to the node.
 */
package com.samsung.android.companionapps.contacts

import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.backend.LogsModelBuilderListener
import com.samsung.android.companionapps.contacts.backend.ModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.backend.SaContactB2ModelProvider
import com.samsung.android.companionapps.contacts.backend.SaContactB2ProfileModelProvider
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader
import com.samsung.android.companionapps.contacts.bnr.BnrManager
import com.samsung.android.companionapps.contacts.command.CommandFactory
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2MetaDataBuilderModel
import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.sdk.SaContactSecurityManager
import com.samsung.android.companionapps.contacts.syncdata.SyncDataFrequentlyContacted
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.CompanionInformationPrinter
import com.samsung.android.companionapps.contacts.utils.DataCleaner
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2ContactFile
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance serves exactly one node; nodeId is baked into both file directories, both sending
 * queues and every model provider created in initializeModels.
 */
class SaContactB2ContactProviderImpl(private val nodeId: String) :
    SaContactB2ContactProviderInterface {
    /**
     * Created once in initializeModels during init and only disposed in onDestroy, so the `!!`
     * uses elsewhere in this class rely on init having run.
     */
    private var contactsModelProvider: ModelProviderInterface? = null
    private var profileModelProvider: SaContactB2ProfileModelProvider? = null
    /**
     * Assigned in setFilePath from init, before initializeModels passes it to the logs loader;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var sendFilePath: String
    private lateinit var receiveFilePath: String
    /**
     * The same list instance is handed to modelChangeListener, which fills it;
     * handleSuccessfulFileSendComplete removes a name from it once that file's transfer is
     * confirmed.
     */
    private val fileNameList: MutableList<String> = mutableListOf()
    /**
     * Shared with modelChangeListener together with the counter below; both are reset to 0 after a
     * confirmed send of a listed file or of any file that is not a logs file.
     */
    private val totalNumberOfContactsInAllFiles = AtomicInteger(0)
    private val totalNumberOfContactInLastFile = AtomicInteger(0)
    /**
     * Evaluated once at construction and passed to the call-log parser and the message handler
     * callback, so a changed answer is not picked up later.
     */
    private val isHostSamsung: Boolean = SaContactB2Utils.isSamsungDevice()
    /**
     * Lazy so the application context is fetched on first use, through the companion's
     * getAppContext.
     */
    private val context: Context by lazy { getAppContext() }
    private val disposal = CompositeDisposable()
    /**
     * Contact and profile files go through this queue and logs and tag files through
     * logsFileSendingQueue; both use fileSender, and onTransferCompleted chooses between them with
     * getFileType.
     */
    private lateinit var contactFileSendingQueue: SaContactB2FileSendingInOrder
    private lateinit var logsFileSendingQueue: SaContactB2FileSendingInOrder
    /**
     * Built on first use by a received logs file in startDBOperationParser, so no parser or
     * LogsSyncManager exists until one arrives.
     */
    private val callLogParser: CallLogChangeParser by lazy { getCallLogParserFor(this) }
    /**
     * Set only in onConnectionChanged, which compares it with previousDeviceName to decide between
     * creating and reading the encryption key.
     */
    private lateinit var currentDeviceName: String
    private lateinit var previousDeviceName: String

    /**
     * for Logs
     */
    private var logsModelLoader: SaContactB2LogsModelLoader? = null

    /**
     * Tag data loader; its completed results go to sendSecTagDBJSONModelToConsumer and its files
     * share the logs queue.
     */
    private var secTagModelLoader: SaContactB2SecTagModelLoader? = null

    /**
     * jsonobject to send
     */
    private var logsJSONObjectToSend: JSONObject? = null

    /**
     * Receives loaded log data and sends it to the Wear device
     */
    private val logsModelBuilderListener = object : LogsModelBuilderListener {
        // Adds a meta_data object when logObject is non-null and then stores the result even when
        // null; sendLogDBJSONModelToConsumer reads the stored field and, for null, only logs.
        override fun onLogsModelLoadComplete(logObject: JSONObject?) {
            SaContactB2LogUtil.secI(TAG, "onLogsModelLoadComplete()")
            try {
                val metaDataModel = SaContactB2MetaDataBuilderModel(1, 1, 1)
                val metaObject = metaDataModel.toJson()

                // A JSONException here is printed and the object is still sent, just without
                // meta_data.
                logObject?.put("meta_data", metaObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            logsJSONObjectToSend = logObject
            sendLogDBJSONModelToConsumer()
        }

        // Logs files are sent on any connection type, unlike contact files, which need a Bluetooth
        // connection in sendDBJSONModelToConsumer.
        override fun sendLogsFile(filePath: String?) {
            if (!DataLayerUtil.hasConnection(context, nodeId)) {
                SaContactB2LogUtil.i(TAG,"no connection!")
                return
            }
            logsFileSendingQueue.sendFile(filePath)
        }

        // Replays the notification and VVM notification data through the message handler once the
        // loader asks for a response.
        override fun sendResponseNotification() {
            SaContactB2LogUtil.i(TAG, "sendResponseNotification()")
            messageHandlerCallbackImpl.sendNotificationData()
            messageHandlerCallbackImpl.sendVVMNotiData()
        }
    }

    private val secTagModelBuilderListener: SaContactB2SecTagModelLoader.SecTagModelBuilderListener =
        object : SaContactB2SecTagModelLoader.SecTagModelBuilderListener {
            // Returns silently for an object with no keys, so no tag file is written or queued for
            // an empty load.
            override fun onSecTagModelLoadComplete(dataObject: JSONObject?) {
                SaContactB2LogUtil.secI(TAG, "onSecTagModelLoadComplete()")
                if (dataObject!!.length() == 0) return
                try {
                    val metaDataModel = SaContactB2MetaDataBuilderModel(1, 1, 1)
                    val metaObject = metaDataModel.toJson()

                    dataObject.put("meta_data", metaObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                sendSecTagDBJSONModelToConsumer(dataObject)
            }
        }

    /**
     * fileSender
     */
    private val fileSender: SaContactB2FileSendingInOrder.FileSender =
        object : SaContactB2FileSendingInOrder.FileSender {
            // Adapts the queue callback to this class's sendFile; fileType is ignored because the
            // path alone is sent.
            override fun sendFile(filePath: String, fileType: String): Boolean {
                return this@SaContactB2ContactProviderImpl.sendFile(filePath)
            }
        }

    /**
     * After Model changes, this listener sends signal to Wear over the BT connection
     */
    private val modelChangeListener = SaContactB2DbModelChangeListenerImpl(
        { sendStopMessage() },
        { jsonObject: JSONObject?, isClearChangeTypeDS: Boolean ->
            sendDBJSONModelToConsumer(
                jsonObject,
                isClearChangeTypeDS
            )
        },
        totalNumberOfContactInLastFile,
        totalNumberOfContactsInAllFiles,
        fileNameList
    )

    /**
     * Does nothing when the directory already exists, and gives up with a log when the path has no
     * parent. Otherwise it creates all missing levels with mkdirs and logs the parent path,
     * whether the parent was writable and the mkdirs result; a failed mkdirs is only logged, not
     * reported to the caller.
     */
    private fun createDirectory(path: String) {
        val directory = File(path)
        if (!directory.exists()) {
            SaContactB2LogUtil.secI(TAG, "create directory to manage files")
            val parentPath = directory.parent
            if (parentPath == null) {
                SaContactB2LogUtil.e(TAG, "no parent path!")
                return
            }
            val isDirectoryWritable = File(parentPath).canWrite()
            val isCreateSuccessful = directory.mkdirs()
            
            SaContactB2LogUtil.i(TAG, LogHelper.buildBuilderWithFlag("parent of created one: ", parentPath,
                ", parent state:", ", mkdir result: ", isDirectoryWritable).append(isCreateSuccessful).toString())
        }
    }

    /**
     * Without the required permissions the message is dropped. Otherwise a fresh CommandFactory is
     * built on each call from the current providers, queues and callbacks, and create picks the
     * command for strToUpdateUI.
     */
    override fun onMessageReceived(strToUpdateUI: String) {
        if (!SaContactB2Utils.hasPermissions()) {
            return
        }
        // sendFilePath is read here, so this must not run before init has called setFilePath.
        val commandInterface = CommandFactory(
            nodeId,
            contactsModelProvider,
            logsModelLoader,
            secTagModelLoader,
            logsFileSendingQueue,
            messageHandlerCallbackImpl,
            contactFileSendingQueue,
            isInitContactsSyncFinished,
            { data, isClearChangeType -> sendDBJSONModelToConsumer(data as JSONObject?, isClearChangeType as Boolean) },
            this::sendKey,
            syncDataFrequentlyContacted,
            sendFilePath,
            profileModelProvider
        ) { nodeId: String?, msg: String?, withCloud: Boolean ->
            sendMessage(
                nodeId!!,
                msg!!,
                withCloud
            )
        }.create(strToUpdateUI)
        // create may return null, for example for an unrecognized string, and then nothing is
        // executed.
        commandInterface?.execute()
    }

    /**
     * isEncryptedKeyGenerated lives in the companion, so once any instance in the process has
     * generated a key, later calls from any node skip generation. Failures are printed and leave
     * the flag false, so the next call tries again.
     */
    private fun generateEncryptedKey() {
        try {
            if (!isEncryptedKeyGenerated) {
                SaContactSecurityManager.generateKey(context)
                isEncryptedKeyGenerated = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the stored key for a node seen before; errors are printed and not passed on, so
     * callers continue without a key.
     */
    private fun readEncryptedKey() {
        try {
            SaContactSecurityManager.readKey(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when the stored device name differs from nodeId: resets the node's log-sync preference
     * and then makes sure a key exists.
     */
    private fun initializeForChangingDevice() {
        SaContactB2Utils.resetPrefSyncLogEnabled(nodeId)
        generateEncryptedKey()
    }

    /**
     * Get type of file with its name
     * @param fileName input file name for type
     * @return return String type
     */
    private fun getFileType(fileName: String): String {
        // Matches by substring anywhere in the string, so "SALogsJSONFile_1" gives "LogsFile" and
        // "SAProfileJSONFile_2" gives "ContactsFile". Because processReceiveFile passes a whole
        // path, a match may also come from directory parts. Anything else gives "", which
        // onTransferCompleted treats as an unknown type.
        return when {
            fileName.contains("SALogsJSONFile") || fileName.contains("SASecTagsJSONFile") -> {
                "LogsFile"
            }
            fileName.contains("SAContactJSONFile") || fileName.contains("SAProfileJSONFile") -> {
                "ContactsFile"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * set proper filepath
     */
    private fun setFilePath() {
        // Both paths end in the node id, which keeps the files of different nodes apart, for
        // example filesDir/contacts/send/<nodeId> and filesDir/contacts/receive/<nodeId>.
        this.sendFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath +
                "/contacts/send/" + nodeId
        this.receiveFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath +
                "/contacts/receive/" + nodeId

        createDirectory(sendFilePath)
        createDirectory(receiveFilePath)
    }

    /**
     * Three cases. A name tracked in fileNameList is removed and both contact counters are reset
     * to 0. An untracked logs file only clears logsJSONObjectToSend and returns, keeping the
     * counters. Any other untracked file, such as a profile or tag file, also resets the counters.
     */
    private fun handleSuccessfulFileSendComplete(fileName: String) {
        SaContactB2LogUtil.i(TAG, "handleSuccessfulFileSendComplete()")
        if (fileNameList.contains(fileName)) {
            fileNameList.remove(fileName)
        } else if (fileName.contains("SALogsJSONFile")) {
            SaContactB2LogUtil.i(
                TAG,
                "handleSuccessfulFileSendComplete() for logs data file"
            )
            logsJSONObjectToSend = null
            return
        }

        totalNumberOfContactInLastFile.set(0)
        totalNumberOfContactsInAllFiles.set(0)
    }

    override fun onSaProfileChanged() {
        messageHandlerCallbackImpl.onSaProfileDataChange(false)
    }

    override fun onProfileChanged() {
        messageHandlerCallbackImpl.onProfileDataChange(false)
    }

    override fun onContactChanged() {
        messageHandlerCallbackImpl.sendFrequentlyContactedData()
        messageHandlerCallbackImpl.sendCountryIsoData()
        messageHandlerCallbackImpl.sendRoamingStatus()
    }

    override fun onSortOrderChanged() {
        messageHandlerCallbackImpl.onSettingContactSortOrderChanged()
    }

    override fun onShowFrequentlyContacted() {
        messageHandlerCallbackImpl.onSettingContactShowFrequentlyContactedChanged()
    }

    override fun onShowMessageLog() {
        messageHandlerCallbackImpl.onMessageLogOptionChanged()
    }

    override fun onShowBlockedLog() {
        messageHandlerCallbackImpl.onBlockedLogOptionChanged()
    }

    override fun onContactDisplayOrder() {
        messageHandlerCallbackImpl.onSettingContactDisplayOrderChanged()
    }

    override fun onLockScreenEmergencyContactsAccessChanged() {
        messageHandlerCallbackImpl.onSettingLockScreenEmergencyContactsAccessChanged()
    }

    override fun onLockScreenMedicalInfoAccessChanged() {
        messageHandlerCallbackImpl.onSettingLockScreenMedicalInfoAccessChanged()
    }

    override fun onSaContactChanged() {
        messageHandlerCallbackImpl.onContactSADataChange()
    }

    override fun onLogChanged() {
        messageHandlerCallbackImpl.onLogsDataChange()
        messageHandlerCallbackImpl.onSecTagDataChange()
    }

    /**
     * After the SIM IMSI is sent, the profile is refreshed with true through the account-based
     * path when an account of the type in isExistingSamsungAccount exists, and through the plain
     * profile path otherwise.
     */
    override fun onSimChanged() {
        messageHandlerCallbackImpl.sendSimImsiData()
        if (isExistingSamsungAccount()) {
            messageHandlerCallbackImpl.onSaProfileDataChange(true)
        } else {
            messageHandlerCallbackImpl.onProfileDataChange(true)
        }
    }

    override fun onSpeedDialChanged() {
        messageHandlerCallbackImpl.onSpeedDialChanged()
    }

    override fun onCachedProfileChanged() {
        messageHandlerCallbackImpl.onCachedProfileDataChanged(false)
    }

    /**
     * Synchronized on this instance, so concurrent model callbacks and commands write and queue
     * contact files one at a time. A null dataObject still produces a file of type
     * SAContactJSONFile whose content is an empty string. The path is returned in every case,
     * including when the file is not sent or makeFile fails.
     */
    @Synchronized
    fun sendDBJSONModelToConsumer(
        dataObject: JSONObject?,
        isClearChangeTypeDS: Boolean
    ): String {
        var strFileType: String = "SAContactJSONFile"
        var dataString = ""

        if (dataObject != null) {
            SaContactB2LogUtil.secI(
                TAG,
                "sendDBJSONModelToConsumer() : isClearChangeTypeDS : " + isClearChangeTypeDS +
                        ", json length :" + dataObject.length()
            )

            // The profile type is chosen when the object has a profile with a non-empty
            // display_name, or when its first update data row belongs to a profile raw contact.
            if (isProfileData(dataObject) || isProfilePhotoData(dataObject)) {
                strFileType = "SAProfileJSONFile"
            }

            dataString = dataObject.toString()
        }

        // Both encryption and compression depend on flags read from SaContactSecurityManager at
        // the time of the call, so the same data can produce different files as those flags
        // change.
        val encryptedData = SaContactSecurityManager.encryptData(
            dataString.toByteArray(StandardCharsets.UTF_8),
            SaContactSecurityManager.isEncryptionSupported
        )
        val isCompressed = SaContactSecurityManager.isCompressionRequired
        val jsonFile = SaContactB2ContactFile(encryptedData, strFileType, isCompressed, sendFilePath)
        if (jsonFile.makeFile(sendFilePath)) {
            // The snapshot is saved once the file is written and before the connection check. A
            // payload that cannot be sent now is still recorded, and a speed_dial key selects the
            // speed-dial snapshot.
            if (strFileType == "SAContactJSONFile") {
                if (isSpeedDialData(dataObject)) {
                    contactsModelProvider?.saveSpeedDialSnapshot()
                } else {
                    contactsModelProvider?.saveSnapshot()
                }
            } else {
                profileModelProvider?.saveSnapshot()
            }
            // Contact and profile files need a Bluetooth connection; on any other connection the
            // file stays in the send directory and only its path is returned.
            if (!DataLayerUtil.hasBTConnection(context, nodeId)) {
                SaContactB2LogUtil.i(TAG, "no bt connection!")
                return jsonFile.getPath()
            }
            // Only contact files with isClearChangeTypeDS set clear the change types. Clearing
            // happens before queuing and photo preparation restarts after it, so the queued file
            // carries the changes that were just cleared.
            val isNeedToClearChangeType =
                strFileType == "SAContactJSONFile" && isClearChangeTypeDS
            if (isNeedToClearChangeType) {
                contactsModelProvider!!.clearChangeTypeAndInitPhotoList()
            }
            contactFileSendingQueue.sendFile(jsonFile.getPath())
            if (isNeedToClearChangeType) {
                contactsModelProvider!!.startPhotoModelPrepare()
            }
        } else {
            SaContactB2LogUtil.secI(TAG, "contactFile creation has the problem")
        }

        return jsonFile.getPath()
    }

    /**
     * Sends the file's name and a file Uri to nodeId through DataLayerUtil and returns its boolean
     * result, which the ordered queue receives through fileSender.
     */
    private fun sendFile(filePath: String): Boolean {
        SaContactB2LogUtil.i(
            TAG,"sendFile - actually open channel $filePath"
        )

        // start send file
        val file = File(filePath)
        val fileUri = Uri.fromFile(file)
        val result = DataLayerUtil.sendFile(context, nodeId, file.name, fileUri)

        SaContactB2LogUtil.i(TAG,"sendFile result: $result")
        return result
    }

    /**
     * sendFile false means a file arrived from the wearable; true means one of the local files
     * finished sending. The finally block calls sendStopMessage on every path, including the early
     * returns.
     */
    override fun onTransferCompleted(fileName: String, sendFile: Boolean) {
        SaContactB2LogUtil.secI(
            TAG,
            "onTransferComplete,  file name : " + fileName
        )
        try {
            if (!sendFile) {
                SaContactB2LogUtil.i(
                    TAG,
                    "Received File : $fileName"
                )
                val receivedFilePath = "$receiveFilePath/$fileName"
                // The name comes from the other device, so it is checked against the receive
                // directory before use; a name such as "../x" resolves outside it and is rejected.
                if (!isInsideReceiveDirectory(File(receivedFilePath))) {
                    SaContactB2LogUtil.e(TAG, "invalid received file name")
                    return
                }

                // These two names are copied to local storage and not parsed or deleted here.
                if (fileName == "call_log.exml" || fileName == "tile.exml") {
                    BnrManager.copyToLocalStorage(receiveFilePath, fileName)
                    return
                }

                processReceiveFile(receivedFilePath)
                return
            }
            // A sent file whose name matches neither type is logged and ends here, so neither
            // queue is advanced and no counters change.
            val fileType = getFileType(fileName)
            val fileSendingInOrder: SaContactB2FileSendingInOrder
            if (fileType == "LogsFile") {
                fileSendingInOrder = logsFileSendingQueue
            } else if (fileType == "ContactsFile") {
                fileSendingInOrder = contactFileSendingQueue
            } else {
                SaContactB2LogUtil.i(TAG, "wrong file type")
                return
            }
            SaContactB2LogUtil.i(
                TAG,
                "onTransferCompleted sending file successfully : $fileName"
            )
            // The queue is told about the success before the local bookkeeping in
            // handleSuccessfulFileSendComplete.
            fileSendingInOrder.fileSentSuccess(fileName)
            handleSuccessfulFileSendComplete(fileName)
        } finally {
            sendStopMessage()
        }
    }

    /**
     * Prepares an empty target file inside the receive directory and then starts receiving the
     * channel into it. A failed createNewFile is only logged and the receive still starts, while a
     * name that resolves outside the directory returns before anything is created.
     */
    override fun onTransferRequested(fileName: String, channel: Channel) {
        SaContactB2LogUtil.secI(
            TAG,
            "onTransferRequested: $fileName"
        )
        val targetDirectory = File(receiveFilePath)
        if (!targetDirectory.exists()) {
            // mkdir creates only the last level, which works when setFilePath has already created
            // the parents.
            val mkResult = targetDirectory.mkdir()
            SaContactB2LogUtil.i(
                TAG,
                "Creating the directory! result: $mkResult"
            )
        }
        val targetPath = "$receiveFilePath/$fileName"
        val targetFile = File(targetPath)
        if (!isInsideReceiveDirectory(targetFile)) {
            SaContactB2LogUtil.e(TAG, "invalid requested file name")
            return
        }
        try {
            val createResult = targetFile.createNewFile()
            SaContactB2LogUtil.i(TAG,"create file! result: $createResult")
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG,"create file error: $e")
        }
        val fileUri = Uri.fromFile(targetFile)
        DataLayerUtil.receiveFileByChannelAsync(channel, context, fileUri) { task -> logTransferStart(fileUri, task) }
    }

    // called when connection is changed
    override fun onConnectionChanged(connectionType: ConnectionType) {
        // The providers learn the new state first, so any data they produce in the calls below
        // already sees it.
        setValidConnection(connectionType)

        // On disconnect only the self-stop timer is restarted; keys, pushes and settings are
        // handled only for a live connection.
        if (connectionType == ConnectionType.NONE) {
            SaContactB2LogUtil.secI(TAG, "disconnected from " + nodeId)
            sendStopMessage()
            return
        }

        // The stored name for this node is compared with the node id itself. A mismatch, such as a
        // node seen for the first time, resets log sync and generates a key, and a match reads the
        // existing key.
        previousDeviceName = SaSkippedContactsUtil.getDeviceName(nodeId)
        currentDeviceName = nodeId

        SaContactB2LogUtil.i(
            TAG,
            "previous: $previousDeviceName, current: $currentDeviceName"
        )
        if (currentDeviceName != previousDeviceName) {
            // These two lines only change the field in memory; the stored name that getDeviceName
            // reads is not changed here.
            val tempNodeId = currentDeviceName
            previousDeviceName = tempNodeId
            initializeForChangingDevice()
        } else {
            readEncryptedKey()
        }

        // Key handling above runs even without permissions, but nothing is sent to the node unless
        // they are granted.
        if (!SaContactB2Utils.hasPermissions()) {
            return
        }
        messageHandlerCallbackImpl.sendEncryptionKey()
        // trigger the feature, log id and resume-sync pushes for this node
        Completable.fromAction { sendPushRequests(this) }
            .subscribeOn(Schedulers.single())
            .subscribe()

        // Each call pushes one current setting or status to the node, so the wearable gets a full
        // picture after every reconnect.
        onSortOrderChanged()
        onContactDisplayOrder()
        onShowFrequentlyContacted()
        onSimChanged()
        onLockScreenEmergencyContactsAccessChanged()
        onLockScreenMedicalInfoAccessChanged()
        onShowBlockedLog()

        messageHandlerCallbackImpl.sendFrequentlyContactedData()
        messageHandlerCallbackImpl.sendNotificationData()
        messageHandlerCallbackImpl.sendVVMNotiData()
        messageHandlerCallbackImpl.sendCountryIsoData()
        messageHandlerCallbackImpl.sendRoamingStatus()
    }

    /**
     * Passed to the message handler callback as its destroy action. Disposes the loaders and the
     * contacts and profile providers, removes deleted data from the cache database for this node
     * and deletes any files left in the send directory.
     */
    internal fun onDestroy() {
        SaContactB2LogUtil.i(TAG, "onDestroy()")
        disposal.clear()
        logsModelLoader?.dispose()
        contactsModelProvider?.dispose()
        profileModelProvider?.dispose()

        DataCleaner().apply {
            clearDeletedDataFromCacheDb(nodeId)
            deleteRemainingFiles(sendFilePath)
        }

        CompanionInformationPrinter().apply {
            printCacheDbInfo()
            printNodeInfo()
        }
    }

    /**
     * The separator added to the base stops a sibling directory with a longer name from passing.
     * For example, with base ".../receive/ab/", a file under ".../receive/abc/" fails, and the
     * base directory itself fails too. Any IOException from canonicalPath counts as outside.
     */
    private fun isInsideReceiveDirectory(file: File): Boolean {
        return try {
            val basePath = File(receiveFilePath).canonicalPath + File.separator
            file.canonicalPath.startsWith(basePath)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Contacts and profile count only BLUETOOTH as valid, while the logs loader accepts any type
     * except NONE, which matches the connection checks used when sending each kind of file.
     */
    private fun setValidConnection(connectionType: ConnectionType) {
        contactsModelProvider?.setValidConnection(connectionType == ConnectionType.BLUETOOTH)
        profileModelProvider?.setConnectionState(connectionType == ConnectionType.BLUETOOTH)
        logsModelLoader?.setConnectionState(connectionType != ConnectionType.NONE)
    }

    /**
     * Handles a file received from the wearable.
     *
     * @param receiveFilePath path of the received file.
     */
    private fun processReceiveFile(receiveFilePath: String) {
        // Only names of the logs type are parsed; every other received file is just deleted. The
        // file is deleted at the end whether or not parsing succeeded.
        SaContactB2LogUtil.i(
            TAG,
            "Deleting operation file: $receiveFilePath, result: 0"
        )

        if (getFileType(receiveFilePath) == "LogsFile") {
            val jsonFile = SaContactB2ContactFile()
            jsonFile.readFile(receiveFilePath)
            if (jsonFile.fileContent != null) {
                val dataStrings = jsonFile.fileContent
                startDBOperationParser(dataStrings!!)
            } else {
                SaContactB2LogUtil.e(TAG, "byte data from file is null")
            }
        }

        val f = File(receiveFilePath)
        if (f.exists()) {
            val result = f.delete()
            SaContactB2LogUtil.secW(TAG, "delete $f result : $result")
        }
    }

    /**
     * Decodes the bytes with the platform default charset and reads the top-level keys. insert,
     * delete and update each hand their object to callLogParser, and other keys are ignored. Any
     * exception, including a key whose value is not an object, is printed and skips all keys not
     * yet handled.
     */
    private fun startDBOperationParser(aData: ByteArray) {
        SaContactB2LogUtil.secI(
            TAG,
            "startDBOperationParser"
        )
        try {
            val rootData = JSONObject(String(aData))

            // Iterate through tags
            val it = rootData.keys()
            while (it.hasNext()) {
                val tagData = it.next()
                SaContactB2LogUtil.secI(
                    TAG,
                    "startDBOperationParser tag type-->$tagData"
                )
                when (tagData) {
                    LOG_TYPE_INSERT -> {
                        callLogParser.insertCallLog(rootData.getJSONObject(tagData))
                    }
                    LOG_TYPE_DELETE -> {
                        callLogParser!!.deleteCallLog((rootData.getJSONObject(tagData)))
                    }
                    LOG_TYPE_UPDATE -> {
                        callLogParser!!.updateCallLog(rootData.getJSONObject(tagData))
                    }
                    else -> {
                        // Don't handle other operations
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the ASCII bytes of "key :" (5 bytes) followed by the encoded secret key,
     * Base64-encodes them and sends them wrapped in KeyMsg with withCloud true. With a 32-byte key
     * that is 37 bytes and 52 Base64 characters. A missing key makes the `!!` throw, which is
     * caught and printed, and the log line after the try runs anyway.
     */
    fun sendKey() {
        if (!SaContactB2Utils.hasPermissions()) {
            return
        }
        try {
            val merged = ByteArray("key :".toByteArray().size + SaContactSecurityManager.secretKey!!.encoded.size)
            System.arraycopy(
                "key :".toByteArray(),
                0,
                merged,
                0,
                "key :".toByteArray().size
            )
            System.arraycopy(
                SaContactSecurityManager.secretKey!!.encoded,
                0,
                merged,
                "key :".toByteArray().size,
                SaContactSecurityManager.secretKey!!.encoded.size
            )
            val msg = Base64.getEncoder().encodeToString(merged)
            val jsonString = SaContactB2Utils.gsonToJson(KeyMsg(PUSH_UPDATE_KEY, msg))
            sendMessage(nodeId, jsonString, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SaContactB2LogUtil.secI(
            TAG,
            "encryption key send using secure connection"
        )
    }

    /**
     * Does nothing while log sync is disabled for this node. Otherwise it writes
     * logsJSONObjectToSend as a logs file, saves the loader snapshot before the connection check
     * and queues the file only when some connection exists. The field is cleared only when
     * handleSuccessfulFileSendComplete sees the logs file sent.
     */
    @Synchronized
    private fun sendLogDBJSONModelToConsumer() {
        SaContactB2LogUtil.secI(
            TAG,
            "sendLogDBJSONModelToConsumer()"
        )
        if (!SaContactB2Utils.isLogSyncEnabled(nodeId)) {
            SaContactB2LogUtil.i(TAG,"Log sync is disabled")
            return
        }

        if (logsJSONObjectToSend != null) {
            val encryptedData = SaContactSecurityManager.encryptData(
                logsJSONObjectToSend.toString().toByteArray(StandardCharsets.UTF_8),
                SaContactSecurityManager.isEncryptionSupported
            )
            val isCompressed = SaContactSecurityManager.isCompressionRequired
            val jsonFile = SaContactB2ContactFile(encryptedData, false, isCompressed, sendFilePath)
            if (jsonFile.makeFile(sendFilePath)) {
                if (logsModelLoader != null) {
                    logsModelLoader!!.saveSnapshot()
                }
                if (!DataLayerUtil.hasConnection(context, nodeId)) {
                    SaContactB2LogUtil.i(TAG, "no connection!")
                    return
                }
                logsFileSendingQueue.sendFile(jsonFile.getPath())

            } else {
                SaContactB2LogUtil.secI(TAG, "logFile creation has the problem")
            }
        } else {
            SaContactB2LogUtil.i(TAG, "logsJSONObjectToSend is null")
        }
    }

    @Synchronized
    private fun sendSecTagDBJSONModelToConsumer(dataObject: JSONObject) {
        SaContactB2LogUtil.secI(
            TAG,
            "sendSecTagDBJSONModelToConsumer()"
        )
        if (!SaContactB2Utils.isLogSyncEnabled(nodeId)) {
            SaContactB2LogUtil.i(TAG,"Log sync is disabled")
            return
        }

        val encryptedData = SaContactSecurityManager.encryptData(
            dataObject.toString().toByteArray(StandardCharsets.UTF_8),
            SaContactSecurityManager.isEncryptionSupported
        )
        val isCompressed = SaContactSecurityManager.isCompressionRequired
        val jsonFile = SaContactB2ContactFile(encryptedData, "SASecTagsJSONFile", isCompressed, sendFilePath)
        if (jsonFile.makeFile(sendFilePath)) {
            if (secTagModelLoader != null) {
                secTagModelLoader!!.saveSnapshot()
            }
            if (!DataLayerUtil.hasConnection(context, nodeId)) {
                SaContactB2LogUtil.i(TAG,"no connection!")
                return
            }
            logsFileSendingQueue!!.sendFile(jsonFile.getPath())

        } else {
            SaContactB2LogUtil.secI(TAG,"tagFile creation has the problem")
        }
    }

    /**
     * Resets the last updated time and starts the self-stop timer
     */
    fun sendStopMessage() {
        // Called after sends, transfers and disconnects, so every such event resets the
        // last-updated time and restarts the self-stop timer.
        SaContactB2LogUtil.i(TAG, "selfStopTimerStart : Start")
        messageHandlerCallbackImpl.onResetLastUpdatedTime()
        messageHandlerCallbackImpl.startSelfStopTimer()
    }

    /**
     * send Message to Wearable
     * @param nodeId input data
     * @param msg input data
     */
    fun sendMessage(nodeId: String, msg: String, withCloud: Boolean) {
        // The finally block restarts the stop timer even when DataLayerUtil.sendMessage throws;
        // the callback only logs the returned value.
        try {
            DataLayerUtil.sendMessage(
                context,
                nodeId,
                msg,
                withCloud
            ) { ret -> logSendMessageResult(ret) }
        } finally {
            sendStopMessage()
        }
    }

    /**
     * Lazy and declared after the models it needs, so its first use comes after init. The factory
     * force-unwraps the loaders and providers and would throw if initializeModels had not run.
     */
    private val messageHandlerCallbackImpl: MessageHandlerCallback by lazy { getMessageHandlerCallbackFor(this) }

    /**
     * Declared before the init block, so it is already set when init runs and when CommandFactory
     * or the handler callback read it.
     */
    private val syncDataFrequentlyContacted = SyncDataFrequentlyContacted()

    init {
        SaContactB2LogUtil.i(
            TAG,
            "onCreate()"
        )
        
        // setFilePath must come first because initializeModels gives sendFilePath to the logs
        // loader.
        setFilePath()
        initializeModels()
        SaContactB2LogUtil.i(
            TAG,
            "samsung device: " + isHostSamsung
        )
    }

    /**
     * initialize model Providers
     */
    private fun initializeModels() {
        // Each provider is created only when null, while both sending queues are rebuilt on every
        // call and wired to the same fileSender.
        SaContactB2LogUtil.i(TAG, "initializeModels")
        
        if (contactsModelProvider == null) {
            contactsModelProvider = SaContactB2ModelProvider(nodeId, modelChangeListener)
        }

        if (logsModelLoader == null) {
            logsModelLoader = SaContactB2LogsModelLoader(nodeId, logsModelBuilderListener, sendFilePath)
        }

        if (secTagModelLoader == null) {
            secTagModelLoader = SaContactB2SecTagModelLoader(nodeId, secTagModelBuilderListener)
        }

        if (profileModelProvider == null) {
            profileModelProvider = SaContactB2ProfileModelProvider(nodeId, modelChangeListener)
        }

        this.contactFileSendingQueue = SaContactB2FileSendingInOrder(nodeId, "ContactsFile")
        this.contactFileSendingQueue.setFileSender(fileSender)
        this.logsFileSendingQueue = SaContactB2FileSendingInOrder(nodeId, "LogsFile")
        this.logsFileSendingQueue.setFileSender(fileSender)
    }

    /**
     * Check this SamsungAccount is exist of Not
     *
     * @return true : account exist.
     *          false : account does not exist.
     */
    private fun isExistingSamsungAccount(): Boolean {
        // Returns true when AccountManager holds at least one account of the type in osp_type; any
        // exception is logged and gives false.
        return try {
            var accountManager: AccountManager = AccountManager.get(context.applicationContext)
            val osp_type = "com.osp.app.signin"

            val result = accountManager.getAccountsByType(osp_type)
            result.isNotEmpty()
        } catch (e: Exception) {
            LogHelper.logExceptionError("isExistingSamsungAccount: ", TAG, e)
            false
        }
    }

    private fun isSpeedDialData(dataObject: JSONObject?): Boolean {
        if (dataObject != null) {
            return dataObject.has("speed_dial")
        }
        return false
    }

    /**
     * True only when a profile object has a non-empty display_name. A missing profile key or name
     * throws JSONException, which is logged and gives false, and an empty name also gives false.
     */
    private fun isProfileData(dataObject: JSONObject): Boolean {
        try {
            val contactObject = dataObject.getJSONObject("profile")
            val userName = contactObject.getString("display_name")
            if (userName.isNotEmpty()) {
                SaContactB2LogUtil.secI(
                    TAG,
                    "It's a profile data : " + userName.hashCode()
                )
                return true
            }

        } catch (e: JSONException) {
            SaContactB2LogUtil.w(
                TAG,
                "It's a contact data : $e"
            )
        }

        return false
    }

    /**
     * Looks only at update.raw_contact_list[0].data_list[0].raw_contact_id and uses
     * ContactsContract.isProfileId to test it. Any missing key, empty array or wrong type throws
     * JSONException, which is logged as contact data and gives false.
     */
    private fun isProfilePhotoData(dataObject: JSONObject): Boolean {
        try {
            if (dataObject.has("update")) {
                val updateObj = dataObject.getJSONObject("update")
                val rawContactListObj = updateObj.getJSONArray("raw_contact_list")
                val rawContact = rawContactListObj.getJSONObject(0)

                if (rawContact != null) {
                    val dataListJSONArray = rawContact.getJSONArray("data_list")
                    val innerObject = dataListJSONArray.getJSONObject(0)
                    if (innerObject != null && innerObject.has("raw_contact_id")) {
                        val rawContactId: Long = innerObject.getLong("raw_contact_id")
                        if (ContactsContract.isProfileId(rawContactId)) {
                            SaContactB2LogUtil.i(
                                TAG,
                                "It's a profile photo data : $rawContactId"
                            )
                            return true
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            SaContactB2LogUtil.w(
                TAG,
                "It's a contact data: $e"
            )
        }

        return false
    }

    /**
     * Gson serializes this as {"msgId": ..., "key": ...}; sendKey fills msgId with PUSH_UPDATE_KEY
     * and key with the Base64 text.
     */
    data class KeyMsg(
        @SerializedName("msgId") private val msgId: String,
        @SerializedName("key") private val key: String
    );

    companion object {
        private const val TAG = "SaContactB2ContactProviderImpl"

        /** The context's initializer (CompanionProvider 25). */
        @JvmStatic
        fun getAppContext(): Context = ApplicationUtil.getAppContext()

        /** The feature, log id and resume-sync pushes for the provider's node (also CapsuleAction 6). */
        @JvmStatic
        fun sendPushRequests(impl: SaContactB2ContactProviderImpl) {
            // The four push strings are fed to NodeManager as if they had arrived for this node,
            // in this order. onConnectionChanged runs this on Schedulers.single(), away from the
            // caller's thread.
            NodeManager.onMessageReceived(impl.nodeId, PUSH_FEATURE_LIST)
            NodeManager.onMessageReceived(impl.nodeId, PUSH_GET_ALL_CALL_LOG_IDS)
            NodeManager.onMessageReceived(impl.nodeId, PUSH_RESUME_SYNC_CONTACT)
            NodeManager.onMessageReceived(impl.nodeId, PUSH_RESUME_SYNC_SEC_TAGS)
        }

        // The lazy values' first reads (ContactProviderFunction 0 and 1).
        @JvmStatic
        fun getCallLogParserFor(impl: SaContactB2ContactProviderImpl): CallLogChangeParser =
            CallLogChangeParser(LogsSyncManager(impl.context, impl.isHostSamsung), impl.isHostSamsung)

        /**
         * Wraps the handler in DelayedMessageHandlerCallback. It gives it this instance's
         * onDestroy and sendKey as callbacks, both sending queues and the shared
         * frequently-contacted data.
         */
        @JvmStatic
        fun getMessageHandlerCallbackFor(impl: SaContactB2ContactProviderImpl): MessageHandlerCallback = with(impl) {
            DelayedMessageHandlerCallback(
                MessageHandlerCallbackImpl(
                    logsModelLoader!!,
                    secTagModelLoader!!,
                    contactsModelProvider!!,
                    isHostSamsung,
                    this::onDestroy,
                    contactFileSendingQueue,
                    logsFileSendingQueue,
                    nodeId,
                    this::sendKey,
                    syncDataFrequentlyContacted,
                    profileModelProvider!!
                )
            )
        }

        /**
         * PUSH_UPDATE_KEY tags the key message from sendKey; the other four are the strings sent
         * through sendPushRequests.
         */
        private const val PUSH_UPDATE_KEY: String = "Push_Update_Key"
        private const val PUSH_FEATURE_LIST: String = "contacts-getfeature-push"
        private const val PUSH_GET_ALL_CALL_LOG_IDS: String = "Push_get_all_log_ids"
        private const val PUSH_RESUME_SYNC_CONTACT: String = "Push_Resume_Sync_Contact"
        private const val PUSH_RESUME_SYNC_SEC_TAGS: String = "Push_Resume_Sync_Sec_Tags"

        @JvmStatic
        fun logSendMessageResult(ret: Int?) {
            SaContactB2LogUtil.secI(TAG, "send message ret: $ret")
        }

        /** The receive of [fileUri] completed (UriTaskListener mode 0): only logged. */
        @JvmStatic
        fun logTransferStart(fileUri: Uri, task: Task<*>) {
            // Logs only the target path; the task is not inspected, so a failed receive is not
            // reported here.
            SaContactB2LogUtil.i(TAG, "file receiving start " + fileUri.path)
        }

        /**
         * Top-level keys that startDBOperationParser maps to the parser's insert, delete and
         * update calls.
         */
        private const val LOG_TYPE_INSERT = "insert"
        private const val LOG_TYPE_DELETE = "delete"
        private const val LOG_TYPE_UPDATE = "update"

        /**
         * In the companion, so shared by every instance in the process and reset only when the
         * process restarts.
         */
        private var isEncryptedKeyGenerated = false

        /**
         * A single flag shared by all instances and handed to each CommandFactory that
         * onMessageReceived builds.
         */
        private val isInitContactsSyncFinished =  AtomicBoolean(false)
    }
}
