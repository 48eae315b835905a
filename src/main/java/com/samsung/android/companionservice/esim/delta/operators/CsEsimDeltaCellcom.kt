/*
 * Answers NO_CHECK_ELIGIBILITY for Cellcom from the GM feature string of the most recently used
 * device, which is read fresh on each executor call. Any other command returns false.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo

class CsEsimDeltaCellcom : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var gmFeature: String = ""

    override fun executor(operation: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        gmFeature = CsEsimDataInterface.getInstance(deviceID).gmFeature
        return when(operation) {
            NO_CHECK_ELIGIBILITY -> {
                CsGMFeatureInfo.isNotCheckEligibility(gmFeature)
            }
            else -> false
        }
    }
}
