/*
 * Handles the broadcast sent when watch OOBE finishes. It reads the device address and the phone
 * switching flag from the intent and passes them to the companion service interface. Any other
 * action is logged and then ignored.
 */
package com.samsung.android.companionservice.watchapps.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * Receives the watch OOBE finished broadcast and forwards the device id and
 * phone switching flag to the companion service.
 */
class OobeFinishBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "OobeFinishBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        WALog.i(TAG, "[onReceive]")

        // A null intent, or one without an action, ends here after only the entry log line.
        val action = intent?.action ?: return

        WALog.i(TAG, "[onReceive] action : [$action]")
        if (action == "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED") {
            // A missing address extra becomes an empty string, so the service call still happens,
            // with an empty device id.
            val deviceId = intent.getStringExtra("oobe_finish_device_address") ?: ""
            val isPhoneSwitching = intent.getBooleanExtra("phone_switching", false)
            WALog.i(TAG, "[onReceive] ACTION_OOBE_FINISHED deviceId: [$deviceId] isPhoneSwitching: [$isPhoneSwitching]")
            WRCompanionServiceInterface.onWatchAppsOobeFinish(deviceId, isPhoneSwitching)
        }
    }
}
