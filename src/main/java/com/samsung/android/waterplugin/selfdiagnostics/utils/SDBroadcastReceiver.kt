/*
 * Handles one broadcast action by opening the watch-app installation screen through Navigator. The
 * intent is flagged to start a new task, and the screen is opened only when a context was
 * delivered.
 */
package com.samsung.android.waterplugin.selfdiagnostics.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.selfdiagnostics.fragments.SDWatchAppInstallationFragment

class SDBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        SDLog.i(TAG, "onReceive", "Action: ${intent?.action}")

        // A null intent, or any other action, falls through with only the log line above.
        when (intent?.action) {
            "com.samsung.android.selfdiagnostics.ACTION_OPEN_SD_INSTALLATION_PAGE" -> {
                if (context != null) {
                    Navigator.startSecondLvlFragment(context, SDWatchAppInstallationFragment::class.java,
                            object : Navigator.IntentHandler {
                                override fun addDataToIntent(intent: Intent?) {
                                    // Starting an activity from a receiver's context, which is not
                                    // an activity, needs FLAG_ACTIVITY_NEW_TASK, or Android
                                    // rejects the start.
                                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            })
                } else {
                    SDLog.i(TAG, "onReceive", "context = null")
                }
            }
        }
    }

    companion object {
        private const val TAG = "[SDBroadcastReceiver]"
    }
}
