/*
 * Builds a target ID string for a watch from CompanionServiceClient data, preferring an IMEI
 * prefix for eSIM watches and otherwise a serial prefix.
 */
package com.samsung.android.waterplugin.utils

import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient

object STFUtils {
    private val TAG: String = "STFUtils"
    fun getTargetIdWithAddressTypePrefix(mBTAddress: String?): String? {
        var targetId: String? = null
        val isEsimSupport = CompanionServiceClient.instance
            .isWatchEsimSupport(mBTAddress)
        val imeiValue = CompanionServiceClient.instance.getWatchImei(mBTAddress)

        // An eSIM watch with an empty IMEI falls through to the serial. For example, no eSIM and
        // serial "R123" give "TWID:R123", and empty values on both paths give null.
        if (isEsimSupport && imeiValue.isNotEmpty()) {
            targetId = "IMEI:$imeiValue"
        } else {
            val twidValue = CompanionServiceClient.instance
                .getWatchSerial(mBTAddress)
            if (twidValue.isNotEmpty()) {
                targetId = "TWID:$twidValue"
            }
        }
        if (targetId == null) {
            Log.i(TAG, "getTargetIdWithAddressTypePrefix: return null")
        }
        return targetId
    }
}
