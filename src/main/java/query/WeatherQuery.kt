/*
 * Reads every saved location from WeatherDataDb and converts each ForecastEntity row into the
 * API's Weather. One Setting, read once per call, is shared by all rows; it decides which location
 * is the favorite. Each converted Weather is also put into PutAppToSleepState.storage under its
 * location key. toWeather copies fields one to one, except isFavorite, which is false whenever the
 * setting names no favorite, and isDST, which holds only when the row's daylight-saving value is
 * exactly 1.
 */
package query

import android.content.Context
import com.samsung.android.weather.api.entity.settings.Setting
import com.samsung.android.weather.api.entity.weather.Condition
import com.samsung.android.weather.api.entity.weather.CurrentObservation
import com.samsung.android.weather.api.entity.weather.ForecastTime
import com.samsung.android.weather.api.entity.weather.Location
import com.samsung.android.weather.api.entity.weather.Temp
import com.samsung.android.weather.api.entity.weather.Weather
import db.WeatherDataDb
import forecastdao.ForecastEntity
import provider.SettingsStore
import weatherlib.core.setup.state.PutAppToSleepState

/**
 * Reads the saved locations' weather from the weather app's provider.
 */
object WeatherQuery {

    /**
     * Builds the whole list, refreshing storage for every location, then returns the first match
     * by key, or null when no saved location has it.
     */
    fun getWeather(context: Context, key: String): Weather? = getAllWeather(context).find { it.location.key == key }

    /** Every saved location's weather in saved order; read afresh and kept in the API's storage. */
    fun getAllWeather(context: Context): List<Weather> {
        // Runs before the setting or any location is read, so its check precedes every provider
        // read in this call.
        PutAppToSleepState.verifyAccess(context)
        // Read once so every row of this call is judged against the same favorite key.
        val setting = SettingsStore.getSetting(context)
        // The order of the result follows the order getLocations returns.
        return WeatherDataDb.getLocations().map { entity ->
            toWeather(context, entity, setting).also { PutAppToSleepState.storage.put(it.location.key, it) }
        }
    }

    /** A provider row as the API's Weather; the favorite is the location the setting names. */
    @JvmStatic
    fun toWeather(context: Context, row: ForecastEntity, setting: Setting): Weather = Weather(
        location = Location(
            priority = row.order,
            key = row.key,
            id = row.location,
            cityName = row.name,
            stateName = row.state,
            countryName = row.country,
            countryCode = row.countryCode,
            postalCode = row.postalCode,
            updateTime = row.updateTime,
            shortAddress = row.locationShortAddress,
            label = row.locationLabel,
            labelType = row.locationLabelType,
            isFavorite = setting.favoriteKey != null && setting.favoriteKey == row.key
        ),
        currentObservation = CurrentObservation(
            condition = Condition(
                iconNum = row.iconNum,
                internalCode = row.convertedIconNum,
                temp = Temp(row.currentTemp),
                feelsLikeTemp = Temp(row.feelsLikeTemp),
                maxTemp = Temp(row.highTemp),
                minTemp = Temp(row.lowTemp),
                weatherText = row.weatherText,
                narrative = row.forecastText
            ),
            time = ForecastTime(
                timeZone = row.timezone,
                isDST = row.isDaylightSaving == 1,
                sunRiseTime = row.sunriseTime,
                sunSetTime = row.sunsetTime,
                moonRiseTime = row.moonriseTime,
                moonSetTime = row.moonsetTime,
                updateTime = row.updateTime,
                isDayOrNight = row.isDayOrNight,
                arcticNightType = row.arcticNightType
            ),
            webUrl = row.url,
            yesterdayMaxTemp = Temp(row.yesterdayHighTemp),
            yesterdayMinTemp = Temp(row.yesterdayLowTemp)
        ),
        hasIdx = row.hasIndex,
        providerName = row.providerName
    )
}
