/*
 * Maps each BnRConstants.SSBNRWorkType to one show method of the shared SSBnRNotification
 * instance. First it drops every request when the connected watch, found by its Bluetooth address,
 * is in setup-wizard kids mode. Each private create method logs and forwards to the singleton, and
 * only INSTALL passes the caller's count through. The SS_AND_SCLOUD_SETUP branch shows nothing.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.notification

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log

class SSBNRNotificationController {

    private val TAG = " [BackupRestore] [SSBNRNotificationController]"

    private fun createSCloudPermissionNotification() {
        Log.i(TAG, "createSCloudPermissionNotification")
        SSBnRNotification.getInstance().showSCloudPermissionNotification()
    }

    private fun createCloudBackupFailedNotification() {
        Log.i(TAG, "createCloudBackupFailedNotification")
        SSBnRNotification.getInstance().showNotificationCloudBackupFailedForSevenDays()
    }

    private fun createDeleteBackupNotification() {
        Log.i(TAG, "createCloudBackupFailedNotification")
        SSBnRNotification.getInstance().showDeleteBackupNotification()
    }

    private fun createSSAppUpdateNotification() {
        Log.i(TAG, "createSSAppUpdateNotification() is called.")
        SSBnRNotification.getInstance().showSSUpdateNotification(true)
    }

    private fun createSSAppInstallNotification(ssAppInstallRequiredCount: Int) {
        Log.i(TAG, "createSSAppInstallNotification() is called.")
        // The count given to showNotificationByType is passed through unchanged and is used only
        // for this type.
        SSBnRNotification.getInstance().showSSDownloadNotification(ssAppInstallRequiredCount)
    }

    private fun createScloudAppUpdateNotification() {
        Log.i(TAG, "createScloudAppUpdateNotification() is called.")
        SSBnRNotification.getInstance().showScloudUpdateNotification(true)
    }

    private fun createSSSetupNotification() {
        Log.i(TAG, "createSSSetupNotification")
        SSBnRNotification.getInstance().showSSSetupNotification()
    }

    private fun createSSAppStorageNotification() {
        Log.i(TAG, "createSSAppStorageNotification() is called.")
        SSBnRNotification.getInstance().showSSLowStorageNotification()
    }

    private fun createSSAppDeepSleepNotification() {
        Log.i(TAG, "createSSAppDeepSleepNotification() is called.")
        SSBnRNotification.getInstance().showSSDeepSleepNotification()
    }

    private fun createSSAppPermissionNotification() {
        Log.i(TAG, "createSSAppPermissionNotification() is called.")
        SSBnRNotification.getInstance().showSSPermissionNotification()
    }

    private fun createSSAndScloudSetupNotification() {
        Log.i(TAG, "createSSAndScloudSetupNotification")
    }

    private fun createSSBackupFailedNotification() {
        Log.i(TAG, "createSSBackupFailedNotification is called.")
        SSBnRNotification.getInstance().showNotificationBackupFailedForSevenDays()
    }

    fun showNotificationByType(
        type: BnRConstants.SSBNRWorkType,
        count: Int
    ) {
        Log.i(TAG,"showNotificationByType:: type = $type")

        // The check runs before the when, so it suppresses every type, including ones that ignore
        // the count.
        if (BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress())) {
            Log.i(TAG, "Current connected watch is kids watch, so current notification is ignored.")
            return
        }

        // Each listed type triggers one helper call, except SS_AND_SCLOUD_SETUP, whose empty block
        // shows nothing.
        when (type) {
            BnRConstants.SSBNRWorkType.SS_AND_SCLOUD_SETUP -> {}
            BnRConstants.SSBNRWorkType.SS_SETUP -> createSSSetupNotification()
            // INSTALL is the only branch that uses count; every other type ignores it.
            BnRConstants.SSBNRWorkType.INSTALL -> createSSAppInstallNotification(count)
            BnRConstants.SSBNRWorkType.UPDATE -> createSSAppUpdateNotification()
            BnRConstants.SSBNRWorkType.DEEP_SLEEP -> createSSAppDeepSleepNotification()
            BnRConstants.SSBNRWorkType.PERMISSION -> createSSAppPermissionNotification()
            BnRConstants.SSBNRWorkType.STORAGE -> createSSAppStorageNotification()
            BnRConstants.SSBNRWorkType.BACKUP_FAILED -> createSSBackupFailedNotification()
            BnRConstants.SSBNRWorkType.SCLOUD_UPDATE -> createScloudAppUpdateNotification()
            BnRConstants.SSBNRWorkType.SCLOUD_PERMISSION -> createSCloudPermissionNotification()
            BnRConstants.SSBNRWorkType.CLOUD_BACKUP_FAILED -> createCloudBackupFailedNotification()
            BnRConstants.SSBNRWorkType.DELETE_BACKUP -> createDeleteBackupNotification()
        }
    }
}
