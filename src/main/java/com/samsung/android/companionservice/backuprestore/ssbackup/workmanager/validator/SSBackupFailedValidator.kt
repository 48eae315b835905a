/*
 * Decides synchronously whether the SmartSwitch backup should be treated as failed. The app must
 * be installed, updated and out of deep sleep, its reported state must allow backup, and the last
 * phone backup must be more than seven days old. isValid chains these checks with && and passes
 * the single result to onResponse. The context-based helpers fall back to false when the
 * application context is null.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SSBackupFailedValidator : IValidator {

    private val TAG = " [BackupRestore] [SSBackupFailedValidator][SSBNRWORK]"

    /**
     * Only the day count decides the result, and the backup list is read just to log its size. The
     * test is strictly greater than 7, so 7 days gives false and 8 days gives true.
     */
    private fun isNotBackedUpOverSevenDays(): Boolean {
        val ssBackupList = SmartSwitchBackupInfoReceiver(
            HMApplication.getAppContext()
        ).getSSBackupList()

        Log.d(TAG, "ssBackupList size - ${ssBackupList.size}")

        val isNotBackedUpOverSevenDays =
            WRCompanionServiceInterface.getTotalDaysAfterLastPhoneBackup() > 7L

        Log.d(TAG, "result - $isNotBackedUpOverSevenDays")

        return isNotBackedUpOverSevenDays
    }

    /**
     * Fails only for the two refusal states, so any other reported state counts as allowed with
     * enough storage. With a null context it stays false.
     */
    private fun isSSAllowedAndHasSufficientStorage(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let { it ->
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state = SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            result = ((state != "no_permission") &&
                    (state != "insufficient_storage"))

            Log.i(TAG, "connectedNodeId = $connectedNodeId, state = $state")
        }

        Log.d(TAG, "isSSAllowedAndHasSufficientStorage result = $result")

        return result
    }

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchAppInstalledOnPhone(it)

        }

        return result
    }

    private fun isSSInDeepSleep(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchInDeepSleepMode()
        }

        return result
    }

    private fun isSSppUpdated(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchAppUpdated()
        }

        return result
    }

    /**
     * The day-count check comes last, so it is reached only when every app and state check has
     * passed.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(
            ((isSSAppInstalled() && isSSppUpdated()) &&
                    !isSSInDeepSleep()) &&
                    isSSAllowedAndHasSufficientStorage() &&
                    isNotBackedUpOverSevenDays()
        )
    }
}
