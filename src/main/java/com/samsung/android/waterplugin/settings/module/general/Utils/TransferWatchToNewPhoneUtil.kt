/*
 * Decides whether transferring the watch to a new phone is offered for a device, checking in
 * order. A China phone by GoogleRequirementUtils gives false, a setup-wizard kids mode gives
 * false, and otherwise the TRANSFER_WATCH_TO_NEW_PHONE feature flag decides.
 */
package com.samsung.android.waterplugin.settings.module.general.Utils

import android.content.Context
import android.util.Log

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.isSupport

object TransferWatchToNewPhoneUtil {
    private val TAG = TransferWatchToNewPhoneUtil::class.simpleName

    fun isSupportTransferWatch(context: Context, deviceId: String): Boolean {
        return when {
            GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context) -> {
                Log.i(TAG, "isSupportTransferWatch() isChinaPhoneByGoogleLogic : true")
                false
            }
            // Only an explicit true blocks here; a null answer for the device falls through to the
            // feature check.
            CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == true -> {
                Log.i(TAG, "isSupportTransferWatch() isSetupWizardKidsMode : true")
                false
            }
            else -> {
                val isSupport = isSupport(SettingsFeature.TRANSFER_WATCH_TO_NEW_PHONE)
                zt.y("isSupportTransferWatch() TRANSFER_WATCH_TO_NEW_PHONE : ", TAG, isSupport)
                isSupport
            }
        }
    }
}
