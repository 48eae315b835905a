/*
 * Answers three SKT questions about self-payment and eligibility checks for the latest device.
 * executor loads the device's data interface and GM feature string first, and noSelfPayment reads
 * that gmFeature field. noSelfPayment also has a side effect: when ODA self-payment is off, it
 * marks the enabled profile as ACTIVATED.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo

class CsEsimDeltaSKT : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var gmFeature: String = ""

    override fun executor(command: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        val dataInterface = CsEsimDataInterface.getInstance(deviceID)
        gmFeature = dataInterface.gmFeature
        return when(command) {
            NO_SELF_PAYMENT -> { noSelfPayment() }
            SUPPORT_ODA_SELF_PAYMENT -> { CsGMFeatureInfo.isSelfPaymentODA(deviceID, gmFeature) }
            NO_CHECK_ELIGIBILITY -> {
                // Returns false when no profile is enabled. Otherwise it is true only if
                // callforking SGC is on and the enabled profile's activation way is 2.
                CsProfileManager.getInstance().getEnabledProfile(deviceID).let {
                    it?.let {
                        val activationCode =
                            dataInterface
                                .getEsimActivationWay(deviceID, it.profileId)
                        CsGMFeatureInfo.isUseCallforkingSGC() &&
                                activationCode == 2
                    }
                } ?: false
            }
            else -> false
        }
    }
    /**
     * Example: with ODA self-payment enabled, it returns false and changes nothing; with it
     * disabled, it returns true after making sure the enabled profile reads ACTIVATED.
     */
    private fun noSelfPayment(): Boolean {
        // Reads the latest device ID again instead of using the deviceID field that executor has
        // just set.
        val deviceId = CsEsimDataInterface.getLatestDeviceId()
        val enableODASelfPayment = CsGMFeatureInfo.isSelfPaymentODA(deviceId, gmFeature)
        val isSelfPayment = !enableODASelfPayment

        if (enableODASelfPayment) {
            return false
        }

        // mark the enabled profile as ACTIVATED if it is not yet
        val enabledProfile = CsProfileManager.getInstance().getEnabledProfile(deviceId)
        enabledProfile?.apply {
            // Skips the update when the profile already reads ACTIVATED. Otherwise it sets the
            // in-memory profile first and then reports the change through updateActivatedState.
            if ("ACTIVATED" != this.networkActivated) {
                this.networkActivated = "ACTIVATED"
                CsProfileManager.getInstance().updateActivatedState(this.profileId, "ACTIVATED")
            }
        }
        return isSelfPayment
    }
}
