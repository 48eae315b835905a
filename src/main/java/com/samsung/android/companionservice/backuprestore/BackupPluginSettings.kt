/*
 * Runs one cloud backup of the plugin's data as a chain of messages on a private HandlerThread.
 * Each step either starts work (the account token helper, BackupFileProcessor or RestApiService)
 * or posts the next message code. Each asynchronous result comes back through a callback that
 * posts a matching *_RESP code onto the same handler. The run goes from the account check to
 * building the backup file, listing server items, getting an upload token, uploading, setting the
 * item and committing. Any failed step posts STOP_SCLOUD_BACKUP_MANAGER, which clears the shared
 * BnRCommonUtils flags and quits the thread.
 */
package com.samsung.android.companionservice.backuprestore

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.bnrprocessor.BackupFileProcessor
import com.samsung.android.companionservice.backuprestore.bnrprocessor.ProcessBnRSettingItems
import com.samsung.android.companionservice.backuprestore.datamodel.BackupDataItem
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupGetItemResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.RestApiService
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BackupPluginSettingsInterface
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRFileProcessCallback
import com.samsung.android.companionservice.backuprestore.utils.BnRNotification
import com.samsung.android.companionservice.backuprestore.utils.HashUtil
import com.samsung.android.companionservice.linker.RejectMsgCompanionLinker
import com.samsung.android.companionservice.linker.SOSCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.File
import java.io.FileNotFoundException

/**
 * Owns the worker thread, the RestApiService whose results arrive through the
 * BackupJsonResponseResultCallBackInterface overrides below, and the BackupDataItem that describes
 * the one file being uploaded. startAutobackup and doCloudBackup are the entry points.
 */
class BackupPluginSettings(context: Context): BackupJsonResponseResultCallBackInterface, BackupPluginSettingsInterface {

    /**
     * 시나리오
     *
     * 1) 삼성 계정 액세스 토큰 생성 및 유저 아이디 획득
     * 2) 백업파일 생성
     * 3) 백업 파일에 대한 토큰 받기 및 패킷 설정
     * 4) 백업 아이템 설정
     */

    private val TAG = " [BackupRestore] [During Backup] BackupPluginSettings"

    private val fileName = "my_backup.data"
    private val fileKey = "com.samsung.waterplugin"
    private val fileType = "application/data"

    /**
     * Set once in init. It is used to find the internal backup folder, to build
     * BackupFileProcessor and to look up the device node.
     */
    var mainContext: Context

    var notificationManager: NotificationManager? = null

    /**
     * Bound to the worker thread's looper in initWorkerThread. Every step of the run is posted
     * here, whatever thread a callback arrives on, so the steps run one at a time in the order
     * they are posted.
     */
    lateinit var handler: Handler

    /**
     * Limit read by BACKUP_BAD_ACCESS_TOKEN_ERROR: up to this many plain retries of the item
     * listing, then one token refresh, then stop.
     */
    private var MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR: Int = 3

    private var bnrNotification: BnRNotification = BnRNotification.getInstance()

    private var workerThread: HandlerThread? = null

    private val restApiService: RestApiService
    /**
     * Describes the local backup file (path, size, SHA-256, key, type, timestamp). initFile fills
     * it, and the token and set-item requests send it.
     */
    private var backupDataItem: BackupDataItem? = null

    private var reinstallAppsCount: Int = 0

    /**
     * Given to BackupFileProcessor in MAKE_BACKUP_FILE. Its onReceivedResponse is how the chain
     * resumes once the backup file is built, and it always reports NO_ERROR.
     */
    private val bnRFileProcessCallback: BnRFileProcessCallback

