/*
 * Reports synchronously true when no phone switch is in progress and the SS app is not found on
 * the phone.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils

class SSAppInstallValidator : IValidator {
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        // A null app context makes isSSAppInstalled false, so the answer is then true unless a
        // phone switch is in progress.
        validatorResponseListener.onResponse(!BnRCommonUtils.isPhoneSwitching() && !isSSAppInstalled())
    }

    private fun isSSAppInstalled(): Boolean {
        return HMApplication.appContext?.let {
            SmartSwitchBNRInfo(it)
                .isSmartSwitchAppInstalledOnPhone(it)
        } ?: false
    }

}
