/*
 * Reads the power saving mode flag from a Wearable data item and broadcasts it as a
 * WATCH_PSM_CHANGED intent with the sending node's id. processData returns without doing anything
 * when either the data item or the context is missing. Otherwise sendBroadcastForPSM unpacks the
 * item and sends the intent.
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

class PsmBssDataResponseCmd(
    notifiedData: BatteryUsage,
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(notifiedData, context, dataItem, callback) {

    override var TAG = "DC.Cmd.PsmBssDataResponseCmd"

    private fun sendBroadcastForPSM(item: DataItem, context: Context) {
        val mDataMapItem = DataMapItem.fromDataItem(item)
        val mDataMap = mDataMapItem.dataMap
        // The nested "data" map is required: without it the non-null assertion throws, and no try
        // block in this class catches it.
        val mBatteryUsageData = mDataMap.getDataMap("data")!!
        val isLowPower = mBatteryUsageData.getBoolean("psm_status", false)
        // The flag is sent as an int, 1 for on and 0 for off, the same integer form the
        // additional-limits broadcast uses.
        val isLowPowerInt = if (isLowPower) 1 else 0
        val intent = Intent("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED").apply {
            putExtra("isLowPower", isLowPowerInt)
            // nodeId is the host part of the data item's URI.
            putExtra("nodeId", item.uri.host)
        }
        context.sendBroadcast(intent)
        Log.v(TAG, "sendBroadcast com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED isLowPower : $isLowPowerInt")
    }

    override fun processData() {
        if (mDataItem == null || mContext == null) {
            return
        }
        sendBroadcastForPSM(mDataItem!!, mContext!!)
    }
}
