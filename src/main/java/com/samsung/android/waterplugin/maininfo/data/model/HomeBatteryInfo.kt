/*
 * Battery state for the home screen, copied field by field from a MainBatteryInfo, with the
 * charging flag derived from the state code.
 */
package com.samsung.android.waterplugin.maininfo.data.model

import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo

data class HomeBatteryInfo(
    var batteryLevel: Int = -5,
    var chargingState: Int = 0,
    var remainingTime: Int = 0,
    var connectionType: Int = 0,
    var isPSM: Boolean = false,
    var remainingTimeInPSM: Int = 0
) {
    var isCharging: Boolean = false

    fun setBatteryInfo(info: MainBatteryInfo) {
        batteryLevel = info.batteryLevel
        chargingState = info.chargingState
        remainingTime = info.remainingTime
        connectionType = info.connectionType
        isPSM = info.isPSM
        remainingTimeInPSM = info.remainingTimeInPSM
        // isCharging is derived only here, not from constructor arguments, so a new instance built
        // with chargingState 2 still reports false.
        isCharging = chargingState == 2 // CHARGING
    }
}
