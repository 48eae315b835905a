/*
 * Handles one forecast-change broadcast action by running the forecast change sync in the
 * background.
 */
package com.samsung.android.weather.api.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import datasync.forecastChangeSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep // obfuscation 제외
class ShortTermPrecipitationReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Logs the match result as true or false, so ignored broadcasts are logged too.
        Log.i("WPI", "onReceive] forecast change action : " +
                ("com.samsung.android.weather.action.FORECAST_CHANGE_SYNC" == intent.action)
                + " pkg : " + context.packageName
        )

        if ("com.samsung.android.weather.action.FORECAST_CHANGE_SYNC" == intent.action) {
            // The sync moves to the IO dispatcher so onReceive returns at once and does not block
            // the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                forecastChangeSync(context)
            }
        }
    }
}
