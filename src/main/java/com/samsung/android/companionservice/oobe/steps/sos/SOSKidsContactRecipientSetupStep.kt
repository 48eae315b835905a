/*
 * Setup step offered only when the setup wizard reports kids mode for this device address, logging
 * the answer each time availability is checked.
 */
package com.samsung.android.companionservice.oobe.steps.sos

import android.content.Context
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

class SOSKidsContactRecipientSetupStep(
    context: Context,
    btAddress: String
) : BaseCustomSetupStep(context, btAddress) {

    private val mBtAddress = btAddress

    override fun isAvailable(): Boolean {
        // The answer is read fresh on every call rather than cached, so a change in kids mode
        // shows up on the next check.
        val result = SetupWizardCompanionLinker.isSetupWizardKidsMode(mBtAddress)
        SOSLogManager.i(TAG, "isAvailable isKidsMode? [" + result + "]")
        return result
    }

    companion object {
        private const val TAG = "SOSKidsContactRecipientStep"
    }
}
