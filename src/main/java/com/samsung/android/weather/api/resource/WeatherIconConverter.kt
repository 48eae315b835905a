/*
 * Turns a WeatherCode into a WeatherIcon in two steps: a fixed lookup table maps each code to its
 * day icon, then getIcon swaps the sun-based icons for their night forms when isDay is false.
 */
package com.samsung.android.weather.api.resource

import android.util.SparseIntArray

object WeatherIconConverter {
    /**
     * A code missing from the table yields -1 (WeatherIcon.NONE), which passes through both
     * branches unchanged; for example, PARTLY_SUNNY (1) looks up icon 2 and at night becomes
     * PARTLY_CLEAR (3).
     */
    fun getIcon(@WeatherCode code: Int, isDay: Boolean): Int {
        val icon = table[code, -1]
        return if (isDay) {
            icon
        } else when (icon) {
            // night icons
            WeatherIcon.SUNNY -> WeatherIcon.CLEAR
            WeatherIcon.PARTLY_SUNNY -> WeatherIcon.PARTLY_CLEAR
            // Icons that mix sun with rain, thunder or flurries have no night form, so at night
            // they fall back to the plain shower, thunder or flurries icon.
            WeatherIcon.PARTLY_SUNNY_W_SHOWER -> WeatherIcon.SHOWER
            WeatherIcon.PARTLY_SUNNY_W_THUNDER -> WeatherIcon.THUNDER
            WeatherIcon.PARTLY_SUNNY_W_FLURRIES -> WeatherIcon.FLURRIES
            WeatherIcon.MOSTLY_SUNNY -> WeatherIcon.MOSTLY_CLEAR
            WeatherIcon.MOSTLY_CLOUDY -> WeatherIcon.MOSTLY_CLOUDY_CLEAR
            else -> icon
        }
    }

    /**
     * Holds 30 entries, one for each WeatherCode constant including NONE, which maps to SUNNY, so
     * a NONE code shows SUNNY by day and CLEAR by night; some codes share an icon, such as
     * MOSTLY_CLOUDY_W_SHOWER and SHOWER, which both give SHOWER.
     */
    private val table = SparseIntArray(30).apply {
        listOf(
            WeatherCode.NONE to WeatherIcon.SUNNY,
            WeatherCode.SUNNY to WeatherIcon.SUNNY,
            WeatherCode.PARTLY_SUNNY to WeatherIcon.PARTLY_SUNNY,
            WeatherCode.CLOUDY to WeatherIcon.CLOUDY,
            WeatherCode.FOG to WeatherIcon.FOG,
            WeatherCode.RAIN to WeatherIcon.RAIN,
            WeatherCode.SHOWER to WeatherIcon.SHOWER,
            WeatherCode.MOSTLY_CLOUDY_W_SHOWER to WeatherIcon.SHOWER,
            WeatherCode.PARTLY_SUNNY_W_SHOWER to WeatherIcon.PARTLY_SUNNY_W_SHOWER,
            WeatherCode.THUNDER to WeatherIcon.THUNDER,
            WeatherCode.PARTLY_SUNNY_W_THUNDER to WeatherIcon.PARTLY_SUNNY_W_THUNDER,
            WeatherCode.FLURRIES to WeatherIcon.FLURRIES,
            WeatherCode.MOSTLY_CLOUDY_W_FLURRIES to WeatherIcon.FLURRIES,
            WeatherCode.PARTLY_SUNNY_W_FLURRIES to WeatherIcon.PARTLY_SUNNY_W_FLURRIES,
            WeatherCode.SNOW to WeatherIcon.SNOW,
            WeatherCode.MOSTLY_CLOUDY_W_SNOW to WeatherIcon.SNOW,
            WeatherCode.RAIN_AND_SNOW to WeatherIcon.RAIN_AND_SNOW,
            WeatherCode.ICE to WeatherIcon.ICE,
            WeatherCode.HOT to WeatherIcon.HOT,
            WeatherCode.COLD to WeatherIcon.COLD,
            WeatherCode.WINDY to WeatherIcon.WINDY,
            WeatherCode.RAIN_W_THUNDER to WeatherIcon.RAIN_W_THUNDER,
            WeatherCode.HEAVY_RAIN to WeatherIcon.HEAVY_RAIN,
            WeatherCode.DUST to WeatherIcon.DUST,
            WeatherCode.HURRICANE to WeatherIcon.HURRICANE,
            WeatherCode.MOSTLY_SUNNY to WeatherIcon.MOSTLY_SUNNY,
            WeatherCode.MOSTLY_CLOUDY to WeatherIcon.MOSTLY_CLOUDY,
            WeatherCode.RAIN_AND_SLEET to WeatherIcon.RAIN_AND_SLEET,
            WeatherCode.HAIL to WeatherIcon.HAIL,
            WeatherCode.HEAVY_SNOW to WeatherIcon.HEAVY_SNOW
        ).forEach {
            // Each key appears once, so no put overwrites an earlier one; a repeated key would
            // keep only its last icon.
            put(it.first, it.second)
        }
    }
}
