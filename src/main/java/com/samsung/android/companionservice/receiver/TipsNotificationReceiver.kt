/*
 * Opens this app's tips screen for the device named in a broadcast. onReceive keeps only non-null
 * intents with a device_address extra and hands them to showTipsPage. showTipsPage builds an
 * explicit intent for TutorialConstants.TIPS_OPEN_PACKAGE_CLASS_NAME inside the caller's package,
 * adds the launch flags and tips extras, and starts it. A null context does nothing, and a failed
 * start is only logged.
 */
package com.samsung.android.companionservice.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.companionservice.service.tutorial.TutorialConstants
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility

class TipsNotificationReceiver: BroadcastReceiver() {

    private val TAG = "[TN]: " + "TipsNotificationReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and the log line then prints
            // "null" before the check below drops the broadcast.
            var device_address = intent.getStringExtra("device_address")
            TipsLog.d(TAG,"onReceive()", "Notification for device_address: " + device_address.toString())
            if (device_address!= null) {
                showTipsPage(device_address, context)
            }
        } else {
            TipsLog.I(TAG,"onReceive()", "intent is null")
        }
    }

    fun showTipsPage(deviceAddress : String, context : Context?) {
        TipsLog.I(TAG,"showTipsPage()", deviceAddress)
        if (context != null) {
            TipsLog.I(TAG,"showTipsPage()", "context found")
            val intent = Intent()
            // NEW_TASK is needed because the context here is not an activity. CLEAR_TOP with
            // SINGLE_TOP reuses a running instance of the tips activity, finishes anything above
            // it, and hands it this intent. NO_ANIMATION skips the transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setComponent(
                    ComponentName(
                        context.packageName, TutorialConstants.TIPS_OPEN_PACKAGE_CLASS_NAME
                    )
                )
            intent.putExtra("device_address", deviceAddress)
            // This launch always passes false for is_oobe, true to activate the screen, and false
            // for finishing main, along with the shared library's fixed target-page value.
            intent.putExtra("is_oobe", false)
            intent.putExtra(
                TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TARGET_PAGE,
                TipsAndUserManualSharedUtility.TIPS_INTENT_VALUE_TARGET_PAGE
            )
            intent.putExtra(
                TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_ACTIVATE_SCREEN,
                true
            )
            intent.putExtra(
                TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_FINISH_MAIN,
                false
            )
            // Any exception from startActivity, for example an activity that cannot be found, is
            // caught and logged at debug level, so the receiver does not crash.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                TipsLog.d(TAG , "showTipsPage()","error " + e.localizedMessage)
            }
        }
    }
}
