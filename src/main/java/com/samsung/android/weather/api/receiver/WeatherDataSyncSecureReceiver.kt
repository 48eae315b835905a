/*
 * Handles one secure data-sync broadcast action by running the secure weather data sync in the
 * background.
 */
package com.samsung.android.weather.api.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import datasync.weatherDataSecureSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep // obfuscation 제외
class WeatherDataSyncSecureReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i("WPI", "onReceive] secure data sync action : " +
                ("com.samsung.android.weather.action.WEATHER_DATA_SYNC" == intent.action)
                + " pkg : " + context.packageName
        )

        // Only this exact action triggers work; any other or null action is only logged.
        if ("com.samsung.android.weather.action.WEATHER_DATA_SYNC" == intent.action) {
            // The IO dispatcher keeps the sync off the main thread where onReceive is called.
            CoroutineScope(Dispatchers.IO).launch {
                weatherDataSecureSync(context)
            }
        }
    }
}
