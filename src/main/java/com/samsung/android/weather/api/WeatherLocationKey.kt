package com.samsung.android.weather.api

import androidx.annotation.Keep

/**
 * The key of a saved location ("cityId:current" for the current location) whose data changed.
 */
@Keep
data class WeatherLocationKey(val key: String)
