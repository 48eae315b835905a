/*
 * Sends string messages to a watch node through the Wearable message client, and rewrites data
 * items stored on a node. send can drop a request while an earlier one with the same throttle id
 * is still inside its window. That window is a delayed empty message, keyed by the id, waiting on
 * a handler that runs on its own HandlerThread. writeDataItemRequest reads the item at a wear URI;
 * onGetDataItemSuccess then lets the requester build a new request from it and puts it through the
 * dataClient field that writeDataItemRequest has just set.
 */
package com.samsung.android.companionservice.watchapps.tx

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsMessageSenderThrottleOption
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsWriteDataItemRequestInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@ExcludeJacocoCoverageGenerated
class WatchAppsMessageSender(private val context: Context) {

    companion object {
        private const val TAG = "WatchAppsMessageSender"

        /**
         * The stored item arrived: the requester builds the new request from it and it is written
         * back. MessageSendFunction kind 1 hands the item here as well.
         */
        @JvmStatic
        fun onGetDataItemSuccess(
            requester: WatchAppsWriteDataItemRequestInterface,
            sender: WatchAppsMessageSender,
            dataItem: DataItem
        ): Any {
            with(sender) {
                WALog.i(TAG, "[writeDataItemRequest] getDataItem success")
                try {
                    // If the requester returns null, this line throws and the catch below logs it,
                    // so nothing is written.
                    val putDataRequest = requester.getPutDataRequest(DataMapItem.fromDataItem(dataItem))!!
                    // An urgent request is synced to the connected nodes right away instead of
                    // waiting to be batched.
                    putDataRequest.setUrgent()
                    // Uses the client that writeDataItemRequest stored on the sender; if it is
                    // null, nothing is written and nothing is logged.
                    val putDataItem = dataClient?.putDataItem(putDataRequest)
                    if (putDataItem != null) {
                        putDataItem.addOnSuccessListener { writtenItem -> onPutDataItemSuccess(writtenItem) }
                        putDataItem.addOnFailureListener { e -> onPutDataItemFailure(e) }
                    }
                } catch (e: Exception) {
                    WALog.e(TAG, "[writeDataItemRequest] getDataItem addOnSuccessListener exception: [${e.message}]")
                }
            }
            return Unit
        }

        /** The item was written back; only logged. */
        @JvmStatic
        fun onPutDataItemSuccess(writtenItem: DataItem) {
            WALog.i(
                TAG,
                "[writeDataItemRequest] putDataItem addOnSuccessListener, data item uri : ${writtenItem.uri}"
            )
        }

        /** Reading the stored item failed; only logged. SelfDiagnosticsCallbacks kind 7 lands here too. */
        @JvmStatic
        fun onGetDataItemFailure(e: Exception) {
            MessageLog.logWatchApps(
                "[writeDataItemRequest] getDataItem addOnFailureListener exception: ", e.message, WALog, TAG
            )
        }

        /** Writing the item back failed; only logged. */
        @JvmStatic
        fun onPutDataItemFailure(e: Exception) {
            MessageLog.logWatchApps(
                "[writeDataItemRequest] putDataItem addOnFailureListenerexception: ", e.message, WALog, TAG
            )
        }

        /** MessageSendSuccessListener kind 1: the get result goes to its function. */
        @JvmStatic
        fun dispatchDataItem(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** MessageSendSuccessListener kind 0: the send result goes to its function. */
        @JvmStatic
        fun dispatchSendResult(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** A message was queued for the watch (MessageSendFunction kind 0). */
        @JvmStatic
        fun onSendSuccess(path: String, listener: WatchAppsMessageSenderBaseEventHandler?, requestId: Int?): Any {
            LogHelper.logWithSuffix(
                "[send] sendMessage sending success, path: [", path, "]", WALog, TAG
            )
            listener?.onMessageSentSuccess()
            return Unit
        }

        /** MessageSendSuccessListener's other kinds: the put result goes to its function. */
        @JvmStatic
        fun dispatchPutResult(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }
    }

    /**
     * Replaced with a new client on every writeDataItemRequest call, and read from there by
     * onGetDataItemSuccess.
     */
    private var dataClient: DataClient? = null
    private val messageThrottleThreadName = "WatchAppsMessageSender.message_throttle"
    /**
     * Stays null only when prepareLooper fails; send then neither throttles nor posts window
     * messages.
     */
    private var messageThrottleHandler: Handler? = null

    init {
        // Starts the throttle thread as soon as the sender is built, so even the first send can
        // check for pending messages.
        prepareLooper()
    }

    open fun onDisconnectDevice() {}

    fun setDataClient(dataClient: DataClient?) {
        @Suppress("NAME_SHADOWING")
        this.dataClient = dataClient
    }

    fun getDataClient() : DataClient? {
        return this.dataClient
    }

    // A throttle id counts as busy while its delayed message is still pending in the handler.
    private fun needToThrottle(msgWhat: Int): Boolean {
        if (messageThrottleHandler == null) {
            WALog.e(TAG, "[needToThrottle] messageThrottleHandler is null, creating again")
            prepareLooper()
        }

        // With no handler, the check yields false and the request goes out unthrottled.
        if (messageThrottleHandler?.hasMessages(msgWhat) == true) {
            return true
        }
        return false
    }

    private fun prepareLooper() {
        try {
            val mThread = HandlerThread(messageThrottleThreadName).apply {
                start()
            }
            // Runs when a window message comes due and also clears any other pending message with
            // the same what, so the id is free again from this point; returning true marks the
            // message handled.
            messageThrottleHandler = Handler(mThread.looper) { msg ->
                LogHelper.logIntWithSuffix("[messageThrottleHandler] msg.what [", msg.what, "]", WALog, TAG)
                messageThrottleHandler?.removeMessages(msg.what)
                true
            }
        } catch (e: Exception) {
            WALog.e(TAG, "[prepareLooper] exception ${e.printStackTrace()}")
        }
    }

    fun send(
        data: String,
        path: String,
        nodeId: String?,
        listener: WatchAppsMessageSenderBaseEventHandler? = null,
        useThrottleOption: WatchAppsMessageSenderThrottleOption? = null
    ) {
        // Example: throttleId value 5 with 1000 ms. A send at 0 ms posts message 5, due at 1000
        // ms, and goes out. A send at 400 ms finds it pending and is dropped. After the handler
        // runs it at 1000 ms, the next send passes and opens a new window. NOT_IN_USE or a null
        // option skips all of this.
        if (useThrottleOption != null && (useThrottleOption.throttleId != WatchAppsConstants.WatchAppsMessageThrottleId.NOT_IN_USE)) {
            if (needToThrottle(useThrottleOption.throttleId.value)) {
                WALog.i(TAG, "[send] discarding request with Id [${useThrottleOption.throttleId}] to throttle")
                return
            } else {
                WALog.i(TAG, "[send] proceeding request with Id [${useThrottleOption.throttleId}]")
                messageThrottleHandler?.sendEmptyMessageDelayed(
                    useThrottleOption.throttleId.value,
                    useThrottleOption.throttleTimeInMillis
                )
            }
        }
        // Everything below runs later on the IO dispatcher, so send returns before the client gets
        // the message; the throttle window has already started, even if the node id proves empty.
        GlobalScope.launch(Dispatchers.IO) {
            // A missing or empty node id is only logged, and the listener gets neither callback.
            if (nodeId.isNullOrEmpty()) {
                MessageLog.logWatchApps(
                    "[send] Failed sending data to node: ", nodeId, WALog, TAG
                )
            } else {
                try {
                    WALog.i(TAG, "[send] sending data to node = $nodeId")
                    val messageClient = Wearable.getMessageClient(context)
                    val dataByteArray = data.toByteArray()
                    val tkm = messageClient.sendMessage(nodeId, path, dataByteArray)
                    // it is the request id returned by the message client.
                    tkm.addOnSuccessListener { onSendSuccess(path, listener, it) }
                    tkm.addOnFailureListener { e ->
                        WALog.i(
                            TAG,
                            "[send] sendMessage sending failed, message: [${e.message}], path: [$path]"
                        )
                        // The listener is told about every failed attempt, retries included,
                        // before the retry is decided.
                        listener?.onMessageSentFailed()
                        if (listener?.willRetryOnFailure() == true) {
                            // The resend passes no throttle option, so no window can drop it. With
                            // willRetry true, a message that keeps failing is tried three times
                            // and onMessageSentFailed runs three times; the counter lives on the
                            // listener, so a reused listener has fewer retries left.
                            send(data, path, nodeId, listener)
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.logWithSuffix(
                        "[send] problem occurs while sending  data[", e.message, "]", WALog, TAG
                    )
                    e.printStackTrace()
                }
            }
        }
    }

    fun writeDataItemRequest(nodeId: String, requester: WatchAppsWriteDataItemRequestInterface) {
        WALog.i(TAG, "[writeDataItemRequest] - to : $nodeId")
        // An empty id ends the request before any URI is built or any client is created.
        if (nodeId.isEmpty()) {
            LogHelper.logWithSuffix(
                "[writeDataItemRequest] nodeId: [", nodeId, "] is empty or context is null", WALog, TAG
            )
            return
        }
        // The wear scheme with the node id as authority addresses the item that node holds at the
        // requester's path.
        val uri = Uri.Builder()
            .scheme("wear")
            .authority(nodeId)
            .path(requester.getWriteDataItemPath())
            .build()
        WALog.i(TAG, "[writeDataItemRequest] build uri [$uri]")
        // Kept in the field rather than a local because onGetDataItemSuccess reads it through the
        // sender.
        dataClient = Wearable.getDataClient(context)
        val getDataItem = dataClient?.getDataItem(uri)
        getDataItem?.addOnSuccessListener { dataItem ->
            if (dataItem != null) {
                onGetDataItemSuccess(requester, this, dataItem)
            } else {
                WALog.i(TAG, "[writeDataItemRequest] getDataItem found no data item at [$uri]")
            }
        }
        getDataItem?.addOnFailureListener { e -> onGetDataItemFailure(e) }
    }
}
