/*
 * Reports true when a phone switch is under way and the SmartSwitch app on the phone is not ready,
 * meaning it is missing, not updated, in deep sleep or refused permission. isValid answers at once
 * through the listener. The installed, updated and deep-sleep helpers default to false on a null
 * application context, while isSSAppAllowed defaults to true. A null context alone therefore
 * counts the app as missing, not as refused.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log

class SSSetupValidator : IValidator {

    private val TAG = " [BackupRestore] [SSSetupValidator][SSBNRWORK]"

    /**
     * Starts at true so that, without a context, the app is not treated as refused. Only the exact
     * state "no_permission" makes it false.
     */
    private fun isSSAppAllowed(): Boolean {
        var result = true

        HMApplication.getAppContext()?.let {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state = SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            result = state != "no_permission"
            Log.i(TAG, "connectedNodeId = $connectedNodeId, state = $state")
        }
        return result
    }

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppInstalledOnPhone(it)
        }

        return result
    }

    private fun isSSAppUpdated(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppUpdated()
        }

        return result
    }

    private fun isSSInDeepSleep(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchInDeepSleepMode()
        }

        return result
    }

    /**
     * The || group stops at its first true term, so the state lookup happens only for an
     * installed, updated, awake app. When no phone switch is under way, none of the app checks
     * run.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(
            BnRCommonUtils.isPhoneSwitching() &&
                    (
                            !isSSAppInstalled() || !isSSAppUpdated() ||
                                    isSSInDeepSleep() || !isSSAppAllowed()
                            )
        )
    }
}
