package com.samsung.android.companionservice.oobe.steps.health.runningcoach

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class RunningCoachSetupStep(context: Context, btAddress: String) :
        BaseCustomSetupStep(context, btAddress) {

    /**
     * This is the opposite test to EnergyScoreSetupStep. For the same isWatch8() result, a pairing
     * gets running coach or energy score, never both.
     */
    override fun isAvailable(): Boolean {
        // Running coach should be displayed when the watch8 is paired.
        return SetupWizardUtils.isWatch8()
    }
}
