/*
 * Pairs a Bluetooth device with a mutable connection flag; data-class equality and hashCode
 * include isConnected.
 */
package com.samsung.android.companionservice.batteryprovider

import android.bluetooth.BluetoothDevice

data class Headset(
    val device: BluetoothDevice,
    var isConnected: Boolean
)
