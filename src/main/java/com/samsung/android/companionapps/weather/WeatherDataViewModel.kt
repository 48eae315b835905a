/*
 * Receives weather messages and connection events from the wearable side and forwards each one to
 * an injected use case. Incoming wearable messages are filtered by path, parsed from JSON into
 * WearMessageDto, and then routed by msgType and dataType to a request handler or a set handler on
 * a background coroutine. The public suspend methods are called by other code. They cover
 * companion events such as notification changes, sync, errors, connection state and setup
 * finishing. Most of them simply forward to a single use case.
 */
package com.samsung.android.companionapps.weather

import android.app.Application
import android.util.Log

import com.bumptech.glide.load.resource.transcode.a_2
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.MessageClient
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.usecase.CreateForecastChangeNotification
import com.samsung.android.companionapps.weather.usecase.CreateNotification
import com.samsung.android.companionapps.weather.usecase.GetCurrentLocation
import com.samsung.android.companionapps.weather.usecase.HandleConnectionChanged
import com.samsung.android.companionapps.weather.usecase.HandleOOBEFinished
import com.samsung.android.companionapps.weather.usecase.InitWeatherApi
import com.samsung.android.companionapps.weather.usecase.LaunchPluginAppSetting
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherDetail
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherLocation
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherSearch
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherSettings
import com.samsung.android.companionapps.weather.usecase.OpenWeb
import com.samsung.android.companionapps.weather.usecase.RemoveForecastChangeNotification
import com.samsung.android.companionapps.weather.usecase.RemoveNotification
import com.samsung.android.companionapps.weather.usecase.SendError
import com.samsung.android.companionapps.weather.usecase.SendMobileCondition
import com.samsung.android.companionapps.weather.usecase.StartRefresh
import com.samsung.android.companionapps.weather.usecase.SyncWatch
import com.samsung.android.companionapps.weather.wear.service.model.WearMessageDto
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the Weather companion plugin on companion device
 */
