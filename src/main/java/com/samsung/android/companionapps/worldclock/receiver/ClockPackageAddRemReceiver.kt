/*
 * Reacts to the clock package being installed or uninstalled, and ignores broadcasts for other
 * packages or actions. Either event first refreshes ClockPackageInfo. An install then calls
 * WCCompanion.initInternal. An uninstall calls WCCompanion.destroyInternal and reports the new
 * installed state through Sender.
 */
package com.samsung.android.companionapps.worldclock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.WCCompanion
import com.samsung.android.companionapps.worldclock.helper.ClockPackageInfo
import com.samsung.android.companionapps.worldclock.sync.Sender

class ClockPackageAddRemReceiver :  BroadcastReceiver() {

    companion object {
        private const val TAG = "ClockAddRemReceiver"
    }

    private fun refreshClockPackageInfo(applicationContext: Context) {
        ClockPackageInfo.initInfo(applicationContext)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            WCLogger.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        WCLogger.i(TAG, "onReceive action = $action")
        // The application context outlives this receiver callback and is what the helpers below
        // are given.
        val applicationContext: Context = context.applicationContext
        if (Intent.ACTION_PACKAGE_REMOVED == action) {
            val extras = intent.extras
            if (extras != null) {
                // A removal that is part of an update carries EXTRA_REPLACING true and is skipped,
                // as is a removal broadcast with no extras.
                if (!extras.getBoolean(Intent.EXTRA_REPLACING)) {
                    if (intent.data?.schemeSpecificPart == "com.sec.android.app.clockpackage") {
                        WCLogger.i(TAG, "ClockPackage removed")
                        // Refreshing first means isInstalled is already false when Sender reads it
                        // below.
                        refreshClockPackageInfo(applicationContext)
                        WCCompanion.destroyInternal(applicationContext)
                        Sender.sendIfClockAppInstalled(context, ClockPackageInfo.isInstalled)
                    }
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED == action) {
            // There is no EXTRA_REPLACING check here, so an added broadcast sent during an update
            // also reinitialises.
            if (intent.data?.schemeSpecificPart == "com.sec.android.app.clockpackage") {
                WCLogger.i(TAG, "ClockPackage Added")
                refreshClockPackageInfo(applicationContext)
                WCCompanion.initInternal(applicationContext)
            }
        }
    }
}
