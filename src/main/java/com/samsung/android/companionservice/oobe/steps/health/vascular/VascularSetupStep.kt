/*
 * Declares the custom setup step for the vascular page, offered only when
 * SetupWizardUtils.isWatch8() returns true.
 */
package com.samsung.android.companionservice.oobe.steps.health.vascular

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class VascularSetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {

    override fun isAvailable(): Boolean {
        return SetupWizardUtils.isWatch8()
    }
}
