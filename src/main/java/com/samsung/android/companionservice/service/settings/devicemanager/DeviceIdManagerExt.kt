/*
 * Scans the manager's current pairs and asks the connection linker about each device id in turn,
 * returning the first one reported connected, or null when none is.
 */
package com.samsung.android.companionservice.service.settings.devicemanager

import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.service.settings.devicemanager.data.DeviceIdentifier

/**
 * 현재 연결 가능한 디바이스를 반환한다.
 */
fun DeviceIdManager.findConnectedDevice(): DeviceIdentifier? {
    // The list is a copy taken once, so pairs added during the scan are not checked; its order
    // follows the hash map, not insertion.
    for (deviceInfo in this.list) {
        val connectionInfo = ConnectionCompanionLinker.isConnected(deviceInfo.deviceId)
        if (connectionInfo.isConnected()) {
            return deviceInfo
        }
    }
    return null
}
