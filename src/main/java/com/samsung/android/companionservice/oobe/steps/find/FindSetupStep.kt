package com.samsung.android.companionservice.oobe.steps.find

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

/**
 * Setup step for the find feature; always available.
 */
internal class FindSetupStep(
    context: Context,
    btAddress: String
) : BaseCustomSetupStep(context, btAddress) {

    /**
     * Nothing can skip this step.
     */
    override fun isAvailable(): Boolean {
        return true
    }
}
