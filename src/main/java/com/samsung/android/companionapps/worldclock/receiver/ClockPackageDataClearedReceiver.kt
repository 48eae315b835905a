/*
 * Watches for app data being cleared. When the cleared uid owns the clock package, it re-reads
 * ClockPackageInfo and calls WCCompanion.initInternal with the receiver's context.
 */
package com.samsung.android.companionapps.worldclock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.WCCompanion
import com.samsung.android.companionapps.worldclock.helper.ClockPackageInfo

class ClockPackageDataClearedReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ClockPackageDataClearedReceiver"
        private const val INVALID_UID = -1
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = $action")

        if (Intent.ACTION_PACKAGE_DATA_CLEARED == action) {
            // A broadcast without EXTRA_UID gets INVALID_UID and is dropped before any package
            // lookup.
            val uid = intent.getIntExtra(Intent.EXTRA_UID, INVALID_UID)
            WCLogger.i(TAG, "ACTION_PACKAGE_DATA_CLEARED uid=$uid")
            if (uid == INVALID_UID) {
                return
            }
            val packageManager = context.packageManager
            // A uid can map to several packages, each checked in turn; for an unknown uid
            // getPackagesForUid returns null and the loop is skipped.
            val packagesForUid = packageManager.getPackagesForUid(uid)
            packagesForUid?.forEach { packageName ->
                Log.i(TAG, "getPackagesForUid $packageName")
                if ("com.sec.android.app.clockpackage" == packageName) {
                    WCLogger.i(TAG, "ClockPackage Data cleared")
                    // Refreshing comes first, so ClockPackageInfo already holds current values
                    // when initInternal runs.
                    ClockPackageInfo.initInfo(context)
                    WCCompanion.initInternal(context)
                }
            }
        }
    }
}
