/*
 * Turns a Wearable data item carrying a list of battery-issue apps into BatteryIssueApp objects
 * and hands that list to a BatteryIssueReceivedListener. processData unpacks the base class's data
 * item into mBatteryIssueList, and onDataChange later passes that same list to the listener it is
 * given. If onDataChange runs before processData has filled the list, the listener receives an
 * empty list. Any parse failure is caught and printed, so the listener may then get an empty or
 * partly filled list.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.DataTypeCmd

import java.util.concurrent.ConcurrentHashMap

class BatteryIssuesResponseCmd(
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : DataTypeCmd(context, dataItem, callback) {

    private var mDataMap: DataMap? = null

    override var TAG = "DC.Cmd.BatteryIssueRespondCmd"

    private val mBatteryIssueList = arrayListOf<BatteryIssueApp>()

    /**
     * Missing int and boolean keys fall back to 0 and false. The name, package and icon are passed
     * on as returned.
     */
    private fun getBatteryIssueDataFromDataMap(item: DataMap): BatteryIssueApp {
        val appName = item.getString("bis_app_name")
        val packageName = item.getString("bis_pkg_name")
        val uid = item.getInt("bis_uid", 0)
        val type = item.getInt("bis_type", 0)
        val checked = item.getBoolean("bis_check", false)
        val icon = item.getAsset("icon")

        return BatteryIssueApp(appName, packageName, uid, type, checked, icon)
    }

    private fun onHandleDataChange(dataItem: DataItem) {
        Log.i(TAG, "onHandleDataChange: ")
        try {
            val mDataMapItem = DataMapItem.fromDataItem(dataItem)
            mDataMap = mDataMapItem.dataMap
            // The issue entries sit in a nested map under "data". If that map is absent, the null
            // is passed on and the list ends up empty.
            val issueDataMap = mDataMap?.getDataMap("data")
            updateBatteryIssueData(issueDataMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateBatteryIssueData(issueDataMap: DataMap?) {
        // Clearing first means a repeated processData replaces the earlier list instead of
        // appending duplicates.
        mBatteryIssueList.clear()
        (issueDataMap?.getDataMapArrayList("battery_issue_list"))?.forEach {
            mBatteryIssueList.add(getBatteryIssueDataFromDataMap(it))
        }
    }

    override fun onDataChange(item: IInterface) {
        (item as BatteryIssueReceivedListener)
            .onBatteryIssueAppListReceived(mBatteryIssueList as List<BatteryItem>)
        Log.d(TAG, "notifyBatteryIssueUsage")

    }

    override fun processData() {
        Log.i(TAG, "executeCmd: ")
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
