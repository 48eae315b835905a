package com.samsung.android.waterplugin.settings.module.util

import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Return Float value of the given [deviceId]'s WearOS version
 *
 * @param deviceId Watch device's id you want to get WearOS version
 * @return Float value represents WearOS version. ( i.e. 5.0)
 */
fun getWearOsVersion(deviceId: String): Float {
    val client = CompanionServiceClient
    // The status-exchange value is read only when the first string doesn't parse; if neither
    // parses the result is 0f.
    val wearOsVersion = client.getWearOsVersion(deviceId).toFloatOrNull()
        ?: client.getWearOsVersionFromStatusExchange(deviceId).toFloatOrNull()
        ?: 0f
    WSLog.d(
        tag = "getWearOsVersion",
        msg = "getWearOsVersion() : $wearOsVersion" +
                " ($deviceId)"
    )
    return wearOsVersion
}
