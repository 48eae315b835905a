/*
 * Decides whether the SS and cloud setup prompt applies, answering only after an asynchronous
 * check of the cloud app. isValid creates a ScloudAppUpdateChecker whose callback calls
 * handleScloudUpdateCheck, then starts the check. The listener is answered only from that
 * callback. A blocked cloud app gives false. Otherwise the answer is true when any SS setup
 * condition is unmet. The class keeps no fields besides its log tag.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.ScloudAppUpdateChecker
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils

class SSAndScloudSetupValidator : IValidator {
    private val TAG = " [BackupRestore] [SSAndScloudSetupValidator][SSBNRWORK]"

    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        // The lambda captures the listener and this validator, so both stay reachable until the
        // checker calls back.
        val checker = ScloudAppUpdateChecker { isScloudBlocked ->
            handleScloudUpdateCheck(validatorResponseListener, this, isScloudBlocked)
        }
        // Nothing is sent to the listener here, so the answer depends on the checker invoking its
        // callback.
        checker.onStartScloudAppUpdateCheck()
    }

    /**
     * Returns true at the first unmet condition. It gives false only when the app is installed,
     * updated, not in deep sleep and allowed.
     */
    private fun isRequiredSSSetup(): Boolean {
        return when {
            !isSSAppInstalled() -> true
            !isSSppUpdated() -> true
            isSSInDeepSleep() -> true
            !isSSAppAllowed() -> true
            else -> {
                false
            }
        }
    }

    /**
     * Defaults to true, so a null context counts as allowed. Only "no_permission" counts as not
     * allowed, and a storage shortage is not checked here.
     */
    private fun isSSAppAllowed(): Boolean {
        var result = true
        HMApplication.appContext?.let {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state =
                SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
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

    companion object {
        /** The cloud app check answered (CapturedResultDispatcher kind 26). */
        @JvmStatic
        fun handleScloudUpdateCheck(
            validatorResponseListener: IValidatorResponseListener,
            validator: SSAndScloudSetupValidator,
            isScloudBlocked: Boolean
        ): Any {
            // When the cloud app is blocked, the answer is false without running the SS setup
            // checks.
            if (isScloudBlocked) {
                validatorResponseListener.onResponse(false)
            } else {
                // Example: the app is installed and updated but in deep sleep, so
                // isRequiredSSSetup returns true and the listener gets true.
                validatorResponseListener.onResponse(validator.isRequiredSSSetup())
            }
            return Unit
        }
    }
}
