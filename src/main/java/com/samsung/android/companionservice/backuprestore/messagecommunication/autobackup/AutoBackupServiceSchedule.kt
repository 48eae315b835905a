/*
 * Ends an auto backup run. It arms the next attempt through AutoBackupTimer, one hour ahead after
 * a failure and one day ahead otherwise. It then sends the stop action to AutoBackupService.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.log.Log

class AutoBackupServiceSchedule {
    private val TAG = " [BackupRestore] [AutoBackupServiceSchedule]"
    fun scheduleNextAutoBackupAfterFailure(deviceType: String) {
        Log.i(TAG, "scheduleNextAutoBackupAfterFailure() called -----> ")
        AutoBackupTimer.scheduleNextBackupAfterFailure(deviceType)
        AutoBackupService.disableService(HMApplication.getAppContext())
    }

    fun scheduleNextAutoBackupAndStopService(deviceType: String) {
        Log.i(TAG, "scheduleNextAutoBackupAndStopService() called -----> ")
        AutoBackupTimer.scheduleNextBackup(deviceType)
        AutoBackupService.disableService(HMApplication.getAppContext())
    }
}
