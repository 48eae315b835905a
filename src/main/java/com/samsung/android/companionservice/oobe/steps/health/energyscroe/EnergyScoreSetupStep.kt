package com.samsung.android.companionservice.oobe.steps.health.energyscroe

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class EnergyScoreSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {

    /**
     * Shown only when isWatch8() is false. RunningCoachSetupStep uses the opposite test, so only
     * one of the two pages appears.
     */
    override fun isAvailable(): Boolean {
        // Energe score should be hidden when the watch8 is paired.
        return !SetupWizardUtils.isWatch8()
    }
}
