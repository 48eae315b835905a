/*
 * Sends backup messages to the watch over the Wearable MessageClient on the "/watch_samsung_cloud"
 * path. The receiver calls sendAcknowledgementMessage to answer a finished backup. That method
 * builds a request object through BnRMessageUtils and passes its JSON text to
 * sendBackupMessageRequest, which targets BnRCommonUtils.currentWatchNodeId. Sending is
 * asynchronous, and the companion listeners only log completion, cancellation or failure.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.backup

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody.BnRCommonMessageResponseBody
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreAcknowledgementInterface
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRMessageUtils
import org.json.JSONArray

class BackupMessageSender(val context: Context) : BackupRestoreAcknowledgementInterface {
    private fun sendBackupMessageRequest(backupItemsRequestData: String) {
        Log.d(
            TAG,
            "sendBackupMessageRequest - sending data = [$backupItemsRequestData]"
        )

        Log.i(
            TAG,
            "sending message path: /watch_samsung_cloud"
        )
        try {
            Log.i(
                TAG,
                "Connected node: ${BnRCommonUtils.currentWatchNodeId}"
            )
            // sendMessage returns a Task at once. The catch below only sees errors raised while
            // starting the send; delivery failures arrive through the failure listener.
            val task = Wearable.getMessageClient(context)
                .sendMessage(BnRCommonUtils.currentWatchNodeId, "/watch_samsung_cloud", backupItemsRequestData.toByteArray(Charsets.UTF_8))
            // The complete listener fires for success, failure and cancellation alike, so it logs
            // isSuccessful, while the other two listeners add detail.
            task.addOnCompleteListener { onSendComplete(it) }

            task.addOnCanceledListener(
                TaskExecutors.MAIN_THREAD
            ) { onSendCanceled() }

            task.addOnFailureListener(
                TaskExecutors.MAIN_THREAD
            ) { onSendFailure(it) }
        } catch (exception: Exception) {
            Log.d(TAG, "problem occurs while sending backup data[01]")
            exception.printStackTrace()
        }
    }

    fun backupMessageSendRequest(requestData: String) {
        Log.i(TAG, ": Back up message sender is called")
        sendBackupMessageRequest(requestData)
    }

    override fun sendAcknowledgementMessage(acknowledgmentRequestData: BnRCommonMessageResponseBody?) {
        Log.d(TAG, "<--Backup acknowledgementRequest is called-->")
        var result: Int
        val backupItems = JSONArray()

        // Result is 0 when the incoming body has a non-empty data list and 1 when the body or list
        // is null or empty. For example, a completion message with an empty data array is
        // acknowledged with result 1.
        result = if (acknowledgmentRequestData?.data != null && !acknowledgmentRequestData.data!!
                .isEmpty()
        ) 0 else 1
        // The acknowledgement carries pluginNodeId inside its body, while the message itself is
        // sent to currentWatchNodeId.
        val nodeId: String = BnRCommonUtils.pluginNodeId
        Log.d(TAG, "plugin node id: $nodeId")

        // Falls back to 0 when the body is null or has no reason.
        val reason : Int = acknowledgmentRequestData?.reason ?: 0
        // The incoming msgId is echoed back with msgType 2 and an empty items array. The cast
        // requires msgId to be non-null.
        var requestedObject = BnRMessageUtils.getMessageRequestObject(acknowledgmentRequestData?.msgId as String, 2, nodeId, result, reason, backupItems)
        Log.d(
            TAG,
            "Acknowledgement Request Object: $requestedObject"
        )
        backupMessageSendRequest(requestedObject.toString())
    }

    companion object {
        const val TAG = " [BackupRestore] [BackupMessageSender]"
        @JvmStatic
        fun onSendComplete(task: Task<*>) {
            Log.d(TAG, "backup msg OnCompleteListener")
            Log.d(
                TAG,
                "Message sending successful: " + task.isSuccessful
            )
        }

        @JvmStatic
        fun onSendCanceled() {
            Log.d(TAG, "backup msg OnCanceledListener")
        }

        @JvmStatic
        fun onSendFailure(e: Exception) {
            Log.d(TAG, "backup msg OnFailureListener")
            Log.d(
                TAG,
                "Failure message: " + e.message
            )
        }
    }
}
