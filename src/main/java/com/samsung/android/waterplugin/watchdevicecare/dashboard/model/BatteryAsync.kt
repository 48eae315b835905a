/*
 * Builds the battery dashboard card on the Default dispatcher and returns a Deferred for the
 * caller to await. Remaining-time strings from AboutWatchUtilities fill the main texts, and the
 * battery level fills the sub texts and the progress.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.model

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.BatteryInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun CoroutineScope.getBatteryAsync(context: Context, batteryInfo: BatteryInfo) = async(Dispatchers.Default) {
    // Each time field is multiplied by 60 first, so 5 becomes 300; remainingTime is truncated to
    // Int only after it is scaled.
    val remainTimeInfo = AboutWatchUtilities.getRemainTimeStrings(
        context,
        batteryInfo.remainingChargeTime * 60,
        (batteryInfo.remainingTime * 60).toInt(),
        batteryInfo.remainingTimeInPowerSaveMode * 60,
        batteryInfo.isPowerSaveMode,
        batteryInfo.isCharging(),
        batteryInfo.isFull(),
        batteryInfo.batteryLevel)
    // Card type 1: string entries 0 and 2 fill the main text and subtext, and the formatted level
    // string serves as both the sub-info text and its description.
    DashBoardItemData(
        1,
        remainTimeInfo[0],
        remainTimeInfo[0],
        remainTimeInfo[2],
        context.getString(R.string.info_gear_battery_available).format(batteryInfo.batteryLevel),
        context.getString(R.string.info_gear_battery_available).format(batteryInfo.batteryLevel),
        "",
        batteryInfo.batteryLevel,
        context.resources.getColor(R.color.round_corner_progress_bar_battery_color_theme),
        batteryInfo.isCharging()
    ).also {
        Log.i("DashBoardInfoConverter", "convertBattery ${remainTimeInfo[0]} --${remainTimeInfo[2]}-- ${remainTimeInfo[1]} -- ${batteryInfo.batteryLevel}")
    }
}
