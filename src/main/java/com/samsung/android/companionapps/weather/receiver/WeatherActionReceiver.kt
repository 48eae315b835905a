/*
 * Routes broadcast intents to WeatherDataViewModel based on their action string. Two actions
 * trigger a data error or data sync, and four others pass a notification package name to create or
 * remove a notification or forecast-change item. Each handled action calls the view model inside a
 * coroutine on Dispatchers.Default, so onReceive returns without waiting for that work to finish.
 */
package com.samsung.android.companionapps.weather.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.weather.WeatherDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeatherActionReceiver : Hilt_WeatherActionReceiver() {

    companion object {
        private val LOG_TAG = WeatherActionReceiver::class.simpleName
    }

    /**
     * Set by the Hilt-generated base class during super.onReceive, not at construction.
     */
    @Inject
    lateinit var weatherDataViewModel: WeatherDataViewModel

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first, because this is where Hilt fills weatherDataViewModel; reading the
        // lateinit field before it would throw UninitializedPropertyAccessException.
        super.onReceive(context, intent)

        // Both null and "" are logged and dropped, and since the when below has no else branch,
        // any unlisted action is ignored silently.
        if (intent.action.isNullOrEmpty()) {
            Log.e("[WEATHER_PLUGIN]", "Action is null. Just return.")
            return
        }

        Log.i("[WEATHER_PLUGIN]", "Action : ${intent.action}")
        when (intent.action) {
            "com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK" -> {
                // Each branch builds a fresh CoroutineScope that nothing keeps or cancels.
                CoroutineScope(Dispatchers.Default).launch {
                    weatherDataViewModel.onDataError()
                }
            }
            "com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    weatherDataViewModel.onDataSync()
                }
            }

            "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    // If the extra is absent, run is skipped and no view model call is made;
                    // otherwise the string is passed in as this.
                    intent.getStringExtra("NOTIFICATION_PACKAGE_NAME")?.run {
                        weatherDataViewModel.onCreateNotification(this)
                    }
                }
            }

            "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    intent.getStringExtra("NOTIFICATION_PACKAGE_NAME")?.run {
                        weatherDataViewModel.onRemoveNotification(this)
                    }
                }
            }

            "com.samsung.accessory.intent.action.SHOW_FORECAST_CHANGE_NOTIFICATION" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    intent.getStringExtra("NOTIFICATION_PACKAGE_NAME")?.run {
                        weatherDataViewModel.onCreateForecastChange(this)
                    }
                }
            }
            "com.samsung.accessory.intent.action.REMOVE_FORECAST_CHANGE_NOTIFICATION" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    intent.getStringExtra("NOTIFICATION_PACKAGE_NAME")?.run {
                        weatherDataViewModel.onRemoveForecastChange(this)
                    }
                }
            }
        }
    }
}
