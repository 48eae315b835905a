/*
 * Reports synchronously whether the SS app on the phone is installed, updated and in deep sleep
 * while no phone switch is in progress. Each call reads fresh state through SmartSwitchBNRInfo and
 * BnRCommonUtils.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

class SSAppDeepSleepValidator : IValidator {
    private val TAG = " [BackupRestore] [SSAppDeepSleepValidator][SSBNRWORK]"

    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        // The && operators short-circuit from left to right, so during a phone switch no app
        // checks run. The answer is true only when all four conditions hold. A null app context
        // makes the installed check false, so the answer is false.
        validatorResponseListener.onResponse(
            !BnRCommonUtils.isPhoneSwitching() && isSSAppInstalled() && isSSppUpdated() && isSSInDeepSleep()
        )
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
