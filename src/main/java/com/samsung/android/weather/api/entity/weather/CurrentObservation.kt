package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

/**
 * The weather now at one location; each index is null when the provider gives none.
 */
@Keep
data class CurrentObservation(
    var condition: Condition = Condition(),
    var time: ForecastTime = ForecastTime(),
    var webUrl: String = "",
    var yesterdayMaxTemp: Temp = Temp(),
    var yesterdayMinTemp: Temp = Temp(),
    var aqi: AQI? = null,
    var pm10: PM10? = null,
    var pm25: PM25? = null,
    var uv: UV? = null,
    var visibility: Visibility? = null,
    var dewpoint: DewPoint? = null,
    var pressure: Pressure? = null,
    var precipitation: Precipitation? = null,
    var humidity: Humidity? = null,
    var wind: Wind? = null,
    var sunrise: Sunrise? = null,
    var sunset: Sunset? = null,
    var moonPhase: MoonPhase? = null,
    var moonrise: Moonrise? = null,
    var moonset: Moonset? = null
)
