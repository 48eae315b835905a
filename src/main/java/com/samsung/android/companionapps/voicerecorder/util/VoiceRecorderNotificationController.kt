/*
 * Builds and posts the notifications for copying recordings from a remote node: a progress
 * notification for each node, a final status notification, and an update prompt. A transfer's
 * state lives in mMax (file count times 100) and mCompletedFileCnt. onInit and onReady set that
 * state up before onProgressing reads it, and onCanceled or showStatusTransfer then reports the
 * end. Each notification kind has its own lazily built, cached builder. Progress notifications get
 * IDs 3000 to 3100 from a probed table keyed by node id, while the update prompt uses 2999 and the
 * status notification 2998. Most public calls act through getInstance(), so they may touch the
 * shared controller rather than the receiver.
 */
package com.samsung.android.companionapps.voicerecorder.util

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.CompanionAppsApplication
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.receiver.VoiceRecorderNotificationReceiver
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant
import java.util.concurrent.ConcurrentHashMap

/**
 * Inside the with(getInstance()) blocks, unqualified members resolve to the getInstance()
 * controller and the this@ qualified ones to this object. The two are the same object only when
 * this is the cached instance.
 */
class VoiceRecorderNotificationController {
    /**
     * Optional context. Every lazy getter falls back to the application's context when this is
     * still null.
     */
    private var mAppContext: Context? = null

    /**
     * Progress builder. It is cached until onInit clears it, so the cancel action and content
     * intent set in getBuilder are attached once per rebuild.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Status builder, reused until initStatusTransferNotification clears it.
     */
    private var mBuilderStatus: NotificationCompat.Builder? = null
    /**
     * Update-prompt builder, reset on each showUpdate.
     */
    private var mBuilderUpdate: NotificationCompat.Builder? = null
    /**
     * Files reported done, accumulated through setCompletedFileCnt.
     */
    private var mCompletedFileCnt = 0
    private var mIndeterminate = true

    /**
     * Set only by onCanceled when nothing was copied. Afterwards onProgressing returns early until
     * onInit clears it.
     */
    private var mIsCanceled = false
    /**
     * Time in milliseconds of the last progress post. onProgressing uses it to skip posts that
     * come less than a second apart.
     */
    private var mLastTimeShowProgressNotification = 0L
    /**
     * Total file count times 100. For example, 4 files gives 400, and checkTransferComplete
     * compares against 400 / 100 = 4.
     */
    private var mMax = 0
    /**
     * Cached by getNotificationManager on first use.
     */
    private var mNotifyManager: NotificationManager? = null
    private val mTAG = "NotificationController"

    /**
     * Progress notification IDs are this base plus a table slot, so they run from 3000 to 3100.
     */
    private val mVoiceRecorderNotificationIDBase = 3000
    /**
     * Fixed ID 2998 for the status notification. The update prompt takes base - 1 = 2999, so
     * neither collides with progress IDs.
     */
    private val mStatusTransferNotificationID = mVoiceRecorderNotificationIDBase - 2
    /**
     * Threshold compared with getVRWVersionCode in getBuilder. The cancel action is added only at
     * or above it.
     */
    private val mNeedShowCancelButton: Long = 100102000
    /**
     * Table size. It is used as the modulus in hashFunction, so slots are 0 to 100.
     */
    private val mSizeOfMap = 101
    /**
     * Slot i holds the node id that owns notification ID 3000 + i. A null or "" slot counts as
     * free, which is why cancelled slots are reset to "".
     */
    private var mNotificationIDMap = Array<String?>(mSizeOfMap) { null }

    /**
     * Only needed to override the application-context fallback used by the lazy getters.
     */
    fun setAppContext(context: Context) {
        mAppContext = context
    }

