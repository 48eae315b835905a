/*
 * Holds only the five ring fields of the device-wide battery snapshot, under the same names.
 */
package com.samsung.android.companionservice.batteryprovider.models

data class RingBatteryInfo (
    val ringIsConnected: Int,
    val ringBattery: Int,
    val ringChargingStatus: Int,
    val ringCradleBattery: Int,
    val ringCradleBatteryStatus: Int
)
