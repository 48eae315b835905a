/*
 * Holds one unchanging snapshot of phone, earbud and ring battery levels and charging states, with
 * the earbuds' address and name.
 */
package com.samsung.android.companionservice.batteryprovider.models

/**
 * Data class equality compares all nineteen values, and connection flags are stored as Int rather
 * than Boolean.
 */
data class DeviceBatteryInfo(
    val type: Int,
    val phoneBattery: Int,
    val phoneChargingStatus: Int,
    val budsLeftBattery: Int,
    val budsLeftChargingStatus: Int,
    val budsRightBattery: Int,
    val budsRightChargingStatus: Int,
    val budsCradleBattery: Int,
    val budsCradleChargingStatus: Int,
    val budsBatteryLevel: Int,
    val budsChargingStatus: Int,
    val budsIsConnected: Int,
    val budsAddress: String,
    val budsName: String,

    val ringIsConnected: Int,
    val ringBattery: Int,
    val ringChargingStatus: Int,
    val ringCradleBattery: Int,
    val ringCradleBatteryStatus: Int
)
