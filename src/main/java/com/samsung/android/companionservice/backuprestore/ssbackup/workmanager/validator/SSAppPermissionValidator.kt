/*
 * Reports synchronously whether the SS app is installed, updated and awake but lacks permission,
 * while no phone switch is in progress. The permission state comes from
 * SmartSwitchBackupInfoReceiver for the node returned by BnRDeviceInfoUtils.getNode. The other
 * conditions come from SmartSwitchBNRInfo and BnRCommonUtils.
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

class SSAppPermissionValidator : IValidator {
    private val TAG = " [BackupRestore] [SSAppPermissionValidator][SSBNRWORK]"
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        // The checks short-circuit, so the permission lookup runs only after the first four
        // conditions pass. Example: an app that is installed, updated and awake with state
        // "insufficient_storage" counts as allowed, so the answer is false.
        validatorResponseListener.onResponse(
            !BnRCommonUtils.isPhoneSwitching() && isSSAppInstalled() &&
                    isSSppUpdated() && !isSSInDeepSleep() && !isSSAppAllowed()
        )
    }

    private fun isSSAppAllowed(): Boolean {
        // Defaults to true, so a null context counts as allowed.
        var result = true
        HMApplication.appContext?.let {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state =
                SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            // Only this one state string counts as missing permission.
            result = state != "no_permission"
            Log.e(TAG, "connectedNodeId = $connectedNodeId, state = $state")
        }
        return result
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

}
