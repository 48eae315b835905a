/*
 * Reacts to the system's package-data-cleared broadcast by resolving the cleared UID to its
 * package names. If the clock package is among them, it resends watch info to the clock and
 * refreshes alarm data, plus group data when alarm groups on the watch are supported. The resend
 * runs on AlarmCompanion's coroutine scope, while the refresh calls run directly inside onReceive.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil
import kotlinx.coroutines.launch

class ClockPackageDataClearedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = $action")
        if (Intent.ACTION_PACKAGE_DATA_CLEARED == action) {
            // A missing EXTRA_UID yields INVALID_UID (-1), which the next check treats as nothing
            // to do.
            val uid = intent.getIntExtra(Intent.EXTRA_UID, INVALID_UID)
            Log.i(TAG, "ACTION_PACKAGE_DATA_CLEARED uid=" + uid)
            if (uid != INVALID_UID) {
                val packageManager = context.packageManager
                // Several packages can share one UID, so each name is checked. A null result means
                // no package maps to the UID, and nothing happens.
                val packages = packageManager.getPackagesForUid(uid)
                if (packages != null) {
                    for (packageName in packages) {
                        Log.i(TAG, "getPackagesForUid $packageName")
                        if ("com.sec.android.app.clockpackage" == packageName) {
                            AlarmCompanion.coroutineScope.launch {
                                // The application context is passed because the coroutine can
                                // still be running after onReceive has returned.
                                WatchInfoUtil.sendDataToClock(context.applicationContext)
                            }
                            DataLayerUtil.refreshAlarmData(context)
                            // Alarm data is refreshed in every case; group data is refreshed only
                            // when this check passes.
                            if (AlarmDataUtil.isAlarmGroupInWatchSupported()) {
                                DataLayerUtil.refreshGroupsData(context)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "C_ClockDataClearedRec"
        private val INVALID_UID = -1
    }
}
