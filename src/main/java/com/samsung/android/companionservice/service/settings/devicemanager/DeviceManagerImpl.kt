/*
 * Keeps device ids and node ids in a one-to-one mapping held in two concurrent maps, one per
 * direction. Writes go through a synchronized add that keeps each map the mirror of the other,
 * while lookups read a single map directly.
 */
package com.samsung.android.companionservice.service.settings.devicemanager

import com.samsung.android.companionservice.service.settings.devicemanager.data.DeviceIdentifier
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class DeviceManagerImpl : DeviceIdManager {

    private val nodeIdToDeviceIdMap = ConcurrentHashMap<String, String>()
    private val deviceIdToNodeIdMap = ConcurrentHashMap<String, String>()

    @Synchronized
    override fun addDeviceId(deviceId: String, nodeId: String) {
        // Rebinding a node to a new device drops the old device's entry, but only if it still
        // points at this node. Example: with (A, n1) stored, adding (B, n1) removes A→n1, leaving
        // only (B, n1).
        nodeIdToDeviceIdMap.put(nodeId, deviceId)?.let { if (it != deviceId) deviceIdToNodeIdMap.remove(it, nodeId) }
        // The same cleanup in the other direction, for when a device moves to a new node.
        deviceIdToNodeIdMap.put(deviceId, nodeId)?.let { if (it != nodeId) nodeIdToDeviceIdMap.remove(it, deviceId) }
    }

    override fun getDeviceIdBy(nodeId: String): String? {
        return nodeIdToDeviceIdMap[nodeId]
    }

    override val list: List<DeviceIdentifier>
        get() {
            // Builds a new list on each access, so callers get a copy that later adds do not
            // change.
            return ArrayList<DeviceIdentifier>(deviceIdToNodeIdMap.size).apply {
                deviceIdToNodeIdMap.forEach { (deviceId, nodeId) ->
                    add(DeviceIdentifier(deviceId = deviceId, nodeId = nodeId))
                }
            }
        }

    override fun getNodeIdBy(deviceId: String): String? {
        return deviceIdToNodeIdMap[deviceId]
    }

    override fun iterator(): Iterator<DeviceIdentifier> {
        return list.listIterator()
    }
}
