package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep

/**
 * The times of one forecast, as sent to the watch: the API's ForecastTime with timezone,
 * ianaTimezone and dst under the names the watch reads.
 */
@Keep
data class ForecastTime(
    var epochTime: Long = 0L,
    var timezone: String = "",
    var ianaTimezone: String = "",
    var dst: Boolean = false,
    var sunRiseTime: Long = 0L,
    var sunSetTime: Long = 0L,
    var moonRiseTime: Long = 0L,
    var moonSetTime: Long = 0L,
    var updateTime: Long = 0L,
    var publishTime: Long = 0L,
    var expireTime: Long = 0L,
    var isDayOrNight: Int = 3,
    var arcticNightType: Int = 0
)
