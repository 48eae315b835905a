/*
 * Answers two Verizon questions: whether QR activation is unsupported, decided from the latest
 * device's GM feature string, and whether kids eSIM activation must be blocked. The block check
 * returns early on the global feature flag and then on the device's kids mode. Only after both
 * pass does it look at the model name of the device running this code.
 */
package com.samsung.android.companionservice.esim.delta.operators

import android.os.Build
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimUtil

class CsEsimDeltaVZW : CsEsimOperatorDelta() {
    private var deviceID: String = ""
    private var gmFeature: String =""

    private fun isBlockKidsEsimActivation() : Boolean {
        if (!CsGMFeatureInfo.isBlockUnlockDeviceKidsEsim()) {
            return false
        }
        if (!CsEsimUtil.isKidsEsimMode(deviceID)) {
            return false
        }
        // kids esim on
        // 1. get device model
        val deviceModel = Build.MODEL
        // 2. the last two characters of the model are its postfix; "U1" blocks activation
        val modelVersion = deviceModel.substring(deviceModel.length - 2)
        CsEsimLog.d(TAG, "isBlockKidsEsimActivation() - model's postFix : $modelVersion")
        return "U1" == modelVersion
    }


    override fun executor(operation: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        gmFeature = CsEsimDataInterface.getInstance(deviceID).gmFeature
        return when(operation) {
            NOT_SUPPORT_QR -> { CsGMFeatureInfo.isCustomNotSupportQR(gmFeature) }
            BLOCK_UNLOCK_DEVICE_KIDS_ESIM -> { isBlockKidsEsimActivation() }
            else -> false
        }
    }
}
