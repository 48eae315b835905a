/*
 * Integer codes for kinds of weather change, with NONE as -1. Because of SOURCE retention, the
 * annotation does not exist at runtime and only the constants are read.
 */
package com.samsung.android.companionapps.weather.domain.resource

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.SOURCE)
annotation class WeatherChangeCode {
    companion object {
        const val NONE = -1
        /**
         * These numbers differ from WeatherCode values with the same names; for example, FOG is 0
         * here but 3 there.
         */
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
