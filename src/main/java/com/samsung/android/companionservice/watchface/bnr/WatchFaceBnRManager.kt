/*
 * Handles watch face backup and restore requests that arrive as service intents, moves resource
 * archives through a file-sharing helper, and answers each request with a result broadcast.
 * onStartCommand stores each request action in bnrIntentHash and resolves the device id into
 * mDeViceId. It then either sends an immediate failure or builds WorkManager requests for each
 * favorite watch face. startWorkManager enqueues that batch and registers a LiveData observer that
 * counts the finished requests tracked in mUUIDList. When all of them are done,
 * setResponseFromIntentHash completes every pending request and empties the hash. A TEST boolean
 * extra switches both flows to copying a zip through a fixed Download folder instead of using the
 * helper.
 */
package com.samsung.android.companionservice.watchface.bnr

import _COROUTINE.ContextHelper
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.Compress
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.Decompress
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.smartswitchfileshare.FileShareHelper
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as a lifecycle-aware service and also as a process-wide singleton. Its lifecycle drives the
 * LiveData observer in setResourceBnrObserver, so work results reach that observer only while the
 * dispatcher reports at least a started state.
 */
class WatchFaceBnRManager(cont: Context): WatchFaceBnRLifeCycleService(), LifecycleOwner
{
    companion object
    {
        // Created lazily. Later getInstance calls return this object and ignore their context
        // argument, so init or setContext is the way to replace mContext.
        private var instance: WatchFaceBnRManager? = null
        const val TAG = "WatchFaceBnRManager"

        private const val TEST_RESOURCE_ZIP = "test_resource.zip.png"
        private const val TEST_RESTORE_RESOURCE_FOLDER = "TEST_RESTORE_RESOURCE_FOLDER"
        private const val TEST_RESTORE_RESOURCE_FOLDER_FULL_PATH =
            "/storage/emulated/0/Download/$TEST_RESTORE_RESOURCE_FOLDER"
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner check stops two racing callers from both constructing one.
        fun getInstance(cont: Context) : WatchFaceBnRManager = instance ?: synchronized(this) {
            instance ?: WatchFaceBnRManager(cont).also { instance = it }
        }
    }

    // Turns service callbacks into Lifecycle events; each callback below calls it before super so
    // observers see the event first.
    private val mServiceLifecycleDispatcher = ServiceLifecycleDispatcher(this)

    // Non-null only while a batch started by startWorkManager is in flight. checkPreTaskExist
    // treats a non-null value as a running opposite task, and removeObserver resets it.
    private var workmgr: WorkManager? = null
    // LiveData of every WorkInfo tagged wfBackUpResourceWorkTag; it is replaced on each
    // startWorkManager call.
    private var workInfo: LiveData<List<WorkInfo>>? = null

    private var mContext: Context = cont
    // Device id shared by both flows. Backup stores the Bluetooth address resolved from the
    // WATCH_DEVICE_ID node id, or the raw extra in test mode. Restore stores
    // WatchFaceSharedUtil.getDeviceID. Folder paths and favorite lookups read this value later.
    private var mDeViceId: String? = ""

    // Maps a request action to its original intent. A present key means that request is still
    // pending, so later intents with the same action are ignored until the key is removed.
    private val bnrIntentHash: HashMap<String, Intent> = hashMapOf()
    // Maps each work request id of the current batch to a "className_workerName_id" label. It is
    // used to reject duplicate ids, to build only one result xml request per class, and to count
    // finished work in the observer.
    private val mUUIDList = HashMap<UUID, String>()

    override val lifecycle: Lifecycle
        get() = mServiceLifecycleDispatcher.lifecycle

    fun init(cont: Context)
    {
        setContext(cont)
    }

