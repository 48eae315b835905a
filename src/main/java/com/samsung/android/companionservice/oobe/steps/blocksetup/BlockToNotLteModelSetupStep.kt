/*
 * Decides whether setup is blocked for a kids-mode watch that lacks eSIM support. isNotLteModel
 * reads the watch's capability data by Bluetooth address, and isAvailable combines that with the
 * kids-mode and test-mode flags.
 */
package com.samsung.android.companionservice.oobe.steps.blocksetup

import android.content.Context

import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class BlockToNotLteModelSetupStep(val context: Context, val btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:" + BlockToNotLteModelSetupStep::class.simpleName

    /**
     * Reads capabilities for the given address. The cast throws if category 1 is not a
     * CapabilityDataCategory.
     */
    private fun isNotLteModel(context: Context, btAddress : String): Boolean {
        val wearData = WearData()
        // category 1 holds the watch's capability data
        val capData = wearData.getWatchData(btAddress).getDataCategory(1) as CapabilityDataCategory
        // The absence of eSIM support is what this step treats as a non-LTE model.
        val bLTE = capData.isEsimSupport(context)
        LogHelper.logWithFlagValue("isLteModel: ", bLTE, HMLog, TAG)
        return !bLTE
    }

    /**
     * Returns true only when all three conditions hold. For example, a kids-mode watch without
     * eSIM support outside kids-mode testing is blocked. Turning on the test flag lets that same
     * watch through.
     */
    override fun isAvailable(): Boolean {
        val isKidsWatch = SetupWizardCompanionLinker.isSetupWizardKidsMode(mBTAddress)
        val blockSetup = when {
            // Watches that are not in kids mode are never blocked, and their capability data is
            // not read.
            !isKidsWatch -> false
            else -> { isNotLteModel(context, btAddress) && !SetupWizardUtils.isKidsModeTest() }
        }
        return blockSetup
    }
}
