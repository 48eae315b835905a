package com.samsung.android.companionapps.bixby.data.watch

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
)
