/*
 * Joins the watch device store and the watch messaging source into one repository type.
 */
package com.samsung.android.companionapps.weather.data.repo

import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource

interface WeatherPlugInRepo : WeatherWatchDeviceDataSource, WeatherPlugInRemoteDataSource
