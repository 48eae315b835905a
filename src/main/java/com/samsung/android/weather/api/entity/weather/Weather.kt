/*
 * Holds everything known for one location and derives timestamps from it: the forecast expiry from
 * the first hourly and daily entries, and the update time from the current observation. The list
 * helpers give the minimum of these over many locations. The comparators let Collections.min pick
 * the Weather with the smallest value, and that value is then read again. On an empty list, each
 * minimum helper returns 0.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep
import com.samsung.android.weather.api.entity.content.InsightContent
import com.samsung.android.weather.api.entity.weather.internal.ForecastChange
import java.util.Collections
import kotlin.math.min

/**
 * All that the weather provider holds for one location: now, by hour, by day, insights and alerts.
 */
@Keep
data class Weather(
    var location: Location = Location(),
    var currentObservation: CurrentObservation = CurrentObservation(),
    var hourlyObservations: List<HourlyObservation> = emptyList(),
    var dailyObservations: List<DailyObservation> = emptyList(),
    var insightContent: List<InsightContent> = emptyList(),
    var alerts: List<Alert> = emptyList(),
    var forecastChange: ForecastChange? = null,
    var hasIdx: String = "1",
    var providerName: String = ""
)

/**
 * Only the first hourly and first daily entries count, and an empty list is treated as
 * Long.MAX_VALUE so it never wins. For example, hourly 100 with no daily gives 100, and if both
 * are empty the result is Long.MAX_VALUE.
 */
fun Weather.getForecastExpireTime(): Long {
    val hourlyExpireTime = if (hourlyObservations.isNotEmpty()) hourlyObservations[0].time.expireTime else Long.MAX_VALUE
    val dailyExpireTime = if (dailyObservations.isNotEmpty()) dailyObservations[0].time.expireTime else Long.MAX_VALUE
    return min(hourlyExpireTime, dailyExpireTime)
}

fun Weather.getUpdateTime(): Long {
    return currentObservation.time.updateTime
}

fun List<Weather>.getMinForecastExpireTime(): Long {
    // Collections.min throws on an empty list, and runCatching turns that into 0L.
    return runCatching {
        this.let {
            Collections.min(it, Comparator<Weather>(::compareForecastExpireTime)).getForecastExpireTime()
        }
    }.getOrDefault(0L)
}

fun List<Weather>.getMinUpdateTime(): Long {
    return runCatching {
        this.let {
            Collections.min(it, Comparator<Weather>(::compareUpdateTime)).getUpdateTime()
        }
    }.getOrDefault(0L)
}

/**
 * Scans every entry for the smallest current-observation expiry, checking for an empty list up
 * front instead of catching an exception.
 */
fun List<Weather>.getObservationExpireTime(): Long {
    if (this.isEmpty()) return 0
    var expireTime = this.first().currentObservation.time.expireTime
    for (weather in this) {
        val time = weather.currentObservation.time.expireTime
        if (expireTime > time) {
            expireTime = time
        }
    }
    return expireTime
}

internal fun compareForecastExpireTime(weather1: Weather, weather2: Weather): Int {
    return weather1.getForecastExpireTime().compareTo(weather2.getForecastExpireTime())
}

internal fun compareUpdateTime(weather1: Weather, weather2: Weather): Int {
    return weather1.getUpdateTime().compareTo(weather2.getUpdateTime())
}

const val KEY_CURRENT_LOCATION = "cityId:current"
const val KEY_REPRESENT_LOCATION = "cityId:represent"

const val ABNORMAL_TEMP = 999F

const val ABNORMAL_VALUE = "--"
