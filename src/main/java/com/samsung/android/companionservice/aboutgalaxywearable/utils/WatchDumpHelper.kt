/*
 * Finds the watch that is currently connected and reads its software version from the capability
 * data stored under its Bluetooth address. It also exposes the connected watch's peer id as a
 * string. getWatchSoftwareVersion picks a connected entry from the map it is given and logs the
 * address. It returns an empty string when there is no address or when any step throws.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.utils

import android.content.Context
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker

object WatchDumpHelper {

    private val TAG = WatchDumpHelper::class.java.simpleName

    /**
     * With no connected watch, the safe call yields null, and toString() turns it into the text
     * "null" rather than a null value.
     */
    fun getNodeId() = WatchStatusCompanionLinker.getConnectedWatch()?.peerId.toString()

    fun getWatchSoftwareVersion(context: Context, watches: HashMap<String, Watch>): String {
        val result = ""
        try {
            val entry =
                watches.entries.find { it.value.isConnected().value?.isConnected() ?: false }
            val btAddress = entry?.value?.macAddress?.orNull()
            WatchDumpLog.I(TAG, "getWatchSoftwareVersion()", "btAddress: $btAddress")
            // A missing or empty address ends the lookup early with "" and never reaches WearData.
            if (btAddress.isNullOrEmpty()) {
                WatchDumpLog.E(TAG, "getWatchSoftwareVersion()", "btAddress is null or empty")
                return result
            }
            // Data category 1 holds the capability data
            val softwareVersion = (
                WearData().getWatchData(btAddress)
                    .getDataCategory(1) as CapabilityDataCategory
                ).getSoftwareVersion(context)
            // also only logs; the version is returned unchanged.
            return softwareVersion.also {
                WatchDumpLog.I(
                    TAG,
                    "getWatchSoftwareVersion()",
                    "softwareVersion: $softwareVersion",
                    softwareVersion
                )
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast to CapabilityDataCategory, is logged here and
            // falls through to the empty result.
            WatchDumpLog.E(TAG, "getWatchSoftwareVersion()", "Error: ${e.message}")
        }
        return result
    }
}
