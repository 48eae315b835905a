/*
 * Runs SSBackupFailedValidator and posts the BACKUP_FAILED notification when the check passes.
 * Unlike the sibling workers, it requests another BACKUP_FAILED run on both outcomes. A positive
 * verdict forwards the incoming occurrence count, and a negative one resets the count to 1. The
 * value returned to WorkManager reflects only whether the try block threw.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.SSBNRNotificationController
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.SSBNRWorkController
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSBackupFailedValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSBackupFailedNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SSBackupFailedNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "doWork()")
        try {
            // With no value in the input data, the count starts at 0.
            val count = inputData.getInt("ss_bnr_backup_failed_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = SSBackupFailedValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // Example: a run started with count 3 and a true verdict shows the
                    // notification and schedules again with 3; the same run with a false verdict
                    // schedules again with 1.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    } else {
                        // If validation fails, reschedule with an occurrence count of 1
                        initNewWork(1)
                    }
                }
            })
            // Returned whether the validator answered true or false, as long as nothing threw.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Reached only when an exception escapes the validator call, since the catch block is
        // empty.
        return Result.failure()
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.BACKUP_FAILED, -1)
    }

    /**
     * Called from both branches of the listener, so every verdict the listener receives leads to a
     * scheduling request.
     */
    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // Unlike the other workers, this one passes the context straight to initWorkByType without
        // a null check around the call.
        val appContext = HMApplication.getAppContext()
        SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.BACKUP_FAILED)
    }
}
