/*
 * Runs the receiving side of an image transfer from the phone, driven by incoming DataMessage
 * handlers that expect a set order. start puts the session in PROCESSING. checkForStartAndRespond
 * then checks story support, permission, an ongoing phone-side send and free space, and replies
 * with either the already-present images or a cancel reason. getFileCountAndRespond switches to
 * RECEIVING and resets the counter, and getFilePathAndRespond builds a FileReceiver for each file,
 * handing it this session so its IFileReceiverSession methods count, acknowledge and update the
 * notification. Completion or cancel posts the final notification and returns the state to IDLE,
 * while a shared wake lock briefly turns the screen on before pages open.
 */
package com.samsung.android.companionapps.gallery.receiver

import platform.wrapper.keyguard.compat.PutAppToSleepState
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.notification.FileReceiverNotification
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.FileUtil
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.RuntimePermissionUtil
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGallerySharePref
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity
import java.io.File

class FileReceiverSession(context: Context) : IFileReceiverSession {

    companion object {
        private const val TAG = "FileReceiverSession"
        /**
         * Shared by all sessions; holds the one lock made by WakeLock.acquire and is null after
         * release.
         */
        private var sWakeLock: PowerManager.WakeLock? = null

        /**
         * 500 * 1024 * 1024 = 524,288,000 bytes; free space below this cancels the transfer with
         * "no-space".
         */
        private const val LOW_STORAGE_THRESHOLD: Long = 500L * 1024 * 1024
        private const val WAKE_LOCK_TAG = TAG
        /**
         * Delay before the posted release drops the wake lock, shorter than the 5000 ms timeout
         * given at acquire.
         */
        private const val SCREEN_ON_MS = 3000L
    }

    private var mContext: Context = context

    /**
     * Main-looper handler used only to post the delayed wake lock release.
     */
    private val mWakeHandler: Handler = Handler(Looper.getMainLooper())


    private var mReceiverNotification: FileReceiverNotification? = null
    override val context: Context
        get() = mContext

    private var mFileReceiver: FileReceiver? = null

    // ------------------------ receiver info ------------------------------

    private var mTempFileName: String? = null
    /**
     * Private temp directory, assigned only by verifyTempPath and cached after the first non-null
     * result.
     */
    private var mTempPath: String? = null
    /**
     * Expected file count from getFileCountAndRespond; compared with mTotalReceive for
     * acknowledgement and completion.
     */
    private var mTotalFileCountToReceive: Int = 0
    /**
     * Files counted so far in the current batch; reset to 0 per batch and raised by increaseCount.
     */
    private var mTotalReceive: Int = 0
    /**
     * Moves IDLE -> PROCESSING (start) -> RECEIVING (getFileCountAndRespond) -> IDLE (stop);
     * setState lets the receiver change it as well.
     */
    private var mState: ReceiverConst.State = ReceiverConst.State.IDLE

    /**
     * Logs each encoded path with the size at the same index; a null size array logs "null" for
     * every entry.
     */
    private fun applyLogs(pathList: java.util.ArrayList<String>?, sizeList: LongArray?) {
        pathList?.forEachIndexed { i, path ->
            Log.i(TAG, Log.getEncodedString(path))
            Log.i(TAG, "${sizeList?.get(i)}")
        }
    }

    private fun checkLowStorage(): Boolean {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        // Usable bytes on external storage: available blocks times block size.
        val available = stat.availableBlocksLong * stat.blockSizeLong
        return available < LOW_STORAGE_THRESHOLD
    }

    private fun checkWatchSupportStory(dataMsg: DataMessage, deviceId: String): Boolean {
        // A marker entry in the received list means the phone supports the story concept
        val receivedUriList = dataMsg.getStringArrayList("listPathImage")
        val galleryPref = SAGalleryPreferenceRepository(
            mContext,
            deviceId
        )

        val wearOSVersion = SAGallerySharePref.getWearOSVersion(mContext)!!

        // True for a stored version of 4.0 or more, e.g. "4.0" or "5"; "3.5" is true only if the
        // first received entry is the marker.
        val isPhoneSupport =
            (wearOSVersion.isNotEmpty() && (wearOSVersion.toFloat() >= 4.0f))
                || ((receivedUriList != null) && (receivedUriList.firstOrNull() == "check phone support story"))
        // On support a fake duplicate list is sent, and checkForStartAndRespond then returns
        // without any further checks.
        if (isPhoneSupport) {
            Log.i(TAG, "checkWatchSupportStory true")
            galleryPref.setIsWatchSupportStoryConcept(true)
            ReceiverMessages.sendFakeDuplicateListMsg(mContext)
        } else {
            Log.i(TAG, "checkWatchSupportStory false")
            galleryPref.setIsWatchSupportStoryConcept(false)
        }
        return isPhoneSupport
    }

