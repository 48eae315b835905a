/*
 * Background worker that reads an occurrence count, asks SSAndScloudSetupValidator for a verdict
 * and, only when it is true, shows the setup notification and schedules the next setup run with
 * the same count. A false verdict schedules nothing, so repetition ends the first time validation
 * fails. The count is used only for scheduling; the notification receives -1. doWork returns
 * success once validation has been started, so the verdict never changes the worker's result.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAndScloudSetupValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAndScloudSetupNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val TAG = " [BackupRestore] [SSAndScloudSetupNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAndScloudSetupNotificationWorker:: doWork()")
        return try {
            // Missing input yields 0; the value is forwarded to the next run without being changed
            // here.
            val count = inputData.getInt("ss_and_scloud_setup_notification_occurrence", 0)
            Log.i(TAG, "count = $count")

            SSAndScloudSetupValidator().isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    Log.i(TAG, "Validation result: $result")
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })

            // Reached as soon as isValid returns, whatever verdict the listener later gets.
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.SS_AND_SCLOUD_SETUP, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // No app context means no follow-up run, even after a positive verdict.
        HMApplication.getAppContext()?.let { appContext ->
            SSBNRWorkController().initWorkByType(appContext, count, BnRConstants.SSBNRWorkType.SS_AND_SCLOUD_SETUP)
        }
    }
}
