/*
 * Runs WeatherApiConfigurator.init with the given context only while WeatherApi.isInit reports
 * false, so repeat calls skip it.
 */
package com.samsung.android.companionapps.weather.usecase

import android.content.Context
import com.samsung.android.weather.api.WeatherApi
import com.samsung.android.weather.api.WeatherApiConfigurator

internal object InitWeatherApi {
    operator fun invoke(context: Context) {
        if (!WeatherApi.isInit()) {
            WeatherApiConfigurator.init(context)
        }
    }
}
