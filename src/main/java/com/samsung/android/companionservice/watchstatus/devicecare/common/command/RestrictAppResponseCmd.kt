/*
 * Collects the restricted-app list from a data item and hands it to a registered listener.
 * processData parses the item and fills mBatteryRestrictAppList through updateRestrictAppData.
 * onDataChange then passes that list to a BatteryUsageLimitAppReceivedListener, so the listener
 * sees an empty list unless processData has run first.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.DataTypeCmd
import java.util.concurrent.ConcurrentHashMap

class RestrictAppResponseCmd constructor(
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : DataTypeCmd(
    context,
    dataItem,
    callback
) {
    override var TAG = "DC.Cmd.RestrictAppResponseCmd"
    /**
     * The list is rebuilt on each update, and this same instance is what onDataChange passes to
     * the listener.
     */
    private val mBatteryRestrictAppList = ArrayList<BatteryUsageLimitApp>()
    private fun onHandleDataChange(dataItem: DataItem) {
        try {
            val dataMap = DataMapItem.fromDataItem(dataItem)
                .dataMap
            updateRestrictAppData(dataMap.getDataMap("data"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRestrictAppData(dataMap: DataMap?) {
        // Clearing first means a missing "data" map or "app_restrict_list" leaves an empty list
        // rather than old entries.
        mBatteryRestrictAppList.clear()
        Log.i(TAG, "updateRestrictAppData with DataMap : $dataMap")
        dataMap?.getDataMapArrayList("app_restrict_list")?.let {
            for (app in it) {
                // A missing name or package becomes an empty string, and the fourth argument is
                // always false for these entries.
                mBatteryRestrictAppList.add(BatteryUsageLimitApp(
                    app.getString("name") ?: "",
                    app.getString("package") ?: "",
                    app.getInt("uid"),
                    false,
                    app.getAsset("icon")
                ))
            }
        }
    }

    /**
     * The cast throws ClassCastException if the registered item is not a
     * BatteryUsageLimitAppReceivedListener.
     */
    @Throws(RemoteException::class)
    override fun onDataChange(item: IInterface) {
        (item as BatteryUsageLimitAppReceivedListener).onBatteryIssueAppListReceived(
            mBatteryRestrictAppList as List<BatteryItem>
        )
    }

    override fun processData() {
        Log.i(TAG, "processData: ")
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
