/*
 * Builds the battery widget updater that matches the platform version. Each call creates a new
 * instance and keeps it as the latest one. Devices above the OneUI 6.1.1 check get
 * BatteryWidgetUpdaterOneUI6_1_1, and all others get BatteryWidgetUpdater.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

import android.content.Context
import android.util.Log

import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils

object WidgetUpdaterCreator {
    private var widgetUpdater: WidgetUpdater? = null

    fun createUpdater(context: Context): WidgetUpdater {
        val updater = if (DeviceCareCompanionUtils.isOverOneUi6_1_1()) {
            Log.i(TAG, "BatteryWidgetUpdaterOneUI6_1_1")
            BatteryWidgetUpdaterOneUI6_1_1(context)
        } else {
            Log.i(TAG, "BatteryWidgetUpdater")
            BatteryWidgetUpdater(context)
        }
        // This replaces any earlier updater without unregistering its observer.
        widgetUpdater = updater
        return updater
    }

    private const val TAG = "DC.WidgetUpdaterCreator"
}
