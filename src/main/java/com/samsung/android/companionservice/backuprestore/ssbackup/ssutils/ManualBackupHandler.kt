/*
 * Starts a manual watch backup by broadcasting a request to the easyMover package, then arms a
 * one-shot receiver for its completion event. processManualBackup stores the completion listener
 * and calls startBackup. startBackup builds the request intent, logs its contents and sends it
 * under the wear-provider permission. Only after that does it register a fresh
 * ManualBackupBroadcastReceiver carrying the listener. If sendBroadcast throws, the error is only
 * logged and no receiver is registered, so the listener is never called.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class ManualBackupHandler {
    private val TAG: String = " [BackupRestore] [ManualBackupHandler]"
    private var manualBackupCompleteListener: ManualBackupCompleteListener? = null

    private fun getBackupRequestIntentWithType(backupType: Int): Intent {
        val smartSwitchIntent = Intent().apply {
            action = "com.sec.android.easyMover.WATCH_SMART_SWITCH_BACKUP_MANUAL"
            // backupType is passed through unchanged as manual_action_type, and setPackage limits
            // delivery to the easyMover app.
            putExtra("manual_action_type", backupType)
            setPackage("com.sec.android.easyMover")
        }
        return getRequestIntent(smartSwitchIntent)
    }


    private fun getRequestIntent(smartSwitchIntent: Intent): Intent {
        val watchNodeId: String? = WRCompanionServiceInterface.connectedWatchNode
        val watchDisplayName: String? = WRCompanionServiceInterface.selectedWatchDisplayName
        // With an empty or null node id, the intent is sent without node id, name or protocol
        // version, and only the error is logged.
        if (TextUtils.isEmpty(watchNodeId)) {
            Log.e(TAG, "startSmartSwitchRestore() - watchNodeID is null.")
        } else {
            Log.i(
                TAG,
                "startSmartSwitchRestore() - watchNodeID : $watchNodeId, watchDisplayName : $watchDisplayName"
            )
            smartSwitchIntent.putExtra("wearable_node_id", watchNodeId)
            // The display name is added even when it is null, since only the node id is checked.
            smartSwitchIntent.putExtra("wearable_node_name", watchDisplayName)
            smartSwitchIntent.putExtra(
                "protocol_version",
                WRCompanionServiceInterface.getProtocolVersion()
            )
        }
        return smartSwitchIntent
    }

    /**
     * Iterate through Intent & print all extras
     */
    private fun printIntentParameters(intent: Intent) {
        Log.i(TAG, "action - ${intent.action}")
        Log.i(TAG, "package - ${intent.`package`}")

        // Print all extras
        intent.extras?.let { bundle ->
            for (key in bundle.keySet()) {
                // Every extra is logged at info level, including the watch node id and name.
                val value = bundle.get(key)
                Log.i(TAG, "$key: $value")
            }
        } ?: run {
            Log.i(TAG, "No extras found in the intent.")
        }
    }

    /**
     * Register for broadcast from smartswitch App.
     */
    @Throws(RemoteException::class)
    private fun registerBroadcastReceiver() {
        Log.i(TAG, "registerBroadcastReceiver")
        // A new receiver object is created for each call, so each backup request gets its own
        // one-shot registration and listener.
        ManualBackupBroadcastReceiver().registerBackupCompleteBroadcastReceiver(
            manualBackupCompleteListener
        )
    }

    /**
     * Start manual backup of a wearable device by sending an intent to EasyMover app.
     */
    private fun startBackup(backupType: Int) {
        Log.i(TAG, "startBackup")
        val manualBackupIntent: Intent = getBackupRequestIntentWithType(backupType)
        // Print all extras
        printIntentParameters(manualBackupIntent)
        try {
            HMApplication.appContext.sendBroadcast(
                manualBackupIntent,
                "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
            )
            // Registered only after the broadcast has been sent; when the send fails this line is
            // skipped.
            registerBroadcastReceiver()
            Log.i(TAG, "startBackup: sent intent to start manual backup for wearable device.")
        } catch (e: Exception) {
            Log.e(TAG, "startBackup: error - $e")
        }
    }

    /**
     * Start processing Manual Backup.
     */
    fun processManualBackup(backupType: Int, manualBackupCompleteListener: ManualBackupCompleteListener?) {
        Log.i(TAG, "processManualBackup: backupType = $backupType")
        // Initialise Backup-complete callback and start Manual Backup of a wearable device.
        this.manualBackupCompleteListener = manualBackupCompleteListener
        startBackup(backupType)
    }
}
