/*
 * Offers the service access notice page only on phones that GoogleRequirementUtils counts as China
 * phones, rechecking on every isAvailable call.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class ChinaServicesAccessNoticeSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {

    override fun isAvailable(): Boolean {
        val isChinaDevice: Boolean = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)
        return  isChinaDevice
    }
}
