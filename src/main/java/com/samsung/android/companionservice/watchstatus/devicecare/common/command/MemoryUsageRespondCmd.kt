/*
 * Turns a watch memory report carried in a Wearable data item into a MemoryUsage and passes it to
 * a MemoryUsageChangeListener. processData unpacks the base class's data item and accepts it only
 * when its dataMapId equals 300. It then builds mMemoryUsage from the nested "data" map, and
 * onDataChange hands mMemoryUsage to the listener. When the id differs, the "data" map is missing
 * or parsing throws, mMemoryUsage stays as it was. Before any successful parse that means null,
 * and the listener is called with null.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.DataTypeCmd

import java.util.concurrent.ConcurrentHashMap

class MemoryUsageRespondCmd(
    context: Context,
    dataItem: DataItem,
    callback: ConcurrentHashMap<String, IInterface>
) : DataTypeCmd(context, dataItem, callback) {

    override var TAG = "DC.Cmd.MemoryUsageRespondCmd"

    private var mMemoryUsage: MemoryUsage? = null

    private var mDataMap: DataMap? = null

    private fun onHandleDataChange(dataItem: DataItem) {
        Log.i(TAG, "setMemoryUsageData on ${Thread.currentThread().name}")
        try {
            val mDataMapItem = DataMapItem.fromDataItem(dataItem)
            mDataMap = mDataMapItem.dataMap
            // A missing dataMapId reads as 0, which fails the check like any other non-matching id
            // and skips parsing.
            val dataMapId = mDataMap?.getInt("dataMapId", 0)
            if (dataMapId == 300) {
                setMemoryUsageStatsData(mDataMap?.getDataMap("data"))
            }
        } catch (e: Exception) {
            Log.i(TAG, "setMemoryUsageData : exception occurred")
            e.printStackTrace()
        }
    }

    private fun setMemoryUsageStatsData(dataMap: DataMap?) {
        if (dataMap != null) {
            Log.i(TAG, "MemoryStatsData with DataMap : $dataMap")
            val memoryUsageList = arrayListOf<MemoryWatchApp>()
            val memTotal = dataMap.getLong("mem_total", 0L)
            val memAvailable = dataMap.getLong("mem_available", 0L)
            val appList = dataMap.getDataMapArrayList("memory_usage_list")
            appList?.forEach { item: DataMap ->
                val memoryUsed = item.getLong("memory_used", 0L)
                val packageName = item.getString("package") ?: ""
                // An entry is dropped if it has an empty or missing package name or reports zero
                // or negative memory. For example, an entry with memory_used 0 never reaches the
                // list.
                if (!TextUtils.isEmpty(packageName) && memoryUsed > 0) {
                    // A missing name becomes an empty string and a missing uid becomes 0, while
                    // cleanable defaults to true.
                    val app = MemoryWatchApp(
                        item.getString("name") ?: "",
                        packageName,
                        item.getInt("uid", 0),
                        memoryUsed,
                        item.getAsset("icon"),
                        item.getBoolean("cleanable", true)
                    )

                    memoryUsageList.add(app)
                }
            }
            Log.i(TAG, "setMemoryUsageStatsData with DataMap : memTotal $memTotal memAvailable $memAvailable sortedApps $memoryUsageList")
            // Totals default to 0 when absent. Apps keep the order they arrived in, since no
            // sorting happens here.
            mMemoryUsage = MemoryUsage(memTotal, memAvailable, memoryUsageList)
        }
    }


    override fun onDataChange(item: IInterface) {
        (item as MemoryUsageChangeListener)
            .onMemoryUsageChange(mMemoryUsage)
        Log.d(TAG, "notifyMemoryUsage")
    }

    override fun processData() {
        Log.i(TAG, "processData: ")
        mDataItem?.let {
            onHandleDataChange(it)
        }
    }
}
