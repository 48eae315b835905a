/*
 * Waits for the screen to turn on, asks BixbyUtils to dismiss the keyguard, then unregisters
 * itself, so normally only the first screen-on broadcast after registration is acted on.
 */
package com.samsung.android.companionapps.bixby.external.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbyUtils

class ScreenOnReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ScreenOnReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_SCREEN_ON == intent.action) {
            BLog.i(TAG, "[Bixby $TAG] Screen On.")
            try {
                BixbyUtils.dismissKeyguard(context)
                // If dismissKeyguard throws, this line is skipped and the receiver stays
                // registered for the next screen-on.
                context.unregisterReceiver(this)
            } catch (e: Exception) {
                LogHelper.errorBLog(
                    "[Bixby $TAG] Exception on $TAG : ",
                    e.message,
                    TAG
                )
            }
        }
    }
}
