/*
 * Listens for the wearable setup-finished broadcast. When that broadcast marks a phone switch and
 * names a device address, it asks the companion service to resync the quick panel for that device;
 * anything else is only logged and dropped.
 */
package com.samsung.android.companionservice.quickpanel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class OobeFinishReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "OobeFinishReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        QPLog.LI(TAG, "onReceive", "Called")
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                QPLog.LI(TAG, "onReceive", "action : $action")
                // Only this action triggers work; any other non-null action is logged and ignored.
                if (action == "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED") {
                    val phoneSwitching =
                        intent.getBooleanExtra("phone_switching", false)
                    val deviceId =
                        intent.getStringExtra("oobe_finish_device_address")
                    QPLog.LI(
                        TAG, "onReceive:",
                        "phoneSwitching:$phoneSwitching deviceId:$deviceId"
                    )
                    // Both conditions must hold. A missing extra makes phone_switching false, and
                    // a null or empty address is skipped, so phone_switching=true with an empty
                    // address does nothing.
                    if (phoneSwitching && !deviceId.isNullOrEmpty()) {
                        WRCompanionServiceInterface.syncQuickPanelOnPhoneSwitch(deviceId)
                    }
                }
            } else {
                QPLog.LI(TAG, "onReceive", "action null")
            }
        } else {
            QPLog.LI(TAG, "onReceive", "intent null")
        }
    }
}
