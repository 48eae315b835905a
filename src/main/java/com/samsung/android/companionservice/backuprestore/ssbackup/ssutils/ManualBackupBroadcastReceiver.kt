/*
 * Listens once for the Smart Switch manual-backup-complete broadcast and forwards its result,
 * either as a backup-failed notification or to a ManualBackupCompleteListener.
 * registerBackupCompleteBroadcastReceiver stores the listener and registers the receiver on the
 * application context, accepting only senders that hold the easyMover wear-provider permission. On
 * the first matching broadcast the receiver builds a BackupInfo and routes it by the service's
 * requiredBackupFailNotification flag. It then unregisters itself and drops the listener, so each
 * instance delivers at most one event. If registration throws, the listener gets null straight
 * away.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.RemoteException
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.BackupInfo
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class ManualBackupBroadcastReceiver {
    val TAG: String = " [BackupRestore] [ManualBackupBroadcastReceiver]"
    var manualBackupCompleteListener: ManualBackupCompleteListener? = null

    /**
     * BroadcastReceiver to receive Manual Backup complete events.
     */
    private val backupCompleteBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Missing extras fall back to request type 1 and a false status, so an intent with no
            // extras reads as a failed backup of type 1.
            val backupRequestType = intent?.getIntExtra("wearable_manual_backup_request_type", 1) ?: 1
            val backupStatus = intent?.getBooleanExtra("backup_status", false) ?: false
            Log.i(
                TAG,
                "onReceive $action, wearable_manual_backup_request_type = $backupRequestType, backupStatus - $backupStatus"
            )

            /**
             * send the callback
             */
            val backupInfo = BackupInfo().apply {
                // errorCode is always 0 here; success or failure is carried only by isSuccess.
                errorCode = 0
                backupType = backupRequestType
                isSuccess = backupStatus
            }
            val requiredBackupFailNotification: Boolean =
                WRCompanionServiceInterface.requiredBackupFailNotification
            Log.i(TAG, "requiredBackupFailNotification - $requiredBackupFailNotification")
            // While the flag is set the listener is never called, so a successful backup in that
            // case produces neither a notification nor a callback.
            if (requiredBackupFailNotification) {
                handleToShowBackupFailedNotification(backupStatus, backupRequestType)
            } else {
                manualBackupCompleteListener?.onReceivedBackupCompleteEvent(backupInfo)
            }

            /**
             * unregister after the first event
             */
            unregisterReceiver(context)
            // Cleared so that a later broadcast cannot reach the old listener, even if
            // unregistering failed and the receiver is still registered.
            manualBackupCompleteListener = null
        }
    }

    /**
     *  Unregister [BroadcastReceiver] if it exists.
     */
    private fun unregisterBackupCompleteBroadcastReceiver(
        context: Context?,
        receiver: BroadcastReceiver?
    ) {
        // A null context skips unregistering. The IllegalArgumentException that Android throws for
        // a receiver that is not registered is printed and swallowed.
        context?.let { safeContext ->
            try {
                Log.i(TAG, "unregisterBackupCompleteBroadcastReceiver")
                safeContext.unregisterReceiver(receiver)
            } catch (ie: IllegalArgumentException) {
                ie.printStackTrace()
            }
        }
    }

    private fun unregisterReceiver(context: Context?) {
        unregisterBackupCompleteBroadcastReceiver(context, backupCompleteBroadcastReceiver)
    }


    fun handleToShowBackupFailedNotification(backupStatus: Boolean, backupType: Int) {
        Log.i(TAG, "handleToShowBackupFailedNotification")

        // Shows the notification only for a failed backup while the flag is set. With status false
        // and the flag true, the flag is cleared first, then the notification is shown for
        // backupType, so a repeat failure shows nothing until the flag is set again.
        if (!backupStatus) {
            if (WRCompanionServiceInterface.requiredBackupFailNotification) {
                WRCompanionServiceInterface.requiredBackupFailNotification = false
                WRCompanionServiceInterface.showBackupFailNotification(backupType)
            }
        }
    }

    /**
     * Register [BroadcastReceiver] to receive Manual Backup complete event.
     */
    @Throws(RemoteException::class)
    fun registerBackupCompleteBroadcastReceiver(manualBackupCompleteListener: ManualBackupCompleteListener?) {
        this.manualBackupCompleteListener = manualBackupCompleteListener
        val backupCompleteBroadcastIntentFilter = IntentFilter(
            "com.samsung.android.intent.action.MANUAL_BACKUP_COMPLETE_FOR_GALAXY_WEARABLE"
        )
        try {
            // From Android 13 (TIRAMISU), a receiver for broadcasts from other apps must pass an
            // export flag such as RECEIVER_EXPORTED; older versions use the four-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                HMApplication.appContext.registerReceiver(
                    backupCompleteBroadcastReceiver,
                    backupCompleteBroadcastIntentFilter,
                    "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                HMApplication.appContext.registerReceiver(
                    backupCompleteBroadcastReceiver,
                    backupCompleteBroadcastIntentFilter,
                    "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER",
                    null
                )
            }
        } catch (e: Exception) {
            Log.i(TAG, "registerBackupCompleteBroadcastReceiver - ${e.message}")
            // This refers to the parameter, which holds the same listener just stored in the
            // field; the caller learns of the failure through a null BackupInfo.
            manualBackupCompleteListener?.onReceivedBackupCompleteEvent(null)
        }
    }

}
