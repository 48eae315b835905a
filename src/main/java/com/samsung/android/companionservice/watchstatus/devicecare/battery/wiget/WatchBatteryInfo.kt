/*
 * Holds one watch's battery snapshot as passed to the platform battery manager. It also defines
 * status and level constants and a secondary constructor that fills in unknown values.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

/**
 * As a data class, its equality and toString cover all six fields; setDeviceBatteryInfo logs the
 * toString output.
 */
data class WatchBatteryInfo (
    val btAddress: String,
    val deviceName: String,
    val deviceType: Int,
    val batteryStatus: Int,
    val batteryLevel: Int,
    val psm: Boolean
) {
    /**
     * Status codes run from 1 to 5 and go into batteryStatus, -1 marks an unknown level, and 4 is
     * the device type used for every watch here.
     */
    companion object {
        const val BATTERY_STATUS_UNKNOWN = 1
        const val BATTERY_STATUS_CHARGING = 2
        const val BATTERY_STATUS_DISCHARGING = 3
        const val BATTERY_STATUS_NOT_CHARGING = 4
        const val BATTERY_STATUS_FULL = 5
        const val BATTERY_LEVEL_UNKNOWN = -1
        const val SEM_BATTERY_INFO_DEVICE_TYPE_WATCH = 4
    }

    // for default value
    constructor(btAddress: String, deviceName: String) :
            this(
                btAddress,
                deviceName,
                SEM_BATTERY_INFO_DEVICE_TYPE_WATCH,
                BATTERY_STATUS_UNKNOWN,
                BATTERY_LEVEL_UNKNOWN,
                false
            )

}
