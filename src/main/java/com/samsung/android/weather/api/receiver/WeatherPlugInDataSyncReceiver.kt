/*
 * Handles one broadcast action by running the plug-in data sync on a background coroutine.
 */
package com.samsung.android.weather.api.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import datasync.plugInDataSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep // obfuscation 제외
class WeatherPlugInDataSyncReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Logs whether the action matched, together with this app's package name, even when it did
        // not.
        Log.i("WPI", "onReceive] plugin data sync action : " +
                ("com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK" == intent.action)
                + " pkg : " + context.packageName
        )

        if ("com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK" == intent.action) {
            // Launching on the IO dispatcher lets onReceive return at once while the sync keeps
            // running.
            CoroutineScope(Dispatchers.IO).launch {
                plugInDataSync(context)
            }
        }
    }
}
