/*
 * Logs each received broadcast and returns at once, then on a background coroutine waits a fixed
 * delay and passes the same context and intent to whatever handler WatchConnectionHandlerFactory
 * selects for them.
 */
package com.samsung.android.companionapps.reminder.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.reminder.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatchConnectionReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "WatchConnectionReceiver"
        const val DELAY_FOR_GMS_STABILIZATION = 2000L // 2 seconds, Coroutine delay
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val packageName = context.applicationContext.packageName
        Logger.i(TAG, "[onReceive] action: $action ($packageName)")

        // Each broadcast gets its own new scope on the IO dispatcher, so repeated broadcasts run
        // as separate delayed jobs.
        CoroutineScope(Dispatchers.IO).launch {
            delay(DELAY_FOR_GMS_STABILIZATION)
            Logger.i(TAG, "[onReceive] delayed start: $action")
            val handler = WatchConnectionHandlerFactory.getHandler(context, intent)
            handler.handleIntent()
        }
    }
}
