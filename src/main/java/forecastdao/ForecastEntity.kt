/*
 * Holds one saved location with its current weather, read from a "weatherinfo" cursor row. from
 * reads the row the cursor is already on and never moves it, so callers position the cursor first:
 * WeatherDataDb.getLocations steps with moveToNext and WeatherDao.a uses moveToFirst. Each field
 * looks up its own column by name, and an SQL NULL is treated like a missing column, so both fall
 * back to the field's default.
 */
package forecastdao

import android.database.Cursor

/**
 * One row of the weather provider's "weatherinfo" table: a location and its current weather.
 * Columns are COL_WEATHER_ followed by the field's name in upper snake case.
 */
class ForecastEntity(
    var key: String = "",
    var order: Int = 0,
    var location: String = "",
    var name: String = "",
    var nameEng: String = "",
    var state: String = "",
    var stateEng: String = "",
    var country: String = "",
    var countryEng: String = "",
    var countryCode: String = "",
    var postalCode: String = "",
    var time: String = "",
    var timezone: String = "",
    var isDaylightSaving: Int = 0,
    var updateTime: Long = 0L,
    var sunriseTime: Long = 0L,
    var sunsetTime: Long = 0L,
    var moonriseTime: Long = 0L,
    var moonsetTime: Long = 0L,
    var isDayOrNight: Int = 3,
    var currentTemp: Float = 999f,
    var highTemp: Float = 999f,
    var lowTemp: Float = 999f,
    var yesterdayHighTemp: Float = 999f,
    var yesterdayLowTemp: Float = 999f,
    var iconNum: Int = -1,
    var convertedIconNum: Int = -1,
    var weatherText: String = "",
    var forecastText: String = "",
    var aqiIndex: Int = -1,
    var url: String = "",
    var hasIndex: String = "1",
    var broadcast: Int = 0,
    var tenMinutes: Int = 0,
    var providerName: String = "",
    var feelsLikeTemp: Float = 999f,
    var dayPrecipitationProbability: Int = 0,
    var dayHailProbability: Int = 0,
    var dayRainProbability: Int = 0,
    var daySnowProbability: Int = 0,
    var dayPrecipitationAmount: Float = 0f,
    var dayHailAmount: Float = 0f,
    var dayRainAmount: Float = 0f,
    var daySnowAmount: Float = 0f,
    var nightPrecipitationProbability: Int = 0,
    var nightHailProbability: Int = 0,
    var nightRainProbability: Int = 0,
    var nightSnowProbability: Int = 0,
    var nightPrecipitationAmount: Float = 0f,
    var nightHailAmount: Float = 0f,
    var nightRainAmount: Float = 0f,
    var nightSnowAmount: Float = 0f,
    var arcticNightType: Int = 0,
    var locationShortAddress: String = "",
    var locationLabel: String = "",
    var locationLabelType: String = ""
) {
    companion object {
        /** The row under the cursor; a column the provider does not have keeps its default. */
        @JvmStatic
        fun from(c: Cursor): ForecastEntity {
            // getColumnIndex gives -1 for a column name the cursor lacks, and every typed helper
            // below checks for that before it reads.
            fun idx(col: String) = c.getColumnIndex("COL_WEATHER_$col")
            // Each typed helper returns def when the column is absent or SQL NULL, and otherwise
            // the cursor's value. For example, a row without COL_WEATHER_FEELSLIKE_TEMP leaves
            // feelsLikeTemp at 999f.
            fun str(col: String, def: String) = idx(col).let { if (it < 0 || c.isNull(it)) def else c.getString(it) }
            // Integer columns follow the same rule, for example IS_DAY_OR_NIGHT, whose default is
            // 3.
            fun int(col: String, def: Int) = idx(col).let { if (it < 0 || c.isNull(it)) def else c.getInt(it) }
            // Long columns hold the update, sunrise, sunset, moonrise and moonset times, each with
            // a default of 0.
            fun long(col: String, def: Long) = idx(col).let { if (it < 0 || c.isNull(it)) def else c.getLong(it) }
            // Float columns hold temperatures, with a default of 999f, and precipitation amounts,
            // with a default of 0f.
            fun float(col: String, def: Float) = idx(col).let { if (it < 0 || c.isNull(it)) def else c.getFloat(it) }
            // Every default passed here matches the constructor's, so a missing column gives that
            // field the same value a default-constructed entity has; hasIndex, for example, is
            // text that falls back to "1". Column suffixes mostly follow the field names, but
            // tenMinutes reads COL_WEATHER_10MIN and feelsLikeTemp reads
            // COL_WEATHER_FEELSLIKE_TEMP. Renaming a field therefore does not rename its column.
            // Every call to from repeats the column lookup for each field.
            return ForecastEntity(
                key = str("KEY", ""), order = int("ORDER", 0), location = str("LOCATION", ""),
                name = str("NAME", ""), nameEng = str("NAME_ENG", ""), state = str("STATE", ""),
                stateEng = str("STATE_ENG", ""), country = str("COUNTRY", ""), countryEng = str("COUNTRY_ENG", ""),
                countryCode = str("COUNTRY_CODE", ""), postalCode = str("POSTAL_CODE", ""), time = str("TIME", ""),
                timezone = str("TIMEZONE", ""), isDaylightSaving = int("IS_DAYLIGHT_SAVING", 0),
                updateTime = long("UPDATE_TIME", 0L), sunriseTime = long("SUNRISE_TIME", 0L),
                sunsetTime = long("SUNSET_TIME", 0L), moonriseTime = long("MOONRISE_TIME", 0L),
                moonsetTime = long("MOONSET_TIME", 0L), isDayOrNight = int("IS_DAY_OR_NIGHT", 3),
                currentTemp = float("CURRENT_TEMP", 999f), highTemp = float("HIGH_TEMP", 999f),
                lowTemp = float("LOW_TEMP", 999f), yesterdayHighTemp = float("YESTERDAY_HIGH_TEMP", 999f),
                yesterdayLowTemp = float("YESTERDAY_LOW_TEMP", 999f), iconNum = int("ICON_NUM", -1),
                convertedIconNum = int("CONVERTED_ICON_NUM", -1), weatherText = str("WEATHER_TEXT", ""),
                forecastText = str("FORECAST_TEXT", ""), aqiIndex = int("AQI_INDEX", -1), url = str("URL", ""),
                hasIndex = str("HAS_INDEX", "1"), broadcast = int("BROADCAST", 0), tenMinutes = int("10MIN", 0),
                providerName = str("PROVIDER_NAME", ""), feelsLikeTemp = float("FEELSLIKE_TEMP", 999f),
                dayPrecipitationProbability = int("DAY_PRECIPITATION_PROBABILITY", 0),
                dayHailProbability = int("DAY_HAIL_PROBABILITY", 0), dayRainProbability = int("DAY_RAIN_PROBABILITY", 0),
                daySnowProbability = int("DAY_SNOW_PROBABILITY", 0),
                dayPrecipitationAmount = float("DAY_PRECIPITATION_AMOUNT", 0f), dayHailAmount = float("DAY_HAIL_AMOUNT", 0f),
                dayRainAmount = float("DAY_RAIN_AMOUNT", 0f), daySnowAmount = float("DAY_SNOW_AMOUNT", 0f),
                nightPrecipitationProbability = int("NIGHT_PRECIPITATION_PROBABILITY", 0),
                nightHailProbability = int("NIGHT_HAIL_PROBABILITY", 0), nightRainProbability = int("NIGHT_RAIN_PROBABILITY", 0),
                nightSnowProbability = int("NIGHT_SNOW_PROBABILITY", 0),
                nightPrecipitationAmount = float("NIGHT_PRECIPITATION_AMOUNT", 0f), nightHailAmount = float("NIGHT_HAIL_AMOUNT", 0f),
                nightRainAmount = float("NIGHT_RAIN_AMOUNT", 0f), nightSnowAmount = float("NIGHT_SNOW_AMOUNT", 0f),
                arcticNightType = int("ARCTIC_NIGHT_TYPE", 0), locationShortAddress = str("LOCATION_SHORT_ADDRESS", ""),
                locationLabel = str("LOCATION_LABEL", ""), locationLabelType = str("LOCATION_LABEL_TYPE", "")
            )
        }
    }
}