    /**
     * Updates the progress builder only and posts nothing. The percent text changes only when max
     * > 0, so a call with max 0 leaves the earlier text in place.
     */
    private fun setProgress(max: Int, progress: Int, indeterminate: Boolean) {
        try {
            getBuilder()!!.setProgress(max, progress, indeterminate)
            // A max of 0 (from onCanceled) clears the bar, and no "0%" text is written here.
            if (max > 0) {
                setContent(progress)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Ongoing notifications cannot be swiped away. onProgressing sets this, and onCanceled turns
     * it off before the final post.
     */
    private fun setOnGoingNotification(ongoing: Boolean) {
        try {
            getBuilder()!!.setOngoing(ongoing)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the number followed by %. For example, 42 becomes "42%".
     */
    private fun setContent(percent: Int) {
        val percentStr = "$percent%"
        setContent(percentStr)
    }

    /**
     * Catches only the NullPointerException that getBuilder()!! would raise if no builder exists.
     */
    private fun setContent(contentText: String) {
        try {
            getBuilder()!!.setContentText(contentText)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The bar always uses max 100, with the argument as the position. Its two branches compare
     * mCompletedFileCnt * 100 with mMax.
     */
    private fun addProgress(completedFileCnt: Int) {
        val totalProgress = mCompletedFileCnt * 100
        Log.d(mTAG, "max[$mMax], completed[$completedFileCnt]")
        mIndeterminate = false
        // For example, with mMax 300 and 2 files done, 200 < 300, so the bar moves to the given
        // value and the text shows it with %.
        if (totalProgress < mMax) {
            setProgress(100, completedFileCnt, false)
        } else if (totalProgress > mMax) {
            mMax += 100
            setProgress(100, completedFileCnt, false)
        }
    }

    /**
     * Removes any notification already posted for this node and frees its slot, then resets the
     * counters for a new batch. For example, fileCount 5 gives mMax 500 and a count of 0.
     */
    private fun setFileCount(fileCount: Int, nodeId: String) {
        Log.i(mTAG, "setFileCount: fileCount: $fileCount, nodeId: $nodeId")
        try {
            val idNotification = getIDNotification(nodeId, false)
            getNotificationManager().cancel(idNotification)
            // Marks the slot free with "" so the next getIDNotification for any node may claim it.
            mNotificationIDMap[idNotification - mVoiceRecorderNotificationIDBase] = ""
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        mMax = fileCount * 100
        mCompletedFileCnt = 0
        mIndeterminate = true
    }

    /**
     * 0 resets the count. Any other value is added to the count rather than replacing it, so
     * callers pass increments.
     */
    fun setCompletedFileCnt(fileCount: Int) {
        if (fileCount == 0) {
            mCompletedFileCnt = 0
        } else {
            mCompletedFileCnt += fileCount
        }
    }

    /**
     * True when the done count equals the announced file count. Before onReady both are 0, so it
     * also returns true then.
     */
    fun checkTransferComplete(): Boolean {
        return mCompletedFileCnt == mMax / 100
    }

    fun getCompletedFileCnt(): Int {
        return mCompletedFileCnt
    }

    /**
     * Posts the progress builder under this node's slot-based ID. The call may claim a slot if the
     * node has none.
     */
    private fun notifyProgress(nodeId: String) {
        try {
            getNotificationManager().notify(
                getIDNotification(nodeId, false),
                getBuilder()!!.build()
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Always posts under ID 2999. The node id passed is unused on that path.
     */
    private fun notifyUpdate() {
        try {
            getNotificationManager().notify(
                getIDNotification("", true),
                getBuilderUpdate()!!.build()
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * For a progress notification, this returns 3000 plus the node's slot and records the node in
     * a free slot on first use. Later calls for the same node find the same slot, because
     * hashFunction stops at a slot already holding that id.
     */
    private fun getIDNotification(nodeId: String, isShowUpdateNotification: Boolean): Int {
        Log.d(mTAG, "getIDNotification: updateNotification: $isShowUpdateNotification, nodeId: $nodeId")
        return if(isShowUpdateNotification) {
            mVoiceRecorderNotificationIDBase - 1
        } else {
            val notificationId = hashFunction(nodeId)
            Log.d(mTAG, "getIDNotification: notificationId: $notificationId, notificationMaps: ${mNotificationIDMap[notificationId]}")
            // Stores the node only when the slot is free, so a slot owned by this node keeps its
            // value.
            if (mNotificationIDMap[notificationId].isNullOrEmpty()) {
                mNotificationIDMap[notificationId] = nodeId
            }
            mVoiceRecorderNotificationIDBase + notificationId
        }
    }

    /**
     * Hashes the id into 0 to 100, then probes forward one slot at a time, wrapping past 100 to 0.
     * It returns the first slot that is free or already holds this id.
     */
    private fun hashFunction(nodeId: String): Int {
        // Each step of the loop below keeps the sum reduced modulo mSizeOfMap.
        var sum = 5831
        for (i in nodeId.indices) {
            // Worked case for "A" (code 65): 5831 * 31 = 180761, and 180761 % 101 = 72. Then (72 +
            // 65) % 101 = 36, so the node gets slot 36 and ID 3036 if that slot is free.
            sum = (sum * 31 % mSizeOfMap + nodeId[i].code) % mSizeOfMap
        }
        var h = sum
        // If slot 36 already holds another node, this tries 37, then 38, and so on, wrapping after
        // 100.
        while (true) {
            if (mNotificationIDMap[h].isNullOrEmpty() || mNotificationIDMap[h] == nodeId) {
                return h
            }
            h = (h + 1) % mSizeOfMap
        }
    }

    /**
     * Builds a fresh update-prompt notification whose tap and "update now" action both open the
     * app detail page of the named package. It then posts the prompt under ID 2999.
     */
    fun showUpdate() {
        Log.i(mTAG, "showUpdate()")
        if (mAppContext == null) {
            mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
        }
        val openDetailIntent = Intent()
        openDetailIntent.data =
            Uri.parse("samsungapps://ProductDetail/${VoiceRecorderUtils.getInstance().getApkName()}")
        // Extra read by the target app. Its meaning is not defined here.
        openDetailIntent.putExtra("type", "cover")
        openDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        openDetailIntent.setPackage("com.sec.android.app.samsungapps")

        val openDetailPendingIntent: PendingIntent?
        if (VoiceRecorderUtils.getInstance().isSOsUp()) {
            openDetailPendingIntent = PendingIntent.getActivity(
                mAppContext,
                getIDNotification("", true),
                openDetailIntent,
                PendingIntent.FLAG_MUTABLE or 2
            )
        } else {
            openDetailPendingIntent = PendingIntent.getActivity(
                mAppContext,
                getIDNotification("", true),
                openDetailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The builder reset and post here go to the getInstance() controller's update builder.
        with(getInstance()) {
            // Start from a fresh builder so actions from an earlier call are not repeated.
            mBuilderUpdate = null
            getBuilderUpdate()?.setOngoing(false)
            getBuilderUpdate()?.setWhen(System.currentTimeMillis())
            getBuilderUpdate()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_update_notification_title))
            getBuilderUpdate()?.setContentText(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_update_notification_content))
            getBuilderUpdate()?.addAction(
                R.drawable.ic_launcher,
                this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_update_now),
                openDetailPendingIntent
            )
            getBuilderUpdate()?.setContentIntent(openDetailPendingIntent)
            notifyUpdate()
        }
    }

    /**
     * Posts the end-of-transfer summary under ID 2998. The text is chosen from completeFile
     * against mMax / 100. Tapping it opens the recordings list of the named package.
     */
    fun showStatusTransfer(completeFile: Int, isCancel: Boolean) {
        Log.i(mTAG, "showStatusTransfer - isCancel: $isCancel - completeFile: $completeFile")
        if (mAppContext == null) {
            mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
        }
        with(getInstance()) {
            // An existing status notification is removed first and the thread pauses 100 ms, so
            // the new one is posted fresh rather than updating the old entry.
            if (this@VoiceRecorderNotificationController.checkNotificationIsVisible(false)) {
                try {
                    getNotificationManager()?.cancel(mStatusTransferNotificationID)
                    Thread.sleep(100)
                } catch (e: java.lang.Exception) {
                    Log.e(mTAG, "showStatusTransfer exception: ", e)
                }
            }

            getBuilderShowStatusTransfer()?.setWhen(System.currentTimeMillis())
            getBuilderShowStatusTransfer()?.setOngoing(false)
            val intent = Intent().apply {
                action = "voicenote.intent.action.OPEN_LIST"
                setPackage("com.sec.android.app.voicenote")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pendingIntent: PendingIntent? = if (VoiceRecorderUtils.getInstance().isSOsUp()) {
                PendingIntent.getActivity(
                    this@VoiceRecorderNotificationController.mAppContext,
                    mStatusTransferNotificationID,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this@VoiceRecorderNotificationController.mAppContext,
                    mStatusTransferNotificationID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            when {
                // A cancel takes precedence over the counts, showing "completeFile of total". For
                // example, a cancel after 2 of 5 files passes 2 and 5.
                isCancel -> {
                    getBuilderShowStatusTransfer()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_copying_cancelled))
                    getBuilderShowStatusTransfer()?.setContentText(
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(
                            R.string.voicerecorder_number_files_were_copied,
                            completeFile,
                            this@VoiceRecorderNotificationController.mMax / 100
                        )
                    )
                }

                // Nothing was copied. The plural form and the number both use the announced total,
                // so mMax 300 gives the count 3.
                completeFile == 0 -> {
                    getBuilderShowStatusTransfer()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_app_name))
                    getBuilderShowStatusTransfer()?.setContentText(
                        this@VoiceRecorderNotificationController.mAppContext!!.resources.getQuantityString(
                            R.plurals.voicerecorder_couldnt_copy_files,
                            this@VoiceRecorderNotificationController.mMax / 100,
                            this@VoiceRecorderNotificationController.mMax / 100
                        )
                    )
                }

                // Every announced file was copied. For example, with mMax 400 and completeFile 4,
                // the plural uses 4.
                completeFile == this@VoiceRecorderNotificationController.mMax / 100 -> {
                    getBuilderShowStatusTransfer()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_app_name))
                    getBuilderShowStatusTransfer()?.setContentText(
                        this@VoiceRecorderNotificationController.mAppContext!!.resources.getQuantityString(
                            R.plurals.voicerecorder_files_copied,
                            completeFile,
                            completeFile
                        )
                    )
                }

                else -> {
                    // A partial copy, such as 3 of 5 files.
                    getBuilderShowStatusTransfer()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_some_files_werent_copied))
                    getBuilderShowStatusTransfer()?.setContentText(
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(
                            R.string.voicerecorder_number_files_were_copied,
                            completeFile,
                            this@VoiceRecorderNotificationController.mMax / 100
                        )
                    )
                }
            }
            // Setting the tap target last puts it on the same builder whose text was just chosen.
            getBuilderShowStatusTransfer()?.setContentIntent(pendingIntent)
            notifyShowStatusTransfer()
        }
    }

    /**
     * The service is fetched once and cached. A context is resolved first if none was set.
     */
    private fun getNotificationManager(): NotificationManager {
        if (mNotifyManager == null) {
            if (mAppContext == null) {
                mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
            }
            mNotifyManager =
                mAppContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotifyManager!!
    }

    /**
     * Builds the progress builder on first use, on the content-transfer channel, with auto-cancel
     * and a single alert. mNodeId must be set before this runs when the version check passes,
     * because of the mNodeId!! below.
     */
    private fun getBuilder(): NotificationCompat.Builder? {
        if (mBuilder == null) {
            if (mAppContext == null) {
                mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
            }
            mBuilder =
                NotificationCompat.Builder(mAppContext!!).setSmallIcon(R.drawable.ic_notification_app)
            mBuilder?.color = ContextCompat.getColor(mAppContext!!, R.color.notification_app_color)
            mBuilder?.setAutoCancel(true)
            mBuilder?.setOnlyAlertOnce(true)
            Log.i(
                mTAG,
                "getBuilder: VRWVersionCode: ${VoiceRecorderUtils.getInstance().getVRWVersionCode()}"
            )
            // Below the threshold there is no cancel action and no content intent.
            if (VoiceRecorderUtils.getInstance().getVRWVersionCode() >= mNeedShowCancelButton) {
                // The broadcast carries the current node id, so the receiver can tell which
                // transfer to cancel.
                val cancelIntent = Intent(mAppContext!!, VoiceRecorderNotificationReceiver::class.java).apply {
                    action = VoiceRecorderSynchronizer.getInstance().mActionCancelTransfer
                    putExtra("nodeId", mNodeId)
                }
                // The request code is the node's notification ID, so each node's cancel
                // PendingIntent is distinct and not replaced by another node's.
                val cancelPendingIntent = if (VoiceRecorderUtils.getInstance().isSOsUp()) {
                    PendingIntent.getBroadcast(
                        mAppContext,
                        getIDNotification(mNodeId!!, false),
                        cancelIntent,
                        PendingIntent.FLAG_MUTABLE or 2
                    )
                } else {
                    PendingIntent.getBroadcast(
                        mAppContext,
                        getIDNotification(mNodeId!!, false),
                        cancelIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                mBuilder?.addAction(
                    R.drawable.ic_launcher,
                    mAppContext!!.getString(R.string.cancel),
                    cancelPendingIntent
                )
                // Tapping the body also sends the cancel broadcast, until onReady clears the
                // content intent.
                mBuilder?.setContentIntent(cancelPendingIntent)
            } else {
                mBuilder?.setContentIntent(null)
            }
            mBuilder?.setChannelId(ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID)
        }
        return mBuilder
    }

    /**
     * Built once on the general channel and reused for every status post until
     * initStatusTransferNotification drops it.
     */
    private fun getBuilderShowStatusTransfer(): NotificationCompat.Builder? {
        if (mBuilderStatus == null) {
            if (mAppContext == null) {
                mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
            }
            mBuilderStatus =
                NotificationCompat.Builder(mAppContext!!).setSmallIcon(R.drawable.ic_notification_app)
            mBuilderStatus?.color =
                ContextCompat.getColor(mAppContext!!, R.color.notification_app_color)
            mBuilderStatus?.setAutoCancel(true)
            mBuilderStatus?.setOnlyAlertOnce(true)
            mBuilderStatus?.setChannelId(ChannelConstant.GENERAL_NOTIFICATION_CHANNEL_ID)
        }
        return mBuilderStatus
    }

    /**
     * Uses its own builder, separate from the progress builder of getBuilder, so channel, progress
     * and actions are not shared between them.
     */
    private fun getBuilderUpdate(): NotificationCompat.Builder? {
        // Built on the general channel rather than the content-transfer channel used for progress.
        if (mBuilderUpdate == null) {
            if (mAppContext == null) {
                mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
            }
            mBuilderUpdate =
                NotificationCompat.Builder(mAppContext!!).setSmallIcon(R.drawable.ic_notification_app)
            mBuilderUpdate?.color = ContextCompat.getColor(mAppContext!!, R.color.notification_app_color)
            mBuilderUpdate?.setAutoCancel(true)
            mBuilderUpdate?.setOnlyAlertOnce(true)
            mBuilderUpdate?.setChannelId(ChannelConstant.GENERAL_NOTIFICATION_CHANNEL_ID)
        }
        return mBuilderUpdate
    }

    /**
     * Posts under the fixed ID 2998, so each status post replaces the previous one.
     */
    private fun notifyShowStatusTransfer() {
        try {
            getNotificationManager().notify(
                mStatusTransferNotificationID,
                getBuilderShowStatusTransfer()!!.build()
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The builder and counters are reset on the getInstance() controller, while mIsCanceled is
     * cleared on this object. Dropping mBuilder makes the next getBuilder rebuild actions and
     * intent for the current node.
     */
    fun onInit() {
        Log.i(mTAG, "onInit()")
        with(getInstance()) {
            mBuilder = null
            mMax = 0
            mCompletedFileCnt = 0
            mIndeterminate = true
        }
        mIsCanceled = false
    }

    /**
     * A count below 1 leaves everything untouched. Otherwise it clears the node's old
     * notification, sets mMax, stamps the time and marks the notification ongoing.
     */
    fun onReady(fileCount: Int) {
        Log.i(mTAG, "onReady()")
        if (fileCount < 1) {
            return
        }
        with(getInstance()){
            setFileCount(fileCount, mNodeId!!)
            getBuilder()?.setWhen(System.currentTimeMillis())
            setOnGoingNotification(true)
            // Clears the cancel content intent set in getBuilder, so tapping the body does nothing
            // while the cancel action button stays.
            getBuilder()?.setContentIntent(null)
        }
    }

    /**
     * -100 is a start marker: it sets a "starting" title without touching the bar. Any other value
     * goes through addProgress and picks a title naming the transfer type.
     */
    fun onProgressing(completedFileCnt: Int) {
        // Progress is shown only while the synchronizer reports an active transfer, except for the
        // start marker, which passes regardless.
        if (!VoiceRecorderSynchronizer.getInstance()
                .transferState && completedFileCnt != -100
        ) {
            return
        }
        if (mIsCanceled) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Calls within 1000 ms of the last post return here without updating the builder.
        if (currentTime - mLastTimeShowProgressNotification < 1000) {
            return
        }
        mLastTimeShowProgressNotification = currentTime

        if (mAppContext == null) {
            mAppContext = CompanionAppsApplication.mApplication!!.applicationContext
        }
        Log.d(mTAG, "onProgressing()")
        with(getInstance()) {
            setOnGoingNotification(true)
            if (completedFileCnt == -100) {
                getBuilder()?.setContentTitle(this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_starting_file_transfer))
            } else {
                addProgress(completedFileCnt)
                val transferType: String =
                    if (VoiceRecorderSynchronizer.getInstance().isTransferViaWifi) {
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_wifi_direct)
                    } else {
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(R.string.voicerecorder_bluetooth)
                    }
                // mMax above 100 means more than one file, which selects the plural title. For
                // example, 2 files gives 200.
                if (this@VoiceRecorderNotificationController.mMax > 100) {
                    getBuilder()?.setContentTitle(
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(
                            R.string.voicerecorder_copying_recordings_using,
                            transferType
                        )
                    )
                } else {
                    getBuilder()?.setContentTitle(
                        this@VoiceRecorderNotificationController.mAppContext!!.getString(
                            R.string.voicerecorder_copying_recording_using,
                            transferType
                        )
                    )
                }
            }
            notifyProgress(mNodeId!!)
        }
    }

    /**
     * With no file done, the progress notification is removed outright. Otherwise it is turned
     * into a final, non-ongoing "0%" entry with no bar.
     */
    fun onCanceled() {
        Log.i(mTAG, "onCanceled()")
        with(getInstance()) {
            // mIsCanceled is set on this object, while the count checked is the getInstance()
            // controller's.
            if (mCompletedFileCnt < 1) {
                Log.i(mTAG, "cancel notification")
                this@VoiceRecorderNotificationController.mIsCanceled = true
                try {
                    val notificationId = this@VoiceRecorderNotificationController.getIDNotification(mNodeId!!, false)
                    getNotificationManager().cancel(notificationId)
                    this@VoiceRecorderNotificationController.mNotificationIDMap[notificationId - mVoiceRecorderNotificationIDBase] = ""
                    // The pause gives the removal time to happen before the caller goes on.
                    Thread.sleep(100)
                } catch (e: Exception) {
                    Log.e(mTAG, "onCanceled: exception", e)
                }
                return
            }
            // setContent(0) writes "0%" regardless of mMax. The counters are then zeroed, so
            // checkTransferComplete returns true afterwards.
            mMax = mCompletedFileCnt * 100
            setContent(0)
            mMax = 0
            mCompletedFileCnt = 0
            // A max of 0 removes the bar and leaves the "0%" text just set.
            setProgress(0, 0, false)
            setOnGoingNotification(false)
            getBuilder()?.setWhen(System.currentTimeMillis())
            notifyProgress(mNodeId!!)
        }
    }

    /**
     * Scans this app's currently shown notifications for the update ID 2999 (isUpdate true) or the
     * status ID 2998 (false).
     */
    fun checkNotificationIsVisible(isUpdate: Boolean): Boolean {
        val notificationManager = getNotificationManager()
        val currentNotifications = notificationManager.activeNotifications
        val notificationId = if (isUpdate) {
            getIDNotification("", true)
        } else {
            mStatusTransferNotificationID
        }
        for (notification in currentNotifications) {
            if (notification.id == notificationId) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the shared controller's status builder, so the next status post builds a new one.
     */
    fun initStatusTransferNotification() {
        getInstance().mBuilderStatus = null
    }

    /**
     * The instance cache, current node id and node map live at file level, shared by every
     * controller.
     */
    companion object {
        /** A new controller for the watch [nodeId] (one per watch). */
        fun createInstance(nodeId: String): VoiceRecorderNotificationController = VoiceRecorderNotificationController()

        /**
         * Changes the node used by later getBuilder, onReady, onProgressing and onCanceled calls.
         * getInstance keeps its first cached result.
         */
        fun setNodeId(nodeId: String) {
            mNodeId = nodeId
        }

        /**
         * Resolves once and then always returns the cached controller. A later setNodeId does not
         * change it.
         */
        fun getInstance(): VoiceRecorderNotificationController {
            if (mInstance == null) {
                // When isNOsUp() holds and a node is set, the controller comes from the node map
                // and is created on first request. Otherwise it is a new controller that is not in
                // the map.
                mInstance = if (VoiceRecorderUtils.getInstance().isNOsUp() && mNodeId != null) {
                    mNotificationMap.computeIfAbsent(
                        mNodeId!!
                    ) { createInstance(it) } as VoiceRecorderNotificationController
                } else {
                    VoiceRecorderNotificationController()
                }
            }
            return mInstance!!
        }
    }
}

/**
 * The first controller resolved by getInstance. It is never cleared here.
 */
@SuppressLint("StaticFieldLeak")
private var mInstance: VoiceRecorderNotificationController? = null

/**
 * Read with !! by the progress paths, so it must be set before onReady, onProgressing, onCanceled
 * or a versioned getBuilder.
 */
private var mNodeId: String? = null

/**
 * Concurrent map from node id to controller, filled only through getInstance's computeIfAbsent.
 */
private var mNotificationMap: ConcurrentHashMap<String, VoiceRecorderNotificationController> =
    ConcurrentHashMap<String, VoiceRecorderNotificationController>()
