/*
 * Handles delete-backup messages from the watch on the "/watch_samsung_cloud" path. The UTF-8
 * payload is parsed as JSON and, depending on msgType and msgId, handed to a BackupDeleteWearable
 * for broadcasting, acknowledging, or both.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.delete

import android.util.Log

import androidx.constraintlayout.widget.a_2

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreMessageReceiverInterface

import org.json.JSONObject

class DeleteBackupMessageReceiver : BackupRestoreMessageReceiverInterface {
    var backupDeleteWearable: BackupDeleteWearable? = null
    override fun onMessageReceived(msgEvent: MessageEvent?) {
        a_2.y("Delete backup message received with path : ",
                msgEvent?.path, TAG)
        if (msgEvent != null && msgEvent.path == "/watch_samsung_cloud") {
            processData(String(msgEvent.data, Charsets.UTF_8))
        } else Log.d(TAG, "incomplete msg [IGNORE] [reason="+(if(msgEvent==null) 1 else 2 )+"]")
    }

    override fun processData(receivedString: String) {
        Log.d(TAG, "processing received delete backup message")
        val context = HMApplication.appContext
        // A new BackupDeleteWearable, with its own sender, is made for each message. When the app
        // context is null, the instance from an earlier message is kept, or there is none.
        if (context != null) {
            backupDeleteWearable = BackupDeleteWearable(context)
        }
        // A missing key or malformed JSON throws JSONException, which is not caught here, so
        // neither action runs.
        val wearableJSONObject = JSONObject(receivedString)
        val msgType = wearableJSONObject.getInt("msgType")
        val msgId = wearableJSONObject.getString("msgId")
        val jsonArray = wearableJSONObject.getJSONArray("data")
        val result = wearableJSONObject.getInt("result")
        val reason = wearableJSONObject.getInt("reason")
        Log.i(TAG, "localContext = $context")
        if (msgType == 3) {
            if (backupDeleteWearable != null)
                backupDeleteWearable!!.jsonDataSendToReceiver(msgId, jsonArray, result, reason)
        }
        // This is not an else branch. A message with msgType 3 and msgId "bnr_delete_complete" is
        // first broadcast and then acknowledged.
        if (msgId == "bnr_delete_complete") {
            if (backupDeleteWearable != null)
                backupDeleteWearable!!.sendAcknowledgementMessage(wearableJSONObject)
        }
    }

    companion object {
        const val TAG = " [BackupRestore] [DeleteBackupMessageReceiver]"
    }
}
