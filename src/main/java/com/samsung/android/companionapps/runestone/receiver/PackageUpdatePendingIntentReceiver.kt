/*
 * Handles the broadcast that the pending intent built in PackageUpdateReceiver delivers. When the
 * replaced package is com.samsung.android.rubin.app, it tells RunestoneSyncManager that the
 * Runestone app was updated. Any other package is logged and ignored.
 */
package com.samsung.android.companionapps.runestone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog

class PackageUpdatePendingIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            RSLog.e(TAG, "context or intent is null")
            return
        }
        val action = intent.action
        val data = intent.data
        RSLog.i(TAG, "action = $action, data = $data")
        // For a package URI such as package:com.samsung.android.rubin.app, the scheme-specific
        // part is the bare package name. That lets the check below compare it directly with the
        // literal.
        val schemeSpecificPart = intent.data!!.schemeSpecificPart
        if ("com.samsung.android.rubin.app".equals(
                schemeSpecificPart
            )
        ) {
            RunestoneSyncManager.getInstance(context).onRunestoneAppUpdateReceived()
        }
    }

    companion object {
        private const val TAG = "PackageUpdatePendingIntentReceiver"
    }
}
