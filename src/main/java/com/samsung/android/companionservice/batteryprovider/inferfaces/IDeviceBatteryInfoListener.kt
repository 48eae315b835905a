/*
 * Receives per-device battery readings and earbud connection changes.
 */
package com.samsung.android.companionservice.batteryprovider.inferfaces

import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo

interface IDeviceBatteryInfoListener {
    fun onReceiveBatteryInfo(batteryInfo: DeviceBatteryInfo)
    /**
     * The type is passed as a raw Int rather than an enum, alongside the battery info.
     */
    fun onReceiveBudsConnectionChangeInfo(type: Int, info: BatteryInfo)
}
