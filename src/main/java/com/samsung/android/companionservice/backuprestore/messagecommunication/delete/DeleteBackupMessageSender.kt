/*
 * Sends delete-backup payloads to the current watch as Wearable messages on
 * "/watch_samsung_cloud", the same path DeleteBackupMessageReceiver listens on. Callers go through
 * messageSendRequest, which hands the text to the private send method.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.delete

import com.google.android.gms.tasks.Task
import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

import unnamed.StringFormatter

class DeleteBackupMessageSender(val context: Context) {

    private fun sendDeleteBackupMessage(data: String) {
        StringFormatter.log("sending data = [", data, "]", TAG)
        val path = "/watch_samsung_cloud"
        Log.i(TAG, "sending message path: $path")
        try {
            Log.i(TAG, "Connected node: " + BnRCommonUtils.currentWatchNodeId)
            // The node id is read at send time. The payload is encoded as UTF-8 bytes, which
            // matches the receiver's decoding.
            val sendMsgTask = Wearable.getMessageClient(context).sendMessage(BnRCommonUtils.currentWatchNodeId, path, data.toByteArray())
            // The complete listener runs on the default main-thread executor, while the cancel and
            // failure listeners are pinned to it explicitly.
            sendMsgTask.addOnCompleteListener { onDeleteMessageCompleted(it) }
            sendMsgTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { onDeleteMessageCanceled() }
            sendMsgTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onDeleteMessageFailed(it) }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "problem occurs while sending delete backup data[01]")
            e.printStackTrace()
        }
    }

    fun messageSendRequest(requestData: String) {
        Log.d(TAG, "sending delete MessageSendRequest")
        sendDeleteBackupMessage(requestData)
    }

    companion object {
        const val TAG = " [BackupRestore] [DeleteBackupMessageSender]"

        /** The send's listeners only log. */
        @JvmStatic
        fun onDeleteMessageCompleted(task: Task<*>) {
            Log.i(TAG, "delete backup msg OnCompleteListener")
        }

        @JvmStatic
        fun onDeleteMessageCanceled() {
            Log.i(TAG, "delete backup msg OnCanceledListener")
        }

        @JvmStatic
        fun onDeleteMessageFailed(e: Exception) {
            Log.i(TAG, "delete backup msg OnFailureListener")
        }
    }

}
