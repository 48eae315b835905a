/*
 * Sends a file to a paired watch over a Wearable Data Layer channel and passes the channel's life
 * events on to listeners. The caller must call setContext first, which creates the ChannelClient,
 * and may set the status and resource-event listeners. A sendDataOnChannel overload then checks
 * the file and calls openChannel, which records the channel path and starts the open in an IO
 * coroutine. When the open succeeds, onChannelOpened stores the channel, tells the status
 * listener, registers this object for callbacks and streams the file. Failure, completion and
 * cancel are only logged, and close callbacks unregister this object and notify the listeners.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import android.net.Uri
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.tasks.Task
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.filetransfer.channel.OnChannelStatusListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The file arrives at the watch through the ChannelClient's own transfer, and this class learns
 * its end only through the ChannelCallback overrides below.
 */
class WatchFaceChannelSender : ChannelClient.ChannelCallback() {

    /**
     * This is lateinit and is set only through setContext, so calling a send or register method
     * before setContext throws UninitializedPropertyAccessException.
     */
    private lateinit var mChannelClient: ChannelClient
    private var mChannel: Channel? = null
    private lateinit var mContext: Context
    /**
     * A single path is shared by every send on this instance, and each openChannel call overwrites
     * it through setChannelPath.
     */
    private var CHANNEL_PATH = DATA_LINK_CHANNEL_PATH
    private var channelStatusListener: OnChannelStatusListener? = null
    private var eventRequest: IWatchFaceResourceEventListener? = null

    companion object {
        /** The channel to the watch opened: the file goes out on it (WatchfaceErrorFunction's default kind). */
        @JvmStatic
        fun onChannelOpened(sender: WatchFaceChannelSender, fileName: String, channel: ChannelClient.Channel): Any {
            // The callback is registered before sendFile so that the close events caused by this
            // transfer reach onOutputClosed and onChannelClosed.
            with(sender) {
                mChannel = channel
                WFLog.d(
                    TAG,
                    "openChannel() :: channel opened ${channel.path} ")
                channelStatusListener?.onChannelOpened(channel)

                registerCallBack(channel)
                sendFile(fileName, channel)
            }
            // The result is Unit typed as Any, and the success listener in openChannel ignores it.
            return Unit
        }

        /** A task's result handed to its function (OpenChannelTaskListener). */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        private const val TAG = "WatchfaceChannelSender"

        /** The channel for [fileName] could not be opened (TaskCompletionHandler calls this too). */
        @JvmStatic
        fun onOpenFailed(fileName: String, sender: WatchFaceChannelSender, exception: Exception) {
            WFLog.e(
                TAG,
                "openChannel() :: channel open Failed ${exception} "
            )
            WFLog.e(
                TAG,
                "openChannel() :: open Failed file : ${fileName} / path : ${sender.CHANNEL_PATH} "
            )
        }

        /** The open task for [fileName] ended, opened or not. */
        @JvmStatic
        fun onOpenCompleted(fileName: String, sender: WatchFaceChannelSender, task: Task<*>) {
            // The task's complete listener also fires after a failure or a cancel, so this log
            // follows onOpenFailed or onOpenCanceled for the same file.
            WFLog.d(
                TAG,
                "openChannel() :: channel open Completed ${task.isSuccessful} "
            )
            WFLog.d(
                TAG,
                "openChannel() :: open Completed file : ${fileName} / path : ${sender.CHANNEL_PATH} "
            )
        }

        /** The open task for [fileName] was cancelled. */
        @JvmStatic
        fun onOpenCanceled(fileName: String, sender: WatchFaceChannelSender) {
            WFLog.w(TAG, "openChannel() :: channel open Canceld")
            WFLog.w(
                TAG,
                "openChannel() :: open Canceld file : ${fileName} / path : ${sender.CHANNEL_PATH} "
            )
        }

        const val DATA_LINK_CHANNEL_PATH = "/w_module_watchface/channel"
        const val DATA_LINK_SYSUI_CHANNEL_PATH = "/w_watchface_home/watchface"
        /**
         * This value begins with DATA_LINK_SYSUI_CHANNEL_PATH, so isWatchFaceChannelPath also
         * treats restore channels as watch face channels.
         */
        const val DATA_LINK_SYSUI_CHANNEL_PATH_TO_RESTORE = "/w_watchface_home/watchface_to_restore"
        const val AREMOJI_SYNC =
            "avatarsticker_d2_"
    }

    /**
     * The path is used exactly as given, without the folder containment check that the other
     * overload applies.
     */
    fun sendDataOnChannel(filePath: String, deviceId: String, channelPath: String?) {
        val filename: String =
            filePath
        WFLog.d(TAG, "sendDataOnChannel() : file path : $filename")
        if (SharedFileUtils.isFileExists(filename)) {
            openChannel(filename, channelPath, deviceId)
        } else {
            WFLog.d(TAG, "sendDataOnChannel() :: invalid file path $filePath")
        }
    }

