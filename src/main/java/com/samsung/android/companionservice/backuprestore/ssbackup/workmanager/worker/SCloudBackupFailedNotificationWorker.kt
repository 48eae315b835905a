/*
 * Background worker that reads an occurrence count, runs SCloudBackupFailedValidator, and always
 * schedules another cloud-backup-failed run afterwards. A true verdict shows the notification and
 * carries the count forward unchanged. A false verdict shows nothing and restarts the count at 1.
 * The notification call ignores the count and passes -1. doWork reports success once validation
 * has been started, independent of the verdict.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.SSBNRNotificationController
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.SSBNRWorkController
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SCloudBackupFailedValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SCloudBackupFailedNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [SSCloudBackupFailedNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "doWork()")
        return try {
            // Defaults to 0 when the input has no value for this key.
            val count = inputData.getInt("ss_bnr_cloud_backup_failed_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            SCloudBackupFailedValidator().isValid(object : IValidatorResponseListener{
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    // For example, with count 3 a true verdict schedules the next run with 3,
                    // while false schedules it with 1.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    } else {
                        initNewWork(1)
                    }
                }
            })
            Result.success()
        } catch (e: Throwable) {
            // Only a throw raised while starting validation lands here; a false verdict never
            // does.
            Result.failure()
        }
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.CLOUD_BACKUP_FAILED, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // The app context is passed straight through, with no null check before scheduling.
        SSBNRWorkController().initWorkByType(HMApplication.getAppContext(), count, BnRConstants.SSBNRWorkType.CLOUD_BACKUP_FAILED)
    }
}
