package com.samsung.android.companionapps.contacts.bnr

import android.content.Intent
import android.net.Uri

import com.samsung.android.companionapps.contacts.bnr.util.SmartSwitchUtil
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlin.io.NoSuchFileException
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.contacts.ObserverManagerConsumer

object BnrManager {

    private const val TAG = "BnrManager"

    private const val REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE"
    private const val REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH"
    private const val REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH"
    private const val REQUEST_RESTORE_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.REQUEST_RESTORE_CALLLOG_FOR_WATCH"
    private const val REQUEST_BACKUP_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.REQUEST_BACKUP_CALLLOG_FOR_WATCH"
    private const val REQUEST_RESTORE_CALLLOG_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALLLOG_WATCH_STAND_ALONE"

    private const val RESPONSE_RESTORE_CONTACT_TILE_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_CONTACT_TILE_STAND_ALONE"
    private const val RESPONSE_RESTORE_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_RESTORE_CONTACT_TILE_FOR_WATCH"
    private const val RESPONSE_BACKUP_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_BACKUP_CONTACT_TILE_FOR_WATCH"
    private const val RESPONSE_RESTORE_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.RESPONSE_RESTORE_CALLLOG_FOR_WATCH"
    private const val RESPONSE_BACKUP_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.RESPONSE_BACKUP_CALLLOG_FOR_WATCH"
    private const val RESPONSE_RESTORE_CALLLOG_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALLLOG_WATCH_STAND_ALONE"

    private const val SMART_SWITCH_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

    private const val WATCH_DEVICE_ID = "WATCH_DEVICE_ID"

    private const val SAVE_CONTACT_TILE_PATH = "/BnrContactTiles/"
    private const val CONTACT_TILE_EXML = "tile.exml"
    private const val SAVE_CALL_LOG_PATH = "/BnrCallLogs/"
    private const val CALL_LOG_EXML = "call_log.exml"

    //smart switch response
    private const val IND_BNR_CONTACT_TILES_RESTORE_SUCCESS = "bnr-contact-tiles-restore-success-ind"
    private const val IND_BNR_CONTACT_TILES_RESTORE_FAIL = "bnr-contact-tiles-restore-fail-ind"
    private const val IND_BNR_CALL_LOGS_RESTORE_SUCCESS = "bnr-call-logs-restore-success-ind"
    private const val IND_BNR_CALL_LOGS_RESTORE_FAIL = "bnr-call-logs-restore-fail-ind"

    //response error reasons
    private const val SUCCESS = 0
    private const val RESULT_OK = 0
    private const val RESULT_FAILED = 1
    private const val UNKNOWN_ERROR = 1

    /**
     * Holds the latest request, so every response echoes that request's SOURCE and
     * EXPORT_SESSION_TIME. Each new backup or restore overwrites it.
     */
    private var bnrIntent :Intent? = null
    /**
     * The two "sent" flags keep sendRestoreResponse from answering a restore that
     * sendRestoreSuccessResponse already answered. startRestore resets them.
     */
    private var callLogResponseSent: Boolean = false
    private var contactTileResponseSent: Boolean = false
    /**
     * These are set by startRestore and read later by sendRestoreResponse to pick the standalone
     * or for-watch response action.
     */
    private var isBackupWasStandalone: Boolean = false
    private var isCallLogBackupWasStandalone: Boolean = false

