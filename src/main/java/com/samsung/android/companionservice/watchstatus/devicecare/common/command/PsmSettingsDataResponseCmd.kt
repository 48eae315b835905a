/*
 * Copies the power-saving-mode flag from a synced data item into the shared BatteryUsage model.
 * processData passes the stored data item to onHandleDataChange, which reads an integer status
 * key.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.BatteryDataTypeCmd
import java.util.concurrent.ConcurrentHashMap

class PsmSettingsDataResponseCmd constructor(
    context: Context,
    batteryUsage: BatteryUsage,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(
    batteryUsage,
    context, dataItem,
    callback

) {
    override var TAG = "DC.Cmd.PsmSettingsDataResponseCmd"
    private fun onHandleDataChange(dataItem: DataItem) {
        try {
            val dataMap = DataMapItem.fromDataItem(dataItem)
                .dataMap
            // Only the value 1 counts as on; a missing key reads as 0, so it counts as off, and so
            // does any number other than 1.
            mBatteryUsage.isPowerSaveMode =
                dataMap.getInt("key_psm_status", 0) == 1
            Log.i(TAG,"onHandleDataChange: ")
        } catch (e: Exception) {
            Log.e(TAG, "setBatteryUsageData : exception occurred, - $e")
        }
    }

    override fun processData() {
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
