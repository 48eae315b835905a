/*
 * Defines the weather condition codes as contiguous int constants 0 to 28 plus NONE (-1), and
 * marks them with @IntDef so lint checks Int values annotated @WeatherCode. A companion toString
 * turns a code back into its constant name, and WeatherIconConverter uses these codes as the keys
 * of its icon table.
 */
package com.samsung.android.weather.api.resource

import androidx.annotation.IntDef

@IntDef(value = [
    WeatherCode.SUNNY,
    WeatherCode.PARTLY_SUNNY,
    WeatherCode.CLOUDY,
    WeatherCode.FOG,
    WeatherCode.RAIN,
    WeatherCode.SHOWER,
    WeatherCode.MOSTLY_CLOUDY_W_SHOWER,
    WeatherCode.PARTLY_SUNNY_W_SHOWER,
    WeatherCode.THUNDER,
    WeatherCode.PARTLY_SUNNY_W_THUNDER,
    WeatherCode.FLURRIES,
    WeatherCode.MOSTLY_CLOUDY_W_FLURRIES,
    WeatherCode.PARTLY_SUNNY_W_FLURRIES,
    WeatherCode.SNOW,
    WeatherCode.MOSTLY_CLOUDY_W_SNOW,
    WeatherCode.RAIN_AND_SNOW,
    WeatherCode.ICE,
    WeatherCode.HOT,
    WeatherCode.COLD,
    WeatherCode.WINDY,
    WeatherCode.RAIN_W_THUNDER,
    WeatherCode.HEAVY_RAIN,
    WeatherCode.DUST,
    WeatherCode.HURRICANE,
    WeatherCode.MOSTLY_SUNNY,
    WeatherCode.MOSTLY_CLOUDY,
    WeatherCode.RAIN_AND_SLEET,
    WeatherCode.HAIL,
    WeatherCode.HEAVY_SNOW
])
/**
 * SOURCE retention keeps this annotation out of the class files, so the check happens only at lint
 * time and nothing enforces it at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WeatherCode {
    companion object {
        const val NONE = -1
        const val SUNNY = 0
        const val PARTLY_SUNNY = 1
        const val CLOUDY = 2
        const val FOG = 3
        const val RAIN = 4
        const val SHOWER = 5
        const val MOSTLY_CLOUDY_W_SHOWER = 6
        const val PARTLY_SUNNY_W_SHOWER = 7
        const val THUNDER = 8
        const val PARTLY_SUNNY_W_THUNDER = 9
        const val FLURRIES = 10
        const val MOSTLY_CLOUDY_W_FLURRIES = 11
        const val PARTLY_SUNNY_W_FLURRIES = 12
        const val SNOW = 13
        const val MOSTLY_CLOUDY_W_SNOW = 14
        const val RAIN_AND_SNOW = 15
        const val ICE = 16
        const val HOT = 17
        const val COLD = 18
        const val WINDY = 19
        const val RAIN_W_THUNDER = 20
        const val HEAVY_RAIN = 21
        const val DUST = 22
        const val HURRICANE = 23
        const val MOSTLY_SUNNY = 24
        const val MOSTLY_CLOUDY = 25
        const val RAIN_AND_SLEET = 26
        const val HAIL = 27
        const val HEAVY_SNOW = 28

        /**
         * This companion function takes an Int and is separate from the toString every object
         * inherits; it matches the code against each constant and returns the name spelled as
         * declared, so SUNNY (0) gives "SUNNY", while a value with no constant, such as 29 or -2,
         * falls to "Unknown" instead of throwing.
         */
        fun toString(@WeatherCode code: Int): String {
            return when(code) {
                NONE -> "NONE"
                SUNNY -> "SUNNY"
                PARTLY_SUNNY -> "PARTLY_SUNNY"
                CLOUDY -> "CLOUDY"
                FOG -> "FOG"
                RAIN -> "RAIN"
                SHOWER -> "SHOWER"
                MOSTLY_CLOUDY_W_SHOWER -> "MOSTLY_CLOUDY_W_SHOWER"
                PARTLY_SUNNY_W_SHOWER -> "PARTLY_SUNNY_W_SHOWER"
                THUNDER -> "THUNDER"
                PARTLY_SUNNY_W_THUNDER -> "PARTLY_SUNNY_W_THUNDER"
                FLURRIES -> "FLURRIES"
                MOSTLY_CLOUDY_W_FLURRIES -> "MOSTLY_CLOUDY_W_FLURRIES"
                PARTLY_SUNNY_W_FLURRIES -> "PARTLY_SUNNY_W_FLURRIES"
                SNOW -> "SNOW"
                MOSTLY_CLOUDY_W_SNOW -> "MOSTLY_CLOUDY_W_SNOW"
                RAIN_AND_SNOW -> "RAIN_AND_SNOW"
                ICE -> "ICE"
                HOT -> "HOT"
                COLD -> "COLD"
                WINDY -> "WINDY"
                RAIN_W_THUNDER -> "RAIN_W_THUNDER"
                HEAVY_RAIN -> "HEAVY_RAIN"
                DUST -> "DUST"
                HURRICANE -> "HURRICANE"
                MOSTLY_SUNNY -> "MOSTLY_SUNNY"
                MOSTLY_CLOUDY -> "MOSTLY_CLOUDY"
                RAIN_AND_SLEET -> "RAIN_AND_SLEET"
                HAIL -> "HAIL"
                HEAVY_SNOW -> "HEAVY_SNOW"
                else -> "Unknown"
            }
        }
    }
}
