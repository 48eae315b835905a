/*
 * Runs ScloudAppPermissionValidator and, if it answers true, shows the SCLOUD_PERMISSION
 * notification and asks SSBNRWorkController for another SCLOUD_PERMISSION run. The occurrence
 * count comes from the worker's input data and is passed on unchanged. The worker's TAG and log
 * text carry the update worker's name, so its log lines appear under that label. The result
 * reported to WorkManager depends only on whether the try block throws.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.ScloudAppPermissionValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class ScloudAppPermissionNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SCloudAppUpdateNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SCloudAppUpdateNotificationWorker:: doWork()")
        try {
            // The count defaults to 0 when the input data lacks this key.
            val count = inputData.getInt("ss_bnr_scloud_app_permission_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = ScloudAppPermissionValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // A false verdict stops here, with no notification and no new request for this
                    // work type.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // Success is returned after isValid returns, regardless of the listener's outcome.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Failure is reached only through the empty catch block above.
        return Result.failure()
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        // Passes -1 instead of a real occurrence count.
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.SCLOUD_PERMISSION, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // If there is no application context, no SCLOUD_PERMISSION work is enqueued.
        HMApplication.getAppContext()?.let {
            SSBNRWorkController().initWorkByType(it, count, BnRConstants.SSBNRWorkType.SCLOUD_PERMISSION)
        }
    }
}
