/*
 * Runs SSAppUpdateValidator and, only on a positive verdict, shows the UPDATE notification and
 * schedules the next UPDATE run through SSBNRWorkController. The occurrence count comes from the
 * worker's input data and is handed to the scheduler unchanged. The worker adds nothing to the
 * count itself, so any progression has to come from how SSBNRWorkController uses it. WorkManager
 * receives success unless an exception escapes the try block.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAppUpdateValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAppUpdateNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SSAppUpdateNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAppUpdateNotificationWorker:: doWork()")
        try {
            // The default 0 applies when the scheduler supplied no occurrence value.
            val count = inputData.getInt("ss_bnr_update_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = SSAppUpdateValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // A false verdict ends this run without a notification or a new UPDATE
                    // request.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // Success does not mean a notification was shown; it only means isValid returned
            // without throwing.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Only a Throwable caught above leads here.
        return Result.failure()
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        // The -1 argument stands in for an occurrence count that this notification type does not
        // use here.
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.UPDATE, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // A null application context skips the reschedule silently.
        HMApplication.getAppContext()?.let {
            SSBNRWorkController().initWorkByType(it, count, BnRConstants.SSBNRWorkType.UPDATE)
        }
    }
}
