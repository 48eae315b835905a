/*
 * Schedules and cancels delayed one-time WorkManager jobs, each of which runs a notification
 * worker for one SSBNRWorkType. initAllWorks and initWorkByType go through private create methods.
 * Each create method asks getTimeInterval for a delay in days based on the caller's count, stores
 * an occurrence number (count + 1, capped at 4) as input data, and enqueues a request under a
 * fixed tag. cancelAllWorks and cancelWorkByType cancel by those same tag strings, so a tag
 * changed in a create method must be changed in the cancel methods too. The three cloud types are
 * only scheduled or cancelled when isSamsungDevice() returns true.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRWorkType
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.DeleteBackupNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SCloudBackupFailedNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAndScloudSetupNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAppDeepSleepNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAppInstallNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAppPermissionNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAppStorageNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSAppUpdateNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSBackupFailedNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.SSSetupNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.ScloudAppPermissionNotificationWorker
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.worker.ScloudAppUpdateNotificationWorker
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils.isSamsungDevice
import java.util.concurrent.TimeUnit

/**
 * Keeps no per-call state, only the log tag and two constant delay tables. Every public method
 * takes a Context and gets WorkManager from it, so instances can be created and dropped freely.
 */
class SSBNRWorkController {
    private val TAG = " [BackupRestore] [SSBNRWorkController][SSBNRWORK]"
    /**
     * Delays in days, indexed by count, for the five types named in the first branch of
     * getTimeInterval. Any count above 3 reuses the last entry, 30.
     */
    private val interval_0_7_14_30 = arrayListOf<Long>(0, 7, 14, 30)
    /**
     * Delays in days for every other type. Any count above 2 reuses the last entry, 30.
     */
    private val interval_0_14_30 = arrayListOf<Long>(0, 14, 30)

