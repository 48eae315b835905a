/*
 * Tracks known watch devices: one-device look-ups by address, device id or node id return null
 * when nothing matches.
 */
package com.samsung.android.companionapps.bixby.datasource

import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal

interface WearBixbyDeviceManager {
    suspend fun addOrUpdateDevice(bixbyWatchDevice: BixbyWatchDeviceInternal)
    suspend fun disconnectDevice(btAddress: String)
    suspend fun clearDeviceList()
    /**
     * Overloaded: one form takes a list of device ids, the other takes no argument.
     */
    suspend fun getConnectedDeviceList(deviceIds: List<String>): List<BixbyWatchDeviceInternal>
    suspend fun getConnectedDeviceList(): List<BixbyWatchDeviceInternal>
    suspend fun getDeviceByAddress(deviceAddress: String): BixbyWatchDeviceInternal?
    suspend fun getDeviceByDeviceId(deviceId: String): BixbyWatchDeviceInternal?
    suspend fun getDeviceByNodeId(nodeId: String): BixbyWatchDeviceInternal?
}
