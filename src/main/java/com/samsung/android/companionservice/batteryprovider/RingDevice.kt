/*
 * Same shape as Headset: a Bluetooth device plus a mutable isConnected flag.
 */
package com.samsung.android.companionservice.batteryprovider

import android.bluetooth.BluetoothDevice

data class RingDevice(
    val device: BluetoothDevice,
    var isConnected: Boolean
)
