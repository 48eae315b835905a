/*
 * Records that the app's own package was replaced, both in an in-memory flag held by the companion
 * object and in BNRPreferenceDataRepository. onReceive sets both to true on
 * ACTION_MY_PACKAGE_REPLACED. Other code reads or resets the in-memory flag through the companion
 * getter and setter, which log each access. The flag starts false in every new process, while the
 * repository value survives restarts.
 */
package com.samsung.android.companionservice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.watchapps.common.WALog

class PluginUpdateBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "PluginUpdateBroadcastReceiver"
        /**
         * Shared by every instance and by the companion accessors; it holds no value across
         * process restarts.
         */
        private var receivedPluginUpdateBroadcast = false

        fun getPluginUpdateBroadcastReceivedStatus(): Boolean {
            WALog.i(TAG, "[getPluginUpdateBroadcastReceivedStatus] status -> [$receivedPluginUpdateBroadcast]")
            return receivedPluginUpdateBroadcast
        }
        fun setPluginUpdateBroadcastReceivedStatus(status: Boolean) {
            WALog.i(TAG, "[setPluginUpdateBroadcastReceivedStatus] status -> [$status]")
            receivedPluginUpdateBroadcast = status
        }
    }

    /**
     * Marks the plugin as updated when the app package has been replaced.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        WALog.i(TAG, "[onReceive] action = ${intent?.action}")
        // The intent is nullable, so the safe call turns a null intent into a null action, which
        // fails this comparison and does nothing.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            WALog.i(TAG, "App got updated!")
            receivedPluginUpdateBroadcast = true
            // Persisted copy of the same fact, so it is still known after the in-memory flag is
            // lost with the process.
            BNRPreferenceDataRepository().setMyPackageReplaced(true)
        }
    }
}
