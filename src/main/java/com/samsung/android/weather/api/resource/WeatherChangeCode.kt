/*
 * Defines the int constants for kinds of weather change; @IntDef lets lint limit Int values
 * annotated @WeatherChangeCode to FOG through WARNING (0 to 10), and SOURCE retention drops the
 * annotation after compilation.
 */
package com.samsung.android.weather.api.resource

import androidx.annotation.IntDef

@IntDef(value = [
    WeatherChangeCode.NONE,
    WeatherChangeCode.FOG,
    WeatherChangeCode.HEAVY_RAIN,
    WeatherChangeCode.THUNDER,
    WeatherChangeCode.SNOW,
    WeatherChangeCode.ICE,
    WeatherChangeCode.HOT,
    WeatherChangeCode.COLD,
    WeatherChangeCode.WINDY,
    WeatherChangeCode.P_RAIN,
    WeatherChangeCode.P_SNOW,
    WeatherChangeCode.WARNING
])
@Retention(AnnotationRetention.SOURCE)
annotation class WeatherChangeCode {
    companion object {
        const val NONE = -1
        const val FOG = 0
        const val HEAVY_RAIN = 1
        const val THUNDER = 2
        const val SNOW = 3
        const val ICE = 4
        const val HOT = 5
        const val COLD = 6
        const val WINDY = 7
        const val P_RAIN = 8
        const val P_SNOW = 9
        const val WARNING = 10
    }
}
