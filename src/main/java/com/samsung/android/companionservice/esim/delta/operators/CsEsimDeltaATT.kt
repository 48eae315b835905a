/*
 * Answers SUPPORT_ODA for ATT. On-device activation counts as supported when the GM feature string
 * allows it and the paired watch's model name does not contain Watch4. executor reloads the device
 * ID and feature string from the latest device before dispatching, so supportODA relies on those
 * fields being set there first.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo

class CsEsimDeltaATT : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var gmFeature: String = ""

    override fun executor(operation: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        gmFeature = CsEsimDataInterface.getInstance(deviceID).gmFeature
        return when(operation) {
            SUPPORT_ODA -> { supportODA() }
            else -> false
        }
    }

    private fun supportODA() : Boolean {
        val wearData = WearData()
        // category 1 holds the watch capability data
        var capability =
            wearData.getWatchData(deviceID).getDataCategory(1) as CapabilityDataCategory
        val modelName = capability.getModelName(HMApplication.appContext)

        // contains is case-sensitive: a model name such as "Galaxy Watch4 Classic" yields false,
        // but "watch4" would not match.
        return (CsGMFeatureInfo.isCustomSupportOda(gmFeature)) && (!modelName.contains(MODEL_WATCH4))
    }
}