    /**
     * The name gets ".zip" appended unless it already ends with it, so "face" and "face.zip" both
     * resolve to ".../className/face.zip". The file is sent only if it exists and its canonical
     * path lies strictly inside the watch face folder.
     */
    fun sendDataOnChannel(fileName: String, packageName: String,
        className: String, channelPath: String?, deviceId: String) {
        // The watch face folder path is joined directly with the package name
        val folderPath: String = WatchFaceSharedUtil.getWatchFaceFolderPath(mContext)
        val filename: String = (folderPath
            + packageName
            + File.separator
            + className
            + File.separator
            + fileName
            + if (fileName.endsWith(".zip")) "" else ".zip")
        WFLog.d(TAG, "sendDataOnChannel() : file path : $fileName")
        if (isInsideFolder(folderPath, filename) && SharedFileUtils.isFileExists(filename)) {
            openChannel(filename, channelPath, deviceId)
        } else {
            WFLog.d(TAG, "sendDataOnChannel() :: invalid file path : $fileName")
        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." segments and symlinks before the prefix
     * test. For example, with a base of /w/ a target of /w/a/../../x resolves to /x and is
     * rejected. The folder itself is rejected too, and an IOException counts as outside.
     */
    private fun isInsideFolder(folderPath: String, path: String): Boolean {
        return try {
            val base = File(folderPath).canonicalFile.toPath()
            val target = File(path).canonicalFile.toPath()
            target != base && target.startsWith(base)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The match is by prefix, so sub-paths such as "/w_module_watchface/channel/restore_resource"
     * qualify. An empty path never does.
     */
    private fun isWatchFaceChannelPath(path: String): Boolean {
        return (path.isNotEmpty() && (path.startsWith(DATA_LINK_CHANNEL_PATH) || path.startsWith(
            DATA_LINK_SYSUI_CHANNEL_PATH)))
    }

    private fun openChannel(fileName: String, channelPath: String?, deviceID: String) {
        val senderId = WatchFaceDataMap.getPeerID(deviceID)
        setChannelPath(channelPath)
        // The path is copied to a local before launch, so a later setChannelPath call cannot
        // change the channel this open targets.
        val path = CHANNEL_PATH

        CoroutineScope(Dispatchers.IO).launch {
            WFLog.w(TAG, "openChannel() :: Start CoroutineScope for $fileName")
            // The open returns a Task at once, so the coroutine ends right after attaching
            // listeners, and the results arrive later through the companion handlers.
            mChannelClient
                .openChannel(senderId, path)
                .run {
                    addOnSuccessListener { channel -> onChannelOpened(this@WatchFaceChannelSender, fileName, channel) }
                    addOnFailureListener { exception -> onOpenFailed(fileName, this@WatchFaceChannelSender, exception) }

                    addOnCompleteListener { task -> onOpenCompleted(fileName, this@WatchFaceChannelSender, task) }

                    addOnCanceledListener { onOpenCanceled(fileName, this@WatchFaceChannelSender) }
                }

            WFLog.w(TAG, "openChannel() :: End of CoroutineScope for $fileName")
        }
    }

    private fun registerCallBack(channel: Channel) {
        WFLog.d(TAG, "registerCallBack ${channel.path}")
        mChannelClient.registerChannelCallback(channel, this)
    }

    private fun sendFile(fileName: String, channel: Channel) {
        val sendFile = File(fileName)
        val fileUri = Uri.fromFile(sendFile)
        WFLog.d(TAG, "sendFile fileUri $fileUri")
        // The Task that sendFile returns is not observed here, so a finished transfer shows only
        // through onOutputClosed.
        mChannelClient.sendFile(channel, fileUri)
    }

    fun setEventListener(listener: IWatchFaceResourceEventListener) {
        eventRequest = listener
    }
    fun setContext(context: Context) {
        mContext = context
        setChannelClient(context)
    }

    private fun setChannelClient(context: Context) {
        mChannelClient = Wearable.getChannelClient(context)
    }

    /**
     * A null or empty path falls back to DATA_LINK_CHANNEL_PATH.
     */
    fun setChannelPath(path: String?) {
        CHANNEL_PATH = if (path == null || path.isEmpty()) {
            DATA_LINK_CHANNEL_PATH
        } else {
            path
        }
        WFLog.d(TAG, " setChannelPath : $CHANNEL_PATH")
    }

    fun setOnChannelStatusListener(channelStatusListener: OnChannelStatusListener) {
        this.channelStatusListener = channelStatusListener
    }

    private fun unregisterChannelCallback(channel: Channel) {
        WFLog.d(TAG, "unregisterChannelCallback ${channel.path}")
        mChannelClient.unregisterChannelCallback(channel, this)
    }

    /**
     * Only the stored channel and the listeners are dropped; the ChannelClient and context stay
     * set, and callbacks already registered are not unregistered here.
     */
    fun clear() {
        mChannel = null
        eventRequest = null
        channelStatusListener = null
    }

    override fun onChannelClosed(channel: Channel, closeReason: Int, specificReason: Int) {
        super.onChannelClosed(channel, closeReason, specificReason)
        WFLog.d(TAG,"onChannelClosed closed path : ${channel.path} $closeReason $specificReason")

        // This callback was registered per channel in onChannelOpened, so it is removed here for
        // that same channel before the listener hears of the close.
        unregisterChannelCallback(channel)

        channelStatusListener?.onChannelClosed(channel)
    }

    @ExcludeJacocoCoverageGenerated
    override fun onOutputClosed(channel: Channel, closeReason: Int, specificReason: Int) {
        super.onOutputClosed(channel, closeReason, specificReason)
        if (isWatchFaceChannelPath(channel.path)) {
            WFLog.w(TAG, "onOutputClosed current Path : ${CHANNEL_PATH}")
            WFLog.w(TAG, "onOutputClosed channel.path :${channel.path}")
            try {
                // Only restore-resource sub-paths under the module path raise the resource event.
                // An exception from that listener is logged, and the status listener below is
                // still told.
                if (channel.path.startsWith("$DATA_LINK_CHANNEL_PATH/restore_resource")) {
                    eventRequest?.sendResourceEventCallback("restore_resource_done", "90")
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "onOutputClosed : Error during unregisterChannelCallback :${e.message}")
            }

            channelStatusListener?.onOutputClosed(channel)
        }
    }
}
