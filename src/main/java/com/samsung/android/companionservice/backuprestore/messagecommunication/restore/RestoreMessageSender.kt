/*
 * Sends restore JSON messages to the watch through the Wearable MessageClient, on the same path
 * the receiver listens on, and builds acknowledgements for received restore responses. Every send
 * targets BnRCommonUtils.currentWatchNodeId, so that id has to be set beforehand. An
 * acknowledgement echoes the received msgId and reason, while its result and sender node id are
 * decided here.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.restore

import com.google.android.gms.tasks.Task
import android.content.Context
import android.util.Log

import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody.BnRCommonMessageResponseBody
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreAcknowledgementInterface
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRMessageUtils

import org.json.JSONArray

class RestoreMessageSender(val context: Context) :
    BackupRestoreAcknowledgementInterface {

    companion object {
        const val DEBUG_TAG = " [BackupRestore] [RestoreMessageSender]"

        /** The send's listeners only log. */
        @JvmStatic
        fun onSendFailure(e: Exception) {
            Log.i(DEBUG_TAG, "Restore msg OnFailureListener")
            Log.i(DEBUG_TAG, "Failure message: ${e.message}")
        }

        @JvmStatic
        fun onSendComplete(task: Task<*>) {
            Log.i(DEBUG_TAG, "Restore msg OnCompleteListener")
            Log.i(DEBUG_TAG, "Message sending successful: ${task.isSuccessful}")
        }

        @JvmStatic
        fun onSendCanceled() {
            Log.i(DEBUG_TAG, "Restore msg OnCanceledListener")
        }
    }

    /**
     * The payload is encoded with toByteArray, which defaults to UTF-8. Exceptions thrown while
     * getting the client or starting the send are caught and logged; failures of the asynchronous
     * send reach only the listeners.
     */
    private fun send(jsonString: String) {
        Log.d(DEBUG_TAG, "sending data = [$jsonString]")
        Log.i(DEBUG_TAG, "sending message path: /watch_samsung_cloud")
        try {
            Log.i(DEBUG_TAG, "Connected node: ${BnRCommonUtils.currentWatchNodeId}")
            Wearable.getMessageClient(context).sendMessage(
                BnRCommonUtils.currentWatchNodeId,
                "/watch_samsung_cloud",
                jsonString.toByteArray()
            ).apply {
                // The completion listener runs on success, failure and cancellation, so a failed
                // send is logged by both the failure and the completion listener.
                addOnFailureListener { onSendFailure(it) }
                addOnCompleteListener { onSendComplete(it) }
                addOnCanceledListener { onSendCanceled() }
            }
        } catch (e: Exception) {
            Log.i(DEBUG_TAG, "problem occurs while sending Restore data[01]")
            e.printStackTrace()
        }
    }

    /**
     * Public entry point that forwards the prepared JSON string unchanged to send.
     */
    fun restoreMessageSendRequest(requestData: String) {
        Log.d(DEBUG_TAG, "restoreMessageSendRequest")
        send(requestData)
    }

    override fun sendAcknowledgementMessage(acknowledgementRequestData: BnRCommonMessageResponseBody?) {
        Log.d(DEBUG_TAG, "<--Restore acknowledgementRequest is called-->")
        // The acknowledgement always carries an empty error array.
        val errorData = JSONArray()
        // The result is 1 when the response data is null or empty and 0 otherwise; for example, a
        // body whose data is an empty list is acknowledged with result 1.
        val result = if (acknowledgementRequestData?.data.isNullOrEmpty()) 1 else 0
        val nodeId = BnRCommonUtils.pluginNodeId
        Log.d(DEBUG_TAG, "plugin node id: $nodeId")
        // Uses the received msgId and reason together with the constant 2, and identifies the
        // sender by the plugin node id rather than the watch node id.
        val acknowledgementObject = BnRMessageUtils.getMessageRequestObject(
            acknowledgementRequestData?.msgId as String,
            2,
            nodeId,
            result,
            acknowledgementRequestData?.reason as Int, //reason
            errorData
        )
        val acknowledgementRequest = acknowledgementObject.toString()
        Log.d(DEBUG_TAG, "Acknowledgement Request Object: $acknowledgementRequest")
        restoreMessageSendRequest(acknowledgementRequest)
    }
}
