/*
 * Decides whether the app-update cue card should be shown, and reports the answer through isValid.
 * Each value comes from CompanionServiceClient.instance and is passed, with TAG, to zt.y. The
 * checks stop at the first one that settles the answer.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.waterplugin.CompanionServiceClient

class SSUpdateInlineCueValidator(
    private val deviceId: String,
) : IBNRInlineCueValidator {

    private val TAG = " [BackupRestore] [SSUpdateInlineCueValidator]"

    override fun isValid(onResult: (Boolean) -> Unit) {
        onResult(isRequiredUpdateCueCard())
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
     * Returns true only for a non-kids watch with no phone switch, and with the app installed but
     * not updated. Example: installed true and updated false gives true; if the app is not
     * installed, false is returned and the update status is never read.
     */
    private fun isRequiredUpdateCueCard(): Boolean {
        if (isKidsWatch()) return false
        if (isPhoneSwitching()) return false
        if (!isSmartSwitchAppInstalledOnPhone()) return false
        if (isSmartSwitchAppUpdated()) return false
        return true
    }

    private fun isSmartSwitchAppInstalledOnPhone(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone().also {
            zt.y("isSmartSwitchAppInstalledOnPhone - ", TAG, it)
        }

    private fun isSmartSwitchAppUpdated(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppUpdated().also {
            zt.y("isSmartSwitchAppUpdated - ", TAG, it)
        }

}
