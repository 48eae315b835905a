/*
 * Acts on the broadcast sent when device setup (OOBE) finishes. It records in preferences that
 * setup is done, then initializes the companion with the application context and the
 * phone_switching extra, which defaults to false.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.AlarmPreferenceManager

class AlarmOOBEReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "C_AlarmOOBEReceiver"
        private const val ACTION_OOBE_FINISHED =
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // TextUtils.isEmpty treats both a null action and "" as empty.
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = " + action)
        if (action == ACTION_OOBE_FINISHED) {
            val isPhoneSwitching = intent.getBooleanExtra("phone_switching", false)
            Log.i(TAG, "isPhoneSwitching : $isPhoneSwitching")
            AlarmPreferenceManager.setOOBEFinished(context, true)
            AlarmCompanion.init(context.applicationContext, isPhoneSwitching)
        }
    }
}
