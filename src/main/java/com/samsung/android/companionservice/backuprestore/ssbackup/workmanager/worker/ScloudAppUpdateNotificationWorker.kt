/*
 * Runs ScloudAppUpdateValidator and, on a true verdict, posts the SCLOUD_UPDATE notification and
 * schedules the next SCLOUD_UPDATE run through SSBNRWorkController. The occurrence count from the
 * input data is forwarded unchanged to that request. A false verdict ends this run quietly.
 * WorkManager receives success whenever the validator call returns without throwing.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.ScloudAppUpdateValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class ScloudAppUpdateNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SCloudAppUpdateNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SCloudAppUpdateNotificationWorker:: doWork()")
        try {
            // If no value was supplied under this key, the count is 0.
            val count = inputData.getInt("ss_bnr_scloud_update_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = ScloudAppUpdateValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // Both the notification and the reschedule depend on this verdict; a false
                    // answer skips both.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // The reported result does not reflect whether a notification was shown.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Only an exception thrown inside the try block leads here.
        return Result.failure()
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        // -1 takes the place of an occurrence count, which this notification type does not use.
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.SCLOUD_UPDATE, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // A null application context means no follow-up SCLOUD_UPDATE work is scheduled.
        HMApplication.getAppContext()?.let {
            SSBNRWorkController().initWorkByType(it, count, BnRConstants.SSBNRWorkType.SCLOUD_UPDATE)
        }
    }
}