    override fun onCreate()
    {
        mServiceLifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    // Cancels work and detaches the observer, then forgets pending requests without answering
    // them.
    override fun onDestroy()
    {
        WFLog.d(TAG, "onDestroy")
        removeObserver()
        clearIntentHash()
        mServiceLifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int)
    {
        mServiceLifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    // The intent is stored before its branch runs. On successful scheduling the entry is left for
    // setResponseFromIntentHash, and it is cleared in onDestroy.
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int
    {
        mServiceLifecycleDispatcher.onServicePreSuperOnStart()
        WFLog.d(TAG, "onStartCommand Service Started, ${intent.action}")
        intent.action?.let { cmd ->
            val response_Msg = WatchFaceBnRConstants.request_MessageMap[cmd] ?: ""
            if(!bnrIntentHash.containsKey(cmd))
            {
                bnrIntentHash[cmd] = intent
                when(cmd)
                {
                    "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH" ->
                    {
                        WFLog.d(TAG, "onStartCommand watchFaceResourceBackup start")

                        // In test mode the id is used as given, and its old backup folder is wiped
                        // first so the later zip holds only this run's files. The !! throws if the
                        // extra is missing.
                        if(getTestMode(intent))
                        {
                            mDeViceId = intent.getStringExtra("WATCH_DEVICE_ID")
                            SharedFileUtils.deleteFolderRecursively(getBackupPath(mDeViceId!!))
                        }
                        else
                        {
                            // Outside test mode the extra is a node id. It is translated to a
                            // Bluetooth address, which becomes the key for backup folders and
                            // favorite lists.
                            mDeViceId = intent.getStringExtra("WATCH_DEVICE_ID")?.
                                    let { nodeId ->
                                ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId)
                            }
                        }

                        LogHelper.logWithValue("deviceID is ", mDeViceId, TAG)
                        // Fails fast when there is no device id, or when a restore is still
                        // pending while work is running. In that case backup is called with an
                        // empty source path instead of scheduling work.
                        if (mDeViceId == null || mDeViceId!!.isEmpty() || checkPreTaskExist(bnrIntentHash, true))
                        {
                            WFLog.e(TAG, "deviceID is not exist or preTask Exist ")
                            backup(mContext, intent, response_Msg, "")
                            removeActionFromHash(cmd)
                        }
                        else if (watchFaceResourceBackUpProgress(mContext))
                        {
                            WFLog.d(TAG, "onStartCommand watchFaceResourceBackup is true")
                        }
                    }
                    "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_EDIT_STAND_ALONE" ->
                    {
                        // Restore takes the device id from shared settings, not from the intent.
                        mDeViceId = WatchFaceSharedUtil.getDeviceID(mContext)
                        LogHelper.logWithValue("deviceID is ", mDeViceId, TAG)

                        var dstFile: File? = null
                        // dstFile stays null when there is no device id or when a backup with
                        // running work is pending, which makes the non-test restore report error
                        // 1.
                        if (mDeViceId != null && mDeViceId!!.isNotEmpty() &&
                            !checkPreTaskExist(bnrIntentHash, false))
                        {
                            val b_zipFile = WatchFaceSharedUtil.getWatchFaceFolderPath(mContext)
                            dstFile = File(b_zipFile)

                            val connectionState = getWatchConnectionState(mContext)
                            // Over Bluetooth, any earlier backup folder for this device is deleted
                            // before transfer, so watchFaceResourceRestoreProgress does not scan
                            // stale contents from a previous run.
                            if (connectionState == ConnectionState.BLUETOOTH) // BT
                            {
                                val backupFolder =
                                    WatchFaceFolderUtil
                                        .getBackupFolderPath(mContext, mDeViceId!!)
                                        .removeSuffix("/")

                                WFLog.d(TAG, "backupFolder : $backupFolder")
                                WatchFaceSharedUtil.isFileExist(backupFolder).let { result ->
                                    if (result == true)
                                    {
                                        WatchFaceSharedUtil.deleteDir(backupFolder)
                                    }
                                }
                            }
                        }

                        // restore returns 0 only when the transfer (or the test copy) succeeded;
                        // only then are worker requests built from the backup folder.
                        if (restore(mContext, intent, response_Msg, dstFile) == 0)
                        {
                            WFLog.d(TAG, "Coroutine Loop For Restore")
                            if (watchFaceResourceRestoreProgress(mContext))
                            {
                                LogHelper.logWithValue("onStartCommand Resource restore Succeed  ", mDeViceId, TAG)
                            }
                            else
                            {
                                WFLog.e(TAG, "onStartCommand Resource restore Failed during copy to resource Folder")
                            }
                        }
                        else
                        {
                            WFLog.e(TAG, "onStartCommand Resource restore Failed at FileSharing")
                        }
                    }
                    else -> {
                        WFLog.e(TAG, "onStartCommand Invalid action : $cmd")
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // Builds one tagged request for the named worker. Returns null when the factory knows no such
    // worker or when the new id is already tracked. A returned request is already registered in
    // mUUIDList, so the observer waits for it.
    private fun buildWorkRequest(cont: Context,
                                 workerName: String,
                                 packageName: String,
                                 className: String,
                                 id: Int,
                                 isBackupProcess: Boolean): OneTimeWorkRequest?
    {
        val workerClass = WatchFaceBnRWorkerFactory.create(workerName)
        if (workerClass != null)
        {
            val data = createData(
                packageName,
                className,
                id,
                WatchFaceSharedUtil.getWatchFaceFolderPath(cont),
                isBackupProcess
            )

            val workRequest = buildWorkRequest(workerClass,
                data, id, packageName, className, isBackupProcess)
            if (isDuplicateWorkRequest(workRequest.id))
            {
                WFLog.e(TAG, "Failed to build work request for " +
                        "\"${className}_${workerName}_$id\"")
                return null
            }
            // workerID is key and value is work name
            saveWorkRequestId(workRequest.id, "${className}_${workerName}_$id")
            return workRequest
        }
        WFLog.e(TAG, "Worker class not found for $workerName")
        return null
    }

    // Checks keys only; the per-class result xml check in watchFaceResourceBackUpProgress looks at
    // the label values instead.
    private fun isDuplicateWorkRequest(id: UUID): Boolean
    {
        return mUUIDList.keys.contains(id)
    }

    private fun getBackupPath(deviceId: String): String
    {
        val backupPath = WatchFaceFolderUtil.getBackupFolderPath(mContext, deviceId)
        LogHelper.logWithValue("Backup path: ", backupPath, TAG)
        return backupPath
    }

    private fun getDeviceResourcePath(deviceId: String): String
    {
        val devicePath = WatchFaceFolderUtil.createResourceFolderIfNotExisted(mContext, deviceId)
        LogHelper.logWithValue("Device resource path: ", devicePath, TAG)
        return devicePath
    }

    // Maps msg through response_MessageMap and removes the resulting key from bnrIntentHash;
    // nothing happens when msg has no mapping.
    private fun removeActionFromHash(msg: String)
    {
        val intentAction = WatchFaceBnRConstants.response_MessageMap[msg]
        intentAction?.let {
            if (bnrIntentHash.containsKey(it))
            {
                bnrIntentHash.remove(it)
            }
        }
    }

    // Completes one backup request. ACTION 2 returns at once with no broadcast. Test mode builds
    // and exports a local zip and shows toasts instead of broadcasting. Otherwise the file at
    // sourcePath goes to FileShareHelper and the outcome is broadcast as error code 0 or 1.
    private fun backup(
        context: Context,
        intent: Intent,
        response_Msg: String,
        sourcePath: String
    )
    {
        val source = intent.getStringExtra("SOURCE")
        val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        val action = intent.getIntExtra("ACTION", 0)

        if (action == 2)
        {
            WFLog.e(TAG, "backup - action value cancel")
            return
        }

        // Test backup copies the favorite list json into the backup folder, zips that folder into
        // test_resource.zip.png inside itself, then copies the zip to the Download test folder.
        if (getTestMode(intent))
        {
            val deviceId = mDeViceId!!
            val dstPath = getBackupPath(deviceId)
            val testSource = WatchFaceFolderUtil.getWatchfaceListBnrPath(context, mDeViceId!!)

            val copyDst = "$dstPath/favoriteListBnr.json"

            if (WatchFaceFileUtil.copySpecificFile(testSource?.absolutePath!!, copyDst))
            {
                WFLog.d(TAG, "File copied successfully: $copyDst")

                val zipFileName = "$dstPath/$TEST_RESOURCE_ZIP"
                val compress = Compress(zipFileName, dstPath)
                if (compress.compress())
                {
                    WFLog.d(TAG, "zip successful at: $dstPath")

                    val testResourceFile = File(getTestResourceFilePath())
                    // An existing zip in the Download folder is never overwritten; a toast asks
                    // the user to delete it first.
                    if (testResourceFile.exists())
                    {
                        SharedCommonUtils.showToast(mContext, "delete $TEST_RESOURCE_ZIP to backup completely", false)
                    }
                    else
                    {
                        if (WatchFaceFileUtil.copySpecificFile(zipFileName, testResourceFile.absolutePath))
                        {
                            LogHelper.logWithValue("File copied successfully: ", testResourceFile.absolutePath, TAG)
                            SharedCommonUtils.showToast(mContext, "backup completely", false)
                        }
                        else
                        {
                            LogHelper.logWithValue("File copy failed: ", testResourceFile.absolutePath, TAG)
                        }
                    }
                }
                else
                {
                    LogHelper.logWithValue("zip failed at: ", dstPath, TAG)
                }
            }
            else
            {
                LogHelper.logWithValue("File copy failed: ", copyDst, TAG)
            }
        }
        else
        {
            // A missing source path and any exception from the helper both become error code 1; in
            // either case the requester still receives a broadcast.
            val errorCode = if (SharedFileUtils.isFileExists(sourcePath))
            {
                try
                {
                    WFLog.d(TAG, "backup - copy to backup ${sourcePath}")
                    FileShareHelper(context, TAG).backupFile(File(sourcePath), intent)
                    0
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    1
                }
            }
            else
            {
                WFLog.e(TAG,"backup - file doesn't exist")
                1
            }
            sendResultResponse(context, response_Msg, errorCode, source, exportSessionTime)
        }
    }


    // Returns 0 on success and 1 on failure. Test mode replaces the device resources from the
    // Download zip and sends no broadcast. Otherwise FileShareHelper writes into dstFile and the
    // outcome is broadcast.
    private fun restore(
        context: Context,
        intent: Intent,
        response_Msg: String,
        dstFile: File?
    ): Int
    {
        if (getTestMode(intent))
        {
            val deviceId: String = mDeViceId!!
            val srcDir = getBackupPath(deviceId)
            SharedFileUtils.deleteFolderRecursively(srcDir)

            val testResourceFile = File(getTestResourceFilePath())
            val dstDir = getDeviceResourcePath(mDeViceId!!)
            val copyDst = "$dstDir/$TEST_RESOURCE_ZIP"

            if (WatchFaceFileUtil.copySpecificFile(testResourceFile.absolutePath, copyDst))
            {
                LogHelper.logWithValue("File copied successfully: ", copyDst, TAG)
                if (Decompress.unzip(copyDst, dstDir))
                {
                    LogHelper.logWithValue("Unzip successful at: ", dstDir, TAG)
                    printFileContents(srcDir)
                    val testDst = WatchFaceFolderUtil.getWatchfaceListBnrPath(context, mDeViceId!!)
                    if(testDst != null)
                    {
                        val testSrc = srcDir + "favoriteListBnr.json"
                        SharedFileUtils.deleteFile(testDst.absolutePath)
                        if (WatchFaceFileUtil.copySpecificFile(testSrc, testDst.absolutePath))
                        {
                            LogHelper.logWithValue("File copied successfully: ", testDst.absolutePath, TAG)
                            // After the list file is replaced, the favorite list restore file is
                            // sent for this device; this is the only success return in test mode.
                            WatchFaceDataManager.sendFavoriteListInfoRestoreFile(mDeViceId!!)
                            return 0
                        }
                    }
                }
            }

            WFLog.d(TAG,"File copied failed so remove action in the hash for next try")
            // Dropping the action lets a later intent with the same action run instead of being
            // ignored as a duplicate.
            intent.action?.let { bnrIntentHash.remove(it) }
            return 1
        }
        else
        {
            // Starts as failure and becomes 0 only when dstFile is non-null and restoreFile
            // returns without throwing.
            var errorCode = 1
            val source = intent.getStringExtra("SOURCE")
            val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")

            dstFile?.let {
                try
                {
                    FileShareHelper(context, TAG).restoreFile(intent, dstFile)
                    errorCode = 0
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            sendResultResponse(context, response_Msg, errorCode, source, exportSessionTime)
            return errorCode
        }
    }

    // Broadcasts on the response action. RESULT collapses any nonzero code to 1 while ERR_CODE
    // carries the code unchanged, and REQ_SIZE is always 0. Only receivers holding the named
    // permission get the broadcast.
    private fun sendResultResponse(context: Context, msg: String, errorCode: Int, source: String?, sessionTime: String?)
    {
        val intent = Intent(msg)
        LogHelper.logWithValues("sendResultResponse ", msg, " ", source, TAG)
        intent.putExtra("RESULT", if (errorCode == 0) 0 else 1)
        intent.putExtra("ERR_CODE", errorCode)
        intent.putExtra("REQ_SIZE", 0)
        intent.putExtra("SOURCE", source)
        intent.putExtra("EXPORT_SESSION_TIME", sessionTime)
        context.sendBroadcast(intent, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")
    }

    // Creates the Download test folder if needed on every call, so callers can copy into the
    // returned path directly.
    private fun getTestResourceFilePath(): String
    {
        WatchFaceSharedUtil.mkDirIsNotExist(TEST_RESTORE_RESOURCE_FOLDER_FULL_PATH)

        val resourcePath = "$TEST_RESTORE_RESOURCE_FOLDER_FULL_PATH/$TEST_RESOURCE_ZIP"

        WFLog.d(TAG, "Test resource file path: $resourcePath")
        return resourcePath
    }


    // Reports whether a request of the opposite kind is still pending: a backup looks for restore
    // actions and a restore looks for backup actions. A pending key counts only while workmgr is
    // non-null. Otherwise the key is treated as stale, removed from intentHash, and the scan goes
    // on. Example: a backup arrives, a restore intent is still in the hash, and workmgr is null;
    // the restore entry is removed, the result is false, and the backup proceeds.
    private fun checkPreTaskExist(intentHash: HashMap<String, Intent>, isBackup: Boolean
    ): Boolean
    {
        var list: List<String> = listOf()
        WatchFaceBnRConstants.request_MessageMap.keys.run {
            list = filter { key ->
                if (isBackup)
                    key.contains("_RESTORE_")
                else
                    key.contains("_BACKUP_")
            }
        }
        WFLog.e(TAG, "checkPreTaskExist: $list")
        for (item in list)
        {
            if (intentHash.containsKey(item))
            {
                WFLog.e(TAG, "PreTask Exist : $item")
                if (workmgr != null)
                {
                    return true
                }
                intentHash.remove(item)
            }
        }

        return false
    }

    private fun saveWorkRequestId(id: UUID, selector: String)
    {
        mUUIDList[id] = selector
    }

    // Input read by the worker: package and class names, the favorite id (-1 for result xml work),
    // the watch face folder path, and the backup flag.
    private fun createData(packageName: String, className: String,
                           favoriteId: Int, path: String, isBA: Boolean):
        Data =
        Data.Builder().
            putString("packageName", packageName).
            putString("className", className).
            putInt("favoriteId", favoriteId).
            putString("gmfolderPath", path).putBoolean("backup_status", isBA).build()

    // Every request carries the shared tag wfBackUpResourceWorkTag, which startWorkManager
    // observes and removeObserver cancels. It also carries tags for the favorite id, package,
    // class and direction.
    private fun buildWorkRequest(workerClass: Class<out ListenableWorker>, data: Data,
                                 favoriteId: Int, packageName: String, className: String, isBA: Boolean):
        OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(workerClass).setInputData(data).
            addTag("wfBackUpResourceWorkTag").addTag(favoriteId.toString()).addTag(packageName)
            .addTag(className).addTag(isBA.toString()).build()

   // Completes every pending request once a batch finishes or when nothing was scheduled. Restore
   // keys compress the restored resources in an IO coroutine and then pass them to
   // restoreWatchFaceResource. The backup key calls backup with the resource backup folder as its
   // source. Keys with no request_MessageMap entry are skipped and stay in the hash.
   private fun setResponseFromIntentHash(cont: Context)
    {
        val intentKeys = ArrayList<String>()
        for(intentKey in bnrIntentHash.keys)
        {
            WFLog.w(TAG, "$intentKey File Size : " +
                    SharedFileUtils.getFolderSize(getResourceBackupFolderPath(cont), "restore_resource.zip"))

            val response_Msg = WatchFaceBnRConstants.request_MessageMap[intentKey] ?: continue

            when (intentKey)
            {
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH",
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_EDIT_STAND_ALONE" ->
                {
                    val deviceId: String? = WatchFaceSharedUtil.getDeviceID(cont)
                    if (deviceId != null)
                    {
                        // compress the restored resources off the main thread
                        CoroutineScope(Dispatchers.IO).launch {
                            WFLog.w(TAG, "setResponseFromIntentHash $intentKey Coroutine launched. ")
                            if (WatchFaceCompressUtil.
                                compressToRestoreResourceZip(cont, deviceId))
                            {
                                WRCompanionServiceInterface.restoreWatchFaceResource(deviceId)
                            }
                            else
                                WFLog.e(TAG, "setResponseFromIntentHash : zipping Failed")
                        }
                    }
                }
                "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH" ->
                {
                    // The key comes from the map being iterated, so this lookup cannot miss.
                    val intent = bnrIntentHash[intentKey]!!
                    val distPath = getResourceBackupFolderPath(cont).absolutePath
                    backup(cont, intent, response_Msg, distPath)
                }
                else -> {
                    WFLog.e(TAG, "setResponseFromIntentHash : Invalid Key : $intentKey")
                }
            }
            intentKeys.add(intentKey)
        }

        // Removal waits until after the loop, because removing entries while iterating the key set
        // would throw ConcurrentModificationException.
        intentKeys.forEach { bnrIntentHash.remove(it) }

    }

    // Reads the TEST boolean extra; any exception while reading it is logged and treated as false.
    private fun getTestMode(intent: Intent): Boolean {
        var bFlag = false

        try
        {
            bFlag = intent.getBooleanExtra("TEST", false)
        }
        catch (e: java.lang.Exception)
        {
            e.printStackTrace()
        }

        return bFlag
    }
    // A null state from ConnectionWrapper is reported as DISCONNECTED, so the restore path skips
    // its Bluetooth-only cleanup.
    private fun getWatchConnectionState(context: Context): ConnectionState
    {
        LogHelper.logWithValue("getWatchConnectionState ", mDeViceId, TAG)

        return ConnectionWrapper.getConnectionState(mDeViceId) ?: ConnectionState.DISCONNECTED
    }

    fun clearIntentHash()
    {
        WFLog.d(TAG, "clearIntentHash")
        bnrIntentHash.clear()
    }

    // Cancels the tagged work, then all unfinished work of the app's WorkManager, and prunes
    // finished records before dropping workmgr. A null workmgr afterwards is what lets
    // checkPreTaskExist treat pending opposite tasks as stale. Also detaches the LiveData
    // observer.
    fun removeObserver()
    {
        WFLog.d(TAG, "removeObserver")
        workmgr?.let {
            WFLog.d(TAG, "remove certain observers")
            it.cancelAllWorkByTag("wfBackUpResourceWorkTag")
            it.cancelAllWork()
            it.pruneWork()
        }
        workmgr = null
        removeResourceBnrObserver()
    }

    // count and ready are captured locals, so they persist across emissions for this one
    // registration. A WorkInfo counts only if its id is still in mUUIDList and it is SUCCEEDED or
    // FAILED. Removing the id stops a later emission from counting it twice. Example: with
    // listCount 3, one emission shows two succeeded, so count is 2; a later emission shows the
    // third failed, so count is 3 and ready is set. Cancelled work is never counted.
    fun setResourceBnrObserver(cont: Context, isBackupProcess: Boolean, listCount: Int)
    {
        var ready = false
        var count = 0
        // When workInfo is null nothing is observed and only the log after the elvis operator
        // runs.
        workInfo?.observe(this) { workInfos ->
            WFLog.d(TAG, "ResourceBnr Observer observe ${workInfos.size} $isBackupProcess")
            for(workInfo in workInfos)
            {
                if (mUUIDList.keys.contains(workInfo.id))
                {
                    if (workInfo.state == WorkInfo.State.SUCCEEDED ||
                        workInfo.state == WorkInfo.State.FAILED)
                    {
                        WFLog.d(TAG, "ResourceBnr Observer $count getWorkInfo() " +
                                "${workInfo.state} ${workInfo.tags} ${workInfo.id}")
                        mUUIDList.remove(workInfo.id)
                        count++
                        if(count == listCount)
                           ready = true

                        val work = workInfo.outputData.keyValueMap["reason"]
                        WFLog.d(TAG, "ResourceBnr $count ${
                            WatchFaceBnRConstants.OUTPUT_MAP[work]}, $ready")
                    }
                }
            }
            LogHelper.logWithFlag("setFavoriteObserver ready? ", TAG, ready)
            if (ready)
            {
                ready = false
                // The observer is removed before answering, so the pending requests are answered
                // once per batch even if more emissions arrive.
                removeObserver()
                setResponseFromIntentHash(cont)
            }
        } ?: WFLog.d(TAG, "setFavoriteObserver getWorkInfo() is null")
    }

    fun removeResourceBnrObserver()
    {
        // Removes only the observers registered with this lifecycle owner.
        if (workInfo?.hasActiveObservers() == true || workInfo?.hasObservers() == true)
        {
            WFLog.d(TAG, "removeResourceBackupObserver has observers")
            workInfo?.removeObservers(this)
        }
        else
            WFLog.d(TAG, "removeResourceBackupObserver has no observers")

    }


    // Schedules backup work for the current device's favorites and returns true, or returns false
    // with nothing scheduled when the list is empty. Each favorite whose package has a worker in
    // BNR_WORKER_MAP gets one resource request with its favorite id. Each distinct class name gets
    // one result xml request with id -1. The backup folder is cleaned first, and that result is
    // only logged.
    fun watchFaceResourceBackUpProgress(cont: Context): Boolean
    {
        val favoriteList = WatchFaceDataMap.getFavoriteWatchFaceList(mDeViceId)
        WFLog.w(TAG, "watchFaceResourceBackUpProgress = $favoriteList")
        WFLog.w(TAG,"watchFaceResourceBackUpProgress = cleanUpResult : "+cleanupBackupFiles(cont))
        if (favoriteList.isNotEmpty())
        {
            WFLog.w(TAG, "favoriteList = ${favoriteList.size}")
            // Clears tracking from any earlier batch so old ids neither block new requests nor get
            // counted.
            mUUIDList.clear()
            val favoriteListWork = ArrayList<OneTimeWorkRequest>()
            val allResourceWork = ArrayList<OneTimeWorkRequest>()
            favoriteList.forEach { watchFace ->
                WFLog.d(TAG, "watchFace = ${watchFace.favoriteId} / ${watchFace.className}")
                // placeholder faces whose result xml already exists need no work
                if(watchFace.className.length > 0 && "_placeholder_" == watchFace.className &&
                    WatchFaceSharedUtil.isResultXmlFileExist(cont, watchFace.packageName, watchFace.className,
                        watchFace.favoriteId))
                {
                    return@forEach
                }

                if (WatchFaceBnRConstants.BNR_WORKER_MAP.containsKey(watchFace.packageName))
                {
                    val workerName: String? = WatchFaceBnRConstants.BNR_WORKER_MAP[watchFace.packageName]!!
                    buildWorkRequest(cont, workerName!!, watchFace.packageName, watchFace.className
                        , watchFace.favoriteId, true)?.let { work ->
                        WFLog.d(TAG, "watchFace = allResourceWork added " +
                                "${allResourceWork.size} / ${watchFace.packageName}")
                        allResourceWork.add(work)
                    }
                }
                val syncPrefix = "${watchFace.className}_"
                // Labels follow "className_workerName_id", so this check passes only for the first
                // favorite of a class; two favorites of class C produce a single
                // "C_resultxmlwork_-1" request.
                if (!mUUIDList.values.contains("${syncPrefix}resultxmlwork_-1"))
                    buildWorkRequest(cont, "resultxmlwork",
                        watchFace.packageName, watchFace.className, -1, true)?.let { work ->
                        WFLog.d(TAG, "watchFace = favoriteListWork added " +
                                "${favoriteListWork.size} / ${watchFace.packageName}")
                        favoriteListWork.add(work)
                }
            }

            // If no result xml request was built, startWorkManager answers at once and the
            // resource requests are not run.
            startWorkManager(cont, true, allResourceWork, favoriteListWork)
            return true
        }

        return false
    }
    private fun printFileContents(directoryPath: String)
    {
        val directory = File(directoryPath)

        if (directory.exists() && directory.isDirectory)
        {
            processDirectory(directory)
        }
        else
        {
            LogHelper.logWithValue("The provided path is not a valid directory: ", directoryPath, TAG)
        }
    }

    private fun processDirectory(directory: File)
    {
        // Logs the name of every file under directory, recursing into subfolders; a null from
        // listFiles simply ends that branch.
        directory.listFiles()?.forEach { file ->
            if (file.isFile)
            {
                LogHelper.logWithValue("File: ", file.name, TAG)
            }
            else if (file.isDirectory)
            {
                processDirectory(file)
            }
        }
    }

    fun setContext(cont: Context)
    {
        mContext = cont
    }

    // Builds filesDir/deviceId/watchface/backup; for example, filesDir /data/app/files with device
    // D1 gives /data/app/files/D1/watchface/backup. If the context or the resolved filesDir is
    // null, the path begins with the text null.
    fun getResourceBackupFolderPath(context: Context?): File
    {
        val filesDir = context?.let { ContextHelper.resolveContext(it) }?.filesDir
        val folderPath =
            "$filesDir${File.separator}$mDeViceId${File.separator}watchface${File.separator}backup"

        return File(folderPath)
    }

    // Empties an existing backup folder or creates a missing one; returns the result of the delete
    // or the mkdirs.
    private fun cleanupBackupFiles(context: Context): Boolean
    {
        WFLog.w(TAG, "cleanupBackupFiles")
        val backupFolderFile = getResourceBackupFolderPath(context)

        return if (backupFolderFile.exists())
            WatchFaceBnRUtil.deleteBackUpChildFiles(mContext, backupFolderFile)
        else
            backupFolderFile.mkdirs()
    }

    // Replaces any earlier batch: it cancels the previous work and drops the old observer. It then
    // fetches LiveData for the shared tag and registers the observer, using the combined list size
    // as its target count, before enqueuing. All requests start together as the first step of one
    // continuation. When there are no result xml requests, it answers the pending intents
    // immediately instead.
    fun startWorkManager(cont: Context, isBackupProcess: Boolean, allResourceWork: ArrayList<OneTimeWorkRequest>,
                         favoriteListWork: ArrayList<OneTimeWorkRequest>)
    {
        WFLog.w(TAG,"startWorkManager :: favoriteListWork / allResourceWork " +
                "${favoriteListWork.size} / ${allResourceWork.size}")
        if (favoriteListWork.size < 1)
        {
            WFLog.w(TAG, "startWorkManager:: nothing to restore")
            setResponseFromIntentHash(cont)
            return
        }
        if(workmgr != null || workInfo != null)
        {
            WFLog.d(TAG, "workManager is not null")
            removeObserver()
            // removeObserver does not reset workInfo, so it is set to null here.
            workInfo = null
        }
        val worklist = WatchFaceSharedUtil.combineListByCondition(isBackupProcess, allResourceWork, favoriteListWork)

        workmgr = WorkManager.getInstance(cont)?.also {
            workInfo = it.getWorkInfosByTagLiveData("wfBackUpResourceWorkTag")

            setResourceBnrObserver(cont, isBackupProcess, worklist.size)

            it.beginWith(worklist).enqueue()
        }
    }

    // Builds restore work from the device backup folder. Returns true if the folder exists and is
    // non-empty; otherwise, or with a null device id, returns false. Each zip whose name starts
    // with the watch face package prefix gets one result xml request. Each folder named after a
    // BNR_WORKER_MAP package adds one resource request per numeric subfolder.
    fun watchFaceResourceRestoreProgress(cont: Context): Boolean
    {

        val backupFolder = mDeViceId?.let {
            WatchFaceFolderUtil.getBackupFolderPath(cont, it)
        } ?: run {
            WFLog.w(TAG, "watchFaceResourceRestoreProgress deviceId null")
            return false
        }

        val allResourceWork = ArrayList<OneTimeWorkRequest>()
        val favoriteListWork = ArrayList<OneTimeWorkRequest>()
        val backupfile = File(backupFolder)
        if(backupfile.exists() && backupfile.listFiles()?.isNotEmpty() == true)
        {
            mUUIDList.clear()
            backupfile.listFiles()?.let {
                val list = ArrayList<File>()
                for(watchface in it)
                {
                    if(watchface.name.endsWith(".zip") && watchface.name.startsWith(
                            "com.samsung.android.watch.watchface"))
                        {
                        list.add(watchface)
                    }
                }
                list.forEach { zip ->
                    WFLog.w(TAG, "wfRestore Zip : ${zip.name}")
                    // The class name is the zip name without its extension:
                    // com.samsung.android.watch.watchface.x.zip yields
                    // com.samsung.android.watch.watchface.x, with an empty package name.
                    buildWorkRequest(cont, "resultxmlwork", "",
                        zip.nameWithoutExtension, -1, false)?.let { work ->
                        favoriteListWork.add(work)
                    }
                }

                val resourceDirList = ArrayList<File>()
                for(dir in it)
                {
                    if(dir.isDirectory && WatchFaceBnRConstants.BNR_WORKER_MAP.containsKey(dir.name))
                    {
                        resourceDirList.add(dir)
                    }
                }

                resourceDirList.forEach { resourceDir ->
                    WFLog.w(TAG, "wfRestore resDir : ${resourceDir.name}")
                    resourceDir.listFiles()?.let { favorites ->
                        val favoriteDirList = ArrayList<File>()
                        favorites.forEach { favorite ->
                            if (favorite.isDirectory)
                                favoriteDirList.add(favorite)
                        }
                        favoriteDirList.forEach { fav ->
                            try
                            {
                                // A subfolder whose name is not an integer throws
                                // NumberFormatException here; it is logged and skipped.
                                val favId = fav.name.toInt()
                                val worker = WatchFaceBnRConstants.BNR_WORKER_MAP[resourceDir.name]!!
                                buildWorkRequest(cont, worker, resourceDir.name,
                                    "", favId, false)?.let { work ->
                                    allResourceWork.add(work)
                                }
                            }
                            catch (e: Exception)
                            {
                                WFLog.e(TAG, "error during make restore Res " +
                                        "${resourceDir.name} / ${fav.name}")
                            }
                        }
                    }
                 }
            }

            // If no zip matched, startWorkManager answers at once and the resource requests are
            // not run.
            startWorkManager(cont, false, allResourceWork, favoriteListWork)
            return true
        }

        return false
    }
}
