/*
 * Rebuilds the shared BatteryUsage model from a full stats snapshot in a data item. processData
 * converts the item to a DataMap. setBatteryUsageStatsDataUnderTos then reads the nested
 * stats_info map for device-level fields and a restriction table, and reads the top-level sippers
 * list for per-app usage. Each app takes its restriction value from that table, three fixed
 * packages are left out, and the rest are sorted with BatteryUsageComparator before they are
 * stored. If stats_info is absent, the model is left untouched.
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
import java.util.concurrent.ConcurrentHashMap

class UpdateBatteryUsageSDKUnderTOsCmd constructor(
    mBatteryUsage: BatteryUsage,
    context: Context,
    mDataItem: DataItem? = null,
    callback: ConcurrentHashMap<String, IInterface>
) : BatteryDataTypeCmd(
    mBatteryUsage,
    context,
    mDataItem,
    callback
) {
    override var TAG = "DC.Cmd.UpdateBatteryUsageSDKUnderTOsCmd"
    /**
     * Matches exactly against three fixed package names; apps that match never appear in the
     * stored app list.
     */
    private fun isAllowListed(pkgName: String): Boolean {
        return ((pkgName == "com.google.android.wearable.app") || pkgName == "com.samsung.android.wcs.extension" || pkgName == "com.samsung.android.wearable.setupwizard")
    }

    private fun setBatteryUsageStatsDataUnderTos(dataMap: DataMap?) {
        Log.i(TAG, "setBatteryUsageStatsDataUnderTos with DataMap : $dataMap")
        val listBatteryUsageApp = ArrayList<BatteryWatchApp>()
        // Everything below, including every model update, is skipped when stats_info is missing.
        dataMap?.getDataMap("stats_info")?.let { statsInfo ->
            val appRestrictionList =
                statsInfo.getStringArrayList("app_restrict_list")
            val appRestrictionMap = HashMap<String, Int>()
            appRestrictionList?.iterator()?.let {
                while (it.hasNext()) {
                    val entry: String = it.next()
                    // Each entry has the form package:value, so "com.example:2" maps com.example
                    // to 2. An entry without a colon makes restrictionInfo[1] throw
                    // IndexOutOfBoundsException, and a non-numeric value throws
                    // NumberFormatException; neither is caught here. If a package repeats, its
                    // last value wins.
                    val restrictionInfo: List<String> = entry.split(":")
                    appRestrictionMap[restrictionInfo[0]] = restrictionInfo[1].toInt()
                }
            }

            // sippers is read from the top-level map, not from stats_info, and an entry without a
            // stats map is dropped.
            dataMap?.getDataMapArrayList("sippers")?.forEach {
                val stats = it.getDataMap("stats")
                val iconAsset = it.getAsset("icon")
                stats?.let { mStats ->

                    val appPackage = it.getString("package") ?: ""
                    val appRestrictionValue = appRestrictionMap[appPackage]
                    if (isAllowListed(appPackage)) {
                        Log.d(TAG, "Remove allowlisted package : $appPackage")
                    } else {
                        // An app missing from the restriction table gets 0.
                        listBatteryUsageApp.add(
                            BatteryWatchApp(
                                it.getString("name") ?: "",
                                it.getString("package") ?: "", // package
                                mStats.getDouble("battery_percentage_total"), // batteryPercentage
                                it.getInt("category"), // category
                                appRestrictionValue ?: 0,
                                iconAsset
                            )
                        )
                    }
                }
            }
            // BatteryUsageComparator sets the order, and the sorted result is copied into a new
            // ArrayList before it is stored.
            val sortedList: List<BatteryWatchApp> =
                listBatteryUsageApp.sortedWith(BatteryUsageComparator)
            val batteryUsageAppDataUnderTOsWithStats = ArrayList(sortedList)
            // Each snapshot marks the model as connected with connection type 1, whatever its
            // earlier state was.
            mBatteryUsage.isConnected = true
            mBatteryUsage.watchConnectionType = 1
            // Unlike the merge in the settings command, these reads overwrite fields even when a
            // key is absent, because DataMap getters return 0 or false for missing keys.
            mBatteryUsage.batteryLevel = statsInfo.getInt("battery_level")
            mBatteryUsage.batteryStatus = statsInfo.getInt("status")
            // Converts milliseconds to whole minutes, so 3,600,000 / 60,000 = 60.
            mBatteryUsage.remainingChargeTime =
                statsInfo.getLong("time_remaining") / (MILLIS_IN_SECOND * SECONDS_IN_MINUTE)

            mBatteryUsage.remainingTime = statsInfo.getInt("rut_psm_off")
            mBatteryUsage.remainingTimeInPowerSaveMode = statsInfo.getInt("rut_psm_on")

            mBatteryUsage.isPowerSaveMode = statsInfo.getBoolean("psm_status")
            // Converts milliseconds to whole seconds through integer division, so 7,250,400 gives
            // 7250.
            mBatteryUsage.usageSinceLastCharge =
                statsInfo.getLong("time_since_charged").div(1000).toInt()
            mBatteryUsage.psmDisableValue =
                statsInfo.getInt("wearable_psm_control_restricted")
            mBatteryUsage.batteryApps = batteryUsageAppDataUnderTOsWithStats
        }
    }

    companion object {
        private const val SECONDS_IN_MINUTE = 60
        private const val MILLIS_IN_SECOND = 1000
    }

    override fun processData() {
        mDataItem?.let { item ->
            val dataMap = DataMapItem.fromDataItem(item)
                .dataMap
            setBatteryUsageStatsDataUnderTos(dataMap)
        }
    }
}
