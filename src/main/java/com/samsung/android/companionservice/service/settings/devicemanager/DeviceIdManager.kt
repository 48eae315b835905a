/*
 * Declares a two-way mapping between device ids and node ids, with lookups in each direction and a
 * snapshot list of every stored pair.
 */
package com.samsung.android.companionservice.service.settings.devicemanager

import com.samsung.android.companionservice.service.settings.devicemanager.data.DeviceIdentifier

/**
 * DeviceId(deviceId) 와 노드 정보(nodeId)를 관리하는 클래스
 */
interface DeviceIdManager {
    fun addDeviceId(deviceId: String, nodeId: String)
    fun getDeviceIdBy(nodeId: String): String?
    fun getNodeIdBy(deviceId: String): String?
    val list: List<DeviceIdentifier>
    fun iterator(): Iterator<DeviceIdentifier>

}