class WeatherDataViewModel(
    private val application: Application,
    private val sendMobileCondition: SendMobileCondition,
    private val launchDetail: LaunchWeatherDetail,
    private val launchLocation: LaunchWeatherLocation,
    private val launchSearch: LaunchWeatherSearch,
    private val launchSettings: LaunchWeatherSettings,
    private val launchPluginSettings: LaunchPluginAppSetting,
    private val openWeb: OpenWeb,
    private val getCurrentLocation: GetCurrentLocation,
    private val startRefresh: StartRefresh,
    private val sendError: SendError,
    private val createNotification: CreateNotification,
    private val createForecastChangeNotification: CreateForecastChangeNotification,
    private val removeNotification: RemoveNotification,
    private val removeForecastChangeNotification: RemoveForecastChangeNotification,
    private val handleOOBEFinished: HandleOOBEFinished,
    private val handleConnectionChanged: HandleConnectionChanged,
    private val syncWatch: SyncWatch,
    private val weatherApi: WeatherApiRepo
) : DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener {

    /**
     * Built once per view model and reused for every incoming message. Its adapter for
     * WearMessageDto is looked up again on each call to onMessageReceived.
     */
    private val moshi: Moshi = a_2(0.toByte(), 7).apply {
        b(KotlinJsonAdapterFactory())
    }.build()

    override fun onDataChanged(data: DataEventBuffer) {
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only messages on the path named by the weather_path_message string resource are handled;
        // any other path returns before the payload is read.
        if (messageEvent.path != application.getString(R.string.weather_path_message)) return

        // The payload bytes are decoded as UTF-8 text and parsed into WearMessageDto. A JSON null
        // gives a null result, so nothing below runs, while malformed JSON makes Moshi throw, and
        // nothing here catches it.
        val wearMessageDto = moshi.adapter(WearMessageDto::class.java)
            .fromJson(String(messageEvent.data, Charsets.UTF_8))

        wearMessageDto?.apply {
            Log.d(
                "[WEATHER_PLUGIN]",
                "WeatherDataViewModel] onMessageReceived data : $msgType / $dataType"
            )
            // Each handled type starts its own coroutine on Dispatchers.Default, so the listener
            // returns at once. The scope is not kept, so the work cannot be cancelled from here.
            // Two messages received close together may be handled in either order.
            when (msgType) {
                "REQUEST" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        // this@apply refers to the parsed WearMessageDto, not to the coroutine
                        // scope that this means inside launch.
                        handleWearRequestMessage(this@apply, messageEvent.sourceNodeId)
                    }
                }

                "SET" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        handleWearSetMessage(this@apply)
                    }
                }

                else -> {
                    Log.w("[WEATHER_PLUGIN]", "unknown message type: $msgType")
                }

            }
        }

    }

    /**
     * Maps a REQUEST's dataType string to exactly one use case. A type that matches no case is
     * only logged.
     */
    private suspend fun handleWearRequestMessage(wearMessageDto: WearMessageDto, nodeId: String) {
        when (wearMessageDto.dataType) {
            "weather_message_detail" -> {
                launchDetail.invoke()
            }

            "weather_message_mobile_condition" -> {
                sendMobileCondition.invoke()
            }

            "weather_message_locations" -> {
                launchLocation.invoke()
            }

            "weather_message_plugin_settings" -> {
                launchPluginSettings.invoke()
            }

            "weather_message_settings" -> {
                launchSettings.invoke()
            }

            "weather_message_open_url" -> {
                // The message value is passed unchanged as the address to open.
                openWeb.invoke(wearMessageDto.value)
            }

            "weather_message_fetch" -> {
                // A fetch request goes through onDataSync, which runs syncWatch, the same action
                // that onWeatherAppChanged triggers.
                onDataSync()
            }

            "weather_message_add_location" -> {
                launchSearch.invoke()
            }

            "weather_message_add_current_location" -> {
                getCurrentLocation.invoke()
            }

            "weather_message_refresh" -> {
                // an unparsable value falls back to -1
                startRefresh.invoke(runCatching { wearMessageDto.value.toInt() }.getOrDefault(-1))
            }

            else -> {
                Log.w("[WEATHER_PLUGIN]", "unknown data type: ${wearMessageDto.dataType}")
            }
        }
    }

    /**
     * SET messages carry an integer in value. Each known dataType writes that integer to the
     * weather API repository.
     */
    private suspend fun handleWearSetMessage(wearMessageDto: WearMessageDto) {
        when (wearMessageDto.dataType) {
            "SHOW_MOBILE_POPUP" -> {
                // A value that is not a number is ignored here, unlike the
                // refresh request, which falls back to -1.
                wearMessageDto.value.toIntOrNull()?.let { weatherApi.updateLocationAuthority(it) }
            }

            "SHOW_WLAN_POPUP" -> {
                // This case writes to the same repository setting as SHOW_MOBILE_POPUP, and
                // non-numeric values are dropped in the same way.
                wearMessageDto.value.toIntOrNull()?.let { weatherApi.updateLocationAuthority(it) }
            }

            "PRIVACY_POLICY_AGREEMENT" -> {
                // For example, a value of "1" calls updateUseCurrentLocation(1).
                wearMessageDto.value.toIntOrNull()?.let { weatherApi.updateUseCurrentLocation(it) }
            }

            else -> {
                Log.w("[WEATHER_PLUGIN]", "unknown data type: ${wearMessageDto.dataType}")
            }
        }
    }

    /**
     * Capability changes go to the same HandleConnectionChanged use case as
     * onConnectionStateChanged, but through its overload that takes CapabilityInfo. The call runs
     * on a new Default-dispatcher coroutine.
     */
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        CoroutineScope(Dispatchers.Default).launch {
            handleConnectionChanged.invoke(capabilityInfo)
        }
    }

    suspend fun onCompanionInit() {
        // InitWeatherApi is called directly with the Application instead of through an injected
        // instance.
        InitWeatherApi.invoke(application)
    }

    suspend fun onRemoveForecastChange(packageName: String) {
        // The filter is a case-sensitive substring match. A package name containing "weather"
        // passes, but one containing only "Weather" does not. The same check guards all four
        // notification methods.
        if (packageName.contains("weather") || packageName.contains(
                "daemon"
            )
        ) {
            removeForecastChangeNotification.invoke()
        }
    }

    suspend fun onRemoveNotification(packageName: String) {
        if (packageName.contains("weather") || packageName.contains(
                "daemon"
            )
        ) {
            // Runs only for package names that pass the weather or daemon filter; other packages
            // are ignored silently.
            removeNotification.invoke()
        }
    }

    suspend fun onWeatherAppChanged() {
        // Does the same work as onDataSync; both only run syncWatch.
        syncWatch.invoke()
    }

    suspend fun onDataSync() {
        syncWatch.invoke()
    }

    suspend fun onDataError() {
        // Forwards the error report to SendError with no arguments, so this method passes on no
        // detail about the error.
        sendError.invoke()
    }

    suspend fun onCreateNotification(packageName: String) {
        if (packageName.contains("weather") || packageName.contains(
                "daemon"
            )
        ) {
            // Creates the regular notification; the forecast-change notification is handled
            // separately in onCreateForecastChange.
            createNotification.invoke()
        }
    }

    suspend fun onCreateForecastChange(packageName: String) {
        if (packageName.contains("weather") || packageName.contains(
                "daemon"
            )
        ) {
            createForecastChangeNotification.invoke()
        }
    }

    suspend fun onConnectionStateChanged(nodeId: String, status: ConnectionStatus) {
        // The node id and status are forwarded unchanged to HandleConnectionChanged.
        handleConnectionChanged.invoke(nodeId, status)
    }

    suspend fun oobeFinished(nodeId: String) {
        // Passes the node id of the device that finished setup to HandleOOBEFinished.
        handleOOBEFinished.invoke(nodeId)
    }

}
