/*
 * Decides whether a watch reports a major UI version of 8 or higher, using the version string
 * looked up for the device id.
 */
package com.samsung.android.companionservice.quicklaunch

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker

class QuickLaunchUtils {
    private val TAG = "QuickLaunchUtils"

    fun isWatchOneUi8OrAbove(deviceId: String?): Boolean {
        // A null or empty id, or a missing version, returns false instead of throwing.
        if (deviceId.isNullOrEmpty()) {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "deviceId empty")
            return false
        }

        val watchOneUIVersion = CapabilityCompanionLinker.getWatchOneUIVersion(deviceId)
        if (watchOneUIVersion.isNullOrEmpty()) {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "oneUi null or empty")
            return false
        }

        try {
            // Only the part before the first dot counts: "8.0" gives 8 and returns true, and "7.5"
            // gives 7 and returns false. A non-numeric first part such as "x.1" throws, is caught
            // below, and the method returns false.
            val split = watchOneUIVersion.split(".")
            val firstVersion = split[0].toInt()
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "oneUi: $watchOneUIVersion")
            return firstVersion >= 8
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
