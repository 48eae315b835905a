package com.samsung.android.companionapps.calendar.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * BroadcastReceiver that launches a Coroutine in order to delay the processing
 * of watch connection broadcasts until Google Play Services has stabilized.
 */
class WatchConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        CLogger.i(TAG, "onReceive : $action")

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Wait for 2 seconds to allow GMS to stabilize
                delay(DELAY_FOR_GMS_STABILIZATION)

                CLogger.i(TAG, "Delayed start: $action")

                val messageHandler =
                    WatchConnectionHandlerFactory.getHandler(context, intent)
                messageHandler.handleIntent()
            } catch (e: Exception) {
                CLogger.e(
                    TAG,
                    "Exception on ConnectionHandler : " + e.message
                )
            } catch (e: Error) {
                CLogger.e(TAG, "Error on ConnectionHandler : " + e.message)
            }
        }

    }

    companion object {
        private const val TAG = "WatchConnectionReceiver"

        // Delay time for Google Play Services stabilization (2 seconds)
        private const val DELAY_FOR_GMS_STABILIZATION = 2000L
    }
}
