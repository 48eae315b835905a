/*
 * Reads the power-saving additional-limits status from a Wearable data item and rebroadcasts it as
 * an intent instead of calling a listener. processData passes the base class's data item to
 * onHandleDataChange. That method reads the integer status and sends it together with the node id
 * taken from the item's URI host. Any exception while reading or broadcasting is caught and logged
 * as a warning, and then no broadcast goes out.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.content.Intent
import android.os.IInterface
import android.util.Log

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.BatteryDataTypeCmd

import java.util.concurrent.ConcurrentHashMap

class PsmAdditionalLimitsDataResponseCmd(
    context: Context,
    batteryUsage: BatteryUsage,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(batteryUsage,context, dataItem, callback) {

    override var TAG = "DC.Cmd.PsmAdditionalLimitsDataResponseCmd"

    private fun onHandleDataChange(dataItem: DataItem) {
        try {
            val mDataMapItem = DataMapItem.fromDataItem(dataItem)
            val mDataMap = mDataMapItem.dataMap
            val isLowPowerAdditionalLimits =
                mDataMap.getInt("key_psm_additional_limits_status", 0)

            sendBroadcastForPSMAdditionLimits(dataItem, isLowPowerAdditionalLimits)
            Log.i(TAG, "onHandleDataChange: $isLowPowerAdditionalLimits")
        } catch (e: java.lang.Exception) {
            Log.w(TAG, "setBatteryUsageData : exception occurred, - $e")
        }
    }

    private fun sendBroadcastForPSMAdditionLimits(item: DataItem, isLowPowerAdditionalLimits: Int) {
        val intent = Intent("com.samsung.android.wear.settings.action.WATCH_PSM_ADDITIONAL_LIMITS_CHANGED").apply {
            putExtra("isLowPowerAdditionalLimits", isLowPowerAdditionalLimits)
            putExtra("nodeId", item.uri.host)
        }
        // If mContext is null, no broadcast is sent, but the log line below is still written.
        mContext?.sendBroadcast(intent)
        Log.v(TAG, "sendBroadcast com.samsung.android.wear.settings.action.WATCH_PSM_ADDITIONAL_LIMITS_CHANGED isLowPowerAdditionalLimits : $isLowPowerAdditionalLimits")
    }

    override fun processData() {
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