    /**
     * The function handles the action of backup in Samsung Smart Switch.
     *
     * @param intent The intent of the request from Samsung Smart Switch, containing the parameters and conditions for the backup.
     * @see [SmartSwitchUtil.getSmartSwitchRequest]
     */
    private fun copyDirToSmartSwitch(intent: Intent) {
        val smartSwitchRequest = SmartSwitchUtil.getSmartSwitchRequest(intent)
        var dirPath: String = ""
        var responseIntent: String? = ""
        var saveFileName: String? = ""

        if (intent.action == REQUEST_BACKUP_CALLLOG_FOR_WATCH) {
            // Each directory constant ends with "/", so dirPath ends with a separator.
            dirPath = ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CALL_LOG_PATH
            responseIntent = RESPONSE_BACKUP_CALLLOG_FOR_WATCH
            saveFileName = CALL_LOG_EXML
        } else if (intent.action == REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH) {
            dirPath = ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CONTACT_TILE_PATH
            responseIntent = RESPONSE_BACKUP_CONTACT_TILE_FOR_WATCH
            saveFileName = CONTACT_TILE_EXML
        }

        val ssSaveFile = File("$dirPath/$saveFileName")
        // File.length() is 0 for a missing file, so a missing file is reported with a REQ_SIZE of
        // 0. The size is measured before the copy, so it describes the local file.
        val ssFileLength: Int = ssSaveFile.length().toInt()
        SaContactB2LogUtil.secI(TAG,"copyDirToSmartSwitch: ssSaveFile: $ssSaveFile ssFileLength: $ssFileLength")

        // The whole directory is copied, not only saveFileName. The response below depends only on
        // this boolean.
        val copyResult  = SmartSwitchUtil.copyTmpDirectoryToSmartSwitch(
            smartSwitchRequest, dirPath)
        SaContactB2LogUtil.secI(TAG,"copyDirToSmartSwitch: copyResult $copyResult")

        if (copyResult) {
            // RESULT 0 with the file size means success, while the failure branch sends RESULT 1
            // with size 0.
            responseBackupRestoreIntent(responseIntent, 0, SUCCESS, ssFileLength )
        } else {
            responseBackupRestoreIntent(responseIntent, 1, UNKNOWN_ERROR, 0)
        }
    }


    /**
     * Copies a file from the specified file path and name to the local storage location based on its name.
     *
     * @param filePath The path of the directory where the file is stored.
     * @param fileName The name of the file to be copied.
     */
    @JvmStatic
    fun copyToLocalStorage(filePath: String, fileName: String) {
        val saveFile = File("$filePath/$fileName")
        val fileLength = saveFile.length().toInt()
        SaContactB2LogUtil.secI(TAG, "copyToLocalStorage: saveFile $saveFile filePath $filePath fileLength $fileLength")

        // A missing source file also has length 0, so both a missing and an empty source return
        // here and leave the existing local copy untouched.
        if (fileLength == 0) {
            return
        }
        var dirPath: String ?= ""

        if (fileName.equals(CALL_LOG_EXML)) {
            dirPath =  ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CALL_LOG_PATH
        } else if (fileName.equals(CONTACT_TILE_EXML)) {
            dirPath =  ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CONTACT_TILE_PATH
        }

        // dirPath already ends with "/", so plain concatenation gives, for example,
        // ".../BnrCallLogs/call_log.exml".
        val ssRestoredFile = File(dirPath + fileName)
        // copyTo does not overwrite by default and throws if the target exists, so any previous
        // local copy has to be deleted first.
        if (ssRestoredFile.exists()) {
            SaContactB2LogUtil.secI(TAG, "delete $fileName result : ${ssRestoredFile.delete()}")
        }
        val ssSaveFile = File( dirPath + fileName )
        // A failed copy is logged and the source is kept, so its content is not lost.
        try {
            saveFile.copyTo(ssSaveFile)
        } catch (e: NoSuchFileException) {
            SaContactB2LogUtil.e(TAG,"file copy failed: $e")
            return
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG,"file copy failed: $e")
            return
        }

