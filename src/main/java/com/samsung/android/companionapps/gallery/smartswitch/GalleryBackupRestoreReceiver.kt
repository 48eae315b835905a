/*
 * Receives backup and restore requests as broadcasts and reads the session parameters from the
 * intent extras. It maps the watch node id to a device id, then hands off to BackupRestoreManager
 * according to the intent action. A backup request branches further on the integer ACTION extra.
 * Both restore actions go straight to startRestore with the same arguments.
 */
package com.samsung.android.companionapps.gallery.smartswitch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState

class GalleryBackupRestoreReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BackupRestoreReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogHelper.infoLog(
            "onReceive action = ",
            intent?.action,
            "BackupRestoreReceiver"
        )
        // A null context or intent, or a null or empty action below, ends handling before any
        // extra is read.
        if (context == null || intent == null) {
            return
        }
        val action = intent.action
        LogHelper.infoLog(
            "onReceive() ] action : ",
            action,
            "BackupRestoreReceiver"
        )
        if (action == null || action.isEmpty()) {
            return
        }
        // A missing ACTION is read as -1, which matches neither backup branch. A missing
        // SECURITY_LEVEL is read as 0.
        val backupAction = intent.getIntExtra("ACTION", -1)
        val savePath = intent.getStringExtra("SAVE_PATH")
        val sessionKey = intent.getStringExtra("SESSION_KEY")
        val source = intent.getStringExtra("SOURCE")
        val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
        val nodeId = intent.getStringExtra("WATCH_DEVICE_ID")
        Log.i("BackupRestoreReceiver", "onReceive savePath : $savePath")
        Log.i("BackupRestoreReceiver", "onReceive action : $backupAction")
        // Only whether a session key is present is logged, never its value.
        Log.i(
            "BackupRestoreReceiver",
            "onReceive sessionKey : " + if (sessionKey.isNullOrEmpty()) "empty" else "present"
        )
        Log.i("BackupRestoreReceiver", "onReceive source : $source")
        Log.i("BackupRestoreReceiver", "onReceive exportSessionTime : $exportSessionTime")
        Log.i("BackupRestoreReceiver", "onReceive securityLevel : $securityLevel")
        // The node id goes through Log.getEncodedString before logging instead of being written as
        // received.
        Log.i(
            "BackupRestoreReceiver",
            "onReceive nodeID: " + Log.getEncodedString(nodeId)
        )
        val deviceId =
            SAGalleryConnectionState.getInstance().getDeviceIdFromNodeId(nodeId)
        LogHelper.infoLog(
            "onReceive deviceID: ",
            Log.getDeviceId(deviceId),
            "BackupRestoreReceiver"
        )
        when (action) {
            "com.samsung.android.intent.action.REQUEST_BACKUP_GALLERY_SETTING_FOR_WATCH" -> {
                Log.i("BackupRestoreReceiver", "request backup from SmartSwitch")
                // ACTION 0 starts a backup and 2 cancels one. Any other value, including the -1
                // default, does nothing.
                when (backupAction) {
                    0 -> {
                        BackupRestoreManager.startBackup(context, sessionKey, securityLevel, intent, deviceId)
                        return
                    }
                    2 -> {
                        Log.i("BackupRestoreReceiver", "request cancel backup from SmartSwitch")
                        BackupRestoreManager.cancelBackUp(context, deviceId)
                    }
                }
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_FOR_WATCH",
            "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_STAND_ALONE" -> {
                Log.i("BackupRestoreReceiver", "request restore from SmartSwitch")
                BackupRestoreManager.startRestore(context, sessionKey, securityLevel, intent, deviceId)
            }
        }
    }
}
