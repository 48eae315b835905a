/*
 * Holds a backup-fail-notification flag and a backup device list, shows the manual-backup-failed
 * notification, and starts manual backups. Both properties just log each new value before storing
 * it. showBackupFailNotification picks the title, detail text and delete-intent action from
 * backupType and hands them to SSBnRNotification. startManualBackup delegates the whole request to
 * a new ManualBackupHandler.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.SSBnRNotification
import com.samsung.android.companionservice.log.Log

class ManualBackupManager {

    val TAG: String = " [BackupRestore] [ManualBackupManager]"

    var requiredBackupFailNotification: Boolean = false
        set(status) {
            Log.i(TAG, "setRequiredBackupFailNotification() called with: status = $status")
            field = status
        }

    var backupDeviceList: List<SSBackupItem> = mutableListOf()
        set(ssBackupItemList) {
            Log.i(TAG, "setBackupDeviceList() called with: ssBackupItemList = ${ssBackupItemList.size}")
            field = ssBackupItemList
        }

    fun showBackupFailNotification(backupType: Int) {
        Log.i(TAG, "showBackupFailNotification() called with: backupType = $backupType")
        // backupType 8 selects the cloud variant: cloud title, no detail text and the ON_CLOUD
        // delete action. Any other value, for example 2, gets the device title, the
        // not-enough-space message and the ON_DEVICE action.
        val content = if (backupType == 8)
            HMApplication.appContext.getString(R.string.can_not_save_watch_backup_to_cloud_title)
        else
            HMApplication.appContext.getString(R.string.can_not_back_up_watch_title)
        val detailContent: String? = if (backupType == 8)
            null
        else
            HMApplication.appContext.getString(R.string.not_enough_space_on_your_phone_message)
        val deleteIntentAction: String = if (backupType == 8)
            "com.samsung.android.ssbnr.ACTION_MANUAL_BACKUP_FAILED_ON_CLOUD"
        else
            "com.samsung.android.ssbnr.ACTION_MANUAL_BACKUP_FAILED_ON_DEVICE"
        SSBnRNotification.getInstance().showNotificationWithoutButtons(content, detailContent, deleteIntentAction, false)
    }

    fun startManualBackup(backupType: Int, manualBackupCompleteListener: ManualBackupCompleteListener?) {
        Log.i(TAG, "startManualBackup")
        // A fresh handler per call, so separate backup requests never share a stored listener.
        ManualBackupHandler().processManualBackup(backupType, manualBackupCompleteListener)
    }
}
