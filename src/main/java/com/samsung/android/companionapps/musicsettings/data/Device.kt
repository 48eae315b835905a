/*
 * Immutable device record. Only connect is required, and the other fields default to empty strings
 * and DeviceType.NONE.
 */
package com.samsung.android.companionapps.musicsettings.data

data class Device(
    val connect: Boolean,
    val nodeId: String = "",
    val btAddr: String = "",
    val type: DeviceType = DeviceType.NONE,
)