    init {
        mainContext = context

        // The worker thread and handler must exist before anything posts a message, so they are
        // set up before the REST service and the callback.
        initWorkerThread()

        restApiService = RestApiService()
        // Registers this object so that each REST result comes back to one of the response
        // overrides below.
        restApiService.backupJsonResponseResultCallBack = this
        backupDataItem = BackupDataItem()

        bnRFileProcessCallback = object : BnRFileProcessCallback {
            override fun onReceivedResponse() {
                Log.i(TAG, "bnRFileProcessCallback - onReceivedResponse")
                // Moves control back onto the worker thread with GET_CLOUD_BACKUP_FILE_RESPONSE,
                // which continues to PERFORM_BACKUP_V2.
                val m = handler!!.obtainMessage()
                m.what = GET_CLOUD_BACKUP_FILE_RESPONSE
                m.arg1 = BNRKey.NO_ERROR
                handler!!.sendMessage(m)
            }
        }
    }

    private fun initWorkerThread() {
        Log.i(TAG, "initWorkerThread")
        // A new thread is started only when none exists or the old one has ended, so a live thread
        // is reused.
        if (workerThread == null || !workerThread!!.isAlive) {
            workerThread = HandlerThread("SCLOUDGEARM")
            workerThread!!.start()
            // getLooper blocks until the started thread has prepared its looper, and it returns
            // null if the thread is no longer alive.
            val looper = workerThread?.looper
            if (looper != null) {
                handler = Handler(looper, MessagesHandler())
            }
        }
    }

