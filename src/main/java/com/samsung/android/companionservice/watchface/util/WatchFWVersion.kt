/*
 * Returns the device's firmware version text before the first "/", or "" when it is empty.
 */
package com.samsung.android.companionservice.watchface.util

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker

internal fun WatchFWVersion(deviceID: String) =
    CapabilityCompanionLinker.getWatchFWVersion(deviceID).run {
        if (length > 0) split("/")[0] else ""
    }
