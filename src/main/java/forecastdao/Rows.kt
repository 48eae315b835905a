/*
 * Maps the child rows that DailyDao, HourlyDao and AlertDao read as ContentValues into typed
 * entities. Daily and hourly rows become fixed fields with defaults like ForecastEntity's: 999f
 * temperatures, -1 icons and pollution values, and 0 probabilities and amounts. An alert row is
 * kept whole as its column map instead. AlertEntity drops the location key on the way in, and
 * AlertDao.toContentValues adds a key back on the way out.
 */
package forecastdao

import android.content.ContentValues

/*
 * Child rows of a saved location in the weather provider, each tied to its location by
 * COL_WEATHER_KEY: the daily and hourly forecasts and the alerts.
 */

/** A row of "weatherinfo_daily". */
class DailyEntity(
    var time: Long = 0L,
    var highTemp: Float = 999f,
    var lowTemp: Float = 999f,
    var currentTemp: Float = 999f,
    var iconNum: Int = -1,
    var convertedIconNum: Int = -1,
    var iconDayNum: Int? = null,
    var convertedIconDayNum: Int = -1,
    var iconNightNum: Int = -1,
    var convertedIconNightNum: Int = -1,
    var probability: Int = 0,
    var probabilityNight: Int = 0,
    var weatherText: String = "",
    var weatherTextNight: String = "",
    var narrativeText: String = "",
    var narrativeTextNight: String = "",
    var pm10: Int = -1,
    var pm10Level: Int = -1,
    var pm25: Int = -1,
    var pm25Level: Int = -1,
    var url: String = ""
) {
    companion object {
        /**
         * A column that is absent from v or null gives the field's default. iconDayNum alone has
         * no default and stays null in that case. The level columns are read as
         * COL_DAILY_PM10LEVEL and COL_DAILY_PM25LEVEL, with no underscore before LEVEL.
         */
        @JvmStatic
        fun from(v: ContentValues) = DailyEntity(
            time = v.getAsLong("COL_DAILY_TIME") ?: 0L,
            highTemp = v.getAsFloat("COL_DAILY_HIGH_TEMP") ?: 999f,
            lowTemp = v.getAsFloat("COL_DAILY_LOW_TEMP") ?: 999f,
            currentTemp = v.getAsFloat("COL_DAILY_CURRENT_TEMP") ?: 999f,
            iconNum = v.getAsInteger("COL_DAILY_ICON_NUM") ?: -1,
            convertedIconNum = v.getAsInteger("COL_DAILY_CONVERTED_ICON_NUM") ?: -1,
            iconDayNum = v.getAsInteger("COL_DAILY_ICON_DAY_NUM"),
            convertedIconDayNum = v.getAsInteger("COL_DAILY_CONVERTED_ICON_DAY_NUM") ?: -1,
            iconNightNum = v.getAsInteger("COL_DAILY_ICON_NIGHT_NUM") ?: -1,
            convertedIconNightNum = v.getAsInteger("COL_DAILY_CONVERTED_ICON_NIGHT_NUM") ?: -1,
            probability = v.getAsInteger("COL_DAILY_PROBABILITY") ?: 0,
            probabilityNight = v.getAsInteger("COL_DAILY_PROBABILITY_NIGHT") ?: 0,
            weatherText = v.getAsString("COL_DAILY_WEATHER_TEXT") ?: "",
            weatherTextNight = v.getAsString("COL_DAILY_WEATHER_TEXT_NIGHT") ?: "",
            narrativeText = v.getAsString("COL_DAILY_NARRATIVE_TEXT") ?: "",
            narrativeTextNight = v.getAsString("COL_DAILY_NARRATIVE_TEXT_NIGHT") ?: "",
            pm10 = v.getAsInteger("COL_DAILY_PM10") ?: -1,
            pm10Level = v.getAsInteger("COL_DAILY_PM10LEVEL") ?: -1,
            pm25 = v.getAsInteger("COL_DAILY_PM25") ?: -1,
            pm25Level = v.getAsInteger("COL_DAILY_PM25LEVEL") ?: -1,
            url = v.getAsString("COL_DAILY_URL") ?: ""
        )
    }
}

