/*
 * Decides whether the Google accounts step runs. On phones that GoogleRequirementUtils reports as
 * China phones it is skipped; otherwise the step is handed to setupStepNavigator to be shown.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

/**
 * Exceptions from skip() are printed and swallowed.
 */
fun GoogleAccountsSetupStep.ignore() {
    try {
        skip()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun GoogleAccountsSetupStep.work(suwSetupApi: SuwSetupApi) {
    if(GoogleRequirementUtils.isChinaPhoneByGoogleLogic(suwSetupApi.context)) {
        HMLog.i(TAG, "GoogleAccountsSetupStep, isChinaPhoneByGoogleLogic is true")
        ignore()
    } else {
        HMLog.i(TAG, "GoogleAccountsSetupStep wait for GUI entering event...")
        suwSetupApi.setupStepNavigator.navigateTo(this)
    }
}