        val ssFileLength = saveFile.length().toInt()
        SaContactB2LogUtil.secI(TAG, "copyToLocalStorage: ssSaveFile $ssSaveFile ssFileLength $ssFileLength")
        // The source is removed after a successful copy.
        if (saveFile.exists()) {
            SaContactB2LogUtil.secI(TAG, "delete $fileName result : ${saveFile.delete()}")
        }

    }

    /**
     * Sends the restore success response for the first device in [sentDeviceList] whose OOBE
     * is not completed yet, and marks the response as sent.
     *
     * @param intent The restore request intent.
     * @see [SaContactB2Utils]
     * */
    /** The restored file reached these devices (the bixby ResultDispatcher 7). */
    @JvmStatic
    fun onListReady(intent: Intent, sentDeviceList: List<String>?): Any {
        SaContactB2LogUtil.i(TAG, "File sent")
        sendRestoreSuccessResponse(intent, sentDeviceList!!)
        return Unit
    }

    private fun sendRestoreSuccessResponse(intent: Intent, sentDeviceList: List<String>) {
        // The success response is sent only for a device that has not finished OOBE. Devices that
        // have finished it are skipped by return@forEach.
        sentDeviceList.forEach { deviceId ->
            val watchDeviceID = SaContactB2Utils.getWatchDeviceID(deviceId)
            val isOobeCompleted = SaContactB2Utils.isOobeCompleted(watchDeviceID)
            SaContactB2LogUtil.i(
                TAG,
                "deviceId $watchDeviceID, isOobeCompleted $isOobeCompleted"
            )
            // If every device has finished OOBE, nothing is sent and the "sent" flags stay false,
            // which leaves the answer to sendRestoreResponse.
            if (isOobeCompleted) {
                return@forEach
            }
           if (intent.action == REQUEST_RESTORE_CALLLOG_FOR_WATCH) {
                responseBackupRestoreIntent(RESPONSE_RESTORE_CALLLOG_FOR_WATCH, 0, SUCCESS, 0)
                callLogResponseSent = true
            } else if (intent.action == REQUEST_RESTORE_CALLLOG_STAND_ALONE) {
                responseBackupRestoreIntent(RESPONSE_RESTORE_CALLLOG_STAND_ALONE, 0, SUCCESS, 0)
                callLogResponseSent = true
            } else if (intent.action == REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH) {
                responseBackupRestoreIntent(RESPONSE_RESTORE_CONTACT_TILE_FOR_WATCH, 0, SUCCESS, 0)
                contactTileResponseSent = true
            } else if (intent.action == REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE) {
                responseBackupRestoreIntent(RESPONSE_RESTORE_CONTACT_TILE_STAND_ALONE, 0, SUCCESS, 0)
                contactTileResponseSent = true
            }
            // Leaves the whole function, so at most one response is sent, even when several
            // devices qualify.
            return
        }
    }

    /**
     * This function broadcasts a backup or restore response to Smart Switch with the result code,
     * error code and file length, along with the SOURCE and EXPORT_SESSION_TIME of the request.
     */
    @Suppress("LongParameterList")
    private fun responseBackupRestoreIntent(action: String?, resultResponse: Int,
                                            errCodeResponse: Int, fileLength: Int) {
        val intent = Intent(action).apply {
            putExtra("RESULT", resultResponse)
            putExtra("ERR_CODE", errCodeResponse)
            putExtra("REQ_SIZE", fileLength)
            // REBOOT is always 0.
            putExtra("REBOOT", 0)
            // If no request has been received yet, bnrIntent is null and both extras are null.
            putExtra("SOURCE", bnrIntent?.getStringExtra("SOURCE"))
            putExtra("EXPORT_SESSION_TIME", bnrIntent?.getStringExtra("EXPORT_SESSION_TIME"))
        }

        // Only receivers holding SMART_SWITCH_PERMISSION get the response.
        ApplicationUtil.getAppContext().sendBroadcast(intent, SMART_SWITCH_PERMISSION)
        SaContactB2LogUtil.i(TAG, "respBackupRestoreLog $intent" + "action $action")
    }

    /**
     * Sends the appropriate restore response to the Smart Switch app based on the success or
     * failure of the restore operation, unless a response was already sent.
     *
     * @param message The status of the restore operation, which can be one of the following:
     *                       - [IND_BNR_CONTACT_TILES_RESTORE_SUCCESS]: Contact tile restore was successful.
     *                       - [IND_BNR_CONTACT_TILES_RESTORE_FAIL]: Contact tile restore failed.
     *                       - [IND_BNR_CALL_LOGS_RESTORE_SUCCESS]: Call logs restore was successful.
     *                       - [IND_BNR_CALL_LOGS_RESTORE_FAIL]: Call logs restore failed.
     *
     * The function checks the response status and sends the appropriate response to the Smart Switch app using the
     * [responseBackupRestoreIntent] function.
     */
    @JvmStatic
    fun sendRestoreResponse(message: String) {
        SaContactB2LogUtil.i(TAG, "sendRestoreResponse $message")
        when (message) {
            IND_BNR_CONTACT_TILES_RESTORE_SUCCESS -> {
                // Once a success response has gone out for this restore, later success or failure
                // indications are not forwarded.
                if (!contactTileResponseSent) {
                    if (isBackupWasStandalone) {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CONTACT_TILE_STAND_ALONE, RESULT_OK, SUCCESS, 0)
                    } else {
                        responseBackupRestoreIntent(
                            RESPONSE_RESTORE_CONTACT_TILE_FOR_WATCH,
                            RESULT_OK,
                            SUCCESS,
                            0
                        )
                    }
                }
            }
            IND_BNR_CONTACT_TILES_RESTORE_FAIL -> {
                if (!contactTileResponseSent) {
                    if (isBackupWasStandalone) {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CONTACT_TILE_STAND_ALONE,
                            RESULT_FAILED,
                            UNKNOWN_ERROR,
                            0
                        )
                    } else {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CONTACT_TILE_FOR_WATCH,
                            RESULT_FAILED,
                            UNKNOWN_ERROR,
                            0
                        )
                    }
                }
            }
            IND_BNR_CALL_LOGS_RESTORE_SUCCESS -> {
                if (!callLogResponseSent) {
                    if (isCallLogBackupWasStandalone) {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CALLLOG_STAND_ALONE, RESULT_OK, SUCCESS, 0)
                    } else {
                        responseBackupRestoreIntent(
                            RESPONSE_RESTORE_CALLLOG_FOR_WATCH,
                            RESULT_OK,
                            SUCCESS,
                            0
                        )
                    }
                }
            }
            IND_BNR_CALL_LOGS_RESTORE_FAIL -> {
                if (!callLogResponseSent) {
                    if (isCallLogBackupWasStandalone) {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CALLLOG_STAND_ALONE,
                            RESULT_FAILED,
                            UNKNOWN_ERROR,
                            0
                        )
                    } else {
                        responseBackupRestoreIntent(RESPONSE_RESTORE_CALLLOG_FOR_WATCH,
                            RESULT_FAILED,
                            UNKNOWN_ERROR,
                            0)
                    }
                }
            }
        }
    }

    /**
     * Handles the Smart Switch backup request by copying the backup data to Smart Switch.
     *
     * @param intent The backup request intent.
     */
    @JvmStatic
    fun startBackup(intent: Intent) {
        bnrIntent = intent
        copyDirToSmartSwitch(intent)
    }

    /**
     * This function handles the SmartSwitch restore request. It copies SmartSwitch restore data to
     * a temporary directory, and then sends the data to connected Wear devices using the DataLayerUtil or to the device node ID accordingly.
     *
     * @param intent The intent of the request from the SmartSwitch app, containing the parameters and conditions for the restore operation.
     * @see [SmartSwitchUtil.copySmartSwitchBackupToTmpDirectory]
     */
    @JvmStatic
    fun startRestore(intent: Intent) {
        // This must be stored before the asynchronous send, because the responses built after it
        // completes read their extras from bnrIntent.
        bnrIntent = intent
        // The flags are reset per restore. Otherwise a response sent for an earlier restore would
        // block sendRestoreResponse for this one.
        callLogResponseSent = false
        contactTileResponseSent = false

        // Without WATCH_DEVICE_ID the file goes to every connected BT node. With it, the file goes
        // only to that node.
        val nodeId : String? = intent.getStringExtra(WATCH_DEVICE_ID)
        SaContactB2LogUtil.i(TAG, "startRestore bnrIntent $bnrIntent nodeId $nodeId")

        val smartSwitchRequest = SmartSwitchUtil.getSmartSwitchRequest(intent)

        val saveFilePath: String
        val saveFileName: String
        if (intent.action == REQUEST_RESTORE_CALLLOG_FOR_WATCH
            || intent.action == REQUEST_RESTORE_CALLLOG_STAND_ALONE) {
            saveFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CALL_LOG_PATH
            saveFileName = CALL_LOG_EXML
        } else if (intent.action == REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH
            || intent.action == REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE){
            saveFilePath = ApplicationUtil.getAppContext().filesDir.absolutePath + SAVE_CONTACT_TILE_PATH
            saveFileName = CONTACT_TILE_EXML
        } else {
            // For an unrecognised action both strings are empty, and the copy and send below still
            // run with these values.
            saveFilePath = ""
            saveFileName = ""
        }

        SaContactB2LogUtil.i(TAG, "saveFilePath: $saveFilePath saveFileName: $saveFileName")

        val ssRestoredFilePath = SmartSwitchUtil.copySmartSwitchBackupToTmpDirectory(
            smartSwitchRequest, saveFilePath)

        // The file sent is the one named saveFileName inside the directory returned by the copy.
        val savedRestoredFile = File(ssRestoredFilePath, saveFileName)
        val savedRestoredFileSize = savedRestoredFile.length()
        SaContactB2LogUtil.i(TAG, "file: $savedRestoredFile restoredFileSize: $savedRestoredFileSize")

        // These flags are set before the send starts, so a later indication to sendRestoreResponse
        // selects the matching response action.
        if (saveFileName == CONTACT_TILE_EXML) {
            isBackupWasStandalone = intent.action == REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE
        } else if (saveFileName == CALL_LOG_EXML) {
            isCallLogBackupWasStandalone = intent.action == REQUEST_RESTORE_CALLLOG_STAND_ALONE
        }

        if(nodeId == null) {
            // no target node given: send the file to every connected BT node
            SaContactB2LogUtil.i(TAG, "sending File to all Connected BT Devices")
            // The send runs on the io scheduler. On error the handler only logs, so no success
            // response is sent from here.
            Single.fromCallable {
                DataLayerUtil.sendFileToAllConnectedBTNodes(ApplicationUtil.getAppContext(), savedRestoredFile.name,
                    Uri.fromFile(savedRestoredFile)
                )
            }.subscribeOn(Schedulers.io())
                .subscribe({ sentDeviceList -> onListReady(intent, sentDeviceList)
                }, ObserverManagerConsumer(23, BixbyCallDispatcher(9)))
        } else {
            SaContactB2LogUtil.i(TAG, "sending File ConnectedWearDevice nodeId:$nodeId" )
            Completable.fromAction {
                DataLayerUtil.sendFile(ApplicationUtil.getAppContext(), nodeId, savedRestoredFile.name,
                    Uri.fromFile(savedRestoredFile)
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    SaContactB2LogUtil.i(TAG, "File sent")
                    // A single node is wrapped in a list so that the same OOBE check in
                    // sendRestoreSuccessResponse applies.
                    val deviceList: MutableList<String> =ArrayList()
                    deviceList.add(nodeId)
                    sendRestoreSuccessResponse(intent, deviceList)
                }, ObserverManagerConsumer(22, BixbyCallDispatcher(10)))
        }

    }

    /** The restored file's send failed (BixbyCallDispatcher 9 and 10); no response is sent. */
    @JvmStatic
    fun onSendFileError(t: Throwable): Any {
        SaContactB2LogUtil.i(TAG, "sync error : ${t.message}")
        return Unit
    }

    /** A backup step's result goes to its handler (ObserverManagerConsumer 21). */
    @JvmStatic
    fun invokeSingleSuccessHandler(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
        function.invoke(value)
    }

    /** A backup step's error goes to its handler (ObserverManagerConsumer 22). */
    @JvmStatic
    fun invokeCompletableErrorHandler(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
        function.invoke(value)
    }

    /** A backup step's error goes to its handler (ObserverManagerConsumer 23). */
    @JvmStatic
    fun invokeSingleErrorHandler(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
        function.invoke(value)
    }
}