/** A row of "weatherinfo_hour". */
class HourlyEntity(
    var time: Long = 0L,
    var isDayOrNight: Int = 3,
    var currentTemp: Float = 999f,
    var highTemp: Float = 999f,
    var lowTemp: Float = 999f,
    var iconNum: Int = -1,
    var convertedIconNum: Int = -1,
    var rainProbability: Int = 0,
    var rainPrecipitation: Float = 0f,
    var precipitationType: Int = 0,
    var windDirection: String = "",
    var windSpeed: Float = 0f,
    var humidity: Int = 0,
    var weatherText: String = "",
    var pm25f: Int = -1,
    var pm25fLevel: Int = -1,
    var aqi: Int = -1,
    var url: String = ""
) {
    companion object {
        /**
         * Hourly rows follow the same rule. isDayOrNight falls back to 3, as in ForecastEntity,
         * and pm25fLevel reads COL_HOURLY_PM25FLEVEL. The time column is read as a long, so
         * getAsLong parses a value that arrives as text.
         */
        @JvmStatic
        fun from(v: ContentValues) = HourlyEntity(
            time = v.getAsLong("COL_HOURLY_TIME") ?: 0L,
            isDayOrNight = v.getAsInteger("COL_HOURLY_IS_DAY_OR_NIGHT") ?: 3,
            currentTemp = v.getAsFloat("COL_HOURLY_CURRENT_TEMP") ?: 999f,
            highTemp = v.getAsFloat("COL_HOURLY_HIGH_TEMP") ?: 999f,
            lowTemp = v.getAsFloat("COL_HOURLY_LOW_TEMP") ?: 999f,
            iconNum = v.getAsInteger("COL_HOURLY_ICON_NUM") ?: -1,
            convertedIconNum = v.getAsInteger("COL_HOURLY_CONVERTED_ICON_NUM") ?: -1,
            rainProbability = v.getAsInteger("COL_HOURLY_RAIN_PROBABILITY") ?: 0,
            rainPrecipitation = v.getAsFloat("COL_HOURLY_RAIN_PRECIPITATION") ?: 0f,
            precipitationType = v.getAsInteger("COL_HOURLY_PRECIPITATION_TYPE") ?: 0,
            windDirection = v.getAsString("COL_HOURLY_WIND_DIRECTION") ?: "",
            windSpeed = v.getAsFloat("COL_HOURLY_WIND_SPEED") ?: 0f,
            humidity = v.getAsInteger("COL_HOURLY_HUMIDITY") ?: 0,
            weatherText = v.getAsString("COL_HOURLY_WEATHER_TEXT") ?: "",
            pm25f = v.getAsInteger("COL_HOURLY_PM25F") ?: -1,
            pm25fLevel = v.getAsInteger("COL_HOURLY_PM25FLEVEL") ?: -1,
            aqi = v.getAsInteger("COL_HOURLY_AQI") ?: -1,
            url = v.getAsString("COL_HOURLY_URL") ?: ""
        )
    }
}

/** A row of "alert": its columns as the provider gave them, the location key left out. */
class AlertEntity(val values: ContentValues) {
    companion object {
        /**
         * Copies v before removing COL_WEATHER_KEY, so the caller's values keep their key. For
         * example, a row holding the key "k" and two alert columns gives an entity with just those
         * two columns. AlertDao.toContentValues(alert, "k2") then copies them again and adds the
         * key "k2", making three, and leaves alert.values unchanged.
         */
        @JvmStatic
        fun from(v: ContentValues) = AlertEntity(ContentValues(v).apply { remove("COL_WEATHER_KEY") })
    }
}
