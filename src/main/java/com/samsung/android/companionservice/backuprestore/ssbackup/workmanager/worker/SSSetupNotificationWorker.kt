/*
 * Runs SSSetupValidator and, on a positive verdict, shows the SS_SETUP notification and enqueues
 * the next SS_SETUP run through SSBNRWorkController. It is the only worker here that passes the
 * occurrence count to the notification as well as to the scheduler, so both receive the same value
 * from the input data. WorkManager is told success unless the try block throws.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSSetupValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSSetupNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SSSetupNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSSetupNotificationWorker:: doWork()")
        try {
            // This worker reads its own input key, which has no bnr segment unlike the others; a
            // missing value yields 0.
            val count = inputData.getInt("ss_setup_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = SSSetupValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // On a false verdict nothing is shown and this worker requests no further
                    // SS_SETUP run.
                    if (result) {
                        showNotification(count)
                        initNewWork(count)
                    }
                }
            })
            // The outcome reported here is independent of the validation result.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Only a caught Throwable leads to failure.
        return Result.failure()
    }

    /**
     * Forwards the occurrence count instead of the -1 that the other notification workers pass.
     */
    private fun showNotification(occurrenceCount: Int) {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.SS_SETUP, occurrenceCount)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // The reschedule happens only when getAppContext() returns a non-null context.
        HMApplication.getAppContext()?.let {
            SSBNRWorkController().initWorkByType(it, count, BnRConstants.SSBNRWorkType.SS_SETUP)
        }
    }
}
