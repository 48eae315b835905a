package com.samsung.android.waterplugin.settings.module.util

import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Gets OneUI version of Watch and returns as Float.
 *
 * @param deviceId ID of the device you want to get OneUI's version.
 * @return If CompanionService returned a valid value, it returns Float converted, 0.0f otherwise.
 */
fun getWatchOneUIVersion(deviceId: String): Float {
    val oneUIVersionString = CompanionServiceClient.getWatchOneUiVersion(deviceId)
    // A string toFloatOrNull can't read, such as "8.0.1", gives 0f, so callers comparing with >=
    // treat an unknown version as older than any real one.
    val version = oneUIVersionString.toFloatOrNull() ?: 0f
    WSLog.d(
        tag = "getWatchOneUIVersion",
        msg = "getWatchOneUIVersion() : $version" +
                " ($deviceId)"
    )
    return version
}