    /**
     * Dispatches every step of the run on the worker thread. Each case reads msg.arg1 (NO_ERROR,
     * ERROR, or 2 for a bad token) and posts the next code in a fresh message m, so the steps
     * follow one another in order.
     */
    inner class MessagesHandler
        : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {
            Log.d(TAG, "inside handleMessage")
            // m is obtained up front for every case, even for cases that post nothing. The cases
            // that do post send it back to this same handler.
            val m = handler!!.obtainMessage()
            when (msg.what) {
                GET_BACKUP_ITEM_LIST_V2_RESP -> {
                    Log.i(TAG, "INSIDE GET_BACKUP_ITEM_LIST_V2_RESP")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = GET_TOKEN_BACKUP_ITEM_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        // Any error other than 2 ends the run. Code 2 goes to the counted retry in
                        // BACKUP_BAD_ACCESS_TOKEN_ERROR.
                        MessageLog.logInfoWithInt(msg.arg1, "INSIDE GET_BACKUP_ITEM_LIST_V2_RESP >> ERROR = ", TAG)
                        // 2: bad access token
                        if (msg.arg1 == 2) {
                            m.what = BACKUP_BAD_ACCESS_TOKEN_ERROR
                            handler!!.sendMessage(m)
                        } else {
                            m.what = STOP_SCLOUD_BACKUP_MANAGER
                            m.arg1 = BNRKey.ERROR
                            handler!!.sendMessage(m)
                        }
                    }
                }
                // First step after doCloudBackup or after a successful token request: checks the
                // cached account token.
                GET_SAMSUNG_ACCOUNT_AUTH_DATA -> {
                    Log.d(TAG, "INSIDE GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                    requestSamsungAccountData()
                }
                SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED -> {
                    Log.d(TAG, "INSIDE SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                    // With a usable token the run goes on to build the backup file. Otherwise the
                    // account service is asked for a token without marking it expired.
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = MAKE_BACKUP_FILE
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    } else {
                        fetchAccessToken(false)
                    }
                }
                // prepareModuleBackup is called first, then the file build is started. Nothing is
                // posted here, so the chain resumes only when bnRFileProcessCallback fires.
                MAKE_BACKUP_FILE -> {
                    Log.i(TAG, "INSIDE MAKE_BACKUP_FILE")
                    prepareModuleBackup()
                    val backupFileProcessor = BackupFileProcessor(mainContext, bnRFileProcessCallback)
                    backupFileProcessor.startBackupTask()
                }
                GET_CLOUD_BACKUP_FILE_RESPONSE -> {
                    Log.i(TAG, "INSIDE MAKE_BACKUP_FILE_RESPONSE")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = PERFORM_BACKUP_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        // On error only the ongoing flag is cleared and nothing further is posted,
                        // so the run ends here.
                        Log.i(TAG, "INSIDE MAKE_BACKUP_FILE_RESPONSE >> ERROR")
                        BnRCommonUtils.isOngoingBackupPluginCloudOperation = false
                    }
                }
                // End step for both success and failure. It clears the shared ongoing flag and the
                // bad-token counter so the next doCloudBackup starts fresh. It then quits the
                // looper, which drops any messages still queued.
                STOP_SCLOUD_BACKUP_MANAGER -> {
                    Log.i(TAG, "INSIDE STOP_SCLOUD_BACKUP_MANAGER")
                    BnRCommonUtils.isOngoingBackupPluginCloudOperation = false
                    BnRCommonUtils.backupBadAccessTokenErrorCount = 0
                    if (workerThread != null) {
                        workerThread!!.quit()
                    }
                    workerThread = null
                }
                GET_BACKUP_ITEM_LIST_V2 -> {
                    Log.i(TAG, "INSIDE GET_BACKUP_ITEM_LIST_V2")
                    // The flag is set again here because BACKUP_BAD_ACCESS_TOKEN_ERROR clears it
                    // before retrying. The listing result returns through
                    // backupGetItemApiResponse.
                    BnRCommonUtils.isOngoingBackupPluginCloudOperation = true
                    restApiService.getBackupItemRequest()
                }
                // Reached after the backup file is built. It only relays NO_ERROR on to the server
                // item listing.
                PERFORM_BACKUP_V2 -> {
                    Log.i(TAG, "INSIDE PERFORM_BACKUP_V2")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = GET_BACKUP_ITEM_LIST_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
                UPLOAD_BACKUP_FILE_V2 -> {
                    Log.i(TAG, "INSIDE UPLOAD_BACKUP_FILE_V2")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        // The Bundle was built in backupFileTokenResponse and passed on unchanged
                        // by GET_TOKEN_BACKUP_ITEM_V2_RESP. That method posts it only when both
                        // url and upload_token are non-null.
                        val data = msg.data
                        val url: String = data.get("url").toString()
                        val upload_token: String = data.get("upload_token").toString()
                        Log.d(TAG, "upload url::" + data.get("url"))
                        // Only whether the token is present is logged, never its value.
                        Log.d(TAG, "upload token:: " + (if (data.get("upload_token") == null) null else "****"))
                        // filePath was set by the initFile call made while the item listing was
                        // handled.
                        restApiService.backupFileUploadRequest(backupDataItem?.filePath, upload_token, url)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
                // Reached after a successful upload, or straight from the listing when the server
                // already holds this hash. initFile runs again so the size, timestamp and hash
                // sent with the item match the file as it is now.
                SET_BACKUP_ITEM_V2 -> {
                    Log.i(TAG, "INSIDE "+" "+"SET_BACKUP_ITEM_V2")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        initFile()
                        // The result returns through backupSetItemsApiResponse.
                        restApiService.backupSetItemRequest(backupDataItem)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
                // Commit is the last server call. Its result arrives through
                // backupCommitApiResponse.
                COMMIT_BACKUP_ITEM_V2 -> {
                    Log.i(TAG, "INSIDE COMMIT_BACKUP_ITEM_V2")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        restApiService.backupItemCommitRequest()
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }

                // Asks the server for an upload URL and token for backupDataItem. The answer comes
                // through backupFileTokenResponse.
                GET_TOKEN_BACKUP_ITEM_V2 -> {
                    Log.d(TAG, "INSIDE GET_TOKEN_BACKUP_ITEM_V2")
                    restApiService.backupFileTokenRequest(backupDataItem)
                }

                // Carries the Bundle with url and upload_token over to the upload step.
                GET_TOKEN_BACKUP_ITEM_V2_RESP -> {
                    Log.i(TAG, "INSIDE GET_TOKEN_BACKUP_ITEM_V2_RESP")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = UPLOAD_BACKUP_FILE_V2
                        m.arg1 = BNRKey.NO_ERROR
                        m.data = msg.data
                        handler!!.sendMessage(m)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
                // Upload result: success moves on to setting the item, and any error ends the run.
                UPLOAD_BACKUP_FILE_V2_RESP -> {
                    Log.i(TAG, "INSIDE UPLOAD_BACKUP_FILE_V2_RESP")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = SET_BACKUP_ITEM_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
                // Set-item result: success moves on to commit, and any error ends the run.
                SET_BACKUP_ITEM_V2_RESP -> {
                    Log.i(TAG, "INSIDE SET_BACKUP_ITEM_V2_RESP")
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        m.what = COMMIT_BACKUP_ITEM_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }

                }
                COMMIT_BACKUP_ITEM_V2_RESP -> {
                    Log.i(TAG, "INSIDE COMMIT_BACKUP_ITEM_V2_RESP")
                    val backupFileProcessor = BackupFileProcessor(mainContext, null)
                    // Commit ends the run: completeCloudBackup on success, then STOP_SCLOUD_BACKUP_MANAGER.
                    if (msg.arg1 == BNRKey.NO_ERROR) {
                        backupFileProcessor.completeCloudBackup()
                    }
                    m.what = STOP_SCLOUD_BACKUP_MANAGER
                    // arg1 is ERROR even after a successful commit. STOP_SCLOUD_BACKUP_MANAGER
                    // does not read arg1.
                    m.arg1 = BNRKey.ERROR
                    handler!!.sendMessage(m)
                }
                // The counter lives in BnRCommonUtils and is reset by doCloudBackup and by STOP.
                // With the limit at 3, counts 0, 1 and 2 each retry the listing (the count becomes
                // 1, 2, 3). At 3 the count becomes 4 and a token is requested as expired. Another
                // bad token at 4 ends the run. So the listing is tried at most five times in one
                // run.
                BACKUP_BAD_ACCESS_TOKEN_ERROR -> {
                    Log.i(TAG, "INSIDE BACKUP_BAD_ACCESS_TOKEN_ERROR")
                    Log.i(TAG, "backupBadAccessTokenErrorCount = " + BnRCommonUtils.backupBadAccessTokenErrorCount )
                    // Cleared first. GET_BACKUP_ITEM_LIST_V2 sets it again if the run continues.
                    BnRCommonUtils.isOngoingBackupPluginCloudOperation = false
                    if (BnRCommonUtils.backupBadAccessTokenErrorCount == MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR) {
                        BnRCommonUtils.backupBadAccessTokenErrorCount += 1
                        // A successful refresh restarts the run at GET_SAMSUNG_ACCOUNT_AUTH_DATA,
                        // so the backup file is built again before the next listing.
                        fetchAccessToken(true)
                    }
                    else if (BnRCommonUtils.backupBadAccessTokenErrorCount < MAX_TRY_FOR_BAD_ACCESS_TOKEN_ERROR ) {
                        BnRCommonUtils.backupBadAccessTokenErrorCount += 1
                        m.what = GET_BACKUP_ITEM_LIST_V2
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        m.what = STOP_SCLOUD_BACKUP_MANAGER
                        m.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(m)
                    }
                }
            }
            return true
        }
    }

    // Response codes: 0 = error, 1 = success, 2 = bad access token
    override fun backupGetItemApiResponse(responseCode: Int, response: BackupGetItemResponseBody?) {
        val m = handler!!.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Get backup item Response: error.")
                m.arg1 = BNRKey.ERROR
                m.what = STOP_SCLOUD_BACKUP_MANAGER
            }

            1 -> {
                Log.d(TAG, "GetItemApiResponse : " + (response ?: "Null"))
                m.arg1 = BNRKey.NO_ERROR
                // initFile recomputes fileHash from the local file before the comparison. A null
                // response or list counts as no match, so the upload path is taken.
                initFile()
                var fileExists = false
                response?.list?.forEach {
                    if (it.hash.equals(backupDataItem?.fileHash)) fileExists = true
                }
                // A match skips the token and upload steps and goes straight to setting the item
                // with the hash the server already holds.
                if (fileExists) {
                    Log.i(TAG, "file already exist in server" )
                    m.what = SET_BACKUP_ITEM_V2
                } else {
                    m.what = GET_TOKEN_BACKUP_ITEM_V2
                }
            }
            2 -> {
                Log.d(TAG, "bad access token error")
                // arg1 2 tells GET_BACKUP_ITEM_LIST_V2_RESP that this was a bad token rather than
                // a plain error.
                m.arg1 = 2
                m.what = GET_BACKUP_ITEM_LIST_V2_RESP
            }
        }
        handler!!.sendMessage(m)
    }

