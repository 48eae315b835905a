/*
 * Turns the watch battery snapshot held by WatchBatteryRepository into home-screen display
 * choices: an icon, its tint and background, a subtitle, and whether to show a gauge.
 * getBatteryStatus ranks the snapshot into one status code. Every public method except
 * getBatterySubText maps from that code, so their results agree. Each call rereads the repository,
 * so results follow whatever it holds at that moment, and no state is kept here.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.maininfo.data.model.HomeBatteryInfo
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchBatteryRepository
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils

class WatchBatteryUseCase(private val context: Context) {


    /**
     * Checks run in priority order: charging beats power saving, which beats a full charge, which
     * beats the level bands. Example: level 3 while charging yields CHARGING_WIRE, not
     * LOW_POWER_5_PERCENT. Levels 16 to 94 fall through to the raw chargingState.
     */
    private fun getBatteryStatus(): Int =
        when {
            getLocalData().isCharging -> CHARGING_WIRE
            getLocalData().isPSM -> PSM
            getLocalData().chargingState == STATE_CHARGING_FULLY -> FULLY_CHARGED
            getLocalData().batteryLevel < MIN_BATTERY -> LOW_POWER_5_PERCENT
            // Covers 5 through 15, because until excludes MID_BATTERY_1 (16).
            getLocalData().batteryLevel in MIN_BATTERY until MID_BATTERY_1 -> LOW_POWER_5_TO_15_PERCENT
            // Adding 1 to MAX_BATTERY makes the range 95 through 100 inclusive.
            getLocalData().batteryLevel in MID_BATTERY_2 until MAX_BATTERY + 1 -> ALMOST_FULL_95_TO_100_PERCENT
            else -> getLocalData().chargingState
        }

    private fun getLocalData(): HomeBatteryInfo {
        return WatchBatteryRepository.localData
    }


    @DrawableRes
    fun makeBatteryIcon() = when (getBatteryStatus()) {
        LOW_POWER_5_PERCENT -> R.drawable.battery_no
        LOW_POWER_5_TO_15_PERCENT -> R.drawable.battery_5_15
        PSM -> R.drawable.battery_psm
        CHARGING_UNKNOWN -> R.drawable.battery_unknown
        else -> 0
    }


    /**
     * The restore check comes first, so the "getting watch data" text shows whatever the battery
     * state. This reads the snapshot directly, so a full charge outranks charging here, the
     * reverse of getBatteryStatus.
     */
    fun getBatterySubText(): String {
        return when {
            HomeWatchfaceRepository.isRestoreProcess() -> context.getString(R.string.dream_wmgr_body_getting_watch_data_ing)
            getLocalData().chargingState == STATE_CHARGING_FULLY -> context.getString(R.string.battery_fully_charged)
            getLocalData().isCharging -> context.getString(R.string.device_status_battery_charging_text)
            else -> MainInfoUIUtils.getRemainingTimeText(context, getLocalData())
        }
    }


    @ColorRes
    fun getBatteryIconColor(): Int {
        return when (getBatteryStatus()) {
            // Both low bands, that is any level below 16 while neither charging nor in power
            // saving, get the red tint.
            LOW_POWER_5_PERCENT, LOW_POWER_5_TO_15_PERCENT -> R.color.battery_icon_color_red
            else -> R.color.battery_icon_color
        }
    }


    @ColorRes
    fun getBatteryIconBgColor(): Int {
        return when (getBatteryStatus()) {
            CHARGING_UNKNOWN, FULLY_CHARGED, ALMOST_FULL_95_TO_100_PERCENT, PSM -> R.color.battery_active_area
            else -> R.color.battery_inactive_area
        }
    }


    /**
     * Shows the gauge whenever the watch is charging, even though the status is then
     * CHARGING_WIRE. The other codes can only arrive through the chargingState pass-through
     * branch.
     */
    fun isShowBatteryGauge(): Boolean {
        return getBatteryStatus() == CHARGING_NO || getBatteryStatus() == STATE_CHARGING_NORMAL
                || getBatteryStatus() == STATE_CHARGING_NO || getLocalData().isCharging
    }


    companion object {
        private const val TAG = "WatchBatteryUseCase"

        // Battery status codes
        private const val CHARGING_NO = -1
        private const val CHARGING_UNKNOWN = 1
        private const val CHARGING_WIRE = 2
        private const val STATE_CHARGING_NORMAL = 3
        private const val STATE_CHARGING_NO = 4
        /**
         * STATE_CHARGING_FULLY and FULLY_CHARGED share the value 5, so either name matches the
         * same status.
         */
        private const val STATE_CHARGING_FULLY = 5
        private const val FULLY_CHARGED = 5
        private const val LOW_POWER_5_PERCENT = 6
        private const val LOW_POWER_5_TO_15_PERCENT = 7
        private const val ALMOST_FULL_95_TO_100_PERCENT = 8
        private const val PSM = 9

        // Battery level bounds in percent
        private const val MIN_BATTERY = 5
        private const val MID_BATTERY_1 = 16
        private const val MID_BATTERY_2 = 95
        private const val MAX_BATTERY = 100
    }
}
