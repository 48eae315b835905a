package datasync

import android.content.Context
import android.util.Log
import com.samsung.android.weather.api.WeatherInsideCache
import com.samsung.android.weather.api.WeatherLocationKey
import core.SettingChangeFlows
import provider.SettingsStore
import query.WeatherQuery
import weatherlib.core.setup.state.PutAppToSleepState

/*
 * What the weather receivers do when the weather app announces new data: the kept weather is
 * dropped, the access levels are read again, and every saved location's key is announced on the
 * matching flow (the settings too, for a data sync).
 */

/** Weather data of the phone's weather app changed. */
suspend fun weatherDataSync(context: Context) = sync(context, "weatherDataSync")

/** The same change, announced by a broadcast only the weather app may send. */
suspend fun weatherDataSecureSync(context: Context) = sync(context, "weatherDataSecureSync")

/** The weather app sent new data for the plug-ins (clock, widgets). */
suspend fun plugInDataSync(context: Context) = sync(context, "plugInDataSync")

/** The weather app sent new data for the watch. */
suspend fun wearableDataSync(context: Context) = sync(context, "wearableDataSync")

/** The short-term precipitation forecast of the saved locations changed. */
suspend fun forecastChangeSync(context: Context) {
    runCatching {
        WeatherQuery.getAllWeather(context).forEach {
            SettingChangeFlows.shortTermPrecip.emit(WeatherLocationKey(it.location.key))
        }
    }.onFailure { Log.e("WPI", "forecastChangeSync] ${it.localizedMessage}") }
}

private suspend fun sync(context: Context, name: String) {
    runCatching {
        PutAppToSleepState.storage.clear()
        WeatherInsideCache.update(context)
        WeatherQuery.getAllWeather(context).forEach {
            SettingChangeFlows.weatherChange.emit(WeatherLocationKey(it.location.key))
        }
        SettingChangeFlows.settingChange.emit(SettingsStore.getSetting(context))
    }.onFailure { Log.e("WPI", "$name] ${it.localizedMessage}") }
}
