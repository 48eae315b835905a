package com.samsung.android.companionservice.watchface.feature

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker

/**
 * The capability value wins over the status exchange value. A null id, a missing value or an
 * unparseable value gives 0f, e.g. "4.0" gives 4.0f but "4.0.1" falls through.
 */
fun WearOSVersion(deviceId: String?): Float {
    if (deviceId == null) {
        return 0f
    } else {
        // First, try to get the version from the CapabilityCompanionLinker.
        val versionFromCapability = CapabilityCompanionLinker.getWearOsVersion(deviceId)?.toFloatOrNull()
        if (versionFromCapability != null) {
            return versionFromCapability
        } else {
            // If not found, try to get the version from the WatchStatusCompanionLinker.
            val versionFromStatus = WatchStatusCompanionLinker.getWearOSVersionFromStatusExchange(deviceId)?.toFloatOrNull()
            if (versionFromStatus != null) {
                return versionFromStatus
            } else {
                // If neither is available, return 0.
                return 0f
            }
        }
    }
}
