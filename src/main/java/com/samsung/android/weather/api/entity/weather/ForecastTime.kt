/*
 * Holds one forecast's epoch times and time zone names, plus the day-state and sun-type codes read
 * by isDay. isDayOrNight starts as UNSPECIFIED, so isDay computes and stores it on its first call
 * with usable times.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class ForecastTime(
        var epochTime: Long = 0L,

        var timeZone: String = "",
        var ianaTimeZone: String = "",
        var isDST: Boolean = false,
        var sunRiseTime: Long = 0L,
        var sunSetTime: Long = 0L,
        var moonRiseTime: Long = 0L,
        var moonSetTime: Long = 0L,
        var updateTime: Long = 0L,
        var publishTime: Long = 0L,  //The time that a report is published.
        var expireTime: Long = 0L,
        var isDayOrNight :Int = UNSPECIFIED,
        var arcticNightType :Int = 0
) {
    companion object {
        const val DAY = 1
        const val NIGHT = 2
        const val UNSPECIFIED = 3
        const val NORMAL_SUN = 0
        const val WHITE_NIGHT = 1
        const val POLAR_NIGHT = 2
        /**
         * Equals the default expireTime, so an unset expiry compares equal to it.
         */
        const val INVALID_EXPIRE_TIME = 0L
    }
}