    override fun backupSetItemsApiResponse(responseCode: Int, response: BackupSetItemsApiResponseBody?) {
        // Both outcomes post SET_BACKUP_ITEM_V2_RESP, which tells them apart by arg1. Only codes 0
        // and 1 set what.
        val m = handler!!.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Backup File Upload Response: error.")
                m.arg1 = BNRKey.ERROR
                m.what = SET_BACKUP_ITEM_V2_RESP
            }
            1 -> {
                Log.d(TAG, "Backup File Upload Response: success.")
                m.arg1 = BNRKey.NO_ERROR
                m.what = SET_BACKUP_ITEM_V2_RESP
            }
        }
        handler!!.sendMessage(m)
    }

    override fun backupFileTokenResponse(responseCode: Int, response: BackupFileTokenResponseBody?) {
        // Success with a usable first entry goes on to upload. If url or upload_token is missing,
        // the upload is skipped and the set-item step is posted directly.
        val m = handler!!.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Backup File Token Response: error.")
                m.arg1 = BNRKey.ERROR
                m.what = GET_TOKEN_BACKUP_ITEM_V2_RESP
            }
            1 -> {
                Log.d(TAG, "Backup File Token Response: success.")
                m.arg1 = BNRKey.NO_ERROR
                val bnrBundle= Bundle()
                // Only the first file_list entry is read. An empty list gives null values.
                val url = response?.file_list?.firstOrNull()?.url
                val upload_token = response?.file_list?.firstOrNull()?.upload_token
                bnrBundle.putString("url",url)
                bnrBundle.putString("upload_token",upload_token)
                // This branch sends m itself and returns, so the shared send below does not post
                // the same Message a second time, which Handler rejects.
                if (url == null || upload_token == null)
                {
                    Log.i(TAG,"\"upload token\"/url received null")
                    m.arg1 = BNRKey.NO_ERROR
                    m.what = SET_BACKUP_ITEM_V2
                    handler!!.sendMessage(m)
                    return
                }
                // The Bundle travels with the message so that UPLOAD_BACKUP_FILE_V2 can read url
                // and upload_token.
                m.data = bnrBundle
                m.what = GET_TOKEN_BACKUP_ITEM_V2_RESP
            }
        }
        handler!!.sendMessage(m)
    }

    override fun backupFileUploadResponse(responseCode: Int, response: BackupFileUploadResponseBody?) {
        // Maps the upload result onto UPLOAD_BACKUP_FILE_V2_RESP. Only the hash the server returns
        // is logged.
        val m = handler!!.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Backup File Upload Response: error.")
                m.arg1 = BNRKey.ERROR
                m.what = UPLOAD_BACKUP_FILE_V2_RESP
            }
            1 -> {
                MessageLog.logDebug("Backup File Upload Response: success.: ", response?.hash, TAG)
                m.arg1 = BNRKey.NO_ERROR
                m.what = UPLOAD_BACKUP_FILE_V2_RESP
            }
        }
        handler!!.sendMessage(m)
    }

    override fun backupCommitApiResponse(responseCode: Int, response: BackupCommitApiResponseBody?) {
        // Maps the commit result onto COMMIT_BACKUP_ITEM_V2_RESP, whose case calls
        // completeCloudBackup only on NO_ERROR.
        val m = handler!!.obtainMessage()
        when (responseCode) {
            0 -> {
                Log.d(TAG, "Backup File Upload Response: error.")
                m.arg1 = BNRKey.ERROR
                m.what = COMMIT_BACKUP_ITEM_V2_RESP
            }
            1 -> {
                Log.d(TAG, "Backup File Upload Response: success.")
                m.arg1 = BNRKey.NO_ERROR
                m.what = COMMIT_BACKUP_ITEM_V2_RESP
            }
        }
        handler!!.sendMessage(m)
    }

    /**
     * Starts a run unless one is already marked ongoing. The ongoing flag is set by
     * GET_BACKUP_ITEM_LIST_V2, not here. The bad-token counter is reset so each run gets the full
     * retry count, and the cached account data is logged with the token masked.
     */
    fun doCloudBackup() {
        Log.d(TAG, "do cloud backup is called!!!")
        Log.i(TAG, "isOngoingPluginCloudOperation = "+ BnRCommonUtils.isOngoingBackupPluginCloudOperation)
        if (BnRCommonUtils.isOngoingBackupPluginCloudOperation) {
            return
        }

        BnRCommonUtils.backupBadAccessTokenErrorCount = 0

        val bnrsaAccessToken = BnRCommonUtils.bnRsaAccessToken
        val bnRsaUserId = BnRCommonUtils.bnRsaUserId

        MessageLog.logDebug("BNR SA Info >  saAccessToken: ", if (bnrsaAccessToken == null) null else "****", TAG)
        Log.d(TAG, "BNR SA Info >  saUserId: $bnRsaUserId")
        // Posting instead of calling directly moves the account check onto the worker thread.
        val messageObj = handler!!.obtainMessage()
        messageObj.what = GET_SAMSUNG_ACCOUNT_AUTH_DATA
        messageObj.arg1 = BNRKey.NO_ERROR
        handler!!.sendMessage(messageObj)
    }

    /**
     * Chooses how to get a token. When Config.WM_CLIENT_ID equals the literal app id string, the
     * token helper is asked for a token and user info, with isTokenExpired passed through.
     * Otherwise, if SharedCommonUtils.isSamsungDevice() is true, a token is requested for that
     * literal app id, and on any other device the run stops. Both requests answer later, so the
     * final log line runs before any result arrives.
     */
    fun fetchAccessToken(isTokenExpired: Boolean) {
        Log.i(TAG, "fetchAccessToken method is called")
        MessageLog.logInfoFlag("tokenExpired = ", TAG, isTokenExpired)
        Log.d(TAG, "Plugin appId " + Config.WM_CLIENT_ID)
        if (Config.WM_CLIENT_ID == "YOUR_SAMSUNG_ACCOUNT_APP_ID") {
            Log.i(TAG, "Request with phone app id")
            requestForAccess(isTokenExpired)
        }
        else {
            Log.i(TAG, "Request with old app id")
            if (SharedCommonUtils.isSamsungDevice()) {
                requestForAccessTokenWithAppId("YOUR_SAMSUNG_ACCOUNT_APP_ID")
            } else {
                val m = handler!!.obtainMessage()
                m.what = STOP_SCLOUD_BACKUP_MANAGER
                m.arg1 = BNRKey.ERROR
                handler!!.sendMessage(m)
            }
        }
        Log.i(TAG, "fetchAccessToken method call is finished!!")
    }

    /**
     * On success, stores access_token and user_id in BnRCommonUtils and restarts at
     * GET_SAMSUNG_ACCOUNT_AUTH_DATA. On failure, stops the run. If HMApplication.getAppContext()
     * is null, nothing is requested and nothing is posted.
     */
    private fun requestForAccess(isTokenExpired: Boolean) {
        HMApplication.getAppContext()?.let {
            SamsungAccountTokenHelper.requestTokenAndUserInfo(it, isTokenExpired, object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                override fun onReceiveTokenResult(isSuccess: Boolean, result: Bundle?) {
                    Log.i(TAG, "requestForAccess() : onReceiveTokenResult block is executed.")
                    MessageLog.logInfoFlag("isSuccess : ", TAG, isSuccess)
                    if(isSuccess) {
                        val saAccessToken = result?.getString("access_token")
                        val userId = result?.getString("user_id")

                        // The values are stored globally, where requestSamsungAccountData and
                        // doCloudBackup read them.
                        BnRCommonUtils.bnRsaAccessToken = saAccessToken
                        BnRCommonUtils.bnRsaUserId = userId

                        val m = handler!!.obtainMessage()
                        m.what = GET_SAMSUNG_ACCOUNT_AUTH_DATA
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        Log.i(TAG, "isSuccess : ${isSuccess} <> tokenExpired = ${isTokenExpired}")
                        val messageObj = handler!!.obtainMessage()
                        messageObj.what = STOP_SCLOUD_BACKUP_MANAGER
                        messageObj.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(messageObj)
                    }
                }
            })
        }
    }

    /**
     * Handles the result the same way as requestForAccess. It asks for a token for the given appId
     * with the "offline.access" argument and does not pass the expired flag. The app context is
     * only checked for null and is not handed to the helper.
     */
    private fun requestForAccessTokenWithAppId(appId: String) {
        HMApplication.getAppContext()?.let {
            SamsungAccountTokenHelper.requestAccessTokenWithAppId(appId, object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                override fun onReceiveTokenResult(isSuccess: Boolean, result: Bundle?) {
                    Log.i(TAG, "requestForAccessTokenWithAppId() : onReceiveTokenResult block is executed.")
                    MessageLog.logInfoFlag("isSuccess : ", TAG, isSuccess)
                    if(isSuccess) {
                        val saAccessToken = result?.getString("access_token")
                        val userId = result?.getString("user_id")

                        BnRCommonUtils.bnRsaAccessToken = saAccessToken
                        BnRCommonUtils.bnRsaUserId = userId

                        val m = handler!!.obtainMessage()
                        m.what = GET_SAMSUNG_ACCOUNT_AUTH_DATA
                        m.arg1 = BNRKey.NO_ERROR
                        handler!!.sendMessage(m)
                    } else {
                        Log.i(TAG, "isSuccess : ${isSuccess} ")
                        val messageObj = handler!!.obtainMessage()
                        messageObj.what = STOP_SCLOUD_BACKUP_MANAGER
                        messageObj.arg1 = BNRKey.ERROR
                        handler!!.sendMessage(messageObj)
                    }
                }
            }, "offline.access")
        }
    }

    /**
     * Fills backupDataItem from the file my_backup.data in the internal backup folder. The size
     * stays 0 unless the file can be read. value and fileHash both get the file's SHA-256, and the
     * timestamp is the current time, so each call gives a new timestamp. It runs before the hash
     * comparison and again before set-item, so both see the file's current state.
     */
    fun initFile() {
        val fileOutputFolder = BNRFilePathUtils.getInternalFilePath(mainContext) + "/"
        val fileName = "my_backup.data"
        val filePath = fileOutputFolder + fileName
        val file = File(filePath)

        backupDataItem?.filePath = filePath
        backupDataItem?.filesize = 0

        try {
            if (file.canRead()) {
                // readBytes loads the whole file into memory only to take its length.
                backupDataItem?.filesize = file.readBytes().size.toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        backupDataItem?.fileName = fileName
        backupDataItem?.fileKey = "com.samsung.waterplugin"
        backupDataItem?.fileTimestamp = System.currentTimeMillis()
        backupDataItem?.fileType = "application/data"
        backupDataItem?.value = HashUtil.getFileSHA256(file)

        backupDataItem?.fileHash = HashUtil.getFileSHA256(file)
        val totalSizeAllTheFilesBackedUp = backupDataItem?.filesize
        Log.i(TAG, "Total size of files backed up : " + totalSizeAllTheFilesBackedUp)
    }

    /**
     * Interface entry point. It behaves the same as calling doCloudBackup directly.
     */
    override fun startAutobackup() {
        Log.i(TAG, "startAutobackup")
        doCloudBackup()
    }

    /**
     * Asks each module to write its backup data before BackupFileProcessor packs the file. The
     * notification companion is called only when a node is found, but the SOS and reject-message
     * linkers receive the node even when it is null.
     */
    fun prepareModuleBackup() {
        Log.i(TAG, "Backup module data, inside prepareModuleBackup()")
        val node =  BnRDeviceInfoUtils.getNode(mainContext)
        val notificationCompanion = WRCompanionServiceInterface.getNotificationInstance()

        if (node != null) {
            Log.i(TAG,"Called NotificationCompanion().onPreparingBackUp($node)")
            val hasBackup = notificationCompanion.onPreparingBackUp(node)
            MessageLog.logInfoFlag("hasBackup = ", TAG, hasBackup)
        }
        SOSCompanionLinker.startModuleBackUp(node)
        WatchAppsCompanionLinker.prepareModuleBackup("")
        RejectMsgCompanionLinker.startModuleBackUp(node)
        val preparingBnRSettingItems = ProcessBnRSettingItems()
        preparingBnRSettingItems.prepareBNRModuleBackup()
        preparingBnRSettingItems.prepareConnectionModuleBackup()
    }

    /**
     * Treats any token other than the literal "saToken" as usable, null included, and posts
     * SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED with NO_ERROR. Only that literal gives ERROR, which leads
     * to fetchAccessToken. Both branches log the same masked token and user id.
     */
    fun requestSamsungAccountData() {
        val m = handler!!.obtainMessage()
        if (BnRCommonUtils.bnRsaAccessToken != "saToken") {
            MessageLog.logDebug("BNR SA Info >  saAccessToken: ", if (BnRCommonUtils.bnRsaAccessToken == null) null else "****", TAG)
            MessageLog.logDebug("BNR SA Info >  saUserId: ", BnRCommonUtils.bnRsaUserId, TAG)
            m.what = SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
            m.arg1 = BNRKey.NO_ERROR
            handler!!.sendMessage(m)
        } else {
            MessageLog.logDebug("BNR SA Info >  saAccessToken: ", if (BnRCommonUtils.bnRsaAccessToken == null) null else "****", TAG)
            MessageLog.logDebug("BNR SA Info >  saUserId: ", BnRCommonUtils.bnRsaUserId, TAG)
            m.what = SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
            m.arg1 = BNRKey.ERROR
            handler!!.sendMessage(m)
        }
    }


    /**
     * Message codes for the worker handler. Each value must stay distinct, because handleMessage's
     * when runs only the first case that matches.
     */
    companion object {
        private const val GET_CLOUD_BACKUP_FILE_RESPONSE = 6

        private const val GET_SAMSUNG_ACCOUNT_AUTH_DATA = 0x1
        private const val SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED = 0x2

        private const val MAKE_BACKUP_FILE = 0x5

        private const val STOP_SCLOUD_BACKUP_MANAGER = 0x18

        private const val GET_BACKUP_ITEM_LIST_V2 = 0x65
        private const val PERFORM_BACKUP_V2 = 0x68
        private const val GET_TOKEN_BACKUP_ITEM_V2 = 0x6E
        /**
         * Each *_RESP code carries a callback result back to the handler. Its request code is the
         * one that starts the server call.
         */
        private const val GET_TOKEN_BACKUP_ITEM_V2_RESP = 0xCA
        private const val UPLOAD_BACKUP_FILE_V2 = 0x6A
        private const val UPLOAD_BACKUP_FILE_V2_RESP = 0xCB
        private const val SET_BACKUP_ITEM_V2 = 0x6C
        private const val SET_BACKUP_ITEM_V2_RESP = 0xCD
        private const val COMMIT_BACKUP_ITEM_V2 = 0x6D
        private const val COMMIT_BACKUP_ITEM_V2_RESP = 0xCC
        private const val GET_BACKUP_ITEM_LIST_V2_RESP = 0xCE
        private const val BACKUP_BAD_ACCESS_TOKEN_ERROR = 0xD4
    }
}
