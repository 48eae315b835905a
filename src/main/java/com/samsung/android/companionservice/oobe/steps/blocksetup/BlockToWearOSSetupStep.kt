/*
 * Blocks setup for kids-mode watches whose reported Wear OS version is below 4.0. All other
 * watches are never blocked.
 */
package com.samsung.android.companionservice.oobe.steps.blocksetup

import android.content.Context

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class BlockToWearOSSetupStep(val context: Context, val btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    override fun isAvailable(): Boolean {
        val isKidsWatch = SetupWizardCompanionLinker.isSetupWizardKidsMode(mBTAddress)
        val blockSetup = when {
            !isKidsWatch -> false
            else -> { SetupWizardUtils.getWearOsVersion(mBTAddress) < 4.0 }
        }
        return blockSetup
    }
}
