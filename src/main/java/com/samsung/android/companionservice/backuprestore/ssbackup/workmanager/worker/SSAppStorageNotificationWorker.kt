/*
 * Checks whether the storage notification should be shown, then reschedules itself. The check is
 * delegated to SSAppStorageValidator through a listener. A positive verdict posts the STORAGE
 * notification and asks SSBNRWorkController to enqueue the next STORAGE run, passing on the
 * occurrence count read from the worker's input data unchanged. The result reported to WorkManager
 * depends only on whether the try block throws, never on the validator's verdict.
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
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAppStorageValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener

class SSAppStorageNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = " [BackupRestore] [SSAppStorageNotificationWorker][SSBNRWORK]"

    override fun doWork(): Result {
        Log.i(TAG, "SSAppStorageNotificationWorker:: doWork()")
        try {
            // If the key is absent, getInt returns the default 0, so a run started without input
            // data still proceeds with count 0.
            val count = inputData.getInt("ss_bnr_storage_notification_occurrence", 0)
            Log.i(TAG, "count = $count")
            val validator = SSAppStorageValidator()
            validator.isValid(object : IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    zt.y("Validation result: ", TAG, result)
                    // On a false verdict this worker neither notifies nor schedules another
                    // STORAGE run.
                    if (result) {
                        showNotification()
                        initNewWork(count)
                    }
                }
            })
            // Success is returned once isValid returns, whatever the listener later decides.
            return Result.success()
        } catch (e: Throwable) {
        }
        // Reached only when something inside the try block throws, because the catch is empty and
        // falls through to here.
        return Result.failure()
    }

    private fun showNotification() {
        Log.i(TAG, "showNotification() is called.")
        // -1 is passed in place of an occurrence count; only the setup worker forwards a real
        // count.
        SSBNRNotificationController().showNotificationByType(BnRConstants.SSBNRWorkType.STORAGE, -1)
    }

    private fun initNewWork(count: Int) {
        Log.i(TAG, "initNewWork() is called.")
        // When getAppContext() returns null, the let block is skipped and no follow-up work is
        // enqueued.
        HMApplication.getAppContext()?.let {
            SSBNRWorkController().initWorkByType(it, count, BnRConstants.SSBNRWorkType.STORAGE)
        }
    }
}
