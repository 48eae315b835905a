/*
 * Handles the operator-info reply in a background phone-switching flow. It either shows local
 * notification and tips UI or sends a message to the app. The three properties are evaluated once,
 * at construction, from mDeviceID and the shared managers, and parseSetOperatorInfoRes branches on
 * two of them.
 */
package com.samsung.android.companionservice.esim.backend.response

import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.ProfileInfo
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimUtil

class ResponseBgSmartSwitch : ResponsePhoneType() {

    companion object {
        private const val TAG: String = "ResponseInRetryInitialize"
    }

    /**
     * Kotlin runs these initializers after the ResponsePhoneType constructor, so mDeviceID must
     * already be set by then; the profile is captured once and never re-read.
     */
    private val enableProfile: ProfileInfo = CsProfileManager.getInstance().getEnabledProfile(mDeviceID)

    private val isSupportES: Boolean = CsEsimDataInterface.getInstance(mDeviceID).getESSupport().also {
        CsEsimLog.d(TAG, "esSupport :: $it")
    }

    /**
     * True only for the exact lowercase string "oda"; any other subscription type gives false.
     */
    private val isActivationByOda: Boolean = (enableProfile.subscriptionType == "oda").also {
        CsEsimLog.d(TAG, "subscriptionType :: ${enableProfile.subscriptionType}")
    }


    override fun parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()")
        // Either flag alone selects the local notification path; the app message is sent only when
        // both are false.
        if (isActivationByOda || isSupportES) {
            CsEsimUtil.showPhoneSwitchingNotification(mDeviceID)
            CsEsimUtil.showTipsCard(mDeviceID, "key_tips_phone_switching")
        } else {
            mInternal.sendMessageToApp(mDeviceID, 1023)
        }
    }

    override fun handleCSSR() {}
}
