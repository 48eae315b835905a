/*
 * Decides whether the phone's SmartSwitch app is installed, updated and awake but reports too
 * little storage, and gives that answer through the listener passed to isValid. Each helper
 * fetches the application context itself and yields false when it is null, so a missing context
 * makes the whole answer false. isValid answers synchronously, on the caller's thread, with a
 * single call to onResponse.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log

class SSAppStorageValidator : IValidator {

    private val TAG = " [BackupRestore] [SSAppStorageValidator][SSBNRWORK]"

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppInstalledOnPhone(it)
        }

        return result
    }

    /**
     * Looks up the state stored under the connected node id and compares it exactly with
     * "insufficient_storage". Any other state gives false.
     */
    private fun isSSAppNoStorage(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state = SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            result = state == "insufficient_storage"
            Log.i(TAG, "connectedNodeId = $connectedNodeId, state = $state")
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

    private fun isSSppUpdated(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result =
                SmartSwitchBNRInfo(it).isSmartSwitchAppUpdated()
        }

        return result
    }

    /**
     * The && chain stops at the first false, so the state lookup runs only once the app is known
     * to be installed, updated and not in deep sleep.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(
            ((isSSAppInstalled() && isSSppUpdated()) &&
                    !isSSInDeepSleep()) && isSSAppNoStorage()
        )
    }
}
