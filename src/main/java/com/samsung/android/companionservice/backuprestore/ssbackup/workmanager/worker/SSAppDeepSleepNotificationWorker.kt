/*
 * Background worker that reads an occurrence count, runs SSAppDeepSleepValidator and, on a true
 * verdict, shows the deep-sleep notification and schedules the next deep-sleep run with the same
 * count. When the verdict is false, nothing more is scheduled from this run. The notification is
 * given -1 rather than the count. Success is returned as soon as validation has been started;
 * failure results only from something thrown during that call.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAppDeepSleepValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAppDeepSleepNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [SSAppDeepSleepNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAppDeepSleepNotificationWorker:: doWork()")
        return try {
            // Absent input gives 0; this worker never changes the value, it only passes it to the
            // next run.
            val count = inputData.getInt("ss_bnr_deep_sleep_notification_occurrence", 0)
            Log.i(TAG, "count = $count")

            SSAppDeepSleepValidator().isValid(object: IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // Independent of the verdict, which reaches only the listener.
            Result.success()
        } catch (e: Throwable) {
            // Catches any Throwable thrown while validation is being started.
            Result.failure()
        }
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.DEEP_SLEEP, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // A null app context skips scheduling and ends the repeating chain.
        HMApplication.getAppContext()?.let { appContext ->
            SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.DEEP_SLEEP)
        }
    }
}