    /* Work create function  */
    private fun createBackupFailedNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createBackupFailedNotificationWork is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.BACKUP_FAILED)

        Log.i(TAG, "count = $count, interVal = $interVal")

        // The stored occurrence is count + 1 clamped to at most 4, so it stays at 4 however large
        // count gets. A negative count is not clamped here, and getTimeInterval would already have
        // thrown on it.
        val pd = Data.Builder()
            .putInt("ss_bnr_backup_failed_notification_occurrence",
                if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        // Plain enqueue does not replace earlier work. Calling this twice leaves two pending
        // requests under the same tag, and both are removed together by cancelAllWorkByTag.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSBackupFailedNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_backup_failed")
                .build()
        )
    }

    /**
     * Same pattern for cloud backup failure, also using the 0/7/14/30 table. This method is only
     * reached on a Samsung device, because both public callers check isSamsungDevice() first.
     */
    private fun createCloudBackupFailedNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createBackupFailedNotificationWork is called.")

        val interVal = getTimeInterval(count, SSBNRWorkType.CLOUD_BACKUP_FAILED)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_cloud_backup_failed_notification_occurrence",
                if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SCloudBackupFailedNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_cloud_backup_failed")
                .build()
        )
    }

    /**
     * SCLOUD_PERMISSION falls into the else branch of getTimeInterval, so it uses the 0/14/30
     * table. Count 1 gives 14 days, and count 3 or more gives 30 days. The occurrence still caps
     * at 4, not 3.
     */
    private fun createCloudPermissionNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createCloudPermissionNotificationWork is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.SCLOUD_PERMISSION)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_scloud_app_permission_notification_occurrence",
                if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<ScloudAppPermissionNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd).addTag("work_name_notification_scloud_permission")
                .build()
        )
    }

    /**
     * DELETE_BACKUP also uses the 0/14/30 table. Its tag, work_name_delete_backup, is cancelled
     * unconditionally by both cancel methods.
     */
    private fun createDeleteBackupNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createDeleteBackupNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.DELETE_BACKUP)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_delete_backup_notification_occurrence",
                if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<DeleteBackupNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_delete_backup")
                .build()
        )
    }

    /**
     * SS_AND_SCLOUD_SETUP is in the first branch of getTimeInterval, so count 1 gives a 7-day
     * delay. Its tag is not among those cancelled by cancelAllWorks or cancelWorkByType.
     */
    private fun createSSAndScloudSetupNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSSetupNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.SS_AND_SCLOUD_SETUP)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_and_scloud_setup_notification_occurrence",
                if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAndScloudSetupNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_ss_and_scloud_setup")
                .build()
        )
    }

    /**
     * DEEP_SLEEP uses the 0/14/30 table. The tag built here must stay identical to the string used
     * in both cancel methods, or the work could no longer be cancelled.
     */
    private fun createSSAppDeepSleepNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSAppDeepSleepNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.DEEP_SLEEP)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_deep_sleep_notification_occurrence", if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAppDeepSleepNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_depp_sleep")
                .build()
        )
    }

    /**
     * INSTALL uses the 0/7/14/30 table. Count 3 gives a 30-day delay with occurrence 4.
     */
    private fun createSSAppInstallNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSAppInstallNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.INSTALL)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_install_notification_occurrence", if (count + 1 > 4) 4 else count + 1).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAppInstallNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_install")
                .build()
        )
    }

    /**
     * PERMISSION uses the 0/14/30 table. Count 0 gives no initial delay, so the worker becomes
     * eligible to run as soon as WorkManager schedules it.
     */
    private fun createSSAppPermissionNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSAppPermissionNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.PERMISSION)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_permission_notification_occurrence", if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAppPermissionNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_permission")
                .build()
        )
    }

    /**
     * STORAGE uses the 0/14/30 table. Count 2 gives 30 days with occurrence 3.
     */
    private fun createSSAppStorageNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSAppStorageNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.STORAGE)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_storage_notification_occurrence", if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAppStorageNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_storage")
                .build()
        )
    }

    /**
     * UPDATE uses the 0/14/30 table. It is distinct from SCLOUD_UPDATE, which has its own worker
     * and tag and is only handled on Samsung devices.
     */
    private fun createSSAppUpdateNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSAppUpdateNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.UPDATE)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_update_notification_occurrence", if (count + 1 > 4) 4 else count + 1).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSAppUpdateNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_update")
                .build()
        )
    }

    /**
     * SS_SETUP uses the 0/7/14/30 table. Count 1 gives 7 days with occurrence 2.
     */
    private fun createSSSetupNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createSSSetupNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.SS_SETUP)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_setup_notification_occurrence", if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SSSetupNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_ss_setup")
                .build()
        )
    }

    /**
     * SCLOUD_UPDATE uses the 0/14/30 table and is reached only behind the isSamsungDevice() checks
     * in the public methods.
     */
    private fun createScloudAppUpdateNotificationWork(context: Context, count: Int) {
        Log.i(TAG, "createScloudAppUpdateNotificationWork() is called.")
        val interVal = getTimeInterval(count, SSBNRWorkType.SCLOUD_UPDATE)

        Log.i(TAG, "count = $count, interVal = $interVal")

        val pd = Data.Builder()
            .putInt("ss_bnr_scloud_update_notification_occurrence", if (count + 1 > 4) 4 else count + 1)
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            OneTimeWorkRequestBuilder<ScloudAppUpdateNotificationWorker>()
                .setInitialDelay(interVal, TimeUnit.DAYS)
                .setInputData(pd)
                .addTag("work_name_notification_scloud_update")
                .build()
        )
    }

    /**
     * Turns a count into an initial delay in days by indexing one of the two tables, clamping
     * counts past the last index to the final value. Only the upper end is clamped: a negative
     * count makes the ArrayList lookup throw IndexOutOfBoundsException. The result feeds
     * setInitialDelay with TimeUnit.DAYS, so 14 means fourteen days.
     */
    private fun getTimeInterval(count: Int, type: SSBNRWorkType): Long {
        Log.i(TAG, "getTimeInterval:: count = $count type = $type")
        return when (type) {
            // These five types use the four-step table. For example, count 2 gives index 2, or 14
            // days, and count 9 gives index 3, or 30 days. Every other type uses the three-step
            // table, where count 2 already gives 30 days.
            SSBNRWorkType.SS_SETUP, SSBNRWorkType.INSTALL, SSBNRWorkType.BACKUP_FAILED,
            SSBNRWorkType.CLOUD_BACKUP_FAILED, SSBNRWorkType.SS_AND_SCLOUD_SETUP ->
                if (count > 3) interval_0_7_14_30[3] else interval_0_7_14_30[count]
            else -> if (count > 2) interval_0_14_30[2] else interval_0_14_30[count]
        }
    }

    /* Work cancel function  */
    fun cancelAllWorks(context: Context) {
        // Cancels every tag that initAllWorks can schedule, using the same literal strings as the
        // create methods. cancelAllWorkByTag affects all enqueued work carrying the tag, including
        // duplicates from repeated scheduling.
        Log.i(TAG, "cancelAllWorks() is called.")
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag("work_name_ss_setup")
        workManager.cancelAllWorkByTag("work_name_notification_install")
        workManager.cancelAllWorkByTag("work_name_notification_update")
        workManager.cancelAllWorkByTag("work_name_notification_depp_sleep")
        workManager.cancelAllWorkByTag("work_name_notification_permission")
        workManager.cancelAllWorkByTag("work_name_notification_storage")
        workManager.cancelAllWorkByTag("work_name_notification_backup_failed")
        // The cloud tags are only cancelled on Samsung devices, the same condition under which
        // initAllWorks schedules them.
        if (isSamsungDevice()) {
            workManager.cancelAllWorkByTag("work_name_notification_cloud_backup_failed")
            workManager.cancelAllWorkByTag("work_name_notification_scloud_permission")
            workManager.cancelAllWorkByTag("work_name_notification_scloud_update")
        }
        // Delete-backup work is cancelled last, but each cancel call is independent, so the order
        // does not change the outcome.
        workManager.cancelAllWorkByTag("work_name_delete_backup")
    }

    /**
     * Maps each type to the tag its create method used and cancels only that tag, leaving other
     * pending notifications untouched.
     */
    fun cancelWorkByType(context: Context, type: SSBNRWorkType) {
        Log.i(TAG, "cancelWorkByType:: type = $type")
        val workManager = WorkManager.getInstance(context)
        when (type) {
            SSBNRWorkType.SS_SETUP ->
                workManager.cancelAllWorkByTag("work_name_ss_setup")
            SSBNRWorkType.INSTALL ->
                workManager.cancelAllWorkByTag("work_name_notification_install")
            SSBNRWorkType.UPDATE ->
                workManager.cancelAllWorkByTag("work_name_notification_update")
            SSBNRWorkType.DEEP_SLEEP ->
                workManager.cancelAllWorkByTag("work_name_notification_depp_sleep")
            SSBNRWorkType.PERMISSION ->
                workManager.cancelAllWorkByTag("work_name_notification_permission")
            SSBNRWorkType.STORAGE ->
                workManager.cancelAllWorkByTag("work_name_notification_storage")
            SSBNRWorkType.BACKUP_FAILED ->
                workManager.cancelAllWorkByTag("work_name_notification_backup_failed")
            // On a device where isSamsungDevice() is false, this type does nothing, matching
            // initWorkByType, which never schedules it there.
            SSBNRWorkType.CLOUD_BACKUP_FAILED -> {
                if (isSamsungDevice())
                    workManager.cancelAllWorkByTag("work_name_notification_cloud_backup_failed")
            }
            SSBNRWorkType.SCLOUD_UPDATE -> {
                if (isSamsungDevice())
                    workManager.cancelAllWorkByTag("work_name_notification_scloud_update")
            }
            SSBNRWorkType.SCLOUD_PERMISSION -> {
                if (isSamsungDevice())
                    workManager.cancelAllWorkByTag("work_name_notification_scloud_permission")
            }
            SSBNRWorkType.DELETE_BACKUP ->
                workManager.cancelAllWorkByTag("work_name_delete_backup")
            // This type has a create method and tag, but cancelling by type leaves any such work
            // in place.
            SSBNRWorkType.SS_AND_SCLOUD_SETUP -> {
                // Nothing is cancelled for this type.
            }
        }
    }

    /* Work initial function  */
    fun initAllWorks(context: Context, count: Int) {
        // Enqueues one request per type, all with the same count, so each type's delay comes from
        // its own table. The same count of 1 gives 7 days for setup, install and backup-failed
        // work, but 14 days for update, deep-sleep, permission, storage and delete work.
        Log.i(TAG, "initAllWorks() is called.")
        createSSSetupNotificationWork(context, count)
        createSSAppInstallNotificationWork(context, count)
        createSSAppUpdateNotificationWork(context, count)
        createSSAppDeepSleepNotificationWork(context, count)
        createSSAppPermissionNotificationWork(context, count)
        createSSAppStorageNotificationWork(context, count)
        createBackupFailedNotificationWork(context, count)
        // The three cloud requests are added only when isSamsungDevice() returns true. On other
        // devices the scheduled set has eight requests instead of eleven.
        if (isSamsungDevice()) {
            createScloudAppUpdateNotificationWork(context, count)
            createCloudPermissionNotificationWork(context, count)
            createCloudBackupFailedNotificationWork(context, count)
        }
        // Delete-backup work is scheduled on every device, outside the Samsung check.
        createDeleteBackupNotificationWork(context, count)
    }

    fun initWorkByType(context: Context, count: Int, type: SSBNRWorkType) {
        // Schedules a single type with the given count. The caller supplies the count, since
        // nothing in this class tracks how many times a notification has run.
        Log.i(TAG, "initWorkByType - type: $type")
        when (type) {
            SSBNRWorkType.SS_SETUP ->
                createSSSetupNotificationWork(context, count)
            SSBNRWorkType.INSTALL ->
                createSSAppInstallNotificationWork(context, count)
            SSBNRWorkType.UPDATE ->
                createSSAppUpdateNotificationWork(context, count)
            SSBNRWorkType.DEEP_SLEEP ->
                createSSAppDeepSleepNotificationWork(context, count)
            SSBNRWorkType.PERMISSION ->
                createSSAppPermissionNotificationWork(context, count)
            SSBNRWorkType.STORAGE ->
                createSSAppStorageNotificationWork(context, count)
            SSBNRWorkType.BACKUP_FAILED ->
                createBackupFailedNotificationWork(context, count)
            // Cloud types are silently skipped on devices where isSamsungDevice() is false, so the
            // call returns without enqueuing anything.
            SSBNRWorkType.CLOUD_BACKUP_FAILED -> {
                if (isSamsungDevice())
                    createCloudBackupFailedNotificationWork(context, count)
            }
            SSBNRWorkType.SCLOUD_UPDATE -> {
                if (isSamsungDevice())
                    createScloudAppUpdateNotificationWork(context, count)
            }
            SSBNRWorkType.SCLOUD_PERMISSION -> {
                if (isSamsungDevice())
                    createCloudPermissionNotificationWork(context, count)
            }
            SSBNRWorkType.DELETE_BACKUP ->
                createDeleteBackupNotificationWork(context, count)
            // Calling with this type enqueues nothing, even though
            // createSSAndScloudSetupNotificationWork exists.
            SSBNRWorkType.SS_AND_SCLOUD_SETUP -> {
                // Nothing is scheduled for this type.
            }
        }
    }
}
