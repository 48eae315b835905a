/*
 * Reads the watch's Wear OS version string and reports whether it parses to 6.0 or higher.
 * isBosWatchOrAbove is only a second name for the same check.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton.util

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

fun isBosWatchOrAbove(deviceId: String?): Boolean {
    return isWearOS60WatchOrLater(deviceId)
}

fun isWearOS60WatchOrLater(deviceId: String?): Boolean {
    val osVersion = deviceId?.let { CapabilityCompanionLinker.getWearOsVersion(it) }
    val versionFloat = osVersion?.toFloatOrNull()
    // A null id, a missing version or a string that does not parse all count as 0.0 and give
    // false; "6.0" or "6.5" give true.
    val isOver6 = (versionFloat ?: 0.0f) >= 6.0f
    WSLog.d("isWearOS60WatchOrLater() : $isOver6")
    return isOver6
}
