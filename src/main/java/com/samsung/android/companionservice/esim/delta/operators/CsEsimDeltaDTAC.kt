/*
 * Answers ACTIVATION_WAY_QR for DTAC by checking whether the stored activation way for the given
 * profile on the latest device equals 1. Only the two-argument executor is overridden, so the
 * one-argument form falls back to the base and returns false.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.utils.CsEsimLog

class CsEsimDeltaDTAC : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var profileId: String = ""

    override fun executor(operation: String, profileId: String) : Boolean  {
        CsEsimLog.d(TAG, "executor() - operation = $operation")
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        this.profileId = profileId
        return when(operation) {
            ACTIVATION_WAY_QR -> { checkOperatorDtacWithQR() }
            else -> false
        }
    }
    private fun checkOperatorDtacWithQR(): Boolean {
       // Any activation-way value other than 1 gives false.
       return (CsEsimDataInterface.getInstance(deviceID).getEsimActivationWay(deviceID, profileId) == 1)
    }
}
