/*
 * Handles PROFILE_ENABLE_WHEN_ACTIVATED for EE. When the given profile is still disabled and both
 * device feature flags call for it, the class sends an enable request to the watch and refreshes
 * the profile's one-number state. executor stores the latest device ID and the profile ID in
 * fields before the private method reads them, so that method depends on executor running first.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.manager.CsEsimManager
import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils

class CsEsimDeltaEE : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var profileId: String = ""

    private fun profileEnableWhenActivatedMsg(): Boolean {
        val isNoEnabled = CsGMFeatureInfo.isNoEnabled(deviceID)
        val isEnableWhenActivated = CsGMFeatureInfo.isEnableWhenActivated(deviceID)

        return CsProfileManager.getInstance().getProfile(deviceID, profileId).let {
            // All four conditions must hold. A missing profile, an already enabled profile, or
            // either feature flag being false returns false with no side effects.
            if (it != null && !it.isEnabled && isNoEnabled && isEnableWhenActivated) {
                // The enable request goes out before the one-number state update below.
                EsimWatchTransaction.getInstance().sendJsonModifyProfileReq(deviceID,
                    profileId,
                    "enable", false)
                // Reads the saved one-number status through CsEsimPrefUtils for this profile ID
                // and hands it to CsEsimManager. Returning true tells the caller the enable
                // request was sent.
                val onenumberStatus = CsEsimPrefUtils.getString(
                    "esim_onenumber_status", profileId)
                CsEsimManager.getInstance().updateOnenumberState(deviceID, profileId, onenumberStatus)
                return true
            }
            return false
        }
    }

    override fun executor(operation: String, profileId: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        this.profileId = profileId
        return when (operation) {
            PROFILE_ENABLE_WHEN_ACTIVATED -> { profileEnableWhenActivatedMsg() }
            else -> false
        }
    }
}
