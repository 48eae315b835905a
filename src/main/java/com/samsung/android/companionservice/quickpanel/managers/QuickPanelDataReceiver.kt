/*
 * Receives quick panel traffic from connected wearable nodes over two routes: messages on one path
 * and an icon zip file sent over a channel. Message bytes are decoded as UTF-8 JSON in a
 * coroutine, checked, and handed by type to the static callBacks. A channel on the icon path is
 * received on a single-thread executor into a per-node file. The file's URI is kept in iconUris
 * until the channel callback's onInputClosed reports a normal close and passes the file to
 * onZipFileReceived. callBacks must be set before traffic arrives: messages are dropped without
 * it, and file reception throws.
 */
package com.samsung.android.companionservice.quickpanel.managers

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemNotiMsg
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemRespMsg
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class QuickPanelDataReceiver : WearableListenerService() {

    companion object {
        private const val TAG = "QuickPanelDataReceiver"
        private const val MSG_ID_TAG = "msgId"
        private const val MSG_TYPE_TAG = "msgType"
        /**
         * Held in the companion object, so it is shared by every instance of the service and stays
         * set across service restarts in the same process. Both the message path and the channel
         * path read it on each event rather than caching it.
         */
        var callBacks: QuickPanelCallBacks? = null

        fun setMessageReceiverCallBacks(callBacks: QuickPanelCallBacks?) {
            QPLog.I(
                TAG, "setMessageReceiverCallBacks()",
                "start..."
            )
            this.callBacks = callBacks
        }
    }

    /**
     * Assigned in onCreate and shut down in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var executorService: ExecutorService
    /**
     * Maps a sending node id to the URI of the file being received from it. tryToReceiveFile
     * writes it on the executor thread and onInputClosed removes it from the channel callback, so
     * it is a concurrent map. A second transfer from the same node replaces the earlier entry.
     */
    private val iconUris = ConcurrentHashMap<String, Uri>()
    /**
     * The empty check and the equality check both reject an empty path, so only the exact icon
     * channel path passes. tag only labels the log line.
     */
    private fun isChannelPathValid(tag: String?, channelPath: String): Boolean {
        return if ((channelPath.isEmpty()) || (!"/wcs_extension/quickaction/info/channel/icon".equals(channelPath))) {
            QPLog.I(
                TAG,
                "isChannelPathValid()", "$tag: Channel Path is not valid ($channelPath)",
            )
            false
        } else {
            QPLog.I(TAG, "isChannelPathValid()", "$tag: Channel Path is valid ($channelPath)")
            true
        }
    }

    /**
     * json.getString and json.getInt throw JSONException when msgId or msgType is missing or has
     * the wrong type, and the exception leaves this method unhandled.
     */
    private fun processData(receivedString: String) {
        QPLog.LI(
            TAG, "processData()",
            "Received Message: [$receivedString]",
        )
        // Checked before parsing, so nothing is decoded when no receiver is registered.
        if (callBacks == null) {
            QPLog.LE(
                TAG, "processData()",
                "Ignore received data. callback is null",
            )
            return
        }
        val json = JSONObject(receivedString)
        val msgId = json.getString(MSG_ID_TAG)
        val msgType = json.getInt(MSG_TYPE_TAG)
        if (!TextUtils.equals("quick_settings", msgId)) {
            QPLog.LE(
                TAG, "processData()",
                "Invalid message received. [msgId: $msgId]",
            )
            return
        }
        // The type selects the target class. For example,
        // {"msgId":"quick_settings","msgType":4,...} is deserialized as QuickPanelItemNotiMsg. Any
        // type other than 3 or 4 is only logged.
        when (msgType) {
            3 -> {
                // The whole received string is parsed a second time into the message class. The !!
                // throws NullPointerException if that result is null.
                val responseMessage = LogHelper.gsonFromJson(
                    QuickPanelItemRespMsg::class.java,
                    receivedString
                ) as QuickPanelItemRespMsg?
                callBacks?.onMessageReceived(responseMessage!!)
            }
            4 -> {
                val notificationMessage = LogHelper.gsonFromJson(
                    QuickPanelItemNotiMsg::class.java,
                    receivedString
                ) as QuickPanelItemNotiMsg?
                callBacks?.onMessageReceived(notificationMessage!!)
            }
            else -> {
                QPLog.LE(
                    TAG,
                    "processData()", "Invalid message type received. [Type: $msgType]"
                )
            }
        }
    }

    /**
     * Any missing prerequisite throws, and the caller logs it. The file's URI is recorded for the
     * node before the transfer starts so that onInputClosed can locate the file. Each sending node
     * gets its own file name in the app's files directory.
     */
    private fun tryToReceiveFile(channel: ChannelClient.Channel) {
        val callbacks = callBacks ?: throw Exception("Callback is null")
        val context = callbacks.contextForReceiver ?: throw Exception("Context is null")
        // The file name carries the node id. For example, node id abc gives
        // quicksettingicon_abc.zip.
        val file = context.getFileStreamPath("quicksettingicon_${channel.nodeId}.zip") ?: throw Exception("File is null")
        val uri = Uri.fromFile(file) ?: throw Exception("File URI is null")
        iconUris[channel.nodeId] = uri

        try {
            // Passing false for append means the transfer overwrites any earlier file from the
            // same node. The returned Task is not awaited, so success here means only that the
            // request was issued. Completion is reported through onInputClosed.
            Wearable.getChannelClient(context).receiveFile(channel, uri, false)
            // The callback is registered again on every transfer and removed in onChannelClosed.
            Wearable.getChannelClient(context).registerChannelCallback(quickPanelChannelCallback)
        } catch (e: Exception) {
            QPLog.I(
                TAG,
                "tryToReceiveFile()", "Error ${e.localizedMessage}",
            )
            // Rethrown so that onChannelOpened's handler logs the failure with its stack trace.
            throw e
        }
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        if (!isChannelPathValid("onChannelOpened", channel.path)) {
            return
        }
        QPLog.LI(
            TAG, "onChannelOpened()",
            "path: ${channel.path} opened for nodeId: ${channel.nodeId}", channel.nodeId
        )
        // Receive the icon file off the main thread
        executorService.execute {
            try {
                tryToReceiveFile(channel)
                QPLog.LI(
                    TAG, "onChannelOpened()",
                    "tryToReceiveFile: successful for nodeId: ${channel.nodeId}",
                    channel.nodeId
                )
            } catch (e: Exception) {
                QPLog.LE(
                    TAG,
                    "onChannelOpened()",
                    "Failed to receive file!!!\\n ${with(QPLog) { e.toStackTraceString() }}",
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * The executor is created here, before any channel event can queue work on it.
     */
    override fun onCreate() {
        super.onCreate()
        QPLog.I(
            TAG, "onCreate()",
            "start..."
        )
        // Core and maximum size are both 1, so icon transfers run one at a time in arrival order.
        // The deque is unbounded, so execute does not reject work until shutdown.
        executorService = ThreadPoolExecutor(
            1,  // Core pool size (or minimum threads to keep alive)
            1,
            60L,  // Keep alive time for extra threads (in seconds)
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>() // Queue to hold tasks before execution
        )
    }

    override fun onDestroy() {
        QPLog.D(
            TAG, "onDestroy()",
            "start..."
        )
        // shutdown lets queued transfers finish but refuses new ones. An execute call after this
        // throws RejectedExecutionException.
        executorService.shutdown()
        super.onDestroy()
    }

    /**
     * A single instance is kept in a field, so unregisterChannelCallback(this) removes the same
     * object that tryToReceiveFile registered.
     */
    private val quickPanelChannelCallback: ChannelClient.ChannelCallback =
        object : ChannelClient.ChannelCallback() {
            override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, errorCode: Int) {
                super.onChannelClosed(channel, closeReason, errorCode)
                QPLog.LI(
                    TAG,
                    "onChannelClosed()",
                    "path: ${channel.path} for node: ${channel.nodeId}",
                    channel.nodeId
                )
                // Closes on other paths are logged but leave the callback registered.
                if (!isChannelPathValid("onChannelClosed", channel.path)) {
                    return
                }
                // Without a context the callback cannot be unregistered and stays registered.
                val context = callBacks?.contextForReceiver
                if (context != null) {
                    try {
                        Wearable.getChannelClient(context).unregisterChannelCallback(this)
                    } catch (e: Exception) {
                        QPLog.LI(
                            TAG,
                            "onChannelClosed()",
                            "Error on getChannelClient().close() ${e.localizedMessage}"
                        )
                        e.printStackTrace()
                    }
                }
            }

            override fun onChannelOpened(channel: ChannelClient.Channel) {
                super.onChannelOpened(channel)
                QPLog.LI(
                    TAG, "onChannelOpened()",
                    "path: ${channel.path} for node: ${channel.nodeId}",
                    channel.nodeId
                )
            }

            override fun onInputClosed(channel: ChannelClient.Channel, closeReason: Int, errorCode: Int) {
                super.onInputClosed(channel, closeReason, errorCode)
                QPLog.LI(
                    TAG, "onInputClosed()",
                    "path: ${channel.path} for node: ${channel.nodeId} - closeReason: $closeReason " + " - error: $errorCode",
                    channel.nodeId
                )

                // Only a normal close with error code 0 delivers the file. Any other reason or
                // code skips to the error log at the end and leaves the node's entry in iconUris.
                if (closeReason == ChannelClient.ChannelCallback.CLOSE_REASON_NORMAL && errorCode == 0) {

                    if (!TextUtils.equals(channel.path, "/wcs_extension/quickaction/info/channel/icon")) {
                        QPLog.D(
                            TAG,
                            "onInputClosed()",
                            "Closed for other channel: ${channel.path}]"
                        )
                        return
                    }

                    QPLog.LI(
                        TAG, "onInputClosed()",
                        "successful [CB = ${if (callBacks == null) "null" else "OK"}]"
                    )
                    val nodeId = channel.nodeId
                    val context = callBacks?.contextForReceiver
                    if (context != null) {
                        try {
                            // The channel is closed before the file is delivered. A failure to
                            // close is logged, and delivery still goes ahead.
                            Wearable.getChannelClient(context).close(channel)
                        } catch (e: Exception) {
                            QPLog.LI(
                                TAG,
                                "onInputClosed()",
                                "Error on getChannelClient().close() ${e.localizedMessage}"
                            )
                            e.printStackTrace()
                        }
                    }
                    // The file recorded for this channel's node is delivered.
                    iconUris.remove(nodeId)?.let {
                        val path = it.path
                        if (path != null) {
                            // The callback runs on the IO dispatcher, not on the channel
                            // callback's thread. The return skips the error log below. If there is
                            // no entry for the node or its path is null, execution falls through
                            // to that log.
                            GlobalScope.launch(Dispatchers.IO) {
                                callBacks?.onZipFileReceived(nodeId, File(path))
                            }
                            return
                        }
                    }
                    QPLog.LE(
                        TAG, "onInputClosed()",
                        "iconUri path is null"
                    )
                    return
                }
                QPLog.LE(
                    TAG,
                    "onInputClosed()",
                    "error [reason = $closeReason], [error = $errorCode]"
                )
            }
        }

    /**
     * Called when a message is received.
     *
     * @param msgEvent The received message event.
     */
    override fun onMessageReceived(msgEvent: MessageEvent) {
        QPLog.I(
            TAG, "onMessageReceived()",
            "start..."
        )
        // Only the exact quick panel path is handled here. Every other path goes to the
        // superclass.
        if (!TextUtils.equals(msgEvent.path, "/wcs_extension/quickaction/info")) {
            super.onMessageReceived(msgEvent)
            QPLog.LI(
                TAG, "onMessageReceived()",
                "[IGNORE] Message event path is not of QuickPanel [path: ${msgEvent.path}]",
            )
            return
        }
        // Launched on the default dispatcher, so JSON parsing runs off the thread that delivered
        // the event. A parsing exception ends only this coroutine, and no error reply is sent.
        GlobalScope.launch {
            processData(String(msgEvent.data, Charsets.UTF_8))
        }
    }

    /**
     * Implemented outside this class and installed through setMessageReceiverCallBacks. A null
     * contextForReceiver makes file reception throw. It also skips the channel close in
     * onInputClosed and the unregister in onChannelClosed. onZipFileReceived receives the node id
     * together with the file written for that node.
     */
    interface QuickPanelCallBacks {
        val contextForReceiver: Context?
        fun onMessageReceived(message: QuickPanelItemRespMsg)
        fun onMessageReceived(message: QuickPanelItemNotiMsg)
        fun onZipFileReceived(nodeId: String, zipFile: File)
    }
}
