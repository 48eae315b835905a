/*
 * Unpacks a watch battery report from a Wearable data item into mBatteryUsage, held by the base
 * class. processData passes the item and its URI path to setBatteryUsageData, which reads the
 * nested "data" map and hands it to setBatteryUsageStatsData. That method parses the per-app list
 * and sorts it with BatteryUsageComparator. Only when a "battery_info" map is present does it
 * write the battery fields and the sorted list into mBatteryUsage. Parse exceptions are caught and
 * logged with the path, leaving mBatteryUsage as it was.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryWatchApp
import com.samsung.android.companionservice.watchstatus.devicecare.battery.BatteryUsageComparator
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.BatteryDataTypeCmd

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class BatteryUsageResponseCmd(
    notifiedData: BatteryUsage,
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(notifiedData, context, dataItem, callback) {

    override var TAG = "DC.Cmd.BatteryUsageResponseCmd"

    /**
     * The path is used only to label the warning log when parsing fails.
     */
    private fun setBatteryUsageData(dataItem: DataItem, path: String) {
        Log.i(TAG, "setBatteryUsageData")
        try {
            val mDataMapItem = DataMapItem.fromDataItem(dataItem)
            val mBatteryUsageDataMap = mDataMapItem.dataMap
            setBatteryUsageStatsData(mBatteryUsageDataMap.getDataMap("data"))
        } catch (e: Exception) {
            Log.w(TAG, "setBatteryUsageData : exception occurred, path - $path")
            Log.e(TAG, e.message.toString())
        }
    }

    private fun setBatteryUsageStatsData(receivedDataMap: DataMap?) {
        Log.i(TAG, "setBatteryUsageStatsData with DataMap : ${receivedDataMap?.toString() ?: "null"}")
        val sortedApps = arrayListOf<BatteryWatchApp>()
        val batteryInfo = receivedDataMap?.getDataMap("battery_info")

        // A missing name or package becomes an empty string, and a missing category or restricted
        // value becomes 0. The loop adds nothing when app_usage_list is absent.
        receivedDataMap?.getDataMapArrayList("app_usage_list")?.forEach {
            val appName = it.getString("name") ?: ""
            val packageName = it.getString("package") ?: ""
            val batteryPercentageTotal = it.getDouble("battery_percentage_total")
            val category = it.getInt("category", 0)
            val restricted = it.getInt("restricted", 0)
            val icon = it.getAsset("icon")
            val app = BatteryWatchApp(
                appName,
                packageName,
                batteryPercentageTotal,
                category,
                restricted,
                icon
            )
            sortedApps.add(app)
        }

        val comparator = BatteryUsageComparator

        // The sort returns a new list, which is copied into an ArrayList so it can be stored as
        // batteryApps. The order is whatever BatteryUsageComparator defines.
        val sortedList = ArrayList<BatteryWatchApp>(sortedApps.sortedWith(comparator))
        // Battery fields and the app list are only updated when battery_info arrived. An app list
        // sent without it is parsed and then dropped.
        if(batteryInfo != null) {
            mBatteryUsage.isConnected = true
            mBatteryUsage.watchConnectionType = 1

            mBatteryUsage.batteryLevel = batteryInfo.getInt("battery_level", 0)
            mBatteryUsage.batteryStatus = batteryInfo.getInt("status", 0)
            // time_remaining is divided by 1000 and then by 60 with integer division, so the
            // remainder is truncated. For example, 5,430,000 becomes 90 and 119,999 becomes 1.
            mBatteryUsage.remainingChargeTime = batteryInfo.getLong("time_remaining", 0L) / MILLIS_IN_SECOND / SECONDS_IN_MINUTE
            mBatteryUsage.remainingTime = batteryInfo.getInt("rut_psm_off", 0)
            mBatteryUsage.remainingTimeInPowerSaveMode = batteryInfo.getInt("rut_psm_on", 0)
            mBatteryUsage.isPowerSaveMode = batteryInfo.getBoolean("psm_status", false)
            // time_since_charged is divided by 1000 before narrowing to Int, so 7,200,500 becomes
            // 7200.
            mBatteryUsage.usageSinceLastCharge = (batteryInfo.getLong("time_since_charged", 0L) / 1000).toInt()
            mBatteryUsage.psmDisableValue = batteryInfo.getInt("wearable_psm_control_restricted", 0)
            mBatteryUsage.isProtectedFully = batteryInfo.getBoolean("wearable_protected_fully", false)
            mBatteryUsage.usageTimeForFullCharge = batteryInfo.getInt("usage_time_for_full_charge", 0)
            mBatteryUsage.batteryApps = sortedList
        }
    }

    override fun processData() {
        mDataItem?.let {
            // The URI path is read here, outside the try block in setBatteryUsageData.
            setBatteryUsageData(it, it.uri.path!!)
        }
    }

    companion object {
        private const val MILLIS_IN_SECOND = 1000
        private const val SECONDS_IN_MINUTE = 60
    }
}
