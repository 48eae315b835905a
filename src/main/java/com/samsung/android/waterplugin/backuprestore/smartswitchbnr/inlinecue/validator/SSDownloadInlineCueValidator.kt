/*
 * Decides whether the app-download cue card should be shown, and returns the answer through
 * isValid. It returns true only when the watch is not in kids mode, no phone switch is recorded,
 * and the phone app is not installed. Each of these values is read from
 * CompanionServiceClient.instance and also passed, with TAG, to zt.y.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.waterplugin.CompanionServiceClient

class SSDownloadInlineCueValidator(
    private val deviceId: String,
) : IBNRInlineCueValidator {

    private val TAG = " [BackupRestore] [SSDownloadInlineCueValidator]"

    override fun isValid(onResult: (Boolean) -> Unit) {
        onResult(isRequiredDownloadCueCard())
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
     * Example: not kids mode, phone_switching false, app missing gives true; if any one of these
     * differs, the result is false.
     */
    private fun isRequiredDownloadCueCard(): Boolean {
        if (isKidsWatch()) return false
        if (isPhoneSwitching()) return false
        if (isSmartSwitchAppInstalledOnPhone()) return false

        return true
    }

    private fun isSmartSwitchAppInstalledOnPhone(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone().also {
            zt.y("isSmartSwitchAppInstalledOnPhone - ", TAG, it)
        }

}
