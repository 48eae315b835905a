/*
 * Merges battery fields from a synced data item into the shared BatteryUsage model, changing only
 * the fields whose keys are present. processData converts the item to a DataMap and passes it to
 * updateBatteryUsageData. With no data item, nothing changes.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.BatteryDataTypeCmd
import java.util.concurrent.ConcurrentHashMap

class UpdateBatteryUsageFromSettingUnderTOsCmd constructor(
    notifiedData: BatteryUsage,
    context: Context,
    mDataItem: DataItem? = null,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(
    notifiedData,
    context,
    mDataItem,
    callback
) {

    override var TAG = "DC.Cmd.UpdateBatteryUsageFromSettingUnderTOsCmd"
    private fun updateBatteryUsageData(dataMap: DataMap?) {
        Log.i(TAG, "updateBatteryUsageFromSDK with DataMap : $dataMap")
        // Each field follows the same pattern: takeIf on containsKey gives null when the key is
        // absent, and the elvis then keeps the current value, so a partial map updates only the
        // fields it carries.
        mBatteryUsage.batteryLevel = dataMap?.takeIf { it.containsKey("battery_level") }?.getInt("battery_level")
            ?: mBatteryUsage.batteryLevel
        mBatteryUsage.batteryStatus = dataMap?.takeIf { it.containsKey("status") }?.getInt("status") ?: mBatteryUsage.batteryStatus
        // time_remaining arrives in milliseconds and is stored as whole minutes, so 5,400,000 /
        // (1000 * 60) = 90; the integer division drops leftover seconds, so 119,999 gives 1.
        mBatteryUsage.remainingChargeTime =
            dataMap?.takeIf { it.containsKey("time_remaining") }?.getLong("time_remaining")?.let { it / (MILLIS_IN_SECOND * SECONDS_IN_MINUTE) }
                ?: mBatteryUsage.remainingChargeTime
        mBatteryUsage.remainingTime =
            dataMap?.takeIf { it.containsKey("rut_psm_off") }?.getInt("rut_psm_off") ?: mBatteryUsage.remainingTime
        mBatteryUsage.remainingTimeInPowerSaveMode = (dataMap?.takeIf { it.containsKey("rut_psm_on") }?.getInt("rut_psm_on")
            ?: mBatteryUsage.remainingTimeInPowerSaveMode)
    }

    companion object {
        private const val SECONDS_IN_MINUTE = 60
        private const val MILLIS_IN_SECOND = 1000
    }

    override fun processData() {
        mDataItem?.let { dataItem ->
            val dataMap = DataMapItem.fromDataItem(dataItem)
                .dataMap
            updateBatteryUsageData(dataMap)
        }
    }
}
