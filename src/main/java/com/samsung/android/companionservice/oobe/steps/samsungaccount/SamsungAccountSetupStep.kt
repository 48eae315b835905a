/*
 * Decides whether the account sign-in step is offered during setup of the watch at `btAddress`. It
 * applies the same checks as `SamsungAccountSetupFragment.canShowFragment` and logs the outcome.
 */
package com.samsung.android.companionservice.oobe.steps.samsungaccount

import android.content.Context
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

private const val TAG = "OOB:SamsungAccountSetupStep"

class SamsungAccountSetupStep(private val context: Context, private val btAddress: String) : BaseCustomSetupStep(context, btAddress) {

    override fun isAvailable(): Boolean {
        // A China model whose user has not agreed to the service access notice never gets this
        // step, whatever the sign-in state.
        if (SharedCommonUtils.isChinaModel(context) &&
            !WatchAppsCompanionLinker.getServiceAccessNoticeAgreedValue(
                WatchStatus.deviceId,
                "com.samsung.android.wearable.samsungaccount"
            )
        ) {
            SALog.i(TAG, "isAvailable false for china model not service allowed by user.")
            return false
        }
        // Both conditions must hold: no account signed in and no kids mode for this `btAddress`.
        // For example, a signed-in user yields false even outside kids mode.
        val result = !SamsungAccountUtils.isSignedIn(context) &&
                !SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)
        SALog.i(TAG, "isAvailable $result")
        return result
    }
}
