/*
 * Checks whether a device reports Wear OS 6 or newer through the companion service.
 * isBosWatchOrAbove is an alias for this check.
 */
package com.samsung.android.waterplugin.settings.util

import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.CompanionServiceClient

fun isWearOS60WatchOrLater(deviceId: String?): Boolean {
    // A null id gives false, and so does a version that doesn't parse as a float, such as "6.0.1".
    val wearOsVersion = deviceId?.let { CompanionServiceClient.instance.getWearOsVersion(it).toFloatOrNull() }
    val result = wearOsVersion?.let { it >= 6f } == true
    WSLog.d("isWearOS60WatchOrLater() : $result")
    return result
}

fun isBosWatchOrAbove(deviceId: String?) = isWearOS60WatchOrLater(deviceId)
