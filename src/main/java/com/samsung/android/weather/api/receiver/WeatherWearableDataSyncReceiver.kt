/*
 * Handles one wearable data-sync broadcast action by running the wearable data sync in the
 * background.
 */
package com.samsung.android.weather.api.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import datasync.wearableDataSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep // obfuscation 제외
class WeatherWearableDataSyncReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i("WPI", "onReceive] wearable data sync action : " +
                ("com.samsung.android.watch.weather.action.WEATHER_DATA_SYNC" == intent.action)
                + " pkg : " + context.packageName
        )

        // A mismatched or missing action skips the sync, leaving only the log line above.
        if ("com.samsung.android.watch.weather.action.WEATHER_DATA_SYNC" == intent.action) {
            // The sync runs on the IO dispatcher, so onReceive returns without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                wearableDataSync(context);
            }
        }
    }
}
