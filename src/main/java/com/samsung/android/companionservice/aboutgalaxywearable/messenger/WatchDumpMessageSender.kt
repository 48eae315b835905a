/*
 * Builds JSON control messages for a bug-report exchange with one paired wearable node and sends
 * them over the Wear OS MessageClient on a single fixed path. Each suspend sender assembles its
 * text by string concatenation on Dispatchers.Default, logs a masked copy, and passes it to
 * sendMessageToWearableNode. That method checks the UTF-8 byte size, calls sendMessage, and
 * attaches success, complete, cancel and failure listeners whose handlers live in the companion
 * object. Results arrive later through those Task listeners. Only the channel request supplies a
 * failure callback, routed through forwardFailure. The sender keeps no mutable state; the client
 * and target node are fixed at construction.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.messenger

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * nodeId serves both as the sendMessage target and as the deviceId field written into most
 * messages.
 */
class WatchDumpMessageSender(private val messageClient: MessageClient, private val nodeId: String) {
    /**
     * fileName is inserted raw between quotes. Unlike the trigger messages, this message carries
     * no msgType or deviceId. The call returns once the send task has been started, not once the
     * watch has received it.
     */
    suspend fun sendBugReportReceivedMessage(fileName: String) = withContext(Dispatchers.Default) {
        val msg = (
            "{" +
                    "\"msgId\":\"ft_file_recv_complete\"," +
                    "\"filename\":\"" + fileName + "\"" +
                    "}"
        ).trimIndent()

        // Only the copy returned by WatchStatusUtility.getMaskedJsonString is logged; the unmasked
        // msg is what gets sent.
        WatchDumpLog.LI(
            TAG,
            "sendBugReportReceivedMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(item = msg)
    }

    /**
     * failCase receives a text reason from any failure branch of sendMessageToWearableNode:
     * missing node, oversized payload, Task failure, or a thrown exception. Passing null means
     * those failures are only logged.
     */
    suspend fun sendBugReportThroughChannelRequestMessage(failCase: ((String) -> Unit)?) = withContext(
        Dispatchers.Default
    ) {
        // reason is written as the quoted string "1", and data is a plain string rather than a
        // nested object.
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_CHANNEL + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"deviceId\":\"" + nodeId + "\"," +
                    "\"reason\":\"" + 1 + "\"," +
                    "\"data\":\"bugreport_channel_req\"" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendBugReportThroughChannelRequestMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        // The lambda adapts forwardFailure to the (String) -> Unit callback type; its Any return
        // value is discarded.
        sendMessageToWearableNode(item = msg) { forwardFailure(it, failCase) }
    }

    suspend fun sendExtraBugReportTriggerMessage() = withContext(Dispatchers.Default) {
        // maxsize is emitted as a quoted string, giving "maxsize":"20971520". The space before
        // "data" is plain JSON whitespace.
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_TRIGGER + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"deviceId\":\"" + nodeId + "\"," +
                    " \"data\":" +
                    "{" +
                    "\"req\":\"extra_dump\"," +
                    "\"maxsize\":\"" + MAX_BUG_REPORT_SIZE + "\"" +
                    "}" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendExtraBugReportTriggerMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(msg)
    }

    /**
     * Differs from the main trigger only in omitting maxsize from data.
     */
    suspend fun sendGeneralBugReportTriggerMessage() = withContext(Dispatchers.Default) {
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_TRIGGER + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"deviceId\":\"" + nodeId + "\"," +
                    " \"data\":" +
                    "{" +
                    "\"req\":\"bug_report\"" +
                    "}" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendGeneralBugReportTriggerMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(msg)
    }

    /**
     * Shares msgId bug_report_trigger with the extra and general triggers. These three differ only
     * by the req value and by whether maxsize is present.
     */
    suspend fun sendMainBugReportTriggerMessage() = withContext(Dispatchers.Default) {
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_TRIGGER + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"deviceId\":\"" + nodeId + "\"," +
                    " \"data\":" +
                    "{" +
                    "\"req\":\"bug_report\"," +
                    "\"maxsize\":\"" + MAX_BUG_REPORT_SIZE + "\"" +
                    "}" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendMainBugReportTriggerMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(msg)
    }

    /**
     * Uses its own msgId rather than the trigger id, with req bug_report_stop.
     */
    suspend fun sendStopBugReportTriggerMessage() = withContext(Dispatchers.Default) {
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_STOP + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"deviceId\":\"" + nodeId + "\"," +
                    " \"data\":" +
                    "{" +
                    "\"req\":\"bug_report_stop\"" +
                    "}" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendStopBugReportTriggerMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(msg)
    }


    /**
     * Both values are sent as quoted strings, so port 8080 becomes "port":"8080". This message has
     * no deviceId field.
     */
    suspend fun sendBugReportHostInformationMessage(port: Int, ipAddress: String) = withContext(Dispatchers.Default) {
        val msg = (
            "{" +
                    "\"msgId\":\"" + MSG_ID_BUG_REPORT_HOST_INFO + "\"," +
                    "\"msgType\":" + MessageType.SET.value + "," +
                    "\"data\":" +
                    "{" +
                    "\"port\":\"" + port + "\"," +
                    "\"address\":\"" + ipAddress + "\"" +
                    "}" +
                    "}"
        ).trimIndent()

        WatchDumpLog.LI(
            TAG,
            "sendBugReportHostInformationMessage()",
            "Intended to send message: " + WatchStatusUtility.getMaskedJsonString(TAG, msg) + ")}"
        )

        sendMessageToWearableNode(msg)
    }

    /**
     * Not suspending. It returns as soon as the task exists and its listeners are attached, so
     * every outcome after that point is reported only through the listeners.
     */
    fun sendMessageToWearableNode(item: String, failCase: ((String) -> Unit)? = null) {
        // Connected node check
        if (nodeId == null) {
            WatchDumpLog.LI(
                TAG,
                "sendMessageToWearableNode()",
                "Fail to send msg (no connected node id)"
            )

            failCase?.invoke("Fail to send msg (no connected node id)")
            return
        }

        // Message sze limit check
        val pathByteMsg = item.toByteArray(Charsets.UTF_8)
        // The limit applies to UTF-8 bytes, not characters. A 100000-byte payload passes, while
        // 100001 bytes is rejected, and multibyte characters count several bytes each.
        if (pathByteMsg.size > (100 * 1000)) {
            WatchDumpLog.LI(
                TAG,
                "sendMessageToWearableNode()",
                "Item is too big. It is larger than MAX SIZE(100K)"
            )

            failCase?.invoke("Item is too big. It is larger than MAX SIZE(100K)")
            return
        }

        try {
            // sendMessage returns a Task whose success value is handed to handleSendSuccess as the
            // request id.
            val sendMsgResult = messageClient.sendMessage(nodeId, MSG_BUG_REPORT_PATH, pathByteMsg)
            sendMsgResult.addOnSuccessListener { handleSendSuccess(it) }
            // The complete listener fires on success, failure and cancellation alike, so it logs
            // alongside whichever specific listener also fires.
            sendMsgResult.addOnCompleteListener { handleSendComplete(it) }
            sendMsgResult.addOnCanceledListener { handleSendCanceled() }
            sendMsgResult.addOnFailureListener {
                WatchDumpLog.LI(
                    TAG,
                    "sendMessageToWearableNode()",
                    "sendMessage() : addOnFailureListener() called, Error : ${it.message}"
                )
                WatchDumpLog.LI(
                    TAG,
                    "sendMessageToWearableNode()",
                    "sendMessage() : addOnFailureListener() called, stackTrace : $it"
                )
                // it.message may be null, in which case the callback receives "Error : null".
                failCase?.invoke("Error : ${it.message}")
            }
            // This log is written once the request is queued, before any listener has reported an
            // outcome.
            WatchDumpLog.LI(TAG, "sendMessageToWearableNode()", "JSON message is sent")
        } catch (e: Exception) {
            WatchDumpLog.LI(TAG, "sendMessageToWearableNode()", "Error : ${e.message}")
            WatchDumpLog.LI(TAG, "sendMessageToWearableNode()", "stackTrace : $e")
            // A synchronous exception from sendMessage or from listener registration gives the
            // caller only the generic reason "internal error"; the details stay in the log.
            failCase?.invoke("internal error")
        }
    }

    companion object {
        /** The channel request failed with this reason (BugReportChannelRequestFunction). */
        @JvmStatic
        fun forwardFailure(reason: String, failCase: ((String) -> Unit)?): Any {
            // The callback is invoked only when it is non-null. Returning Unit as Any lets the
            // call serve as a lambda result.
            failCase?.invoke(reason)
            return Unit
        }

        /** A task's result handed to its function (TaskResultDispatcher's sender kinds). */
        @JvmStatic
        fun forwardMessageResult(callback: (Any?) -> Any?, result: Any?) {
            // The result is passed through unchanged, including null.
            callback(result)
        }

        /** A task's failure handed to its function (TaskResultDispatcher). */
        @JvmStatic
        fun handleSendFailure(callback: (Any?) -> Any?, e: Exception) {
            // The exception object itself is passed to the callback, not its message.
            callback(e)
        }

        /** The bug report message was queued (MultiTargetFunction kind 21). */
        @JvmStatic
        fun handleSendSuccess(requestId: Int?): Any {
            // requestId is the Task's success value and may be null because the parameter is
            // nullable.
            WatchDumpLog.LI(
                TAG,
                "sendMessageToWearableNode()",
                "sendMessage() : addOnSuccessListener() called, Success : $requestId"
            )
            return Unit
        }

        const val MSG_BUG_REPORT_PATH = "/wcs_extension/internal/bugreport"
        const val MSG_ID_BUG_REPORT_TRIGGER = "bug_report_trigger"
        const val MSG_ID_BUG_REPORT_HOST_INFO = "bug_report_hostinfo"
        const val MSG_ID_BUG_REPORT_STOP = "bug_report_stop"
        const val MSG_ID_BUG_REPORT_CHANNEL = "bug_report_channel"
        const val MSG_ID_FILE_RECEIVED_COMPLETE = "ft_file_recv_complete"
        private const val TAG = "WatchDumpMessageSender"
        const val MAX_BUG_REPORT_SIZE = 20971520

        @JvmStatic
        fun handleSendComplete(task: Task<*>) {
            // isSuccessful is false for both failed and canceled tasks, so this line alone cannot
            // tell them apart.
            WatchDumpLog.LI(
                TAG,
                "sendMessageToWearableNode()",
                "sendMessage() : addOnCompleteListener() called, isSuccessful : ${task.isSuccessful}"
            )
        }

        @JvmStatic
        fun handleSendCanceled() {
            // Logs only; failCase is not invoked on cancellation, so a caller learns of it only
            // from the log.
            WatchDumpLog.LI(TAG, "sendMessageToWearableNode()", "sendMessage() : addOnCanceledListener() called")
        }
    }
}
