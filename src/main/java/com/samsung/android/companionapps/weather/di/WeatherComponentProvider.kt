/*
 * Lets a holder give out the WeatherComponent used for injection.
 */
package com.samsung.android.companionapps.weather.di

interface WeatherComponentProvider {
    fun provideWeatherComponent(): WeatherComponent
}
