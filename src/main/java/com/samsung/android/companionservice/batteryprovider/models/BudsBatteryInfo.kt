/*
 * Holds one buds device's left, right and cradle battery levels, each with a charging status, plus
 * an overall level and status, an Int connection value, an address and a name.
 */
package com.samsung.android.companionservice.batteryprovider.models

data class BudsBatteryInfo(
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
    val budsName: String
)
