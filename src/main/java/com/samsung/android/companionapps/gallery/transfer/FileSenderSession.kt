/*
 * Sends a queue of local gallery images to a connected watch one file at a time, over the Wearable
 * node and channel APIs. startManualTransfer or startAutoSyncTransfer sets the service state and
 * calls initBeforeStart, which resolves the device, settings, notification builder and helper
 * utilities; sendFiles then resets the counters and either announces a manual start or sends the
 * first file name with sendFilesNameToGear. checkAndSendFile resizes an image and hands it to a
 * FileSender. Progress arrives through notifyProgress, and completion through onSendCompleted and
 * onTransferOneFileCompleted, which either send the next name or end the run. All of these share
 * mLocalImages and the s*Count counters, which finishTransferProcess or cancelFileTransfer reset
 * before calling stop.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import androidx.annotation.WorkerThread
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.transfer.SenderConst.ServiceState
import com.samsung.android.companionapps.gallery.transfer.SenderConst.TransferMode
import com.samsung.android.companionapps.gallery.transfer.SenderConst.TransferState
import com.samsung.android.companionapps.gallery.ui.GlideImageLoader
import com.samsung.android.companionapps.gallery.utils.GalleryLoggerUtil
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGalleryResizeUtil
import com.samsung.android.companionapps.gallery.utils.SAGallerySameNameCheckUtil

import java.io.File
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileSenderSession : IFileSenderSession {
    const val TAG = "FileSenderSession"
    /**
     * Images queued for the current run, indexed by sSentFileCount and sUISendingFileCount; it is
     * cast to ArrayList when cleared or shrunk, so it has to hold an ArrayList.
     */
    var mLocalImages: List<SAGalleryLocalImage>? = null
    /**
     * Read only by removeFromLocal, where an index into this list picks the path to drop from
     * mLocalImages.
     */
    var mExistInGearImages: List<SAGalleryLocalImage>? = null
    /**
     * Reset to false by initBeforeStart, sendFiles and finishTransferProcess.
     */
    var mAlreadySentFile = false
    /**
     * A TransferState value; once it is CANCELED, checkAndSendFile and sendFilesNameToGear refuse
     * to continue. Changes go through setSendStatus so each transition is logged.
     */
    var mSendStatus = TransferState.IDLE.state
    /**
     * A ServiceState value; together with mSendStatus it lets onSendCompleted drop a completion
     * that arrives after the run has ended.
     */
    private var mServiceState = ServiceState.NOT_RUNNING.serviceState
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Guards mPSMReceiverRegistered so that registering in initBeforeStart and unregistering in
     * stop see a consistent flag.
     */
    private val LOCK = Any()
    /**
     * Kept so showToast can cancel the previous toast before showing a new one, rather than
     * queueing them.
     */
    private var mToast: Toast? = null

    // Shows a toast for the string resource id passed as the message's what
    val mToastHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Toast.makeText(SAGalleryAppFeatures.getApplicationContext(), msg.what, Toast.LENGTH_SHORT).show();
        }
    }
    var mDialogIndexResume = 0
    /**
     * A TransferMode value: MANUAL makes sendFiles send a start indication instead of the first
     * name, AUTO_SENDING enables the success or fail logging, and a user cancel resets it to IDLE.
     */
    var mSendMode = TransferMode.IDLE.transferMode
    /**
     * Percentage of the current file written, set by notifyProgress and read by
     * calcNotifyProgress.
     */
    var mPercent = 0

    /**
     * sProgress holds the overall notification percentage and sSendFile the title of the image
     * whose name was last sent.
     */
    data class FileStatus(
        var sProgress: Int = 0,
        var sSendFile: String? = null
    )

    private var mLocalBroadCastManager: LocalBroadcastManager? = null
    /**
     * Number of files finished in this run, whether sent or skipped; it is also the next index for
     * sendFilesNameToGear and part of the channel path that onSendCompleted expects.
     */
    var sSentFileCount = 0

    /**
     * Counts only result 0 completions, so missing or corrupt files are left out of the final
     * toast and notification.
     */
    var sSuccessFileCount = 0
    /**
     * Index of the image whose sendState is updated; it advances together with sSentFileCount on
     * every completion.
     */
    private var sUISendingFileCount = 0
    /**
     * Set from the list size in sendFiles or by updateTotalCount; the run completes when either
     * counter reaches it.
     */
    var sTotalCount = 0
    var mFileStatus: FileStatus = FileStatus()
    /**
     * Resolved by initDeviceId. While it is null, notifications are skipped and ignoreEvent
     * rejects paths outside the allowed list.
     */
    var mDeviceId: String? = null
    /**
     * Node looked up from mDeviceId and passed to FileSender.startSendingFile along with nodes.
     */
    private var mNodeId: String? = null
    /**
     * Ids of the connected nodes, filled asynchronously by startAutoSyncTransfer; checkAndSendFile
     * refuses to send while it is null or empty.
     */
    var nodes: Collection<String>? = null
    /**
     * Byte length of the file actually being sent; onSendCompleted counts a channel as done only
     * when its path carries this same size.
     */
    private var mFileResized: Long = 0L
    private var mSameNameCheckUtil: SAGallerySameNameCheckUtil? = null
    private var mImageResizeUtil: SAGalleryResizeUtil? = null
    private var mFileSender: FileSender? = null
    private var mSendFilesByOne = false

    /**
     * Per-device settings loaded by initSettings from the preference file named after mDeviceId.
     */
    var mSettings: SAGallerySettings? = null

    var sNeedStartDeviceId: String? = null

    private var mPSMReceiverRegistered = false


    /**
     * Overrides only the counter; sendFiles recomputes sTotalCount from the list size when it
     * starts.
     */
    fun updateTotalCount(value: Int) {
        sTotalCount = value
    }

    /**
     * Forwards the picker result and request code to ManageLocalFile.checkSendList.
     */
    private fun checkSendList(data: Intent, requestCode: Int) {
        ManageLocalFile.checkSendList(data, requestCode)
    }


    /**
     * Moves the blocking Tasks.await in getNodes1 onto Dispatchers.Default, because the calling
     * coroutine runs on Main.
     */
    private suspend fun getNode() = withContext(Dispatchers.Default) {
        return@withContext getNodes1()
    }

    /**
     * The device id is resolved first because initSettings builds its preference name from
     * mDeviceId. The power-saving receiver is registered only for automatic transfers, and
     * context!! throws when there is no application context. Fresh resize and same-name helpers
     * are created for every run.
     */
    private fun initBeforeStart(deviceId: String, isAuto: Boolean) {
        initDeviceId(deviceId)
        initSettings()

        val context = SAGalleryAppFeatures.getApplicationContext()
        val notification = FileSenderNotification
        notification.createNotificationBuilder(context!!)
        if (isAuto) {
            synchronized(LOCK) {
                if (!mPSMReceiverRegistered) {
                    // Context.RECEIVER_EXPORTED exists only from API 33, so older releases use the
                    // two-argument overload; exporting lets the watch-settings broadcast from
                    // outside the app reach the receiver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(
                            HandleSendError.mPowerSavingModeReceiver,
                            IntentFilter("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED"),
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        context.registerReceiver(
                            HandleSendError.mPowerSavingModeReceiver,
                            IntentFilter("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED"),
                        )
                    }
                    /*
                     * Flag for not trying to unregister the
                     * receiver twice or more
                     * */
                    mPSMReceiverRegistered = true
                }
            }
        }
        mImageResizeUtil = SAGalleryResizeUtil()
        mSameNameCheckUtil = SAGallerySameNameCheckUtil()
        mAlreadySentFile = false
    }

    // Falls back to the device id stored in preferences when the given one is null or blank
    private fun initDeviceId(deviceId: String?) {
        mDeviceId = deviceId
        if(mDeviceId != null) {
            // Trims every character up to and including space, so a value such as " \t" becomes
            // empty and also triggers the fallback to preferences.
            val deviceIdString = mDeviceId!!.trim { it <= ' ' }
            if(TextUtils.isEmpty(deviceIdString)){
                Log.e("FileSenderSession","device id is null, check it")
                mDeviceId = SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(SAGalleryAppFeatures.getApplicationContext())
            }
        }else{
            Log.e("FileSenderSession","device id is null, check it")
            mDeviceId = SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(SAGalleryAppFeatures.getApplicationContext())
        }
        // The node id is looked up from whichever device id remained, including the one taken from
        // preferences.
        mNodeId = SAGalleryConnectionState.getInstance().getNodeIdFromDeviceId(mDeviceId)
        Log.e(TAG, "initDeviceId mDeviceId = ${Log.getDeviceId(mDeviceId)} mNodeId = ${Log.getEncodedString(mNodeId)}")
    }

    private fun initSettings() {
        val context = SAGalleryAppFeatures.getApplicationContext()
        // A null context passes null to getSettings instead of a SharedPreferences instance.
        mSettings = SAGallerySettings.getSettings(
            context?.getSharedPreferences(
                SAGallerySettings.getPreferenceName(mDeviceId),
                Context.MODE_PRIVATE
            )
        )
    }

    /**
     * Paths that may be handled even when no device id is set.
     * */
    private fun isPathAllowedWithoutDeviceId(path: String): Boolean {
        // Some paths must match exactly, while the image-list, media-change and version responses
        // match by prefix, so any longer path that starts with those values also passes.
        if (path == "/w_gallery/request/auto_sync" ||
            path == "/w_gallery/request/welcome_message" ||
            path == SenderConst.Events.W_GALLERY_RESPONSE_BACKUP.value ||
            path == SenderConst.Events.W_GALLERY_RESPONSE_RESTORE.value ||
            path.startsWith(SenderConst.Events.W_GALLERY_RESPONSE_GET_IMAGE_LIST.value) ||
            path == SenderConst.Events.W_GALLERY_RESPONSE_DELETE_IMAGE_LIST.value ||
            path.startsWith(SenderConst.Events.W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE.value) ||
            path.startsWith(SenderConst.Events.W_GALLERY_RESPONSE_VERSION.value)
        ) {
            return true
        }
        return false
    }

    /**
     * Returns true when the event should be dropped: either the node is not connected, or no
     * device id is set and the path is not in the allowed list. For example, a connected node with
     * a null mDeviceId and "/w_gallery/request/auto_sync" returns false, so the event is handled.
     */
    fun ignoreEvent(path: String, nodeId: String?, instance: SAGalleryConnectionState): Boolean {
        val s1 = Log.getEncodedString(instance.isConnectedForNodeId(nodeId))
        val s2 = Log.getDeviceId(mDeviceId)
        val s3 = isPathAllowedWithoutDeviceId(path)
        Log.i(TAG,"instance.isConnectedForNodeId() $s1 mDeviceId $s2 isPathAllowedWithoutDeviceId(path) $s3")
        return !instance.isConnectedForNodeId(nodeId) ||
                (mDeviceId == null && !isPathAllowedWithoutDeviceId(path))
    }

    /**
     * result 0 means the file was sent (from onSendCompleted), 1 means the file is missing and 2
     * means it is corrupt (both from sendFilesNameToGear). The resized temp file is deleted before
     * the result is checked.
     */
    private fun onTransferOneFileCompleted(filePath: String, result: Int) {
        val context = SAGalleryAppFeatures.getApplicationContext()
        Log.i(TAG, "onTransferOneFileCompleted id - result : $result")
        if (SAGalleryAppFeatures.isSupportResize()) {
            mImageResizeUtil?.deleteTempFile(mImageResizeUtil?.getResizedImagePath())
        }
        // Any other code goes to HandleSendError.handleErrorProcess and leaves the counters
        // unchanged.
        if (result != 0 && result != 1 && result != 2) {
            Log.e(TAG, "onTransferCompleted ErrorCode : $result")
            HandleSendError.handleErrorProcess()
            return
        }
        // Only the part after the last slash is recorded, so "/a/b/c.jpg" gives "c.jpg"; with no
        // slash, lastIndexOf returns -1 and the whole path is kept.
        val pos = filePath.lastIndexOf("/")
        val newFilePath = filePath.substring(pos + 1, filePath.length)
        mSameNameCheckUtil?.addFileName(newFilePath)
        // Maps result to sendState: 0 becomes 2, 1 becomes 3 and 2 becomes 4; sendState 1 is set
        // while a file is being sent.
        mLocalImages?.get(sUISendingFileCount)?.sendState =
            when (result) {
                1 -> 3
                2 -> 4
                else -> 2
            }
        notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateimagelist")
        sSentFileCount++
        sUISendingFileCount++
        sSuccessFileCount += if (result == 1 || result == 2) 0 else 1
        Log.i(TAG, "showNotification : have hasShowFinishNotification = false need update noti")
        Log.i(TAG, "SUCCESS mSentFileCount : $sSentFileCount, mTotalcount : $sTotalCount")
        Log.i(TAG, "mSendFilesByOne is $mSendFilesByOne")

        // With a total of 3, finishing the second file leaves both counters at 2, so the name at
        // index 2 is sent next. A skipped file re-enters sendFilesNameToGear here, so a run of
        // skipped files recurses once per file.
        if (sSentFileCount != sTotalCount && sUISendingFileCount != sTotalCount) {
            sendFilesNameToGear(sSentFileCount)
        } else {
            if (mSendMode == TransferMode.AUTO_SENDING.transferMode) {
                Log.i(TAG, "Logging autosync success")
                if (context != null) {
                    GalleryLoggerUtil.insertLog(context, "G038", null, sTotalCount.toString())
                    GalleryLoggerUtil.insertLog(context, "G037", null, "SUCCESS")
                }
            }
            mDeviceId?.let {
                FileSenderNotification.showNotification(
                    TransferState.COMPLETED.state,
                    it,
                    sTotalCount,
                    sSentFileCount,
                    sSuccessFileCount
                )
            }
            // COMPLETED is set before finishTransferProcess, which moves the status on to IDLE.
            setSendStatus(TransferState.COMPLETED.state)

            Log.i(TAG, "send the last file success, finish transfer")
            // The plural form and the number shown both use the success count, not the total.
            if (context != null) {
                showToast(
                    context.resources.getQuantityString(
                        R.plurals.sagallery_images_added_to_watch_toast,
                        sSuccessFileCount,
                        sSuccessFileCount
                    )
                )
            }
            // Clears the list and resets the counters, so everything above that needs the counts
            // has to run before this call.
            finishTransferProcess()
            mImageResizeUtil?.deleteTempDir()
            var repository: SAGalleryPreferenceRepository? = null

            mDeviceId?.let {
                // context!! throws here if the application context is null while a device id is
                // set.
                repository = SAGalleryPreferenceRepository(context!!, it)
            }

            // When a manual story is flagged, auto sync is stopped and started again for the same
            // device.
            if (repository?.isGalleryManualSyncStory == true) {
                Log.d(TAG, "continue add manual story")
                SAGalleryAppFeatures.stopAutoSync(context, true, mDeviceId)
                SAGalleryAppFeatures.startAutoSync(context, mDeviceId, false)
            }
        }
    }

    /**
     * Returns early on an empty list so that calcNotifyProgress never divides by zero;
     * progressFiles is the 1-based number of the file in progress.
     */
    private fun updateProgressForegroundOnComplete() {
        if (getSendTotal() == 0) return
        val progressFiles: Int = sSentFileCount + 1
        val progressFileName = mFileStatus.sSendFile
        val progressNotification: Int = calcNotifyProgress()
        Log.i(TAG, "progress notification = $progressNotification")
        mFileStatus.sProgress = progressNotification
        FileSenderNotification.updateProgressForegroundNotification(
            progressFiles,
            sTotalCount,
            progressNotification,
            progressFileName,
            this
        )
    }

    /**
     * Counts the finished files plus the fraction of the current one. For example, with 4 images,
     * sSentFileCount 1 and mPercent 50: ((2 − 1) + 0.5) / 4 × 100 = 37.5, which becomes 37.
     */
    fun calcNotifyProgress(): Int {
        return (((getSendFileCount() - 1L) + mPercent / 100.0) / getSendTotal() * 100).toInt()
    }

    /**
     * A null context returns before anything changes. A user cancel tells the watch "cancel",
     * shows a toast only while SENDING, logs the auto-sync failure and runs cancelSendOperation,
     * which also calls stop. Any other cancel only marks the run CANCELED. Both paths then mark
     * the service NOT_RUNNING and zero the list and counters.
     */
    fun cancelFileTransfer(byUser: Boolean, isPSM: Boolean = false) {
        Log.i(TAG, "cancelFileTransfer, byUser = $byUser")
        val context = SAGalleryAppFeatures.getApplicationContext()
        if (context == null) {
            Log.e(TAG, "cancel failed due to null context")
            return
        }
        mFileSender?.cancelTransfer()
        if (byUser) {
            SenderMessages.sendMessageSendStopIndication("cancel", context)
            if (mSendStatus == TransferState.SENDING.state) {
                if(isPSM) {
                    mToastHandler.sendEmptyMessage(R.string.sagallery_image_sent_turn_off_power_saving_toast);
                } else {
                    mToastHandler.sendEmptyMessage(R.string.sagallery_canceled_adding_images_toast);
                }
            }
            if (mSendMode == TransferMode.AUTO_SENDING.transferMode) {
                Log.i(TAG, "Logging autosync failed")
                GalleryLoggerUtil.insertLog(context, "G038", null, sSentFileCount.toString())
                GalleryLoggerUtil.insertLog(context, "G037", null, "FAIL")
            }
            cancelSendOperation()
            mSendMode = TransferMode.IDLE.transferMode
        } else {
            setSendStatus(TransferState.CANCELED.state)
        }
        setServiceState(ServiceState.NOT_RUNNING.serviceState)
        // Cleared in place, so a list obtained earlier from getImagesList also becomes empty.
        if (mLocalImages != null){
            (mLocalImages as ArrayList).clear()
        }
        sUISendingFileCount = 0
        sSentFileCount = 0
        sSuccessFileCount = 0
        sTotalCount = 0
    }

    /**
     * The cancel notification is built from the counters before cancelFileTransfer zeroes them.
     */
    fun cancelSendOperation() {
        Log.i(TAG, "cancelSendOperation")
        mFileSender?.cancelTransfer()
        setSendStatus(TransferState.CANCELED.state)
        notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_activityfinish")
        mDeviceId?.let {
            FileSenderNotification.showNotification(
                TransferState.CANCELED.state,
                    it,
                sTotalCount,
                sSentFileCount,
                sSuccessFileCount
            )
        }
        mSameNameCheckUtil?.clear()
        if (SAGalleryAppFeatures.isSupportResize()) {
            mImageResizeUtil?.deleteTempDir()
        }
        stop()
    }


    /**
     * @param index: Index of file to send in mLocalImages for this device
     * @return: true on send start success
     */
    fun checkAndSendFile(index: Int): Boolean {

        // Returns false without sending when the run is canceled, the index is out of range or no
        // node is known. The image sent is the one at sUISendingFileCount, while index is
        // range-checked, logged and handed to FileSender.
        if (mSendStatus == TransferState.CANCELED.state) {
            return false
        }
        val length = mLocalImages?.size ?: 0;
        if (index >= length || index < 0) {
            Log.d(TAG, "checkAndSendFile invalid index {${index}, ${mLocalImages?.size}}")
            return false
        }
        if (nodes.isNullOrEmpty()) {
            Log.i(TAG, "nodes is null or empty, no gear has connected, end process")
            return false
        }

        val fileName = mLocalImages?.get(index)?.title
        Log.i(TAG, "checkAndSendFile, file-name : $fileName index : $index")
        try {
            val file: SAGalleryLocalImage = mLocalImages!![sUISendingFileCount]
            val filePath = file.path
            // A missing file ends the whole run as COMPLETED with the counts reached so far.
            if (!ManageLocalFile.isValidFile(sUISendingFileCount)) {
                Log.i(TAG, "checkAndSendFile file not exist")
                mDeviceId?.let {
                    FileSenderNotification.showNotification(
                        TransferState.COMPLETED.state,
                        it,
                        sTotalCount,
                        sSentFileCount,
                        sSuccessFileCount
                    )
                }
                finishTransferProcess()
                return false
            }
            //Resize
            val resizedFilePath = if (mImageResizeUtil!!.resizeImage(file)) {
                val path = mImageResizeUtil!!.getResizedImagePath()
                Log.i(TAG, "scaledRate: " + mImageResizeUtil!!.getScaledRate())
                path
            } else {
                mSameNameCheckUtil?.checkSameName(filePath)
            }
            mLocalImages!![sUISendingFileCount].sendState = 1
            // If neither step produced a path, the File constructor throws and the catch below
            // returns false.
            mFileResized = File(resizedFilePath).length()

            mFileSender = FileSender(this, index, resizedFilePath!!, mFileResized)
            mFileSender!!.startSendingFile(mNodeId, nodes!!)
            notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateimagelist")
        } catch (e: Exception) {
            Log.e(TAG, "Exception occurred while sending file: $e")
            return false
        }
        return true
    }

    /**
     * Broadcasts the activity finish, clears the list, marks the service NOT_RUNNING and the
     * status IDLE, tells the watch "complete", then calls stop. sTotalCount is not reset here, and
     * mDeviceId!! throws if the device id is null.
     */
    fun finishTransferProcess() {
        Log.i(TAG, "finishTransferProcess")
        notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_activityfinish")
        Log.i(TAG, "Activity finish notified")
        (mLocalImages as ArrayList).clear()
        setServiceState(ServiceState.NOT_RUNNING.serviceState)
        setSendStatus(TransferState.IDLE.state)
        sUISendingFileCount = 0
        mAlreadySentFile = false

        val context = SAGalleryAppFeatures.getApplicationContext()
        if (context != null) {
            SenderMessages.sendMessageSendStopIndication("complete", context)
        }

        sSentFileCount = 0
        sSuccessFileCount = 0
        stop()

        val repository = SAGalleryPreferenceRepository(SAGalleryAppFeatures.getApplicationContext(), mDeviceId!!)
        if (repository.isProcessingManualSyncStory == true) {
            repository.setProcessingManualSyncStory(false)
            repository.setGalleryManualSyncStory(false)
        }
    }

    /**
     * The explicit component sends the cancel action only to the transfer service. A fixed request
     * code of 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call, and
     * FLAG_IMMUTABLE meets the mutability requirement of newer Android releases.
     */
    fun getCancelPendingIntent(context: Context): PendingIntent {
        val intent = Intent()
        intent.action = "com.samsung.accessory.goproviders.sagallery.cancel_image_transfer"
        intent.component = ComponentName(
            context,
            "com.samsung.android.companionapps.gallery.service.SAGalleryTransferService"
        )
        return PendingIntent.getService(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getImagesList(): List<SAGalleryLocalImage>? {
        return mLocalImages
    }

    @WorkerThread
    fun getNodes1(): Collection<String> {
        val results = HashSet<String>()
        val nodeListTask =
            Wearable.getNodeClient(SAGalleryAppFeatures.getApplicationContext()).connectedNodes
        try {
            val nodes: List<Node> =
                Tasks.await(nodeListTask)
            for (node in nodes) {
                results.add(node.id)
            }
        } catch (e: ExecutionException) {
            Log.e(TAG, "Task failed: $e")
        } catch (e: InterruptedException) {
            Log.e(TAG, "Interrupt occurred: $e")
        } catch (e: Exception) {
            Log.e(TAG, "Exception occurred: $e")
        }
        return results
    }

    /**
     * Gives the 1-based number of the file in progress, capped at the total: with a total of 3, a
     * sent count of 1 gives 2 and a sent count of 3 gives 3.
     */
    fun getSendFileCount(): Int {
        return if (sTotalCount >= sSentFileCount + 1) sSentFileCount + 1 else sTotalCount
    }

    fun getSendStatus(): Int {
        return mSendStatus
    }

    fun getSendTotal(): Int {
        return mLocalImages?.size ?: 0
    }

    fun getServiceState(): Int {
        return mServiceState
    }

    /**
     * The manager is created on first use; broadcasts go only to receivers inside this process.
     */
    fun notifyFileProgress(action: String) {
        if (mLocalBroadCastManager == null) {
            mLocalBroadCastManager =
                LocalBroadcastManager.getInstance(SAGalleryAppFeatures.getApplicationContext())
        }
        val intent = Intent(action)
        mLocalBroadCastManager?.sendBroadcast(intent)
    }

    /**
     * Writing 512 bytes of 2048 gives 25. A fileSize of 0 throws ArithmeticException from the Long
     * division.
     */
    fun notifyProgress(fileSize: Long, writeSize: Long) {
        mPercent = (writeSize * 100 / fileSize).toInt()
        updateProgressForegroundOnComplete()
        notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateprogress")
    }

    /**
     * Only a channel whose path equals the expected one counts, for example
     * "/c_gallery/sender/channel_path/2/34567" for the third file of 34567 bytes; completions on
     * any other channel are ignored.
     */
    override fun onSendCompleted(channel: ChannelClient.Channel) {
        Log.i(TAG, "onSendCompleted")

        val checkFileStr =
            "/c_gallery/sender/channel_path/" + sSentFileCount + "/" + mFileResized
        if (channel.path == checkFileStr) {
            val sendStatus = getSendStatus()
            val serviceState = getServiceState()
            Log.i(
                TAG,
                "sendCompleted + sendStatus = $sendStatus + ServiceState = $serviceState"
            )

            // Drops a completion that arrives after the run has already been canceled or completed
            // and the service has stopped.
            if ((sendStatus == TransferState.CANCELED.state || sendStatus == TransferState.COMPLETED.state) &&
                serviceState == ServiceState.NOT_RUNNING.serviceState
            ) {
                Log.i(TAG, "SAGalleryTransferFTService is already destroyed")
                return
            }

            //Updating broad and notifcation for every file
            if (mLocalImages == null || sSentFileCount >= mLocalImages!!.size) return
            Log.i(TAG, "finish sendOneFile($sSentFileCount)")
            val filePath = mLocalImages!![sSentFileCount].path
            onTransferOneFileCompleted(filePath, 0)
        }
    }


    /**
     * Removes only the first mLocalImages entry with the same path, and does nothing if none
     * matches. A null list or an index outside mExistInGearImages throws.
     */
    fun removeFromLocal(index: Int) {
        val iSize = mLocalImages!!.size
        val deleteFilePath = mExistInGearImages!![index].path
        for (i in 0 until iSize) {
            if (mLocalImages!![i].path == deleteFilePath) {
                (mLocalImages as ArrayList).removeAt(i)
                return
            }
        }
    }

    /**
     * Zeroes the counters and takes sTotalCount from the list size, or 0 when there is no list,
     * before announcing the SENDING notification.
     */
    fun sendFiles() {
        sSentFileCount = 0
        sUISendingFileCount = 0
        sSuccessFileCount = 0
        mSendFilesByOne = false
        sTotalCount = 0
        if (mLocalImages != null) {
            sTotalCount = mLocalImages!!.size
        }
        mFileStatus!!.sProgress = 0
        mFileStatus!!.sSendFile = ""
        mDeviceId?.let {
            FileSenderNotification.showNotification(
                TransferState.SENDING.state,
                it,
                sTotalCount,
                sSentFileCount,
                sSuccessFileCount)
        }
        mAlreadySentFile = false

        Log.i(TAG, "sendFiles")
        setSendStatus(TransferState.SENDING.state)
        // A manual run sends the whole list in a start indication, while any other mode begins
        // with the first file name.
        if (mSendMode == TransferMode.MANUAL.transferMode) {
            Log.i(TAG, "mSendMode = TransferMode.MANUAL")
            SenderMessages.sendMessageManualStartIndication(SAGalleryAppFeatures.getApplicationContext(), mLocalImages)
        } else {
            sendFilesNameToGear(0)
        }
    }

    /**
     * Checks the file at the given index in mLocalImages and sends its name to the watch
     */
    fun sendFilesNameToGear(index: Int) {
        if (getSendStatus() == TransferState.CANCELED.state) {
            Log.i(TAG, "sendFilesNameToGear canceled {$index}")
            return
        }
        if (mLocalImages == null) {
            cancelFileTransfer(false, false)
            return
        }
        // An index at or past the end returns without ending the run.
        if (getSendTotal() <= index) return

        // Missing and corrupt files are not sent; their completion is recorded with result 1 or 2
        // for the entry at sSentFileCount, which advances the counters and moves on to the next
        // index.
        if (!ManageLocalFile.isValidFile(index)) {
            Log.i(TAG, "sendFilesNameToGear() index = $index skip as file doesn't exist")
            if (mLocalImages != null && sSentFileCount < mLocalImages!!.size) {
                val filePath = mLocalImages!![sSentFileCount].path ?: ""
                onTransferOneFileCompleted(filePath, 1)
            }
            return
        } else if (ManageLocalFile.isCorruptFile(index)) {
            Log.i(TAG, "sendFilesNameToGear() index = $index skip as image is corrupt")
            if (mLocalImages != null && sSentFileCount < mLocalImages!!.size) {
                val filePath = mLocalImages!![sSentFileCount].path ?: ""
                onTransferOneFileCompleted(filePath, 2)
            }
            return
        }
        setSendStatus(TransferState.SENDING.state)
        if (mLocalImages.isNullOrEmpty()) return

        // Stored so that the progress notification can show this file's title.
        mFileStatus!!.sSendFile = mLocalImages!![index].title

        Log.i(
            TAG,
            if (index == 0) "sendFilesNameToGear() index = 0 begin transfer process" else "sendFilesNameToGear() index =$index"
        )
        val context = SAGalleryAppFeatures.getApplicationContext()
        if (context != null) {
            SenderMessages.sendFilesNameToGear(index, mLocalImages!![index], context)
        }
    }

    /**
     * Every status change in this object goes through here, so the old and new values are logged.
     */
    fun setSendStatus(status: Int) {
        Log.i(TAG, "setSendStatus : $mSendStatus -> $status")
        mSendStatus = status
    }

    /**
     * Every service-state change in this object goes through here for the same logging.
     */
    fun setServiceState(serviceState: Int) {
        Log.i(TAG, "setServiceState $mServiceState -> $serviceState")
        mServiceState = serviceState
    }

    /**
     * Skipped when no device id is set.
     */
    fun showFailedNotification() {
        mDeviceId?.let {
            FileSenderNotification.showNotification(
                TransferState.FAILED.state,
                it,
                sTotalCount,
                sSentFileCount,
                sSuccessFileCount
            )
        }
    }

    fun showToast(str: String) {
        if (mToast != null) {
            mToast!!.cancel()
        }
        mToast = Toast.makeText(SAGalleryAppFeatures.getApplicationContext(), str, Toast.LENGTH_SHORT)
        if (mToast != null) {
            mToast!!.show()
        }
    }

    /**
     * launch dispatches the node lookup to run later on the main thread, so initBeforeStart and
     * AutoSenderSession.performAutoTransfer run before nodes is assigned; checkAndSendFile rejects
     * nodes that are null or empty.
     */
    fun startAutoSyncTransfer(
        backgroundAutoSync: Boolean,
        deviceId: String,
        isForce: Boolean,
    ) {
        if (backgroundAutoSync) setServiceState(ServiceState.RUNNING_AND_BG_AUTO_SYNC.serviceState) else setServiceState(
            ServiceState.RUNNING_AND_USER_AUTO_SYNC.serviceState
        )
        Log.i(TAG, "getServiceState = ${getServiceState()}")

        coroutineScope.launch(Dispatchers.Main) {
            nodes = getNode()
            // With no connected node, the service is stopped and a failed notification is shown.
            if (nodes!!.isEmpty()) {
                Log.i(TAG, "node size = 0, no gear has connected, end process")
                SAGalleryTransferService.instance?.stopService()

                showFailedNotification()
            }
        }

        initBeforeStart(deviceId, true)

        AutoSenderSession.performAutoTransfer(1, isForce)
    }

    /**
     * Any running auto sync is canceled first. initBeforeStart is called with isAuto false, so no
     * power-saving receiver is registered, and checkSendList then processes the picker result.
     */
    fun startManualTransfer(intent: Intent, requestCode: Int, deviceId: String) {
        LogHelper.infoLog("startManualTransfer: deviceID : ", Log.getDeviceId(deviceId), TAG)
        AutoSenderSession.cancelAutoSyncIfRunning()
        setServiceState(ServiceState.RUNNING_AND_MANUAL_SEND.serviceState)

        initBeforeStart(deviceId, false)

        checkSendList(intent, requestCode)
    }

    /**
     * Unregisters the receiver only while the flag is set, and clears the flag under LOCK, so a
     * second call skips unregistering. Glide memory is cleared on the main thread and the transfer
     * service instance, if any, is stopped.
     */
    fun stop() {
        val context = SAGalleryAppFeatures.getApplicationContext()
        synchronized(LOCK) {
            if (mPSMReceiverRegistered) {
                if (context != null) {
                    context.unregisterReceiver(HandleSendError.mPowerSavingModeReceiver)
                }
                mPSMReceiverRegistered = false
            }
        }
        coroutineScope.launch(Dispatchers.Main) {
            if (context != null) {
                GlideImageLoader.clearMemory(context);
            }
        }
        SAGalleryTransferService.instance?.stopService()
    }

    /**
     * Only logs the index and data; no progress state changes here.
     */
    fun updateProgressForegroundOnFileName(data: Any?, index: Int) {
        Log.i(TAG, "sendFilesNameToGear() sendFileName success index = $index dataItem = $data")
    }
}
