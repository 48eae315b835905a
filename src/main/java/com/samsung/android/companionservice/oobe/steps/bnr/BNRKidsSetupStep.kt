/*
 * Decides whether a backup-and-restore setup step is offered, from two static checks that are read
 * again on every isAvailable call; the step keeps no state of its own beyond what
 * BaseCustomSetupStep holds.
 */
package com.samsung.android.companionservice.oobe.steps.bnr

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class BNRKidsSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:[BNRKidsSetupStep]"

    override fun isAvailable(): Boolean {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        val isSmartSwitchSupportedOnPhone = WRCompanionServiceInterface.isSmartSwitchSupportedOnPhone()
        Log.i(TAG, "isAvailable()  BNRKidsSetupStep, isSamsungDevice - $isSamsungDevice, isSmartSwitchSupportedOnPhone - $isSmartSwitchSupportedOnPhone"
        )
        // Both checks must pass, so a false from either one hides the step.
        return (isSamsungDevice && isSmartSwitchSupportedOnPhone)
    }
}
