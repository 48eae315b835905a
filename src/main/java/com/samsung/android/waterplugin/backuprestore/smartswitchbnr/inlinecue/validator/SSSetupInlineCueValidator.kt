/*
 * Decides whether the setup cue card should be shown, and returns the answer through isValid. The
 * card applies only during a phone switch on a watch that is not in kids mode. Each value comes
 * from CompanionServiceClient.instance and is passed, with TAG, to zt.y.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.waterplugin.CompanionServiceClient

class SSSetupInlineCueValidator(
    private val deviceId: String,
) : IBNRInlineCueValidator {

    private val TAG = " [BackupRestore] [SSSetupInlineCueValidator]"

    override fun isValid(onResult: (Boolean) -> Unit) {
        onResult(isRequiredSSSetupCueCard())
    }

    private fun isKidsWatch(): Boolean =
        (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) ?: false).also {
            zt.y("isKidsWatch - ", TAG, it)
        }

    private fun isPhoneSwitching(): Boolean =
        CompanionServiceClient.instance.getBnRPrefBooleanValue(
            deviceId,
            "phone_switching"
        ).also {
            zt.y("isPhoneSwitching - ", TAG, it)
        }

    /**
     * The first two checks gate the card; after that, any unmet phone-app condition returns true.
     * The result is false only when the app is installed, updated, not in deep sleep and backup is
     * allowed. Example: phone switching, app installed and updated, deep sleep on gives true, and
     * isSsBackupAllowed is then never queried.
     */
    private fun isRequiredSSSetupCueCard(): Boolean {
        if (isKidsWatch()) return false
        if (!isPhoneSwitching()) return false
        if (!isSmartSwitchAppInstalledOnPhone()) return true
        if (!isSmartSwitchAppUpdated()) return true
        if (isSmartSwitchInDeepSleepMode()) return true
        if (!isSSBackupAllowed()) return true

        return false
    }

    private fun isSmartSwitchAppInstalledOnPhone(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone().also {
            zt.y("isSmartSwitchAppInstalledOnPhone - ", TAG, it)
        }

    private fun isSSBackupAllowed(): Boolean =
        CompanionServiceClient.instance.isSsBackupAllowed().also {
            zt.y("isSSBackupAllowed - ", TAG, it)
        }

    private fun isSmartSwitchAppUpdated(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppUpdated().also {
            zt.y("isSmartSwitchAppUpdated - ", TAG, it)
        }

    private fun isSmartSwitchInDeepSleepMode(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchInDeepSleepMode().also {
            zt.y("isSmartSwitchInDeepSleepMode - ", TAG, it)
        }

}
