/*
 * Listens for one fixed broadcast action, takes the "url" string from its extras and passes it to
 * WatchAppsCompanionLinker.sendAppInstallRequest with a null first argument. Intents with any
 * other action are ignored, and an intent without extras stops before anything is sent.
 */
package com.samsung.android.companionservice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog

class IssueTrackerBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Action this receiver acts on; the when below has no branch for any other action.
         */
        const val ISSUE_TRACKER_BROADCAST_ACTION_STRING = "com.samsung.android.issuetracker.tpkinstall"

        private const val TAG = "IssueTrackerBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ISSUE_TRACKER_BROADCAST_ACTION_STRING -> {
                WALog.i(TAG, "Action: ${intent.action}")
                val bundle = intent.extras
                if (bundle == null) {
                    WALog.d(TAG, "bundle == null")
                    return
                }
                val url = bundle.getString("url")

                // A missing url is only logged; execution continues and sendAppInstallRequest
                // receives null.
                if (url == null)
                    WALog.i(TAG, "[onReceive] url is null")

                WatchAppsCompanionLinker.sendAppInstallRequest(null, url)
            }
        }
    }
}
