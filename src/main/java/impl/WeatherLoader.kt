package impl

import android.content.Context
import com.samsung.android.weather.api.entity.weather.Weather
import query.WeatherQuery
import weatherlib.core.setup.state.PutAppToSleepState

/**
 * Loads the saved locations' weather: from what the API keeps when it has the location, else
 * afresh from the weather app's provider.
 */
object WeatherLoader {
    fun getWeather(context: Context, key: String): Weather? =
        PutAppToSleepState.storage.get(key) ?: WeatherQuery.getWeather(context, key)

    fun load(context: Context): List<Weather> = WeatherQuery.getAllWeather(context)
}
