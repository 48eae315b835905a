/*
 * Decides whether the sleep setup step is offered. It logs the child-account flag and the restore
 * status, then makes the step available only when the account is not a child account.
 */
package com.samsung.android.companionservice.oobe.steps.health.sleep

import android.content.Context
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.verifyage.VerifyAgeManager

class SleepSetupStep(
    context: Context,
    btAddress: String
): BaseCustomSetupStep(context, btAddress) {

    private val TAG = "OOB:" + SleepSetupStep::class.simpleName

    override fun isAvailable(): Boolean {
        HMLog.i(TAG, "VerifyAgeManager.isChildAccount :" + VerifyAgeManager.getIsChildAccount() )
        // The restore status is only logged and plays no part in the returned value.
        HMLog.i(TAG, "BnRCommonUtils.getSSRestoreSuccessStatusInOOBE : "
                + BNRPreferenceDataRepository().getSSRestoreSuccessStatusInOOBE())

        return (!VerifyAgeManager.getIsChildAccount())
    }
}
