/*
 * Holds a watch's connection state and optional device and node identifiers.
 */
package com.samsung.android.companionapps.samsungaccount.data

data class WatchStatusInfo(
    var isConnected: Boolean, var deviceId: String?, var nodeId: String?
)
