/*
 * Keeps the companion in step with installs, updates and removals of the clock and calendar
 * packages. A clock removal that is not part of an update reloads package info and tears the
 * companion down. In the background it then deletes alarm data and sends notification settings
 * with false for each node. A fresh clock install reloads package info and initialises the
 * companion, while a clock update reloads package info and resends watch info. A calendar install,
 * update or full removal resends both holiday sets. All background work runs on AlarmCompanion's
 * coroutine scope with the application context.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.ChinaHolidayManager
import com.samsung.android.companionapps.alarm.model.ClockPackageInfo
import com.samsung.android.companionapps.alarm.model.HolidayManager
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import kotlinx.coroutines.launch

class PackageAddRemReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "C_PackageAddRemReceiver"
    }

    /**
     * Runs on every clock add, update and non-update removal, always before the companion is
     * initialised or torn down.
     */
    private fun refreshClockPackageInfo(context: Context) {
        ClockPackageInfo.initInfo(context)
        DataLayerUtil.addClockPackageInfo(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = $action")
        val applicationContext = context.applicationContext
        // REPLACING is true when the removal is one half of an update. The ?.not() == true chain
        // passes only when extras exist and the flag is false, and a missing key reads as false.
        // So removals during an update, and broadcasts with no extras at all, do nothing.
        if (Intent.ACTION_PACKAGE_REMOVED == action && intent.extras?.getBoolean("android.intent.extra.REPLACING")?.not() == true) {
            val packageName = intent.data?.schemeSpecificPart
            if ("com.sec.android.app.clockpackage" == packageName) {
                Log.i(TAG, "ClockPackage removed")
                refreshClockPackageInfo(applicationContext)
                AlarmCompanion.destroyInternal(applicationContext)
                AlarmCompanion.coroutineScope.launch {
                    DataLayerUtil.deleteAllAlarmData(applicationContext)
                    // Every node from getNodes is mapped to false; for example, nodes a and b give
                    // {a=false, b=false}. That map is then sent as the notification settings.
                    val nodeInfo = HashMap<String, Boolean>().apply {
                        DataLayerUtil.getNodes(applicationContext).forEach { put(it.id, false) }
                    }
                    DataLayerUtil.sendNotificationSettings(applicationContext, nodeInfo)
                    DataLayerUtil.addClockDataItem(applicationContext, 0, null)
                }
            } else if ("com.samsung.android.calendar" == packageName) {
                Log.i(TAG, "Calendar removed")
                AlarmCompanion.coroutineScope.launch {
                    ChinaHolidayManager.sendChinaHoliday(applicationContext)
                    HolidayManager.sendHoliday(applicationContext)
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED == action) {
            val packageName = intent.data?.schemeSpecificPart
            if ("com.sec.android.app.clockpackage" == packageName) {
                refreshClockPackageInfo(applicationContext)
                // This is the same REPLACING test as for removal. Note that a null extras bundle
                // makes it false, so the broadcast is handled as an update.
                if (intent.extras?.getBoolean("android.intent.extra.REPLACING")?.not() == true) {
                    Log.i(TAG, "ClockPackage added")
                    AlarmCompanion.initInternal(applicationContext)
                } else {
                    Log.i(TAG, "ClockPackage updated")
                    AlarmCompanion.coroutineScope.launch {
                        WatchInfoUtil.sendDataToClock(applicationContext)
                    }
                }
            } else if ("com.samsung.android.calendar" == packageName) {
                // The log label uses the same test. Either way, both holiday sets are resent.
                Log.i(TAG, "Calendar ${if (intent.extras?.getBoolean("android.intent.extra.REPLACING")?.not() == true) "added" else "updated"}")
                AlarmCompanion.coroutineScope.launch {
                    ChinaHolidayManager.sendChinaHoliday(applicationContext)
                    HolidayManager.sendHoliday(applicationContext)
                }
            }
        }
    }
}