    private fun dismissKeyguard() {
        Log.i(TAG, "dismissKeyguard")
        val km = mContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        PutAppToSleepState.getInstance().dismissKeyguard(km)
    }

    private fun findExistingImages(receivedList: List<String>): ArrayList<String> {

        val response = ArrayList<String>()

        receivedList.forEach { uriString ->
            // Only the file name is kept; it is looked up in the local pictures directory
            val relativePath = uriString.substring(uriString.lastIndexOf("/") + 1)

            // For "a/b/c.jpg" the name is "c.jpg"; a string without "/" is kept whole, and one
            // ending in "/" gives "" and is skipped.
            if (relativePath.isNotEmpty()) {
                // Watch-type devices look in the watch pictures directory, all others in the gear
                // one.
                val destDir: String = if (SAGalleryAppFeatures.isWatchStringDevice(mContext.applicationContext)) {
                    ReceiverConst.PICTURES_WATCH_DIR
                } else {
                    ReceiverConst.PICTURES_GEAR_DIR
                }
                val destPath = destDir + File.separator + relativePath
                val file = File(destPath)
                Log.i(TAG, "temp File: ${Log.getEncodedString(file.path)}")
                if (file.exists()) {
                    // Adds the entry as received, not the bare file name, so the reply echoes the
                    // sender's strings.
                    response.add(uriString)
                }
            }
        }

        return response
    }

