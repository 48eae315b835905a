/*
 * Decides whether the backup-and-restore setup step is shown for one Bluetooth address. On phones
 * that GoogleRequirementUtils counts as China phones, it first reads a per-address preference and
 * a network agreement flag; on other phones both stay true. It then uses one of two rule sets,
 * chosen by whether the new Smart Switch flow is supported. In both, the step is offered only when
 * the user is signed in and Smart Switch backup is not available.
 */
package com.samsung.android.companionservice.oobe.steps.bnr

import android.content.Context
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class BNRSetupStep(
    private val curConext: Context,
    btAddress: String
) : BaseCustomSetupStep(
    curConext, btAddress
) {
    private val TAG = "OOB:[BNRCustomSetupStep]"
    override fun isAvailable(): Boolean {
        var isAllowedNetworkAgreementForSamsungAccount = true
        var isCheckedSecondaryFunctionBnR = true

        if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)) {
            val prefs = mContext.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            if (prefs != null) {
                // The key includes mBTAddress, so each device keeps its own choice; a missing key
                // counts as checked.
                isCheckedSecondaryFunctionBnR = prefs.getBoolean("SECONDARY_FUNCTION_BNR_$mBTAddress", true)
            }
            isAllowedNetworkAgreementForSamsungAccount = BnRCommonUtils.isAllowedNetworkAgreementForSamsungAccount()
            Log.i(TAG,
                "isAvailable() china delta, Is secondary function bnr checked ? : $isCheckedSecondaryFunctionBnR" +
                ", isAllowedNetworkAgreementForSamsungAccount = $isAllowedNetworkAgreementForSamsungAccount"
            )
        }
        // A null result counts as not available, because of the == true comparison.
        val isAvailableSmartSwitchBackup: Boolean = WRCompanionServiceInterface.isAvailableSmartSwitchBackup() == true
        if (WRCompanionServiceInterface.isNewSSBnRSupported()) {
            Log.i(TAG, "isSmartSwitchBackupAvailable >> New = $isAvailableSmartSwitchBackup")
            Log.i(TAG, "isBNRCustomSetupStepNeeded = " + BnRCommonUtils.isBNRCustomSetupStepRequired)

            // The new flow ignores the network agreement flag and instead needs BnRCommonUtils to
            // report this step as required.
            return (isCheckedSecondaryFunctionBnR && SamsungAccountUtils.isSignedIn(mContext) && !isAvailableSmartSwitchBackup && BnRCommonUtils.isBNRCustomSetupStepRequired)
        } else {
            Log.i(TAG, "isSmartSwitchBackupAvailable >> Old= $isAvailableSmartSwitchBackup")
            return (isCheckedSecondaryFunctionBnR && SamsungAccountUtils.isSignedIn(mContext) && isAllowedNetworkAgreementForSamsungAccount && !isAvailableSmartSwitchBackup)
        }
    }

}
