package com.samsung.android.companionapps.bixby.data.watch

import com.samsung.android.bixby.agent.common.wear.data.BixbyWatchDevice
import kotlinx.serialization.Serializable

/**
 * A watch as the phone keeps it in its device list (stored as JSON): names, addresses, how it is
 * connected and whether it is connected now.
 */
@Serializable
data class BixbyWatchDeviceInternal(
    var aliasName: String = "",
    var btAddress: String = "",
    var connectedType: Int = 0,
    var deviceId: String = "",
    var nodeId: String = "",
    var isConnected: Boolean = false,
) {
    /** The record handed to the assistant app over the data provider. */
    fun toBixbyWatchDevice() = BixbyWatchDevice(
        deviceId = deviceId,
        nodeId = nodeId,
        aliasName = aliasName,
        btAddress = btAddress,
        connectedType = connectedType
    )
}