    /**
     * No service instance, or any state other than the three running send states, gives false and
     * sends nothing.
     */
    private fun isImageTransferFromPhoneInProgress(): Boolean {
        // The code checks for manual/user auto/bg auto-sync scheduled transfer in progress,
        // If so, cancel the ongoing receiver operation.
        val service: SAGalleryTransferService? = SAGalleryTransferService.instance
        val isSendingFromPhoneInProgress = service?.serviceState

        isSendingFromPhoneInProgress?.let {
            when (it) {
                SenderConst.ServiceState.RUNNING_AND_MANUAL_SEND.serviceState -> {
                    // Manual is ongoing at phone
                    ReceiverMessages.sendCancelRequest("manual-transfer-from-phone-in-progress", mContext)
                    return true
                }
                SenderConst.ServiceState.RUNNING_AND_USER_AUTO_SYNC.serviceState -> {
                    // User auto-sync is ongoing at phone
                    ReceiverMessages.sendCancelRequest("user-auto-transfer-from-phone-in-progress", mContext)
                    return true
                }
                SenderConst.ServiceState.RUNNING_AND_BG_AUTO_SYNC.serviceState -> {
                    // bg-auto-sync is ongoing at phone
                    ReceiverMessages.sendCancelRequest("bg-auto-transfer-from-phone-in-progress", mContext)
                    return true
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * Opens this app's details screen in a new, cleared task and passes "permission_settings" as
     * the fragment args key; a missing Settings activity is only logged.
     */
    private fun launchAppsDetailSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.data = Uri.fromParts("package", mContext.packageName, null)
            val args = Bundle()
            args.putString(":settings:fragment_args_key", "permission_settings")
            intent.putExtra(":settings:show_fragment_args", args)
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "error=${e.message}")
        }
    }

    /**
     * Replies only in PROCESSING, as set by start; in any other state nothing is sent. A null list
     * becomes empty, so an empty duplicate list goes out.
     */
    private fun parseFilesAndRespond(dataMsg: DataMessage) {
        if (mState == ReceiverConst.State.PROCESSING) {
            val receivedUriList = dataMsg.getStringArrayList("listPathImage")
            applyLogs(receivedUriList, dataMsg.getLongArray("listSizeImage"))
            val receivedList: List<String> = if (receivedUriList != null) {
                ArrayList<String>().apply { addAll(receivedUriList) }
            } else {
                emptyList<String>()
            }
            val uuidToSend = findExistingImages(receivedList)
            ReceiverMessages.sendDuplicateListMsg(uuidToSend, mContext)
        }
    }

    /**
     * Returns false only while the private path resolves to null; the lookup is then retried on
     * the next call.
     */
    private fun verifyTempPath(): Boolean {
        if (mTempPath == null) {
            mTempPath = FileUtil.getPrivatePath(mContext.applicationContext, null)

            Log.i(TAG, "verifyTempPath mTempPath = $mTempPath")
        }

        val exist = mTempPath != null
        Log.i(TAG, "verifyTempPath exist = $exist")
        return exist
    }

    /**
     * Story support ends the call after its own reply. Otherwise permission, an ongoing phone send
     * and low storage are checked in that order, each cancelling with its own reason. Only when
     * all pass is the duplicate list sent.
     */
    fun checkForStartAndRespond(dataMsg: DataMessage, deviceId: String) {
        val isWatchPhoneSupportStory = checkWatchSupportStory(dataMsg, deviceId)
        if (isWatchPhoneSupportStory) {
            return
        } else {
            if (RuntimePermissionUtil.hasTransferImagePermission(mContext.applicationContext)) {
                Log.i(TAG, "storage permission is already granted")

                if (isImageTransferFromPhoneInProgress()) {
                    return
                }

                // check if in low storage
                if (checkLowStorage()) {
                    ReceiverMessages.sendCancelRequest("no-space", mContext)
                    return
                }

                parseFilesAndRespond(dataMsg)
            } else {
                Log.i(TAG, "storage permission is not granted, cancel transfer")
                ReceiverMessages.sendCancelRequest("permissions-not-granted", mContext)
            }
        }
    }

    /**
     * If all expected files have been received, posts the completion notification
     * and stops the session.
     */
    fun checkIfReceiveCompleted() {
        // With 3 expected, only the third increaseCount makes this true; with 0 expected it holds
        // at once.
        if (mTotalReceive == mTotalFileCountToReceive) {
            sendNotificationTransferDone()
        }
    }

    fun deleteTemp() {

        Log.i(TAG, "deleteTemp mTempPath = $mTempPath")
        if (verifyTempPath()) {
            // Clears the files in the temp directory, resolving its path first if needed.
            FileUtil.deleteDirectoryFiles(File(mTempPath!!))
        }
    }

    fun getFileCountAndRespond(dataMessage: DataMessage?) {
        // A null message throws here, so the count is required.
        mTotalFileCountToReceive = dataMessage?.getInt("numFileReceive")!!
        Log.i(TAG, "W_GALLERY_SENDER_TRANSFER_COUNT($mTotalFileCountToReceive)")
        mState = ReceiverConst.State.RECEIVING
        mTotalReceive = 0
        // A count of 0 leaves the state RECEIVING but posts no notification and sends no
        // acknowledgement.
        if (mTotalFileCountToReceive > 0) {
            mReceiverNotification?.notificationTransferStart(mTotalFileCountToReceive)
            // The first acknowledgement always carries 0, since the counter was just reset.
            ReceiverMessages.sendTransferCountAckMsg(mTotalReceive, mContext)
        }
    }

    fun getFilePathAndRespond(dataMsg: DataMessage) {
        // Only the file name is kept for the notification; if the key is absent, the previous name
        // stays.
        dataMsg.getString("receiveOneFilePath")?.let { filePathString ->
            val relativePath = filePathString.substring(filePathString.lastIndexOf("/") + 1)
            mTempFileName = relativePath
        }
        Log.i(TAG, "W_GALLERY_SENDER_FILE_PATH_TO_SEND tempFileName: $mTempFileName")

        // Each file replaces the previous FileReceiver, so isMoveOngoing and
        // registerMoveCompletedCallback reach only the latest one. It gets mTempPath as it stands,
        // which is null until verifyTempPath has run.
        mFileReceiver = FileReceiver(this, dataMsg, mTempPath)
        // The request and the receiver start both use mTotalReceive, the number of files counted
        // before this one.
        ReceiverMessages.sendRequestReceiveImage(mTotalReceive, mContext)
        mFileReceiver?.startReceiverOperations(mTotalReceive)
    }

    fun getReceivingState(): ReceiverConst.State {
        return mState
    }

    override fun increaseCount() {
        mTotalReceive++
    }

    /**
     * Null when no FileReceiver has been created yet.
     */
    fun isMoveOngoing(): Boolean? {
        return mFileReceiver?.isMoveOngoing
    }

    fun launchApplicationDetailSettings() {
        Log.i(TAG, "W_GALLERY_SENDER_ALLOW_PERMISSION_MESSAGE")
        val appCxt = mContext.applicationContext
        // Turns the screen on for SCREEN_ON_MS (3 s) before Settings opens.
        WakeLock.acquire(appCxt)
        mWakeHandler.postDelayed({ WakeLock.release() }, SCREEN_ON_MS)
        launchAppsDetailSettings()
    }

    /**
     * Open from Remote Add Images page
     *
     * @param instance --> SAGalleryConnectionState instance used to resolve the device id.
     */
    fun openPageAndRespond(instance: SAGalleryConnectionState, nodeId: String?, addType: String?) {
        Log.i(TAG, "W_GALLERY_SENDER_OPEN_ADD_IMAGES_PAGE")
        val appCxt = mContext.applicationContext
        // Wakes the screen and dismisses the keyguard before the page starts, then confirms the
        // command to the phone.
        WakeLock.acquire(appCxt)
        mWakeHandler.postDelayed({ WakeLock.release() }, SCREEN_ON_MS)
        dismissKeyguard()
        val intent = Intent(mContext.applicationContext, TransferMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        // Device id is resolved from nodeId through the connection state.
        intent.putExtra("device_id", instance.getDeviceIdFromNodeId(nodeId))
        intent.putExtra("add_images_type", addType)
        mContext.applicationContext.startActivity(intent)
        ReceiverMessages.sendTransferCmdResMsg(mContext)
    }

    /**
     * Registers a callback to run when the current file receiver finishes moving files.
     */
    fun registerMoveCompletedCallback(moveCompletedRunnable: Runnable) {
        // Does nothing when no FileReceiver exists, so the callback is then never registered.
        mFileReceiver?.registerMoveCompletedCallback(moveCompletedRunnable)
    }

    override fun sendAcknowledgement() {
        // Once every expected file is counted, no acknowledgement is sent. For example, with 3
        // expected, counts 0 to 2 are acknowledged and 3 is not.
        if (mTotalReceive < mTotalFileCountToReceive) {
            ReceiverMessages.sendTransferCountAckMsg(mTotalReceive, mContext)
        }
    }

    /**
     * Posts the final notification once and clears it, so a repeat call skips it. It also closes
     * the current receiver's channel and returns to IDLE.
     */
    fun sendNotificationTransferCanceled() {
        Log.i(TAG, "W_GALLERY_SENDER_TRANSFER_CANCELED")
        if (mReceiverNotification != null) {
            mReceiverNotification?.notificationTransferDone(2)
            mReceiverNotification = null
        }
        mFileReceiver?.closeChannelOnDisconnect()
        stop()
    }

    /**
     * Same as the cancel path but without closing the receiver's channel.
     */
    fun sendNotificationTransferDone() {
        Log.i(TAG, "W_GALLERY_SENDER_TRANSFER_COMPLETED")
        if (mReceiverNotification != null) {
            mReceiverNotification?.notificationTransferDone(1)
            mReceiverNotification = null
        }
        stop()
    }

    override fun setState(state: ReceiverConst.State) {
        mState = state
    }

    /**
     * Enters PROCESSING so parseFilesAndRespond will answer. The notification must be non-null,
     * since the !! throws otherwise, and its cancelPrevNotification runs first.
     */
    fun start(receiverNotification: FileReceiverNotification?) {
        mState = ReceiverConst.State.PROCESSING
        mReceiverNotification = receiverNotification
        receiverNotification!!.cancelPrevNotification()
    }

    /**
     * Resets only the state; the counters, temp file name and file receiver are kept.
     */
    fun stop() {
        mState = ReceiverConst.State.IDLE
    }

    override fun updateNotificationWhenReceiveImage(uri: Uri?) {
        Log.i(TAG, "updateNotificationWhenReceiveImage")
        Log.i(TAG, "mReceiveStatus: ${ReceiverConst.State.RECEIVING}")

        // Uses the last name set by getFilePathAndRespond, then resets progress to 0 for the next
        // file.
        mTempFileName?.let {
            mReceiverNotification?.onOneFileCompleted(it, uri)
        }
        mReceiverNotification?.updateProgress(0)
    }

    /**
     * Keeps at most one screen wake lock across all sessions; both methods are synchronized on
     * this object.
     */
    object WakeLock {
        @Synchronized
        fun acquire(context: Context) {
            // Any held lock is released first, so a repeat acquire never stacks a second lock.
            if (sWakeLock != null) {
                sWakeLock!!.release()
            }
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Turns the screen on while held
            sWakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                WAKE_LOCK_TAG
            )
            // The timeout frees the lock after 5000 ms even if the posted release does not run.
            sWakeLock?.acquire(5000L)
        }

        @Synchronized
        fun release() {
            // A second call finds null and does nothing.
            if (sWakeLock != null) {
                sWakeLock!!.release()
                sWakeLock = null
            }
        }
    }

}
