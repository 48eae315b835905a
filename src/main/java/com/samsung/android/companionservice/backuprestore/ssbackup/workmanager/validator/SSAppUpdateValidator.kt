/*
 * Answers true through the listener when no phone switch is under way and the SmartSwitch app is
 * on the phone but not updated. Both helpers return false when the application context is null,
 * and that makes the answer false.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

class SSAppUpdateValidator : IValidator{

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppInstalledOnPhone(it)
        }

        return result
    }

    private fun isSSppUpdated(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppUpdated()
        }

        return result
    }

    /**
     * Checked left to right with short-circuiting. During a phone switch neither app check runs,
     * and an app that is not installed skips the update check.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(
            !BnRCommonUtils.isPhoneSwitching() && isSSAppInstalled() && !isSSppUpdated()
        )
    }

}
