/*
 * Handles one data-sync broadcast action by running the weather data sync on a background
 * coroutine.
 */
package com.samsung.android.weather.api.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import datasync.weatherDataSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep // obfuscation 제외
class WeatherDataSyncReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The logged boolean shows whether the action matched, so unexpected actions are still
        // visible in the log.
        Log.i("WPI", "onReceive] data sync action : " +
                ("com.sec.android.widgetapp.ap.accuweatherdaemon.action.WEATHER_DATE_SYNC" == intent.action)
                + " pkg : " + context.packageName
        )

        if ("com.sec.android.widgetapp.ap.accuweatherdaemon.action.WEATHER_DATE_SYNC" == intent.action) {
            // A new IO-dispatcher scope runs the sync, and onReceive returns before it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                weatherDataSync(context)
            }
        }
    }
}
