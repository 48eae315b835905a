/*
 * Sends auto backup request strings to the connected watch over the Wear message API on the
 * "/watch_samsung_cloud" path. The target node is read from BnRCommonUtils.currentWatchNodeId at
 * send time. Send outcomes only go to the log through static listener callbacks.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

class AutoBackupMessageSender(val context: Context) {

    companion object {
        const val TAG = " [BackupRestore] [AutoBackupMessageSender]"

        /**
         * Runs on the default executor for the task's listener, whatever the outcome; it only
         * logs.
         */
        @JvmStatic
        fun onSendComplete(task: Task<Int>) {
            Log.i(TAG, "Auto backup set on msg OnCompleteListener")
        }

        @JvmStatic
        fun onSendCanceled() {
            Log.d(TAG, "Auto backup set on msg OnCanceledListener")
        }

        @JvmStatic
        fun onSendFailure(e: Exception) {
            Log.d(TAG, "Auto backup set on msg OnFailureListener")
        }
    }

    /**
     * Sends to whatever node id is current at call time; if none is connected, the result depends
     * on sendMessage.
     */
    private fun sendAutoBackupMessage(data: String) {
        Log.d(TAG, "sending data = [$data]")
        Log.i(TAG, "sending message path: /watch_samsung_cloud")
        try {
            Log.i(TAG, "Connected node: ${BnRCommonUtils.currentWatchNodeId}")
            val task = Wearable.getMessageClient(context)
                .sendMessage(
                    BnRCommonUtils.currentWatchNodeId,
                    "/watch_samsung_cloud",
                    data.toByteArray()
                )
            // Cancel and failure callbacks are posted on the main thread; these results are not
            // reported back to the caller.
            task
                .addOnCompleteListener { onSendComplete(it) }
                .addOnCanceledListener(
                    TaskExecutors.MAIN_THREAD
                ) { onSendCanceled() }
                .addOnFailureListener(
                    TaskExecutors.MAIN_THREAD
                ) { onSendFailure(it) }
        } catch (e: Exception) {
            // Catches only exceptions thrown while building or starting the send; delivery errors
            // arrive through the failure listener.
            Log.d(TAG, "problem occurs while sending backup data[01]")
            e.printStackTrace()
        }
    }

    /**
     * Public entry point; returns right away, before the message is delivered.
     */
    fun autoBackupMessageSendRequest(requestData: String) {
            Log.d(TAG, "sending autoBackupMessageSendRequest")
            sendAutoBackupMessage(requestData)
    }
}
