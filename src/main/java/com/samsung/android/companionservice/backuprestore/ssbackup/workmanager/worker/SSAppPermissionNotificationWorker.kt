/*
 * Background worker that reads an occurrence count, runs SSAppPermissionValidator and, only on a
 * true verdict, shows the permission notification and schedules the next permission run with that
 * count. A false verdict schedules nothing, which ends the repetition. The notification is passed
 * -1, so the count matters only for scheduling. The worker reports success once validation has
 * been started; failure comes only from a throw during that call.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAppPermissionValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAppPermissionNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [SSAppPermissionNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAppPermissionNotificationWorker:: doWork()")
        return try {
            // Missing input gives 0; the value is handed unchanged to the next run.
            val count = inputData.getInt("ss_bnr_permission_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            SSAppPermissionValidator().isValid(object : IValidatorResponseListener{
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // Returned whatever the verdict turns out to be.
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.PERMISSION, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // Scheduling is skipped when there is no app context, so no further permission runs
        // follow.
        HMApplication.getAppContext()?.let { appContext ->
            SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.PERMISSION)
        }
    }
}
