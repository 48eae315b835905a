/*
 * Immutable record for one audio output device; every field has a default, so a device can be
 * built with only some values known and the rest left as -1 or empty strings.
 */
package com.samsung.android.companionapps.mediacontrol.util

import android.bluetooth.BluetoothDevice

data class AudioDeviceData(
    val id: Int = -1,
    val type: Int = -1,
    val address: String = "",
    val isActive: Boolean = false,
    val productName: String = "",
    val bluetoothDevice: BluetoothDevice? = null,
    val battery: Int = -1,
    val semInternalType: Int = -1,
    val semAddress: String = ""
)
