/*
 * Keeps one shared list of auto-switch devices, which initModel rebuilds from the registry
 * database. The settings fragment passes this same list instance to its adapter.
 */
package com.samsung.android.waterplugin.autoswitch

import android.content.Context

import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider

object AutoSwitchItemModel {
    private fun isWatchModel(deviceName: String): Boolean =
        deviceName.contains("watch", ignoreCase = true)

    val mItems: MutableList<AutoSwitchListViewAdapter.AutoSwitchItem> = ArrayList()

    fun initModel(context: Context?) {
        // Clearing first means repeated calls replace the entries instead of appending to them.
        mItems.clear()
        val dbMgr = RegistryDbManagerWithProvider()
        for (wearableModel in dbMgr.checkAutoSwitchDevices(context)) {
            // A null name becomes empty and is therefore classed as FIT. Only names containing
            // 'watch' in any letter case, such as 'My Watch', count as WATCH.
            val fixedName = wearableModel.deviceFixedName ?: ""
            mItems.add(
                AutoSwitchListViewAdapter.AutoSwitchItem(
                    mName = fixedName,
                    // connection state 2 means connected
                    mConnected = wearableModel.isConnected == 2,
                    deviceType = if (isWatchModel(fixedName)) {
                        AutoSwitchListViewAdapter.DeviceType.WATCH
                    } else {
                        AutoSwitchListViewAdapter.DeviceType.FIT
                    }
                )
            )
        }
    }
}
