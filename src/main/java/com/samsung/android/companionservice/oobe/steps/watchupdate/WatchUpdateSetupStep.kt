/*
 * Decides, from the watch's Bluetooth address, whether the watch update step appears during setup.
 */
package com.samsung.android.companionservice.oobe.steps.watchupdate

import android.content.Context

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class WatchUpdateSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:" + WatchUpdateSetupStep::class.simpleName

    /**
     * All three lookups run before the check. Example: kids mode with Wear OS 4.0 shows the step
     * whatever the support flag says. Kids mode with 5.0 shows it only when the watch lacks
     * kids-mode support. Outside kids mode it never shows.
     */
    override fun isAvailable(): Boolean {
        val isKidsMode = SetupWizardCompanionLinker.isSetupWizardKidsMode(mBTAddress)
        val wearOsVersion = SetupWizardUtils.getWearOsVersion(mBTAddress)
        val isWatchSupportKidsMode = WRCompanionServiceInterface.isWatchSupportKidsMode(mBTAddress)

        HMLog.d(TAG, "isKidsMode : $isKidsMode")
        HMLog.d(TAG, "wearOsVersion : $wearOsVersion, isWatchSupportKidsMode : $isWatchSupportKidsMode")

        // A kids-mode setup needs a watch update when the watch is older than Wear OS 5 or lacks kids mode support
        return isKidsMode && (wearOsVersion < 5.0 || !isWatchSupportKidsMode)
    }
}
