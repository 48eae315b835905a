/*
 * Keeps an in-memory list of preload watch face package names whose resources are still awaited.
 * fetch rebuilds the list from the OOBE class names held in WatchFaceTransportingCache, keeping
 * only the packages for which WatchFaceResourceUtil reports that a resource request is needed.
 * Each package that arrives is then taken out through isAllResourceReceived until the list is
 * empty.
 */
package com.samsung.android.companionservice.watchface.resource.data

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil

internal object WatchFaceListCacheForFOTA {
    private val watchFaces: MutableList<String> = ArrayList()

    fun clear() {
        watchFaces.clear()
    }

    operator fun get(position: Int): String? {
        // A position at or past the end returns null rather than throwing.
        if (position < watchFaces.size) return watchFaces[position]
        return null
    }

    fun isAllResourceReceived(lastPackageName: String): Boolean {
        // Removing a name that is not in the list changes nothing, so this returns true whenever
        // the list was already empty.
        remove(lastPackageName)
        return isEmpty()
    }

    fun isEmpty() = watchFaces.isEmpty()

    fun remove(packageName: String) = watchFaces.remove(packageName)

    fun fetch(context: Context, deviceId: String): Boolean {
        watchFaces.clear()
        for (className in WatchFaceTransportingCache.OOBEWatchFaceList) {
            val packageName = WatchFaceDataMap.getPreloadPackageName(className, deviceId)
            // An empty name means no preload package maps to this class for the device, so the
            // class is skipped.
            if (packageName.isNotEmpty()) {
                val versionCode = WatchFaceDataMap.getVersionInfoForResource(packageName)
                if (WatchFaceResourceUtil.checkRequestWatchFaceResource(
                        context,
                        packageName,
                        className,
                        deviceId,
                        versionCode
                    )
                ) {
                    watchFaces.add(packageName)
                }
            }
        }
        // True when at least one package still needs its resource requested.
        return !watchFaces.isEmpty()
    }

    fun size() = watchFaces.size
}
