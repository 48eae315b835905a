/*
 * Builds a battery-change notification payload from one DeviceBatteryInfo snapshot: reqId, msgId
 * set to the message name, and an extra map that copies phone, buds (combined, left, right,
 * cradle) and ring battery fields under their wire keys. Everything is computed once in init, so
 * the object never tracks later changes to the battery info. The companion also holds the
 * capability name and message path, which are not read in this class.
 */
package com.samsung.android.companionservice.batteryprovider.messenger

import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo

class BatteryProviderChangeIndicationMessage(batteryInfo: DeviceBatteryInfo) {

    companion object {
        @Transient
        val TAG = "BatteryProviderChangeIndicationMessage"
        @Transient
        val EXT_CAPABILITY = "indicator_battery"
        @Transient
        val MESSAGE_PATH = "/indicator_battery/battery_chg_ind"
        @Transient
        val MESSAGE_NAME = "battery_chg_ind"
    }

    val reqId: Int
    val msgId: String
    val extra: Map<String, Any?>

    init {
        // reqId is fixed at 1 for every instance and is not tied to any incoming request.
        reqId = 1
        msgId = MESSAGE_NAME

        // Values are taken from batteryInfo as they are, with no conversion or default, so
        // whatever a field holds is what the receiver gets under that key.
        extra = mapOf(
            "type" to batteryInfo.type,
            "mobile_battery_level" to batteryInfo.phoneBattery,
            "mobile_battery_charging_state" to batteryInfo.phoneChargingStatus,
            "buds_connection_status" to batteryInfo.budsIsConnected,
            "buds_address" to batteryInfo.budsAddress,
            "buds_battery_level" to batteryInfo.budsBatteryLevel,
            "buds_battery_charging_state" to batteryInfo.budsChargingStatus,
            "l_bud_battery_level" to batteryInfo.budsLeftBattery,
            "l_bud_battery_charging_state" to batteryInfo.budsLeftChargingStatus,
            "r_bud_battery_level" to batteryInfo.budsRightBattery,
            "r_bud_battery_charging_state" to batteryInfo.budsRightChargingStatus,
            "c_bud_battery_level" to batteryInfo.budsCradleBattery,
            "c_bud_battery_charging_state" to batteryInfo.budsCradleChargingStatus,
            "buds_name" to batteryInfo.budsName,
            "ring_connection_status" to batteryInfo.ringIsConnected,
            "ring_battery_level" to batteryInfo.ringBattery,
            "ring_battery_charging_state" to batteryInfo.ringChargingStatus,
            "ring_cradle_battery_level" to batteryInfo.ringCradleBattery,
            "ring_cradle_battery_charging_state" to batteryInfo.ringCradleBatteryStatus
        )
    }
}
