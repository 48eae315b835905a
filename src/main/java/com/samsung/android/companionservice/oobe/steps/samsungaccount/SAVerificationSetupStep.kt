/*
 * Makes this setup step available only when SamsungAccountUtils reports a signed-in account and
 * SetupWizardUtils reports the US or Korea region.
 */
package com.samsung.android.companionservice.oobe.steps.samsungaccount

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

class SAVerificationSetupStep(private val context: Context, private val btAddress: String) : BaseCustomSetupStep(context, btAddress) {

    override fun isAvailable(): Boolean {
        val isSignedIn = SamsungAccountUtils.isSignedIn(context)
        // Both checks run before either result is tested, so the region lookup happens even when
        // the user is not signed in; `isKorea` is skipped only when `isUS` is already true.
        val isCountryRegionUsOrKr = SetupWizardUtils.isUS(context) || SetupWizardUtils.isKorea(context)

        if (!isSignedIn) {
            return false
        }
        if (!isCountryRegionUsOrKr) {
            return false
        }
        return true
    }
}
