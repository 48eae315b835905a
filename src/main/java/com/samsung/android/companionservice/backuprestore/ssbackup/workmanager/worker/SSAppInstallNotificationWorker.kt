/*
 * Background worker that reads an occurrence count, asks SSAppInstallValidator for a verdict and,
 * when it is true, shows the install notification and schedules the next install run. The same
 * count goes to both the notification and the scheduler, so the notification can depend on how
 * many times it has occurred. A false verdict schedules nothing further. doWork returns success
 * once validation has been started, so the returned Result does not reflect the verdict.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAppInstallValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAppInstallNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [SSAppInstallNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAppInstallNotificationWorker:: doWork()")
        return try {
            // Defaults to 0 when absent; passed on unchanged, never incremented here.
            val count = inputData.getInt("ss_bnr_install_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = SSAppInstallValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    if (result) {
                        showNotification(count)
                        initNewWork(count)
                    }
                }
            })
            // Reached regardless of the verdict delivered to the listener.
            Result.success()
        } catch (e: Throwable) {
            // Catches any Throwable, including Errors, that is thrown while validation is being
            // started.
            Result.failure()
        }
    }

    private fun showNotification(count: Int) {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.INSTALL, count)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // Without an app context no next run is queued, so the notifications stop.
        HMApplication.getAppContext()?.let { appContext ->
            SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.INSTALL)
        }
    }
}
