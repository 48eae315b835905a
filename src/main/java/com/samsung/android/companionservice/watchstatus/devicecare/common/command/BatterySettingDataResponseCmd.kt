/*
 * Reads the watch's battery setting flags from a Wearable data item into a BatterySetting and
 * delivers it to an IBatterySettingChangeListener. processData writes into the single
 * batterySetting instance, and onDataChange hands that same instance to the listener. onDataChange
 * does nothing for any other listener type.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.DataTypeCmd

import java.util.concurrent.ConcurrentHashMap

class BatterySettingDataResponseCmd(
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : DataTypeCmd(context, dataItem, callback) {

    private val batterySetting = BatterySetting()

    override var TAG = "DC.Cmd.BatterySettingResponseCmd"

    private fun onHandleDataChange(dataItem: DataItem) {
        try {
            val mDataMapItem = DataMapItem.fromDataItem(dataItem)
            val mDataMap = mDataMapItem.dataMap

            // The list is positional: index 0 feeds batteryProtection, 1 showChargingInfo and 2
            // autoPowerOn. A list with fewer than three entries throws inside the try, and only a
            // warning is logged. In that case earlier fields may already be written while later
            // ones keep their old values.
            val statusList = mDataMap.getIntegerArrayList("key_battery_setting_status")
            // When the key is missing, the setting keeps whatever values it already held.
            if (statusList != null) {
                batterySetting.batteryProtection = (statusList[0] as kotlin.Number).toInt()
                batterySetting.showChargingInfo = (statusList[1] as kotlin.Number).toInt()
                batterySetting.autoPowerOn = (statusList[2] as kotlin.Number).toInt()
            }

            Log.i(TAG, "onHandleDataChange: $statusList")
        } catch (e: java.lang.Exception) {
            Log.w(TAG, "onHandleDataChange : exception occurred, - $e")
        }
    }

    override fun onDataChange(item: IInterface) {
        Log.i(TAG, "onDataChange: $batterySetting")
        if (item is IBatterySettingChangeListener) {
            item.onBatterySettingChange(batterySetting)
            Log.i(TAG, "onBatterySettingChange")
        }
    }

    override fun processData() {
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
