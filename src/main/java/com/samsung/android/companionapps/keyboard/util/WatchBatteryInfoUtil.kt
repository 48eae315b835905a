/*
 * Holds the latest battery report passed to updateBatteryData in one process-wide field and
 * answers every query from it. Until the first update, the getters return 0, an empty string or
 * false.
 */
package com.samsung.android.companionapps.keyboard.util

import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData

object WatchBatteryInfoUtil {

    private var batteryLevelData: BatteryLevelData? = null

    fun updateBatteryData(data: BatteryLevelData) {
        batteryLevelData = data
    }

    fun getCurrentBatteryLevel(): Int {
        if (batteryLevelData != null) {
            return batteryLevelData!!.batteryLevel
        }
        return 0
    }

    fun getDeviceId(): String {
        return batteryLevelData?.deviceId ?: ""
    }

    fun getTimeRemainingMillis(): Long {
        return if (batteryLevelData != null) batteryLevelData!!.timeRemainingMillis else 0
    }

    fun isCharging(): Boolean {
        return batteryLevelData != null && batteryLevelData!!.isCharging
    }

    fun isBatteryFull(): Boolean {
        return batteryLevelData != null && batteryLevelData!!.isBatteryFull
    }

    /**
     * Charging alone is enough. Otherwise the level must be at least 15, so a level of 14 fails
     * and 15 passes.
     */
    fun satisfySyncCondition(): Boolean {
        return isCharging() || getCurrentBatteryLevel() >= 15
    }
}
