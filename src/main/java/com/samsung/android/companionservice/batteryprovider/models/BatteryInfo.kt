/*
 * Bundles the phone's battery and charging state with a list of buds records and one ring record;
 * only the two phone fields are var, so only they can be changed in place.
 */
package com.samsung.android.companionservice.batteryprovider.models

data class BatteryInfo(
    var mobileBattery: Int,
    var mobileChargingState: Int,
    val lastActivatedBud: String,
    val budsConnectionList: List<BudsBatteryInfo>,
    val lastActivatedRing: String,
    val ringBatteryInfo: RingBatteryInfo
)
