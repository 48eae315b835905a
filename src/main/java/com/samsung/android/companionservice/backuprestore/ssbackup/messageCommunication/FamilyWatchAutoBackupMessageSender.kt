/*
 * Sends an auto-backup request string to the watch node currently held in BnRCommonUtils, over the
 * Wearable MessageClient on one fixed path. The public autoBackupMessageSendRequest only forwards
 * to the private sender. The send runs asynchronously, and the static companion listeners only log
 * how it ends, so the caller never gets a result back. Exceptions thrown while the send is being
 * started are caught and logged, not rethrown.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.messageCommunication

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

class FamilyWatchAutoBackupMessageSender(val context: Context) {

    companion object {
        const val TAG = " [BackupRestore] [FamilyWatchAutoBackupMessageSender]"
        /**
         * Wearable messages reach listeners by path, so the receiving side must listen on exactly
         * this string.
         */
        const val WATCH_SETTING_MESSAGE_PATH_AUTO_BACKUP = "/w_module_sec_watch_setting/account/message/auto_backup"

        /**
         * An OnCompleteListener runs for every outcome, so a failed send logs here and also in
         * onSendFailure.
         */
        @JvmStatic
        fun onSendComplete(task: Task<Int>){
            Log.i(TAG, "sendAutoBackupMessage OnCompleteListener")
        }

        @JvmStatic
        fun onSendFailure(it: Exception){
            Log.i(TAG, "sendAutoBackupMessage OnFailureListener")
        }

        @JvmStatic
        fun onSendCanceled(){
            Log.i(TAG, "sendAutoBackupMessage OnCanceledListener")
        }
    }

    private fun sendAutoBackupMessage(data : String) {
        Log.i(TAG, "sendAutoBackupMessage path: $WATCH_SETTING_MESSAGE_PATH_AUTO_BACKUP, data = [$data]")
        try{

            Log.i(TAG, "Connected node: " + BnRCommonUtils.currentWatchNodeId)
            // The node id is read at send time, and the payload is the string's UTF-8 bytes.
            // Failures of the asynchronous send reach onSendFailure, not the catch below.
            Wearable.getMessageClient(context).sendMessage(BnRCommonUtils.currentWatchNodeId,
                WATCH_SETTING_MESSAGE_PATH_AUTO_BACKUP, data.toByteArray()).apply {

                // The listeners are static companion functions, so the pending task holds no
                // reference to this sender or its Context.
                addOnCompleteListener (::onSendComplete)
                addOnFailureListener(::onSendFailure)
                addOnCanceledListener(::onSendCanceled)
            }

        } catch (e : Exception){
            // Only exceptions thrown while the send is being started land here, such as an error
            // from getMessageClient or sendMessage.
            Log.e(TAG, "sendAutoBackupMessage - $e" )
            e.printStackTrace()
        }
    }

    fun autoBackupMessageSendRequest(requestData: String) {
        sendAutoBackupMessage(requestData)
    }

}
