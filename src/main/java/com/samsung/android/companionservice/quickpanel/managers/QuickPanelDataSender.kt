/*
 * Sends quick-panel JSON requests and updates from the phone to a paired watch through the
 * Wearable MessageClient, and retries sends that fail. Each of the three suspend builders fills a
 * message object, serializes it with Gson on the IO dispatcher, and passes it to send with a retry
 * count of 0. send looks up the watch's node id in the paired-watch map and sends the message. If
 * the send fails, it schedules a SendRetryTask on a one-shot Timer, and that task calls send again
 * with the count raised by one.
 */
package com.samsung.android.companionservice.quickpanel.managers

import android.content.Context
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelIconGetMsg
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemGetMsg
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemNotiMsg
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

class QuickPanelDataSender(context: Context, private val preferenceManager: QuickPanelPreferenceManager) {

    companion object {
        /** A send result handed to its function (ResultDispatcher code 28). */
        @JvmStatic
        fun forwardSendResult(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        internal const val TAG = "QuickPanelDataSender"
        /**
         * Retries happen only while retryCount is below this, so one send makes at most three
         * attempts: the attempts at counts 0 and 1 each schedule a retry, and the attempt at count
         * 2 does not.
         */
        private const val RETRY_COUNT = 2

        /** The watch took the request sent to [nodeId]; [requestId] is the message's id. */
        @JvmStatic
        fun onSendSuccess(nodeId: String, requestId: Int?) {
            QPLog.LI(TAG, "send()", "Request Success [$nodeId]", nodeId)
        }
    }

    private val messageClient: MessageClient

    init {
        this.messageClient = Wearable.getMessageClient(context)
    }

    internal fun send(deviceId: String, jsonString: String, retryCount: Int) {
        QPLog.LI(TAG, "send()", "Sending request [$jsonString] with retryCount $retryCount")
        try {
            // A deviceId that is missing from the paired-watch map, or that has no peerId, gives
            // an empty node id, and sendMessage is still called with it.
            val nodeId = ConnectionWrapper.getPairedWatch()[deviceId]?.peerId ?: ""
            QPLog.LI(TAG, "send", "nodeId = $nodeId", nodeId)
            val task = this.messageClient.sendMessage(
                nodeId,
                "/wcs_extension/quickaction/info",
                jsonString.toByteArray()
            )
            task.addOnCompleteListener {
                QPLog.I(TAG, "send()", "Request Complete [$nodeId]", nodeId)
            }
            // The success, cancel and failure listeners are posted to the main thread, so the
            // retry Timer is created there. A cancelled send is only logged, and only the failure
            // path retries.
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor) { requestId -> onSendSuccess(nodeId, requestId) }
            task.addOnCanceledListener(executor) {
                QPLog.LI(TAG, "send()", "Request Canceled [$nodeId]", nodeId)
            }
            task.addOnFailureListener(executor) {
                QPLog.LE(
                    TAG,
                    "send()",
                    "Request Failed [$nodeId]!!!\n ${it.stackTrace}",
                    nodeId
                )
                it.printStackTrace()
                // Retry after a short delay until the retry limit is reached
                if (retryCount < RETRY_COUNT) {
                    // Each retry gets its own one-shot Timer. Passing false makes its thread
                    // non-daemon; the timer is cancelled once its task has run.
                    val retryTimer = Timer("QuickPanelDataSendTimer", false)
                    // The task gets the current count and adds one itself, so each retry moves one
                    // step closer to RETRY_COUNT.
                    val retryTask = SendRetryTask(
                        this@QuickPanelDataSender,
                        deviceId, jsonString, retryCount
                    )
                    // The wrapper cancels the timer in finally, so the timer thread ends even if
                    // the resend throws. The retried send runs on that timer thread 500 ms after
                    // the failure.
                    retryTimer.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                retryTask.run()
                            } finally {
                                retryTimer.cancel()
                            }
                        }
                    }, 500)
                }
            }
        } catch (e: Exception) {
            QPLog.LE(
                TAG,
                "send()",
                "Error occurs during message sending!!!}\n ${with(QPLog) { e.toStackTraceString() }}"
            )
            e.printStackTrace()
        }
    }

    suspend fun requestQuickPanelIcons(deviceId: String) {
        // The caller resumes once send has registered its listeners, not when the watch receives
        // the message.
        withContext(Dispatchers.IO) {
            QPLog.I(TAG, "requestQuickPanelIcons()", "start...")
            val iconGetMsg = QuickPanelIconGetMsg()
            iconGetMsg.msgId = "quick_settings_icon"
            iconGetMsg.msgType = 0
            // Gson writes a bare Object as {}, so reqData goes out as an empty JSON object.
            iconGetMsg.reqData = Object()
            val json = Gson().toJson(iconGetMsg)
            send(deviceId, json, 0)
        }
    }

    suspend fun requestQuickPanelItemOrder(deviceId: String) {
        withContext(Dispatchers.IO) {
            QPLog.I(TAG, "requestQuickPanelItemOrder()", "start...")
            val itemGetMsg = QuickPanelItemGetMsg()
            itemGetMsg.msgId = "quick_settings"
            itemGetMsg.msgType = 0
            itemGetMsg.reqData = Object()
            val json = Gson().toJson(itemGetMsg)
            send(deviceId, json, 0)
        }
    }

    suspend fun sendQuickPanelItemUpdate(
        deviceId: String,
        items: List<QuickPanelGlobalItem>
    ) {
        withContext(Dispatchers.IO) {
            QPLog.I(TAG, "sendQuickPanelItemUpdate()", "start...")
            val data = QuickPanelItemNotiMsg.Data()
            // Each global item is copied field by field, and imageName becomes imgWhileUsed. An
            // empty list adds no items, but the message is still sent.
            items.forEach {
                val item = QuickPanelItemNotiMsg.Data.Item()
                item.itemName = it.itemName
                item.imgWhileUsed = it.imageName
                item.isAdded = it.isAdded
                item.isFixed = it.isFixed
                data.items.add(item)
            }
            val itemNotiMsg = QuickPanelItemNotiMsg()
            itemNotiMsg.msgId = "quick_settings"
            // The two request builders use msgType 0 and reqData, while updates use msgType 4 and
            // carry a data payload.
            itemNotiMsg.msgType = 4
            itemNotiMsg.data = data
            val json = Gson().toJson(itemNotiMsg)
            send(deviceId, json, 0)
        }
    }
}
