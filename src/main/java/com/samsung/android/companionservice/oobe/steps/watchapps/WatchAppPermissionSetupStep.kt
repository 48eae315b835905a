/*
 * Decides whether the watch app permission step appears in setup. It is available when
 * GoogleRequirementUtils counts the phone as a China phone, or when SetupWizardUtils reports
 * Korea.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.content.Context

import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class WatchAppPermissionSetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:" + WatchAppPermissionSetupStep::class.simpleName

    /**
     * Available only on phones in China (by Google's logic) or in Korea.
     */
    override fun isAvailable(): Boolean {
            val chinaPhoneByGoogle: Boolean =
                GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)
            val koreaPhone: Boolean = SetupWizardUtils.isKorea(mContext)

            HMLog.i(
                TAG,
                "WatchAppPermissionCustomSetupStep() chinaPhoneByGoogle : " + chinaPhoneByGoogle
            )
            HMLog.i(
                TAG,
                "WatchAppPermissionCustomSetupStep() koreaPhone : " + koreaPhone
            )

            // Either check alone is enough. Both are evaluated and logged before being combined,
            // so both values appear in the log even when the first is true.
            return chinaPhoneByGoogle || koreaPhone
    }
}
