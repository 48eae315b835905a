/*
 * Answers SEC_NOT_SUPPORT_OFFLINE for KT with whether SharedCommonUtils reports a Samsung device.
 * The answer does not use the device ID or feature data, and any other command returns false.
 */
package com.samsung.android.companionservice.esim.delta.operators

import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class CsEsimDeltaKT : CsEsimOperatorDelta() {
    private var deviceID: String = ""

    override fun executor(operation: String): Boolean {
        deviceID = CsEsimDataInterface.getLatestDeviceId()
        return when(operation) {
            SEC_NOT_SUPPORT_OFFLINE -> {
                SharedCommonUtils.isSamsungDevice()
            }
            else -> false
        }
    }
}
