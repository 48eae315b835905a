/*
 * Decides whether the Smart Switch backup-and-restore step is shown. When the new Smart Switch
 * flow is supported, the answer comes straight from BnRCommonUtils. Otherwise the answer is
 * whether a Smart Switch backup is available, which is the opposite of what BNRSetupStep requires.
 */
package com.samsung.android.companionservice.oobe.steps.bnr

import android.content.Context
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class BNRSmartSwitchSetupStep(
    private val curConext: Context,
    btAddress: String
) : BaseCustomSetupStep(
    curConext, btAddress
) {
    private val TAG = "OOB:[BNRSmartSwitchSetupStep]"
    init {
        Log.i(TAG, "BNRSmartSwitchSetupStep(): init is called.")
    }
    override fun isAvailable(): Boolean {
        /*Checking if new smart switch BnR is supported then get the latest logic
           to check if BnRSmartSwitchStep is required.
        */
        if (WRCompanionServiceInterface.isNewSSBnRSupported()) {
            Log.i(TAG, "isBNRSmartSwitchStepRequired = " + BnRCommonUtils.isBNRSmartSwitchStepRequired)
            return BnRCommonUtils.isBNRSmartSwitchStepRequired
        }
        // A null result from the interface becomes false here.
        val isBackupAvailable: Boolean = WRCompanionServiceInterface.isAvailableSmartSwitchBackup() == true
        Log.i(TAG, "isBackupAvailable = $isBackupAvailable")
        return isBackupAvailable
    }
}
