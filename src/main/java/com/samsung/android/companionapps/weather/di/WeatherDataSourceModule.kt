/*
 * Dagger module that maps data-layer interfaces to concrete classes, so injecting
 * WeatherWatchDeviceDataSource, WeatherPlugInRepo or WeatherPlugInRemoteDataSource yields the
 * matching implementation.
 */
package com.samsung.android.companionapps.weather.di

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepoImpl
import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource
import com.samsung.android.companionapps.weather.data.source.impl.WeatherPlugInRemoteDataSourceImpl
import com.samsung.android.companionapps.weather.data.source.impl.WeatherWatchDeviceDataStore
import dagger.Binds
import dagger.Module

@Module
abstract class WeatherDataSourceModule {

    /**
     * A request for the watch-device source resolves to WeatherWatchDeviceDataStore, which Dagger
     * must be able to construct itself.
     */
    @Binds
    abstract fun bindWeatherWatchDeviceDataSource(
        source: WeatherWatchDeviceDataStore
    ): WeatherWatchDeviceDataSource

    @Binds
    abstract fun bindPlugInRepo(source: WeatherPlugInRepoImpl): WeatherPlugInRepo

    /**
     * A binding has no body, and Dagger generates the mapping.
     */
    @Binds
    abstract fun bindPlugInRemoteDataSource(
        source: WeatherPlugInRemoteDataSourceImpl
    ): WeatherPlugInRemoteDataSource

}
