/*
 * Handles auto backup messages from the watch, reading msgId, msgType, result and reason from the
 * JSON payload. Work runs on a GlobalScope coroutine, so the Wear listener callback returns at
 * once. Each message builds a new AutoBackupWearable from the app context. The watch's own data
 * (msgType 3) is passed to it, the stored completion-fail flag is updated, and on completion it is
 * acknowledged and notified.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import android.util.Log

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreMessageReceiverInterface
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class AutoBackupMessageReceiver: BackupRestoreMessageReceiverInterface {

    /**
     * Set anew on each processData call that has a context; if the context is null, the instance
     * from an earlier message stays in use.
     */
    private lateinit var autoBackupWearable: AutoBackupWearable
    companion object {
        const val TAG = " [BackupRestore] [AutoBackupMessageReceiver]"
    }

    override fun onMessageReceived(msgEvent: MessageEvent?) {
        Log.d(TAG, "Auto backup message received with path: ${msgEvent?.path}")

        // Messages on any other path are only logged, so no auto backup action happens for them.
        if (msgEvent != null && msgEvent.path == "/watch_samsung_cloud") {
            GlobalScope.launch {
                processData(String(msgEvent.data))
            }
        } else {
            // Reason 1 means the event was null; reason 2 means the path did not match.
            Log.d(
                TAG, "incomplete msg [IGNORE] [reason=${
                    if (msgEvent == null) {
                        "1"
                    } else {
                        "2"
                    }
                }]"
            )
        }
    }

    override fun processData(receivedString: String) {
        Log.d(TAG, "processing received bnr message")
        val jsonObject = JSONObject(receivedString)
        val msgId = jsonObject.getString("msgId")
        // All four fields are required; a missing one throws and ends the coroutine before any
        // side effect.
        val msgType = jsonObject.getInt("msgType")
        val result = jsonObject.getInt("result")
        val reason = jsonObject.getInt("reason")

        val localContext = HMApplication.getAppContext()
        Log.i(TAG, "localContext = $localContext, msgId = $msgId")


        if (localContext != null) {
            autoBackupWearable = AutoBackupWearable(localContext)
        }
        // msgType 3 marks a message from the watch; its raw text goes to the wearable before the
        // flag and completion steps below.
        if (msgType == 3) {
            if (::autoBackupWearable.isInitialized) {
                autoBackupWearable.dataFromGear(receivedString)
            }
        }

        if (msgType == 3) {
            // A new run clears the fail flag that an earlier failed completion may have set.
            if (msgId == "bnr_auto_backup_start") {
                AutoBackupUtils.setAutoBackupCompletionFailStatus(false)
            }
        }

        if (msgId == "bnr_auto_backup_complete") {
            // result 1 means failure. For example, with reason equal to the GDPR error id, the
            // flag is set true and the auto backup switch is turned off.
            if (result == 1) {
                AutoBackupUtils.setAutoBackupCompletionFailStatus(true)
                if(reason == ErrorCodeBackupRestore.GDPR_ERROR.id) {
                    Log.i(TAG, "Auto backup failed reason = GDPR error")
                    WRCompanionServiceInterface.setAutoBackupSwitchValue(false)
                }
            }
            // The acknowledgement is sent before the completion handler runs, and both get the
            // parsed object.
            if (::autoBackupWearable.isInitialized) {
                autoBackupWearable.sendAcknowledgementMessage(jsonObject)
            }

            if (::autoBackupWearable.isInitialized) {
                autoBackupWearable.onBackgroundBackupCompleted(jsonObject)
            }
        }
    }
}
