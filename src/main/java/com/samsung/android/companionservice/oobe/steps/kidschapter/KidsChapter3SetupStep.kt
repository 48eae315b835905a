/*
 * A setup step for kids chapter 3 whose isAvailable always returns true; everything else comes
 * from BaseCustomSetupStep, given context and btAddress.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class KidsChapter3SetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG: String =
        "OOB:${KidsChapter3SetupStep::class.simpleName}"

    override fun isAvailable(): Boolean {
        return true
    }
}
