package com.samsung.android.companionapps.bixby.data.watch

import kotlinx.serialization.Serializable

/**
 * The phone the watch is connected to: its OS version, maker, and whether the assistant is
 * available on it ("true"/"false").
 */
@Serializable
data class ConnectedDeviceInfo(
    val osVersion: String = "",
    val manufacturer: String = "",
    val isBixbyAvailable: String = "",
)
