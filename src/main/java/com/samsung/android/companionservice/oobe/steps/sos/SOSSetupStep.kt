/*
 * Setup step that reports itself available in every case. The availability check only gathers and
 * logs the settings-restore status, the kids-mode flag and, outside kids mode, the watch's
 * fall-detection state.
 */
package com.samsung.android.companionservice.oobe.steps.sos

import android.content.Context
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.linker.BNRCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SOSSetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {

    private val TAG = "OOB:" + SOSSetupStep::class.java.simpleName
    private val mbtAddress = btAddress
    override fun isAvailable(): Boolean {
        val settingValue = BNRCompanionLinker.getSettingsRestoreSuccessStatusInOOBE()
        HMLog.i(TAG, "User choose to restore and restore successful: $settingValue")
        val result = SetupWizardCompanionLinker.isSetupWizardKidsMode(mbtAddress)
        HMLog.i(TAG, "kids mode: $result")

        // Kids mode returns at once and skips the watch query below.
        if (result) {
            return true
        } else {
            // The fall-detection state is fetched from the watch by request id and logged; it does
            // not change the result, which is true on this branch too.
            val detectFallStatus = WRCompanionServiceInterface.getSosData(
                mbtAddress,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal
            ).boolData
            HMLog.i(TAG, "detectFallStatus: $detectFallStatus")

            return true
        }
    }
}
