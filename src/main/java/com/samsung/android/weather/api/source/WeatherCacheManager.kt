package com.samsung.android.weather.api.source

import com.samsung.android.weather.api.entity.weather.Weather
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the weather read from the provider in memory until the weather app announces a change.
 */
class WeatherCacheManager : WeatherStorageApi {
    private val weathers = ConcurrentHashMap<String, Weather>()

    override fun get(key: String): Weather? = weathers[key]

    override fun put(key: String, weather: Weather) {
        weathers[key] = weather
    }

    override fun clear() {
        weathers.clear()
    }
}
