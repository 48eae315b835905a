/*
 * Defines the icon ids 0 to 29 and NONE (-1) that WeatherIconConverter returns, including night
 * forms such as CLEAR, PARTLY_CLEAR, MOSTLY_CLEAR and MOSTLY_CLOUDY_CLEAR for the sun-based day
 * icons. The numbering differs from WeatherCode (CLOUDY is 2 there and 4 here), so a condition
 * code cannot be used directly as an icon id.
 */
package com.samsung.android.weather.api.resource

import androidx.annotation.IntDef

@IntDef(value = [
    WeatherIcon.SUNNY,
    WeatherIcon.CLEAR,
    WeatherIcon.PARTLY_SUNNY,
    WeatherIcon.PARTLY_CLEAR,
    WeatherIcon.CLOUDY,
    WeatherIcon.FOG,
    WeatherIcon.RAIN,
    WeatherIcon.SHOWER,
    WeatherIcon.RAIN_W_THUNDER,
    WeatherIcon.THUNDER,
    WeatherIcon.PARTLY_SUNNY_W_SHOWER,
    WeatherIcon.PARTLY_SUNNY_W_THUNDER,
    WeatherIcon.FLURRIES,
    WeatherIcon.PARTLY_SUNNY_W_FLURRIES,
    WeatherIcon.SNOW,
    WeatherIcon.RAIN_AND_SNOW,
    WeatherIcon.ICE,
    WeatherIcon.HOT,
    WeatherIcon.COLD,
    WeatherIcon.WINDY,
    WeatherIcon.HEAVY_RAIN,
    WeatherIcon.DUST,
    WeatherIcon.HURRICANE,
    WeatherIcon.MOSTLY_SUNNY,
    WeatherIcon.MOSTLY_CLEAR,
    WeatherIcon.MOSTLY_CLOUDY,
    WeatherIcon.MOSTLY_CLOUDY_CLEAR,
    WeatherIcon.HEAVY_SNOW,
    WeatherIcon.RAIN_AND_SLEET,
    WeatherIcon.HAIL
])
/**
 * Unlike the two code annotations, RUNTIME retention keeps this annotation in the class file,
 * where reflection can read it.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class WeatherIcon {
    companion object {
        const val NONE = -1
        const val SUNNY = 0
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
        const val MOSTLY_CLOUDY_CLEAR = 26
        const val HEAVY_SNOW = 27
        const val RAIN_AND_SLEET = 28
        const val HAIL = 29
    }
}
