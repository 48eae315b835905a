/*
 * Decides whether the cloud-backup-failed work should run, and answers later when the local checks
 * pass. isValid first runs a synchronous chain of checks on the SS app, the phone backup, the
 * auto-copy switch, the storage permission, the user's age and the cloud backup age. If the chain
 * gives false, the listener gets false at once. If it gives true, the listener is stored in
 * currentValidatorResponseListener and sCloudUpdateListener is registered through SCloudBNRInfo.
 * The answer then comes from onReceiveCloudUpdateIntent, which forwards isScloudAppUpdated and
 * clears the stored listener. Only one pending listener is held, so a second isValid before the
 * callback replaces the first.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import android.content.Intent
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SCloudBackupFailedValidator : IValidator {
    /**
     * Holds the listener that waits for the cloud update callback. It is set by a passing isValid
     * and cleared by the first callback after it.
     */
    private var currentValidatorResponseListener: IValidatorResponseListener? = null
    private val TAG = " [BackupRestore] [SCloudBackupFailedValidator][SSBNRWORK]"

    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent - $intent")
            // A callback that arrives with no pending listener is ignored. Clearing the field
            // after forwarding means only the first callback for each isValid reaches the
            // listener.
            if (currentValidatorResponseListener != null) {
                Log.i(TAG, "currentValidatorResponseListener is not null")
                // Forwards true only when the intent is null.
                currentValidatorResponseListener?.onResponse(isScloudAppUpdated(intent))
                currentValidatorResponseListener = null
            }
        }
    }

    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        // The local chain decides whether to wait for the cloud callback at all.
        if (isValid()) {
            // The listener is stored before registration, so a callback that arrives during
            // registerCloudUpdateListener still finds it.
            currentValidatorResponseListener = validatorResponseListener
            val sCloudBNRInfo = SCloudBNRInfo()
            sCloudBNRInfo.registerCloudUpdateListener(false, sCloudUpdateListener)
        } else {
            validatorResponseListener.onResponse(false)
        }
    }

    /**
     * Checks stop at the first failing gate. Here, users under fourteen always get false, and the
     * final answer is true only when the cloud backup is more than 7 days old. Example: with every
     * gate passing, a cloud backup 8 days old gives true and leads to registration, while one 7
     * days old gives false at once.
     */
    private fun isValid(): Boolean {
        return when {
            !isSSAppInstalled() -> false
            !isSSppUpdated() -> false
            isSSInDeepSleep() -> false
            !isSSAllowedAndHasSufficientStorage() -> false
            !isSSPhoneBackupAvailable() -> false
            isNotBackedUpOverSevenDays() -> false
            // With the auto-copy switch off, the answer is false and later checks don't run.
            !isAutoCopyOn() -> false
            !isAllowedManageStoragePermission() -> false
            BnRCommonUtils.isUserUnderFourtheen() -> {
                false
            }
            else -> {
                isNotCloudBackedUpOverSevenDays()
            }
        }
    }

    private fun isSSAppInstalled(): Boolean {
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
        Log.i(TAG, "isAutoCopyOn - $result")
        return result
    }

    /**
     * A null intent maps to true, and any non-null intent maps to false.
     */
    private fun isScloudAppUpdated(intent: Intent?): Boolean {
        return intent == null
    }

    private fun isNotBackedUpOverSevenDays(): Boolean {
        // The comparison is strict, so exactly 7 days still passes this gate.
        val result = WRCompanionServiceInterface.getTotalDaysAfterLastPhoneBackup() > 7
        Log.i(TAG, "isNotBackedUpOverSevenDays - $result")
        return result
    }

    private fun isNotCloudBackedUpOverSevenDays(): Boolean {
        val result = WRCompanionServiceInterface.getTotalDaysAfterLastCloudBackup() > 7
        Log.i(TAG, "isNotCloudBackedUpOverSevenDays - $result")
        return result
    }

    private fun isSSAllowedAndHasSufficientStorage(): Boolean {
        var result = false
        HMApplication.appContext?.let {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state =
                SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            Log.i(TAG, "connectedNodeId = $connectedNodeId, state = $state")
            // Only these two states fail the check. A null context leaves result false.
            result = state != "no_permission" &&
                    state != "insufficient_storage"
        }
        Log.i(TAG, "isSSAllowedAndHasSufficientStorage result = $result")
        return result
    }


    private fun isSSPhoneBackupAvailable(): Boolean {
        var result = false
        val watchModelName = BnRDeviceInfoUtils.getWatchInitialModelName()
        val ssBackupList = SmartSwitchBackupInfoReceiver(HMApplication.appContext)
            .getSSBackupList()
        Log.i(TAG, "ssBackupList size - ${ssBackupList.size}")
        // Gives true only when one entry matches both the watch's initial model name and type
        // "SSM_V2". An empty list gives false.
        for (backupItem in ssBackupList) {
            if (backupItem.modelName == watchModelName) {
                if (backupItem.type == "SSM_V2") {
                    result = true
                }
            }
        }

        Log.i(TAG, "isSSPhoneBackupAvailable - $result")
        return result
    }

    fun isAllowedManageStoragePermission(): Boolean {
        val result = BnRCommonUtils.isAllowedManageStoragePermission()
        Log.e(TAG, "isAllowedManageStoragePermission: isPermissionAllowed - $result")
        return result
    }

}
