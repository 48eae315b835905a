/*
 * Decides whether this setup step is offered for the watch at the given Bluetooth address. It is
 * offered only when the phone passes the China-model check and the watch's capability data reports
 * voice call support.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.content.Context
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class ChinaDeltaCustomSetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {

    private val TAG = "OOB:" + ChinaDeltaCustomSetupStep::class.simpleName

    override fun isAvailable(): Boolean {
        val isChinaModel = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)
        // Category 1 holds the watch capability data
        val mDataCategory =
            WearData().getWatchData(mBTAddress).getDataCategory(1)
                // If the category is missing or of another type, the as? cast gives null, voice
                // call support counts as false and the step is not offered.
                as? CapabilityDataCategory
        val isSupportVoiceCall = mDataCategory?.isSupportVoiceCall(mContext) ?: false
        HMLog.i(TAG, "ChinaDeltaCustomSetupStep() chinaPhoneByGoogle : " + isChinaModel +
            " isSupportVoiceCall : " + isSupportVoiceCall
        )
        return isChinaModel && isSupportVoiceCall
    }

}
