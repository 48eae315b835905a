/*
 * Decides synchronously whether the delete-backup work may go ahead, and reports the answer
 * through the listener given to isValid. The public isValid runs a private chain of checks and
 * passes the result on. The chain reads the phone's SS app state from SmartSwitchBNRInfo and
 * SmartSwitchBackupInfoReceiver, and reads backup ages and the outdated flag from
 * WRCompanionServiceInterface. Every check reads fresh state on each call, and the class holds no
 * state beyond its log tag. When HMApplication.appContext is null, the installed, updated and
 * storage checks return false, but the deep-sleep check also returns false, so that step passes.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class DeleteBackupValidator : IValidator {
    private val TAG = " [BackupRestore] [DeleteBackupValidator][SSBNRWORK]"

    /**
     * The listener is answered once, before this method returns.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(isValid())
    }

    private fun isValid(): Boolean {
        // Checks run from top to bottom and stop at the first one that fails, so later lookups and
        // their logging are skipped. Only when every gate passes does the result come from
        // isBackupOutdated. Example: a user aged fourteen or over, with a phone backup 3 days old
        // and a cloud backup 10 days old, gets false at the cloud-age step.
        return when {
            !isSSAppInstalled() -> false
            !isSSppUpdated() -> false
            isSSInDeepSleep() -> false
            !isSSAllowedAndHasSufficientStorage() -> false
            !isSSPhoneBackupAvailable() -> false
            // The comparison below is strict, so a phone backup exactly 7 days old still passes
            // this gate.
            isNotBackedUpOverSevenDays() -> false
            // Cloud backup age is checked only for users who are not under fourteen. For younger
            // users this step is skipped and the answer falls through to isBackupOutdated.
            !BnRCommonUtils.isUserUnderFourtheen() && isNotCloudBackedUpOverSevenDays() -> false
            else -> WRCompanionServiceInterface.isBackupOutdated()
        }
    }

    private fun isSSAppInstalled(): Boolean {
        // A null app context gives false, so the app counts as not installed.
        return HMApplication.appContext?.let {
            SmartSwitchBNRInfo(it)
                .isSmartSwitchAppInstalledOnPhone(it)
        } ?: false
    }

    private fun isSSInDeepSleep(): Boolean {
        return HMApplication.appContext?.let {
            SmartSwitchBNRInfo(it)
                .isSmartSwitchInDeepSleepMode()
        } ?: false
    }

    private fun isSSppUpdated(): Boolean {
        return HMApplication.appContext?.let {
            SmartSwitchBNRInfo(it)
                .isSmartSwitchAppUpdated()
        } ?: false
    }

    private fun isAutoCopyOn(): Boolean {
        val result = WRCompanionServiceInterface.getCopyToSamsungCloudSwitchStatus()
        Log.e(TAG, "isAutoCopyOn - $result")
        return result
    }

    private fun isNotBackedUpOverSevenDays(): Boolean {
        // Example: 8 days gives true, which blocks the work, while 7 days gives false.
        val result = WRCompanionServiceInterface.getTotalDaysAfterLastPhoneBackup() > 7
        Log.e(TAG, "isNotBackedUpOverSevenDays - $result")
        return result
    }

    private fun isNotCloudBackedUpOverSevenDays(): Boolean {
        val result = WRCompanionServiceInterface.getTotalDaysAfterLastCloudBackup() > 7
        Log.e(TAG, "isNotCloudBackedUpOverSevenDays - $result")
        return result
    }


    private fun isSSAllowedAndHasSufficientStorage(): Boolean {
        var result = false
        HMApplication.appContext?.let {
            // The state is looked up for the node id returned here.
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state =
                SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            Log.e(TAG, "connectedNodeId = $connectedNodeId, state = $state")
            // Only these two state strings fail the check, and any other state counts as allowed.
            // If the context is null, result keeps its starting value of false.
            result = state != "no_permission" &&
                    state != "insufficient_storage"
        }
        Log.e(TAG, "isSSAllowedAndHasSufficientStorage result = $result")
        return result
    }


    /**
     * Gives true when any entry in the list has both the watch's initial model name and type
     * "SSM_V2" on the same entry. An empty list gives false. The loop never breaks, but a later
     * entry can't reset result to false.
     */
    private fun isSSPhoneBackupAvailable(): Boolean {
        var result = false
        val watchModelName = BnRDeviceInfoUtils.getWatchInitialModelName()
        val ssBackupList = SmartSwitchBackupInfoReceiver(HMApplication.appContext)
            .getSSBackupList()
        Log.i(TAG, "ssBackupList size - ${ssBackupList.size}")
        for (backupItem in ssBackupList) {
            if (backupItem.modelName == watchModelName) {
                if (backupItem.type == "SSM_V2") {
                    result = true
                }
            }
        }
        Log.e(TAG, "isSSPhoneBackupAvailable - $result")
        return result
    }

    fun isAllowedManageStoragePermission(): Boolean {
        val result = BnRCommonUtils.isAllowedManageStoragePermission()
        Log.e(TAG, "isAllowedManageStoragePermission: isPermissionAllowed - $result")
        return result
    }
}
