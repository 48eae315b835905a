/*
 * Restores the Settings item from the cloud as a message-driven state machine that runs on one
 * HandlerThread. doCloudRestore posts the first message. Each state then either calls
 * samsungAccountHelper or restApiService, whose replies return through the callback overrides as
 * new messages, or hands off to RestoreFileProcessor, whose callback posts the next state. The
 * chain gets account data, then the backup device list, then the restore item list, then downloads
 * a binary into a local file, processes that file, and ends in a stop state that clears shared
 * BnRCommonUtils flags and quits the thread. Progress and failure go out as Intent broadcasts with
 * JSON payloads, but only when the osTypeTizen flag is set. doModuleRestore runs from whichever
 * side reports settings success last, or from the single-item path of the completion check.
 */
package com.samsung.android.companionservice.backuprestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.bnrprocessor.ProcessBnRSettingItems
import com.samsung.android.companionservice.backuprestore.bnrprocessor.RestoreFileProcessor
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupDevicesResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.RestoreItemsResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.RestApiService
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestoreJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRFileProcessCallback
import com.samsung.android.companionservice.backuprestore.utils.BnRNotification
import com.samsung.android.companionservice.backuprestore.utils.HashUtil
import com.samsung.android.companionservice.backuprestore.utils.RestorePluginSettingsInterface
import com.samsung.android.companionservice.linker.RejectMsgCompanionLinker
import com.samsung.android.companionservice.linker.SOSCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.service.NotificationCompanion
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * Registers itself with restApiService as the REST response callback and stores itself in
 * BnRCommonUtils.restorePluginSettingInstance during construction, so building another instance
 * replaces that shared reference.
 */
