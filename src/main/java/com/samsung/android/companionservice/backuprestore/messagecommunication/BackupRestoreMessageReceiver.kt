/*
 * Wear OS listener service that takes every incoming watch message, parses its JSON payload and
 * routes it by the prefix of its msgId. Auto backup, backup, restore and delete messages go to one
 * of four receivers held in the companion object, so all service instances share them and any
 * state they keep. Messages that match no prefix are treated as cloud state reports: their state
 * and data fields are rebroadcast inside the app. The path is only logged here; routing depends on
 * msgId alone.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication

import android.content.Intent

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupMessageReceiver
import com.samsung.android.companionservice.backuprestore.messagecommunication.backup.BackupMessageReceiver
import com.samsung.android.companionservice.backuprestore.messagecommunication.delete.DeleteBackupMessageReceiver
import com.samsung.android.companionservice.backuprestore.messagecommunication.restore.RestoreMessageReceiver
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.consant.Constant

import org.json.JSONObject

class BackupRestoreMessageReceiver : WearableListenerService() {

    /**
     * Created once per process, so a receiver outlives each service instance and keeps any fields
     * it set on earlier messages.
     */
    companion object {
        const val TAG = " [BackupRestore] [BackupRestoreMessageReceiver]"
        private val autoBackupMessageReceiver = AutoBackupMessageReceiver()
        private val backupMessageReceiver = BackupMessageReceiver()
        private val restoreMessageReceiver = RestoreMessageReceiver()
        private val deleteBackupMessageReceiver = DeleteBackupMessageReceiver()
    }

    /**
     * The payload must be JSON with a msgId string; there is no catch here, so a parse error
     * escapes from the message callback.
     */
    private fun processData(msgEvent: MessageEvent?) {
        if (msgEvent == null) return
        // Decoded with the platform default charset, which must match how the watch encoded it.
        val receivedString = String(msgEvent.data)
        Log.d(TAG, "BNR message response raw data:::: $receivedString")
        val jsonObject = JSONObject(receivedString)
        val msgId = jsonObject.getString("msgId")

        // The first matching prefix wins, ignoring case. For example "BNR_RESTORE_START" goes to
        // the restore receiver. The full event, not the decoded string, is passed on so each
        // receiver can check the path itself.
        when {
            msgId.startsWith("bnr_auto_backup", ignoreCase = true) -> {
                autoBackupMessageReceiver.onMessageReceived(msgEvent)
            }

            msgId.startsWith("bnr_backup", ignoreCase = true) -> {
                backupMessageReceiver.onMessageReceived(msgEvent)
            }

            msgId.startsWith("bnr_restore", ignoreCase = true) -> {
                restoreMessageReceiver.onMessageReceived(msgEvent)
            }

            msgId.startsWith("bnr_delete", ignoreCase = true) -> {
                deleteBackupMessageReceiver.onMessageReceived(msgEvent)
            }

            else -> {
                val currentState = jsonObject.getString("state")
                val dataArray = jsonObject.getJSONArray("data")
                val localContext = HMApplication.getAppContext()
                val intent = Intent()
                intent.action = Constant.ACTION_SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH
                // The array is sent as its JSON text, so listeners must parse it again.
                intent.putExtra("data", dataArray.toString())
                intent.putExtra("state", currentState)
                // If no app context is available, the state report is dropped without any log.
                localContext?.sendBroadcast(intent)
            }
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {
        Log.d(TAG, "BackupRestoreMessageReceiver message received with path: ${msgEvent.path}")
        // Only logs; processData runs for every path.
        if (msgEvent.path == "/watch_samsung_cloud") {
            Log.d(TAG, "BackupRestoreMessageReceiver message received with path: /watch_samsung_cloud")
        }
        processData(msgEvent)

    }
}
