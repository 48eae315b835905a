/*
 * Background worker that reads an occurrence count from its input data and asks
 * DeleteBackupValidator for a verdict. On true it shows the delete-backup notification with that
 * count and schedules the next run of the same type through SSBNRWorkController. On false it does
 * nothing, which ends the chain. The returned Result never reflects the verdict: success means
 * validation was started, and failure comes only from a throw during that call.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.DeleteBackupValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class DeleteBackupNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [DeleteBackupNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "DeleteBackupNotificationWorker:: doWork()")
        return try {
            // A missing key yields 0; this worker passes the count on unchanged, to both the
            // notification and the next work request.
            val count = inputData.getInt("ss_bnr_delete_backup_notification_occurrence", 0)
            Log.i(TAG, "count = $count")

            DeleteBackupValidator().isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    if (result) {
                        showNotification(count)
                        initNewWork(count)
                    }
                }
            })
            // Returned whatever the verdict is, because the verdict reaches only the listener.
            Result.success()
        } catch (e: Throwable) {
            // Catches Throwable, so Errors as well as exceptions become a failure result.
            Result.failure()
        }
    }

    private fun showNotification(count: Int) {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.DELETE_BACKUP, count)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // Without an app context no follow-up work is scheduled, so the chain stops here.
        HMApplication.getAppContext()?.let { appContext ->
            SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.DELETE_BACKUP)
        }
    }
}