class RestorePluginSettings(context: Context) :
    RestoreJsonResponseResultCallBackInterface, RestorePluginSettingsInterface {
    private val TAG = " [BackupRestore] [During Restore] [RestorePluginSettings]"

    /**
     * Runs on the worker thread's looper, so states are processed one at a time in posting order.
     * Each branch ends by posting the next state to the same handler or by calling a service that
     * answers later through a callback override. Returning true marks every message as handled,
     * including codes that no branch matches.
     */
    inner class MessagesHandler : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            Log.d(TAG, "Inside Message Handler.")
            // One message is obtained up front and filled in by the branches that advance the
            // chain. Branches that only start an external call leave it unsent.
            val settingItemMsg = handler.obtainMessage()
            when (message.what) {
                1 -> {
                    Log.i(TAG, "INSIDE GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                    // State 1 is posted only by doCloudRestore, and the helper receives this
                    // handler for its reply.
                    samsungAccountHelper.requestSamsungAccountData(handler)
                }

                2 -> {
                    Log.i(TAG, "INSIDE SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                    // NO_ERROR moves straight on to the backup device query (221). Any other
                    // result calls fetchAccessToken with false, whereas the retry path in 213
                    // passes true.
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            settingItemMsg.what = 221
                            settingItemMsg.arg1 = BNRKey.NO_ERROR
                            handler.sendMessage(settingItemMsg)
                        }

                        else -> {
                            samsungAccountHelper.fetchAccessToken(false, handler)
                        }
                    }
                }

                221 -> {
                    Log.i(TAG, "INSIDE GET_BACKUP_DEVICES_V2")
                    // Set again here because state 213 clears it before retrying through 221. The
                    // reply arrives in backupDevicesResponse and comes back as state 222.
                    BnRCommonUtils.isOngoingRestorePluginCloudOperation = true
                    restApiService.backupDevices()
                }

                222 -> {
                    Log.i(TAG, "INSIDE GET_BACKUP_DEVICES_V2_RESP")
                    // Progress milestones across the chain are 10, 30, 60, 70, 80, 90 and finally
                    // 100 from the completion check.
                    restorePercentageBroadCastForSettingItem(10)
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            settingItemMsg.what = 223
                            settingItemMsg.arg1 = BNRKey.NO_ERROR
                            settingItemMsg.data = message.data
                            handler.sendMessage(settingItemMsg)
                        }

                        else -> {
                            // arg1 of 2 is produced only by backupDevicesResponse code 2 and leads
                            // to the retry logic in 213. Any other error ends the restore through
                            // 24 with ERROR.
                            Log.i(TAG, "INSIDE GET_BACKUP_DEVICES_V2_RESP >> ERROR = ${message.arg1}")
                            // 2 marks a bad access token error
                            if (message.arg1 == 2) {
                                settingItemMsg.what = 213
                                handler.sendMessage(settingItemMsg)
                            } else {
                                settingItemMsg.what = 24
                                settingItemMsg.arg1 = BNRKey.ERROR
                                handler.sendMessage(settingItemMsg)
                            }
                        }
                    }
                }

                223 -> {
                    Log.i(TAG, "INSIDE GET_RESTORE_ITEMS_V2")
                    // Only the 222 success branch posts 223, and it copies the bundle from
                    // backupDevicesResponse, which carries DEVICE_ID whenever arg1 is NO_ERROR.
                    // The id is kept in targetDeviceId because the download in 105 needs it again.
                    val deviceId = message.data[BNRKey.DEVICE_ID].toString()
                    targetDeviceId = deviceId
                    Log.d(TAG, "Device Id::$deviceId")
                    // The reply arrives in restoreItemsResponse and comes back as state 224.
                    restApiService.restoreBackupItems(deviceId)
                }

                224 -> {
                    Log.i(TAG, "INSIDE GET_RESTORE_ITEMS_V2_RESP")
                    Log.i(TAG, "retore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    restorePercentageBroadCastForSettingItem(30)
                    // Both outcomes share the single sendMessage below. NO_ERROR forwards the
                    // CLIENT_KEY and DATA_HASH bundle to 105, and anything else stops the restore
                    // with ERROR.
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            settingItemMsg.what = 105
                            settingItemMsg.arg1 = BNRKey.NO_ERROR
                            settingItemMsg.data = message.data
                        }

                        else -> {
                            settingItemMsg.what = 24
                            settingItemMsg.arg1 = BNRKey.ERROR
                        }
                    }
                    handler.sendMessage(settingItemMsg)
                }

                105 -> {
                    Log.i(TAG, "INSIDE PERFORM_RESTORE_V2")
                    Log.i(TAG, "retore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    // Both keys are present because restoreItemsResponse reports NO_ERROR only
                    // after putting both into the bundle. The client key is hashed with HashUtil
                    // before the request, while the data hash is sent as received.
                    val clientKey: String = message.data.get(BNRKey.CLIENT_KEY).toString()
                    val dataHash: String = message.data.get(BNRKey.DATA_HASH).toString()
                    val clientHash = HashUtil.generateItemKey(clientKey)
                    targetDeviceId?.let {
                        // The download result comes back through downloadResponse as state 125.
                        restApiService.binaryDownload(clientHash, dataHash, it)
                    }
                }

                125 -> {
                    Log.i(TAG, "INSIDE PERFORM_RESTORE_V2_RESP")
                    Log.i(TAG, "retore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    restorePercentageBroadCastForSettingItem(60)
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            Log.i(TAG, "INSIDE PERFORM_RESTORE_V2_RESP >> NO ERROR")
                            // NO_ERROR here means saveRestoreFile has written the response body to
                            // my_restore.data, and the next state processes that local file.
                            settingItemMsg.what = 17
                            settingItemMsg.arg1 = BNRKey.NO_ERROR
                            handler.sendMessage(settingItemMsg)
                        }

                        else -> {
                            Log.i(TAG, "INSIDE PERFORM_RESTORE_V2_RESP >> ERROR")
                            settingItemMsg.what = 24
                            settingItemMsg.arg1 = BNRKey.ERROR
                            handler.sendMessage(settingItemMsg)
                        }
                    }
                }

                17 -> {
                    Log.i(TAG, "INSIDE MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER")
                    Log.i(TAG, "retore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    restorePercentageBroadCastForSettingItem(70)
                    Log.i(TAG, "selectedDeviceOSType = ${BnRCommonUtils.selectedDeviceOSType}")
                    Log.i(TAG, "selectedDeviceModelNumber = ${BnRCommonUtils.selectedDeviceModelNumber}")
                    Log.i(TAG, "selectedDevieId = ${BnRCommonUtils.selectedDevieId}")
                    Log.i(TAG, "deviceOSType = ${BnRCommonUtils.deviceOSType}")
                    // File processing starts only when setSelectedDeviceInformation has supplied
                    // both the OS type and the model number. If either is null, no processor runs
                    // and this state posts nothing. When processing finishes, the processor calls
                    // bnRFileProcessCallback, which posts state 18.
                    BnRCommonUtils.selectedDeviceOSType?.let { deviceOSType ->
                        BnRCommonUtils.selectedDeviceModelNumber?.let { deviceModel ->
                            RestoreFileProcessor(
                                mainContext,
                                bnRFileProcessCallback,
                            ).startRestoreTask(deviceOSType, deviceModel)
                        }
                    }
                }

                18 -> {
                    Log.i(TAG, "INSIDE MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER_RESPONSE")
                    Log.i(TAG, "Restore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    // On success the plugin status becomes 2, or 3 if the restore was cancelled
                    // meanwhile, and completion is re-evaluated. In both cases the chain then ends
                    // at 24 with NO_ERROR, so state 24 only clears flags.
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            Log.i(TAG, "INSIDE MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER_RESPONSE >> NO ERROR")
                            restorePercentageBroadCastForSettingItem(80)
                            restorePercentageBroadCastForSettingItem(90)

                            if (BnRCommonUtils.isRestoreCancelled) {
                                BnRCommonUtils.pluginSettingItemRestore = 3
                            } else {
                                BnRCommonUtils.pluginSettingItemRestore = 2
                                // Runs doModuleRestore only if the watch side has already reported
                                // through settingItemRestorationSuccessFromWatch. Otherwise that
                                // later call finds status 2 and runs it instead.
                                settingItemRestorationSuccessFromPlugin()
                            }
                            handledSettingItemCompleteRestorationTask()
                            settingItemMsg.what = 24
                            settingItemMsg.arg1 = BNRKey.NO_ERROR
                        }

                        else -> {
                            Log.i(TAG, "INSIDE MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER_RESPONSE >> ERROR")
                            // Marks the plugin side as failed and clears the ongoing flag before
                            // the stop state runs the failure handling.
                            BnRCommonUtils.pluginSettingItemRestore = 3
                            BnRCommonUtils.isOngoingRestorePluginCloudOperation = false
                            settingItemMsg.what = 24
                            settingItemMsg.arg1 = BNRKey.ERROR
                        }
                    }
                    handler.sendMessage(settingItemMsg)
                }

                // Terminal state for every path. An ERROR result marks the plugin side as failed
                // (3) and reruns the completion check, which broadcasts failure once the statuses
                // it needs are known.
                24 -> {
                    Log.i(TAG, "INSIDE STOP_SCLOUD_RESTORE_MANAGER")
                    Log.i(TAG, "retore cancelled -> ${BnRCommonUtils.isRestoreCancelled}")
                    when (message.arg1) {
                        BNRKey.NO_ERROR -> {
                            Log.i(TAG, "INSIDE STOP_SCLOUD_RESTORE_MANAGER >> NO ERROR")
                        }
                        else -> {
                            Log.i(TAG, "INSIDE STOP_SCLOUD_RESTORE_MANAGER >> ERROR")
                            BnRCommonUtils.pluginSettingItemRestore = 3
                            handledSettingItemCompleteRestorationTask()
                        }
                    }
                    // These resets let the next doCloudRestore pass its ongoing-operation guard
                    // with a fresh retry count and no leftover cancel flag.
                    BnRCommonUtils.watchSideSettingItemRestoration = false
                    BnRCommonUtils.isOngoingRestorePluginCloudOperation = false
                    BnRCommonUtils.restoreBadAccessTokenErrorCount = 0
                    BnRCommonUtils.isRestoreCancelled = false
                    // Quitting ends this handler's looper. doCloudRestore calls initWorkerThread
                    // to build a new thread and handler before posting again.
                    workerThread?.quit()
                    workerThread = null
                }

                213 -> {
                    Log.i(TAG, "INSIDE RESTORE_BAD_ACCESS_TOKEN_ERROR")
                    Log.i(TAG, "restoreBadAccessTokenErrorCount = ${BnRCommonUtils.restoreBadAccessTokenErrorCount}")

                    //Reaseting OngoingRestorePluginCloudOperation to False on bad access token error
                    BnRCommonUtils.isOngoingRestorePluginCloudOperation = false

                    // The counter starts at 0 in doCloudRestore. Trace: counts 0, 1 and 2 are
                    // below the limit of 3, so each one increments the count and retries 221
                    // directly. At exactly 3 the count becomes 4 and the token is fetched with
                    // true. A further bad-token error sees 4 and ends the restore with ERROR
                    // through 24.
                    if (BnRCommonUtils.restoreBadAccessTokenErrorCount == MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR) {
                        BnRCommonUtils.restoreBadAccessTokenErrorCount = BnRCommonUtils.restoreBadAccessTokenErrorCount + 1
                        samsungAccountHelper.fetchAccessToken(true, handler)
                    } else if (BnRCommonUtils.restoreBadAccessTokenErrorCount < MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR) {
                        BnRCommonUtils.restoreBadAccessTokenErrorCount = BnRCommonUtils.restoreBadAccessTokenErrorCount + 1
                        settingItemMsg.what = 221
                        settingItemMsg.arg1 = BNRKey.NO_ERROR
                        handler.sendMessage(settingItemMsg)
                    } else {
                        settingItemMsg.what = 24
                        settingItemMsg.arg1 = BNRKey.ERROR
                        handler.sendMessage(settingItemMsg)
                    }
                }
            }
            return true
        }
    }

    /**
     * Number of plain retries through 221 that state 213 allows before it asks for a token with
     * true.
     */
    private var MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR = 3
    private var bnrNotification: BnRNotification = BnRNotification.getInstance()
    private var backupDeviceId: String? = null
    /**
     * Assigned in initWorkerThread and replaced whenever a new worker thread is built. Every
     * callback override and the file-process callback post through whichever handler is current.
     */
    lateinit var handler: Handler
    private var restApiService: RestApiService
    /**
     * Set in state 223 and read in 105, so the binary download addresses the same device that the
     * item list came from.
     */
    private var targetDeviceId: String? = null
    /**
     * Null after state 24 quits it, and rebuilt by initWorkerThread.
     */
    private var workerThread: HandlerThread? = null
    var mainContext: Context
    private var samsungAccountHelper: SamsungAccountHelper
    private val bnRFileProcessCallback: BnRFileProcessCallback

    /**
     * The callback object is built before initWorkerThread assigns handler, but it reads handler
     * only when invoked, so the lateinit is set by then. Setting jsonRestoreResponseResultCallback
     * routes the REST replies to the override methods below.
     */
    init {
        restApiService = RestApiService()
        samsungAccountHelper = SamsungAccountHelper()
        bnRFileProcessCallback = object : BnRFileProcessCallback {
            // Always reports NO_ERROR to state 18 once the processor finishes.
            override fun onReceivedResponse() {
                Log.i(TAG, "bnRFileProcessCallback - onReceivedResponse")
                val msg = handler.obtainMessage()
                msg.what = 18
                msg.arg1 = BNRKey.NO_ERROR
                handler.sendMessage(msg)
            }
        }
        mainContext = context
        initWorkerThread()
        restApiService.jsonRestoreResponseResultCallback = this
        BnRCommonUtils.restorePluginSettingInstance = this
    }

    /**
     * Returns the percentage of bytes received. For example, 512 of 2048 bytes gives 25.0.
     * saveRestoreFile calls it only after rejecting totals of zero or less, so the total it passes
     * is never zero.
     */
    private fun calculateProgress(total_size: Double, download_size: Double): Double {
        return (download_size / total_size) * 100.0
    }

    /**
     * Completion check, run whenever a side's status changes. The statuses set in this class are
     * -1 for not known, 2 for success and 3 for failure. When osTypeTizen is set and itemCount is
     * 1, only the plugin status decides: 2 runs doModuleRestore, which resets both statuses, and
     * broadcasts 100, while 3 broadcasts failure and resets the plugin status. Otherwise nothing
     * happens until both statuses are known. If both are 2 it broadcasts 100; any other pair
     * broadcasts failure and resets both, so the failure goes out once.
     */
    private fun handledSettingItemCompleteRestorationTask() {
        Log.i(TAG, "handledSettingItemCompleteRestorationTask() is called.")
        Log.i(TAG, "isWatchSettingItemRestore = ${BnRCommonUtils.watchSettingItemRestore}")
        Log.i(TAG, "isPluginSettingItemRestore = ${BnRCommonUtils.pluginSettingItemRestore}")
        if (BnRCommonUtils.osTypeTizen && (BnRCommonUtils.itemCount == 1)) {
            if (BnRCommonUtils.pluginSettingItemRestore == 2) {
                Log.i(TAG, "Plugin side setting item restoration is success")
                doModuleRestore()
                restorePercentageBroadCastForSettingItem(100)
            } else if (BnRCommonUtils.pluginSettingItemRestore == 3) {
                Log.i(TAG, "Plugin side setting item restoration is fail")
                if (BnRCommonUtils.isRestoreCancelled) {
                    // Reason 14 is sent for a cancelled restore and 0 for any other failure.
                    restoreFailBroadCastForSettingItem(14)
                } else {
                    restoreFailBroadCastForSettingItem(0)
                }
                BnRCommonUtils.pluginSettingItemRestore = -1
            } else {
                Log.i(TAG, "Plugin side setting item restoration is not completed")
            }
        } else if ((BnRCommonUtils.watchSettingItemRestore != -1) && (BnRCommonUtils.pluginSettingItemRestore != -1)) {
            if ((BnRCommonUtils.watchSettingItemRestore == 2) && (BnRCommonUtils.pluginSettingItemRestore == 2)) {
                Log.i(TAG, "Watch and Plugin side setting item restoration is success")
                restorePercentageBroadCastForSettingItem(100)
            } else {
                Log.i(TAG, "Watch and Plugin side setting item restoration is fail")
                if (BnRCommonUtils.isRestoreCancelled) {
                    restoreFailBroadCastForSettingItem(14)
                } else {
                    restoreFailBroadCastForSettingItem(0)
                }
                BnRCommonUtils.watchSettingItemRestore = -1
                BnRCommonUtils.pluginSettingItemRestore = -1
            }
        } else {
            Log.i(TAG, "Watch and Plugin side setting item restoration is not completed")
        }
    }

    /**
     * Keeps a live thread as it is, so repeated calls never start a second looper. Otherwise it
     * starts a new thread and binds handler to its looper. getLooper waits until the started
     * thread has prepared the looper, so handler is set before this method returns.
     */
    private fun initWorkerThread() {
        Log.i(TAG, "initWorkerThread")
        val workerThread = this.workerThread
        if (workerThread != null && workerThread.isAlive) {
            Log.d(TAG, "WorkerThread is alive")
            return
        }
        val createHandlerThread = HandlerThread("SCLOUDRESTORE")
        this.workerThread = createHandlerThread
        createHandlerThread.start()
        this.workerThread?.looper?.let { looper ->
            handler = Handler(looper, MessagesHandler())
        }
    }

    /**
     * Sends nothing unless osTypeTizen is set. The broadcast uses the same action and what value
     * as the progress broadcast, but carries result 1, the given reason, and a one-element JSON
     * array with status failed and the current time.
     */
    private fun restoreFailBroadCastForSettingItem(reason: Int) {
        Log.i(TAG, "restoreFailBroadCastForSettingItem osTypeTizen = ${BnRCommonUtils.osTypeTizen}")
        if (!BnRCommonUtils.osTypeTizen) {
            return
        }
        Log.i(TAG, "Execute condition!!")
        var data = JSONObject()
        data.put("status", "failed")
        data.put("item", "Settings");
        data.put("timestamp", System.currentTimeMillis())
        val array = JSONArray()
        array.put(data)
        val intent = Intent()
        intent.action = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
        intent.putExtra("what", BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR);
        intent.putExtra("msgId", "bnr_restore_complete");
        intent.putExtra("result", 1)
        intent.putExtra("reason", reason)
        intent.putExtra("progress_source", "plugin_restore")
        intent.putExtra("data", array.toString())
        mainContext.sendBroadcast(intent)
    }

    /**
     * Sends nothing unless osTypeTizen is set. For example, 30 sends msgId bnr_restore_progress
     * with status progressing, while 100 switches msgId to bnr_restore_complete and the status to
     * success. result and reason are always 0 here.
     */
    private fun restorePercentageBroadCastForSettingItem(percentage: Int) {
        Log.i(TAG, "progressDataBroadCastForSettingItem osTypeTizen = ${BnRCommonUtils.osTypeTizen}")
        if (!BnRCommonUtils.osTypeTizen) {
            return
        }
        Log.i(TAG, "Execute condition!!")
        val data = createSettingObject(percentage)
        var msgId = "bnr_restore_progress"
        if (percentage == 100) {
            msgId = "bnr_restore_complete"
        }
        Log.i(TAG, "percentage = $percentage <> itemCount = ${BnRCommonUtils.itemCount}")
        val intent = Intent()
        intent.action = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
        intent.putExtra("what", BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR)
        intent.putExtra("msgId", msgId)
        intent.putExtra("percentage", percentage)
        intent.putExtra("result", 0)
        intent.putExtra("reason", 0)
        intent.putExtra("progress_source", "plugin_restore")
        intent.putExtra("data", data)
        mainContext.sendBroadcast(intent)
    }

    /**
     * Streams the download body into my_restore.data under the internal file path, replacing any
     * earlier file. Returns true only when the whole stream has been copied. It returns false when
     * a missing directory cannot be created, when the content length is zero or less (OkHttp
     * reports -1 when the length is unknown), or when any exception occurs while writing. The body
     * is closed on the rejected-length path and on the exception path.
     */
    private fun saveRestoreFile(response: ResponseBody): Boolean {
        try {
            val internalFilePath = BNRFilePathUtils.getInternalFilePath(mainContext)
            val dir = File(internalFilePath)
            val restoreFile = File(internalFilePath, "my_restore.data")

            if (!dir.exists()) {
                if (!dir.mkdirs()) { // Create directory if it does not exist
                    Log.e(TAG, "Failed to create directory: $internalFilePath")
                    return false
                }
            }

            val fileSize = response.contentLength() // Get the total size of the file
            Log.i(TAG, "fileSize = $fileSize")

            // Check if fileSize is invalid
            if (fileSize <= 0) {
                Log.w(TAG, "File size is 0 or negative. Aborting download.")
                response.close() // Close the response body to release resources
                return false
            }

            val inputStream = response.byteStream()
            var downloadedFileSize = 0L

            // use closes both streams even if a read or write throws, and the catch below then
            // returns false.
            inputStream.use { inputStream ->
                FileOutputStream(restoreFile).use { outputStream ->
                    val buffer = ByteArray(BNRKey.MAX_RESTORE_FILE_SIZE)
                    var bytesRead: Int

                    // read returns -1 at end of stream. Each chunk of bytesRead bytes is written
                    // before the running total grows.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        downloadedFileSize += bytesRead

                        // Calculate and log progress
                        calculateProgress(fileSize.toDouble(), downloadedFileSize.toDouble());
                        Log.d(TAG, "Downloading::${downloadedFileSize}  Of :: ${fileSize}")
                    }
                    Log.i(TAG, "End of input stream reached.")
                }
            }

            Log.i(TAG, "Total downloadedFileSize = ${downloadedFileSize}")

            Log.i(TAG, "Total size of files restored = ${restoreFile.length()}")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Error saving restore file: ${e.message}")
            try {
                response.close()
            } catch (closeException: Exception) {
                Log.e(TAG, "Error closing response body during exception handling: ${closeException.message}")
            }
            return false
        }
    }

    /**
     * Turns the device list reply into state 222. Code 1 prefers a device whose device_id contains
     * the selected device id; if several match, the last one in the list wins because the loop
     * keeps overwriting. With no match, the device with the most recent backup is taken from
     * getLastBackupDeviceID. DEVICE_ID is attached only when an id is found; otherwise arg1
     * becomes ERROR. Code 2 passes arg1 2 for the retry path. Any other code posts a message whose
     * what stays 0, which no state handles.
     */
    override fun backupDevicesResponse(
        responseCode: Int,
        response: List<BackupDevicesResponseBody>?,
    ) {
        val msg = handler.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Backup devices Response: error.")
                msg.arg1 = BNRKey.ERROR
                msg.what = 222
            }

            1 -> {
                Log.d(TAG, "Backup devices response: success.${response?.size.toString()}")
                msg.arg1 = BNRKey.NO_ERROR
                msg.what = 222
                var deviceId: String? = null
                response?.let {
                    it.forEach {
                        Log.i(TAG, "deviceId: ${it.device_id}")
                        if (it.device_id?.contains(BnRCommonUtils.selectedDevieId.orEmpty()) == true) {
                            deviceId = it.device_id;
                            Log.i(TAG, "Get match device. Restore will done for device: $it");
                        }
                        Log.d(TAG, "Get device for restore: $it")
                        it.contents_list?.let {
                            it.forEach {
                                Log.d(TAG, "Content item:$it")
                            }
                        }
                    }
                }

                if (deviceId == null) {
                    Log.i(TAG, "Get restore device from last backup.")
                    deviceId = getLastBackupDeviceID(response)
                }

                if (deviceId != null) {
                    val data = Bundle()
                    data.putString(BNRKey.DEVICE_ID, deviceId)
                    msg.data = data
                } else {
                    Log.i(TAG, "Don't found any restore device.")
                    msg.arg1 = BNRKey.ERROR
                }
            }

            2 -> {
                Log.d(TAG, "bad access token error")
                msg.arg1 = 2
                msg.what = 222
            }
        }
        handler.sendMessage(msg)
    }

    /**
     * Builds the progress payload as a JSON array string holding one object. The status is
     * progressing, or success at exactly 100, and the object also carries the percentage and the
     * current time in milliseconds.
     */
    fun createSettingObject(percentage: Int): String {
        val data = JSONObject()
        data.put("status", "progressing")
        if (percentage == 100) {
            data.put("status", "success")
        }
        data.put("item", "Settings")
        data.put("percentage", percentage)
        data.put("timestamp", System.currentTimeMillis())
        val array = JSONArray()
        array.put(data)
        Log.i(TAG, "data = $array")
        return array.toString()
    }

    /**
     * Entry point of the restore. osTypeTizen and itemCount are stored before the guard, so a call
     * made while a restore is running still updates them but starts nothing. A new run resets the
     * retry count and both side statuses to -1, makes sure a worker thread and handler exist, and
     * posts state 1.
     */
    fun doCloudRestore(
        backupId: String?,
        restoreAfterReset: Boolean,
        osTypeTizen: Boolean,
        itemCount: Int,
    ) {
        Log.i(TAG, "doCloudRestore osTypeTizen = $osTypeTizen <> itemCount = $itemCount")
        BnRCommonUtils.osTypeTizen = osTypeTizen
        BnRCommonUtils.itemCount = itemCount;
        Log.i(TAG, "isOngoingRestorePluginCloudOperation = ${BnRCommonUtils.isOngoingRestorePluginCloudOperation}")
        if (BnRCommonUtils.isOngoingRestorePluginCloudOperation) {
            return
        }
        BnRCommonUtils.isOngoingRestorePluginCloudOperation = true
        BnRCommonUtils.restoreBadAccessTokenErrorCount = 0
        BnRCommonUtils.watchSettingItemRestore = -1
        BnRCommonUtils.pluginSettingItemRestore = -1
        BnRCommonUtils.watchSideSettingItemRestoration = false
        initWorkerThread()
        backupDeviceId = backupId
        val msg = handler.obtainMessage()
        msg.what = 1
        msg.arg1 = BNRKey.NO_ERROR
        handler.sendMessage(msg)
    }

    /**
     * Records success in preferences and notifies NotificationCompanion only when a node id is
     * found. It then starts the SOSCompanionLinker, WatchAppsCompanionLinker,
     * RejectMsgCompanionLinker and ProcessBnRSettingItems restores, even when the node is null.
     * Both side statuses are reset to -1 at the end, so a later completion check treats the run as
     * not completed.
     */
    fun doModuleRestore() {
        Log.i(TAG, "Restore module data, inside doModuleRestore()")
        val pref = BNRPreferenceDataRepository()
        pref.setSettingsRestoreSuccessStatus(true)
        val targetDevice: String? = BnRDeviceInfoUtils.getNode(mainContext)
        Log.i(TAG, "device os type = ${BnRCommonUtils.deviceOSType}")
        val mNotificationCompanion: NotificationCompanion =
            WRCompanionServiceInterface.getNotificationInstance()
        if (targetDevice != null) {
            Log.i(TAG, "Called NotificationCompanion().onRestoreCompleted($targetDevice)")
            mNotificationCompanion.onRestoreCompleted(
                targetDevice,
                BnRCommonUtils.deviceOSType,
            )
        }
        //On restoration complete, SOS module restoration is called
        SOSCompanionLinker.startModuleRestore(targetDevice, BnRCommonUtils.deviceOSType)
        //WatchApps module restoration is called with empty string
        WatchAppsCompanionLinker.prepareModuleRestore("")
        //On restoration complete, RejectMsg module restoration is called
        RejectMsgCompanionLinker.startModuleRestore(targetDevice, BnRCommonUtils.deviceOSType)
        //On restoration complete, BNR module restoration is called
        val bnrSettingItem = ProcessBnRSettingItems()
        bnrSettingItem.prepareBNRModuleRestore()
        bnrSettingItem.prepareConnectionModuleRestore()
        BnRCommonUtils.watchSettingItemRestore = -1
        BnRCommonUtils.pluginSettingItemRestore = -1
    }

    /**
     * Turns the binary download reply into state 125. Code 1 gives NO_ERROR only when a non-null
     * body was saved by saveRestoreFile; a null body or a failed save gives ERROR. Codes other
     * than 0 and 1 post nothing. The body is closed afterwards whenever it is present.
     */
    override fun downloadResponse(responseCode: Int, response: ResponseBody?) {
        val msg = handler.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.i(TAG, "Perform Restore Response: error.")
                msg.arg1 = BNRKey.ERROR
                msg.what = 125
                handler.sendMessage(msg);
            }
            1 -> {
                Log.i(TAG, "Perform Restore response: success.")
                msg.what = 125
                if (response?.let { saveRestoreFile(it) } == true) {
                    msg.arg1 = BNRKey.NO_ERROR
                } else {
                    Log.i(TAG, "Error occur during save backup file.")
                    msg.arg1 = BNRKey.ERROR
                }
                handler.sendMessage(msg);
            }
        }

        response?.close()
        response?.close()
    }

    /**
     * Returns the device_id of the entry with the latest non-null latest_backup_time. The
     * comparison is strictly greater and starts from 0, so ties keep the earlier entry and a list
     * with no positive times falls back to index 0. For example, times 5, 9, 9 pick index 1. Null
     * or empty input returns null.
     */
    fun getLastBackupDeviceID(response: List<BackupDevicesResponseBody>?): String? {
        var itemIndex = 0;
        var last_backup_time = 0L;
        var deviceId: String? = null
        if((response != null) && response!!.isNotEmpty()){
            for ((index, device) in response.withIndex()) {
                Log.d(TAG, "Backup timestamp: ${device.latest_backup_time}")
                if (device.latest_backup_time != null && device.latest_backup_time > last_backup_time) {
                    last_backup_time = device.latest_backup_time!!;
                    itemIndex = index;
                }
            }
            deviceId = response?.get(itemIndex)?.device_id
        }
        return deviceId;
    }

    /**
     * Turns the restore item reply into state 224. Code 1 picks the entry with the latest
     * timestamp, using the same strictly-greater rule as getLastBackupDeviceID, then takes its key
     * and the hash of its first file. Both values must be non-null for NO_ERROR; an empty or
     * missing list, an entry with no files, or a missing key gives ERROR. Codes other than 0 and 1
     * post nothing.
     */
    override fun restoreItemsResponse(
        responseCode: Int,
        response: RestoreItemsResponseBody?,
    ) {
        val msg = handler.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.i(TAG, "Restore item Response: error.")
                msg.arg1 = BNRKey.ERROR
                msg.what = 224
                handler.sendMessage(msg);
            }
            1 -> {
                Log.i(TAG, "Restore item response: success.")
                msg.arg1 = BNRKey.NO_ERROR
                msg.what = 224
                var clientKey: String? = null
                var dataHash: String? = null
                if((response?.list != null) && response!!.list!!.isNotEmpty()) {
                    var last_backup_time = 0L;
                    var itemIndex = 0;
                    response?.let {
                        it.list?.forEachIndexed { index, item ->
                            Log.d(TAG, "response Item:$item Timestam:${item.timestamp}")
                            Log.d(TAG, "fileList:${item.file_list}  File Count: ${item.file_list?.size}")
                            if (item.timestamp != null && item.timestamp > last_backup_time) {
                                last_backup_time = item.timestamp;
                                itemIndex = index;
                                Log.d(TAG, "Last backup key: ${last_backup_time}")
                            }
                        }
                        clientKey = it.list?.get(itemIndex)?.key
                        dataHash = it.list?.get(itemIndex)?.file_list?.getOrNull(0)?.hash
                    }
                } else {
                    Log.i(TAG, "Don't have any restore item for the Target device ID:: ")
                }
                if(clientKey != null && dataHash != null) {
                    val data = Bundle()
                    data.putString(BNRKey.CLIENT_KEY, clientKey)
                    data.putString(BNRKey.DATA_HASH, dataHash)
                    Log.d(TAG, "Client key::${clientKey} Data Hash ::${dataHash}")
                    msg.data = data
                } else {
                    Log.i(TAG, "Don't found any backup item for the device")
                    msg.arg1 = BNRKey.ERROR
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Stores the selected device ID, model number, backup time stamp and OS type used for the restore.
     */
    fun setSelectedDeviceInformation(
        selcectedDeviceId: String,
        selectedDeviceModelNumber: String,
        timeStamp: String,
        deviceOSType: String,
    ) {
        BnRCommonUtils.selectedDevieId = selcectedDeviceId
        BnRCommonUtils.selectedDeviceModelNumber = selectedDeviceModelNumber
        // toLong throws NumberFormatException for a non-numeric timeStamp. In that case the id and
        // model number above are already stored, but the OS type fields below are not updated.
        BnRCommonUtils.timeStamp = timeStamp.toLong()
        BnRCommonUtils.selectedDeviceOSType = deviceOSType
        // The same OS type is also copied to deviceOSType, which doModuleRestore passes to the
        // module restores.
        BnRCommonUtils.deviceOSType = deviceOSType
        Log.i(
            TAG,
            "selectedDeviceId: ${BnRCommonUtils.selectedDevieId} selectedDeviceModelNumber: ${BnRCommonUtils.selectedDeviceModelNumber} timeStamp: ${BnRCommonUtils.timeStamp} selectedDeviceOSType: ${BnRCommonUtils.selectedDeviceOSType}",
        )
    }

    /**
     * Records the watch side's result and reruns the completion check, so whichever side reports
     * last produces the final broadcast.
     */
    override fun setWatchSettingItemRestoreStatus(status: Int) {
        Log.i(TAG, "setWatchSettimgItemRestoreStatus() <> status = $status")
        BnRCommonUtils.watchSettingItemRestore = status
        handledSettingItemCompleteRestorationTask()
    }

    /**
     * Pairs with settingItemRestorationSuccessFromWatch. If the watch flag is set, the watch
     * succeeded first, so this call runs doModuleRestore and clears the flag so the restore runs
     * only once.
     */
    fun settingItemRestorationSuccessFromPlugin() {
        Log.i(TAG, "settingItemRestorationSuccessFromPlugin:: isWatchSettingItemRestore = ${BnRCommonUtils.watchSettingItemRestore}, isPluginSettingItemRestore = ${BnRCommonUtils.pluginSettingItemRestore}")
        if (BnRCommonUtils.watchSideSettingItemRestoration) {
            Log.i(TAG, "settingItemRestorationSuccessFromPlugin()::Watch side setting item restoration is success")
            BnRCommonUtils.watchSideSettingItemRestoration = false
            doModuleRestore()
        } else {
            Log.i(TAG, "settingItemRestorationSuccessFromPlugin()::Watch side setting item restoration is not success")
        }
    }

    /**
     * Sets the watch flag first. It runs doModuleRestore right away only if the plugin side has
     * already recorded status 2 in state 18; otherwise the flag waits for
     * settingItemRestorationSuccessFromPlugin.
     */
    override fun settingItemRestorationSuccessFromWatch() {
        BnRCommonUtils.watchSideSettingItemRestoration = true
        Log.i(TAG, "settingItemRestorationSuccessFromWatch:: isWatchSettingItemRestore = ${BnRCommonUtils.watchSettingItemRestore}, isPluginSettingItemRestore = ${BnRCommonUtils.pluginSettingItemRestore}")
        if (BnRCommonUtils.pluginSettingItemRestore == 2) {
            Log.i(TAG, "settingItemRestorationSuccessFromWatch()::Plugin side setting item restoration is success")
            BnRCommonUtils.watchSideSettingItemRestoration = false
            doModuleRestore()
        } else {
            Log.i(TAG, "settingItemRestorationSuccessFromWatch()::Plugin side setting item restoration is not success")
        }
    }
}
