/*
 * Decides whether a moment is day or night from sunrise and sunset epoch milliseconds. isDay
 * caches the result in the ForecastTime's isDayOrNight field, and arcticNightType overrides it.
 */
@file:JvmName("ForecastTimeKt")

package com.samsung.android.weather.api.entity.weather

/**
 * Compares the time of day (milliseconds modulo one day) of the current time with
 * sunrise and sunset. Returns UNSPECIFIED when any of the times is missing.
 */

fun checkDayOrNight(currentTime: Long, sunRiseTime: Long, sunSetTime: Long): Int {
    if ((0L == currentTime) || (0L == sunRiseTime) || (0L == sunSetTime)) {
        return ForecastTime.UNSPECIFIED
    }

    // Only the UTC time of day is kept, e.g. 90000000 becomes 3600000, which is 01:00.
    val currentTimeOfDay = currentTime.rem(86400000L)
    val sunRiseTimeOfDay = sunRiseTime.rem(86400000L)
    val sunSetTimeOfDay = sunSetTime.rem(86400000L)

    return when (sunRiseTimeOfDay < sunSetTimeOfDay) {
        // The day window sits inside one UTC day, so night is at or before sunrise, or after
        // sunset.
        true -> when (sunRiseTimeOfDay + 1 > currentTimeOfDay || currentTimeOfDay > sunSetTimeOfDay) {
            true -> ForecastTime.NIGHT
            false -> ForecastTime.DAY
        }
        // Sunset falls earlier in the UTC day, so the day spans midnight, e.g. sunset 02:00 and
        // sunrise 14:00 make 10:00 NIGHT.
        false -> when ((sunSetTimeOfDay + 1 <= currentTimeOfDay) && (currentTimeOfDay <= sunRiseTimeOfDay)) {
            true -> ForecastTime.NIGHT
            false -> ForecastTime.DAY
        }
    }
}

fun ForecastTime.isDay(currentTime: Long): Boolean {
    // Any zero time leaves the result as day.
    var isDay = true
    if ((0L != currentTime) && (0L != this.sunRiseTime) && (0L != this.sunSetTime)) {
        // Only the first call with usable times stores a state; later calls reuse it even when
        // currentTime moves on.
        if (ForecastTime.UNSPECIFIED == isDayOrNight) {
            isDayOrNight = checkDayOrNight(currentTime, this.sunRiseTime, this.sunSetTime)
        }
        when (this.arcticNightType) {
            ForecastTime.WHITE_NIGHT ->
                isDay = true
            ForecastTime.POLAR_NIGHT ->
                isDay = false
            else ->
                isDay = when (ForecastTime.DAY == isDayOrNight) {
                    true -> true
                    false -> false
                }
        }
    }
    return isDay
}
