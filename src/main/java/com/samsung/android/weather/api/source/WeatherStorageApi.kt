package com.samsung.android.weather.api.source

import com.samsung.android.weather.api.entity.weather.Weather

/**
 * Where the Weather API keeps the weather it has read, by location key.
 */
interface WeatherStorageApi {
    fun get(key: String): Weather?

    fun put(key: String, weather: Weather)

    fun clear()
}
