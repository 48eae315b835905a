/*
 * Integer identifiers for weather icons, from NONE (-1) through HAIL (29). The set differs from
 * WeatherCode: it adds CLEAR variants and drops the mostly-cloudy-with-precipitation entries.
 */
package com.samsung.android.companionapps.weather.domain.resource

import androidx.annotation.Keep

/**
 * Weather Icon
 */
@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class WeatherIcon {
    companion object {
        const val NONE = -1
        const val SUNNY = 0
        /**
         * The CLEAR, PARTLY_CLEAR, MOSTLY_CLEAR and MOSTLY_CLOUDY_CLEAR icons have no matching
         * WeatherCode value.
         */
        const val CLEAR = 1
        const val PARTLY_SUNNY = 2
        const val PARTLY_CLEAR = 3
        const val CLOUDY = 4
        const val FOG = 5
        const val RAIN = 6
        const val SHOWER = 7
        const val PARTLY_SUNNY_W_SHOWER = 8
        const val THUNDER = 9
        const val PARTLY_SUNNY_W_THUNDER = 10
        const val FLURRIES = 11
        const val PARTLY_SUNNY_W_FLURRIES = 12
        const val SNOW = 13
        const val RAIN_AND_SNOW = 14
        const val ICE = 15
        const val HOT = 16
        const val COLD = 17
        const val WINDY = 18
        const val RAIN_W_THUNDER = 19
        const val HEAVY_RAIN = 20
        const val DUST = 21
        const val HURRICANE = 22
        const val MOSTLY_SUNNY = 23
        const val MOSTLY_CLEAR = 24
        const val MOSTLY_CLOUDY = 25

        /**
         * The order here differs from WeatherCode: HEAVY_SNOW is 27 and HAIL is 29 here, while
         * WeatherCode has HAIL at 27 and HEAVY_SNOW at 28.
         */
        const val MOSTLY_CLOUDY_CLEAR: Int = 26
        const val HEAVY_SNOW: Int = 27
        const val RAIN_AND_SLEET: Int = 28

        const val HAIL: Int = 29
    }
}
