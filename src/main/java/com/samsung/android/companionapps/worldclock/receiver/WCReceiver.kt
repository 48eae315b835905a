/*
 * Forwards two broadcasts to Sender and only logs any other action. Weather settings go to
 * sendWeatherInfo, and a world clock preset update triggers sendWorldClockPresetState.
 */
package com.samsung.android.companionapps.worldclock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.sync.Sender

class WCReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "WCReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            WCLogger.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        WCLogger.i(TAG, "onReceive action = $action")
        // Actions are matched as exact strings; anything unmatched falls through with no effect.
        when (action) {
            "watchclock.WEATHERINFO" -> {
                // Missing extras fall back to the switch being off and unit 0.
                val weatherSwitch = intent.getBooleanExtra("WeatherSwitch", false)
                val weatherUnit = intent.getIntExtra("WeatherUnit", 0)
                Sender.sendWeatherInfo(context, weatherSwitch, weatherUnit)
            }
            "com.sec.android.app.clockpackage.worldclock.WORLDCLOCK_WATCH_PRESET_INFO_UPDATE" -> Sender.sendWorldClockPresetState(context)
        }
    }
}
