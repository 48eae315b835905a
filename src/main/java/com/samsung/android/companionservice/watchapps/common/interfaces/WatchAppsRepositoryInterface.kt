/*
 * Declares access to per-device watch app data, the last connected device and node ids, lookups in
 * both directions between node ids and device ids, and the current Watch and LifecycleOwner,
 * either of which may be null.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.watchapps.repo.WatchAppsRepository

interface WatchAppsRepositoryInterface {
    fun getWatchAppsDataObject(deviceId: String): WatchAppsRepository.WatchAppsData
    fun setLastConnectedDeviceId(deviceId: String)
    fun getLastConnectedDeviceId(): String
    fun setWatchAppStorageHashMap(deviceId: String, map: HashMap<String, String>)
    fun removeWatchAppsData(deviceId: String)
    fun getCurrentWatch(): Watch?
    fun getLastConnectedNodeId(): String
    fun mapNodeIdWithDeviceId(nodeId: String, deviceId: String)

    fun getNodeIdFromDeviceId(deviceId: String): String

    fun getDeviceIdFromNodeId(nodeId: String): String

    /**
     * Takes a nullable peer id, so an implementation must handle a missing one.
     */
    fun updateNodeIdIfRequired(deviceId: String, peerId: String?)

    fun getLifeCycleOwner(): LifecycleOwner?

    fun onConnectDevice(watch: Watch?, lifecycleOwner: LifecycleOwner?)
}
