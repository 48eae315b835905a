/*
 * Sends a JSON string to one Wearable node on a given path and reports the outcome through
 * optional success and failure callbacks. Each call first gets a numeric id and returns it at
 * once. The send itself runs later on an IO coroutine. Success is reported on the main thread.
 * Cancellation and task failure are passed to CommonMessageListener. Synchronous exceptions and a
 * null node become failure reasons that carry the same id.
 */
package com.samsung.android.companionservice.common

import android.content.Context
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CommonMessageSenderImpl(private val context: Context) : CommonMessageSender {
    override fun send(
        jsonString: String,
        path: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ): Int {
        // The id is returned before the send starts, so callers can match later callbacks to this
        // call.
        val currentDataId = generateCurrentDataId()

        GlobalScope.launch(Dispatchers.IO) {
            // A null node is reported through the failure callback on the IO thread, not thrown,
            // after send has already returned.
            if (toNode == null) {
                failedListener?.onMessageSendFailed(currentDataId, REASON_PASSED_NODE_ID_IS_NULL)
                return@launch
            }

            sendMessageToNode(jsonString, path, toNode, currentDataId, successListener, failedListener)
        }

        return currentDataId
    }

    private var dataID = 0
    private fun generateCurrentDataId(): Int {
        // Ids cycle from 1 up to 32766 and then wrap. For example, 32766 becomes 32767 % 32767 =
        // 0, so 0 can also appear.
        dataID = (dataID + 1) % Short.MAX_VALUE
        return dataID
    }

    internal fun sendMessageToNode(
        jsonString: String,
        path: String,
        nodeId: String,
        currentDataId: Int,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        try {
            // The JSON is sent as its encoded bytes, in UTF-8 by Kotlin's default.
            val task = Wearable.getMessageClient(context)
                .sendMessage(nodeId, path, jsonString.toByteArray())

            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                SOSLogManager.i(TAG, "message sending successful [dataId = $currentDataId]")
                successListener?.onMessageSendSuccessful(currentDataId)
            }

            // Cancellation and failure each get their own listener, and both carry the same id and
            // failure callback.
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, CommonMessageListener(currentDataId, failedListener))

            task.addOnFailureListener(CommonMessageListener(currentDataId, failedListener))

        } catch (e: Exception) {
            SOSLogManager.i(TAG, "message sending failed [dataId = $currentDataId, reason = $REASON_SEND_MESSAGE_TO_NODE_EXCEPTION]")
            e.printStackTrace()
            failedListener?.onMessageSendFailed(currentDataId, REASON_SEND_MESSAGE_TO_NODE_EXCEPTION)
        }
    }

    companion object {
        private const val TAG = "CommonMessageSender"
        /**
         * These failure reasons are distinct codes passed to OnFailedCallBack, so callers can tell
         * a null node, cancellation, task failure and setup exception apart.
         */
        const val REASON_PASSED_NODE_ID_IS_NULL = 51
        const val REASON_SEND_MESSAGE_TO_NODE_CANCELED = 12
        const val REASON_SEND_MESSAGE_TO_NODE_FAILED = 13
        const val REASON_SEND_MESSAGE_TO_NODE_EXCEPTION = 14

        /** A task result handed to its function (ResultDispatcher code 6). */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            // The callback's return value is discarded.
            callback(result)
        }

        /** The send of [currentDataId] was canceled (CommonMessageListener). */
        @JvmStatic
        fun onSendCanceled(currentDataId: Int, failedListener: CommonMessageSender.OnFailedCallBack?) {
            SOSLogManager.i(
                TAG,
                "message sending canceled [dataId = $currentDataId, reason = $REASON_SEND_MESSAGE_TO_NODE_CANCELED]"
            )
            failedListener?.onMessageSendFailed(currentDataId, REASON_SEND_MESSAGE_TO_NODE_CANCELED)
        }

        /** The send of [currentDataId] failed with [e] (CommonMessageListener). */
        @JvmStatic
        fun onSendException(currentDataId: Int, failedListener: CommonMessageSender.OnFailedCallBack?, e: Exception) {
            SOSLogManager.i(TAG, "message sending failed [dataId = $currentDataId, reason = $REASON_SEND_MESSAGE_TO_NODE_FAILED]")
            e.printStackTrace()
            failedListener?.onMessageSendFailed(currentDataId, REASON_SEND_MESSAGE_TO_NODE_FAILED)
        }
    }
}
