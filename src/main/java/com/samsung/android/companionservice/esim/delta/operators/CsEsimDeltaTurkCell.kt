/*
 * Answers REMOVE_ICCID_DISPLAY_NAME for Turkcell from a CsGMFeatureInfo flag that takes no device
 * argument, so every device gets the same result; any other command returns false.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo

class CsEsimDeltaTurkCell : CsEsimOperatorDelta() {
    private var deviceID: String = ""

    override fun executor(operation: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        return when(operation) {
            REMOVE_ICCID_DISPLAY_NAME -> {
                CsGMFeatureInfo.isHiddenLastProfileId()
            }
            else -> false
        }
    }
}
