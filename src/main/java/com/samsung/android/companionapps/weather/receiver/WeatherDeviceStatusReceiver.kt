/*
 * Forwards three companion-service and wearable broadcasts to the injected WeatherDataViewModel:
 * service initialization, a change in a device's connection state, and the end of a device's
 * out-of-box setup. onReceive first lets the generated base class inject the view model. It then
 * picks a branch by the action's hash and confirms it with a full string match. Each matched event
 * is handled in a new IO coroutine, so onReceive returns before the view model call runs, and
 * rapid broadcasts may finish in any order.
 */
package com.samsung.android.companionapps.weather.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.weather.WeatherDataViewModel
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherDeviceStatusReceiver : Hilt_WeatherDeviceStatusReceiver() {
    @Inject
    lateinit var dataViewModel: WeatherDataViewModel

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before dataViewModel is read, because the Hilt base injects fields here;
        // reading the lateinit property earlier would throw.
        super.onReceive(context, intent)
        val action = intent.action
        if (action.isNullOrEmpty()) {
            Log.e("[WEATHER_PLUGIN]", "Action is null. Just return.")
            return
        } else {
            // A matching hash alone is not enough: each branch repeats the equals check, so any
            // other action with the same hash falls through and is ignored.
            when (action.hashCode()) {
                -1703404715 -> {
                    if (action.equals("com.samsung.android.compnaionservice.INITIALIZED")) {
                        CoroutineScope(Dispatchers.IO).launch {
                            Log.i("[WEATHER_PLUGIN]", "onReceive: ACTION_COMPANION_SERVICE_INITIALIZED")
                            dataViewModel.onCompanionInit()
                        }
                    }
                }
                -318772853 -> {
                    if (action.equals("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")) {
                        CoroutineScope(Dispatchers.IO).launch {
                            Log.i("[WEATHER_PLUGIN]", "onReceive: ACTION_DEVICE_CONNECTION_STATE_CHANGED")
                            // Either extra may be absent, and a null node id or status is passed
                            // to the view model unchanged.
                            val nodeId = intent.getStringExtra(NODE_ID)
                            val connectionStatus = intent.getParcelableExtra<ConnectionStatus>(CONNECTION_STATUS)
                            dataViewModel.onConnectionStateChanged(nodeId, connectionStatus)
                        }
                    }
                }
                427045448 -> {
                    if (action.equals("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val stringExtra = intent.getStringExtra("oobe_finish_device_node_id")
                            // Without a node id the event is dropped and nothing is logged.
                            if (stringExtra != null) {
                                Log.i("[WEATHER_PLUGIN]", "onReceive: ACTION_OOBE_FINISHED nodeId = $stringExtra")
                                dataViewModel.oobeFinished(stringExtra)
                            }
                        }
                    }
                }
            }
            return
        }
    }

    companion object {

        private val TAG = WeatherDeviceStatusReceiver::class.simpleName

        const val NODE_ID = "nodeId"
        const val CONNECTION_STATUS = "connection_status"
    }
}
