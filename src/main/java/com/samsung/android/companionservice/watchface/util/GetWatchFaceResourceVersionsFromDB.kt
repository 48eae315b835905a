/*
 * Gathers, from the stored watch face lists of the ready devices, the versions found for each
 * package and class pair and the distinct package names.
 */
package com.samsung.android.companionservice.watchface.util

import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap

fun getWatchFaceResourceVersionsFromDB(deviceIds: List<String>): Pair<Map<Pair<String, String>, List<Int>>, List<String>> {
    WFLog.w(
        "WatchFaceUtil",
        "getPackagesAndVersionsFromDB >>> pairedIds : $deviceIds",
    )

    return if (deviceIds.isNotEmpty()) {
        val packages = mutableSetOf<String>()
        val packageAndClassNames = mutableMapOf<Pair<String, String>, MutableList<Int>>()

        // Devices that are not ready are skipped. Versions are not deduplicated: two devices that
        // both hold version 3 of one pair give [3, 3].
        deviceIds.forEach { pairedId ->
            if (WatchFaceDataMap.ready(pairedId)) {
                WatchFaceDataMap.getAvailableWatchFaceListFromDB(pairedId).forEach { exWatchFace ->
                    val pair = Pair(exWatchFace.packageName, exWatchFace.className)
                    val list = packageAndClassNames.getOrPut(pair) { mutableListOf() }
                    list.add(exWatchFace.version)
                    packages.add(exWatchFace.packageName)

                    WFLog.d(
                        "WatchFaceUtil",
                        "getPackagesAndVersionsFromDB ${exWatchFace.packageName} / ${exWatchFace.version}",
                    )
                }
            }
        }

        // The package list keeps first-seen order, since mutableSetOf keeps insertion order.
        Pair(packageAndClassNames, packages.toList())
    } else {
        Pair(emptyMap(), emptyList())
    }
}
