/*
 * Serializable watch identity whose properties map to the wire keys deviceId, watchAliasName and
 * btAddress; absent keys decode to defaults.
 */
package com.samsung.android.companionapps.bixby.data.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatchInfo(
    @SerialName("deviceId")
    val watchId: String = "",
    @SerialName("watchAliasName")
    val aliasName: String = "",
    @SerialName("btAddress")
    val btAddress: String = "",
)
