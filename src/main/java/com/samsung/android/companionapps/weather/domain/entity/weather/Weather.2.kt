package com.samsung.android.companionapps.weather.domain.entity.weather

import java.util.Collections

/**
 * Drops only content (radar, stories, videos, insights). Forecasts, observations, alerts, menus
 * and lifeStyleContent stay.
 */
fun Weather.clearContent() {
    radar = null
    todayStories = listOf()
    videos = listOf()
    insightContent = listOf()
}

/**
 * Both "1" and "1.0" count as true. Any other text, including empty, is false.
 */
val Weather.isHasIdx: Boolean get() = (hasIdx == "1") || (hasIdx == "1.0")
/**
 * Only radar and the first item of each list are considered. With no content at all the result is
 * Long.MAX_VALUE. For example, radar null, videos empty and the first story expiring at 500 gives
 * 500.
 */
val Weather.contentExpireTime: Long get() = minOf(
    radar?.expiredTime ?: Long.MAX_VALUE,
    minOf(
    if (videos.isNotEmpty()) videos[0].expiredTime else Long.MAX_VALUE,
    if (todayStories.isNotEmpty()) todayStories[0].expiredTime else Long.MAX_VALUE
))

/**
 * Uses the first hourly and first daily entry only. Both lists empty gives Long.MAX_VALUE.
 */
val Weather.forecastExpireTime: Long get() = minOf(
    if (hourlyObservations.isNotEmpty()) hourlyObservations[0].time.expireTime else Long.MAX_VALUE,
    if (dailyObservations.isNotEmpty()) dailyObservations[0].time.expireTime else Long.MAX_VALUE
)
val Weather.updateTime: Long get() = currentObservation.time.updateTime

/** Smallest forecast expire time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinForecastExpireTime(): Long {
    // runCatching turns the empty-list failure of Collections.min into 0. A Weather without
    // forecasts can still make the result Long.MAX_VALUE.
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.forecastExpireTime.compareTo(we2.forecastExpireTime) }).forecastExpireTime }.getOrDefault(0)
}

/** Smallest content expire time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinContentExpireTime(): Long {
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.contentExpireTime.compareTo(we2.contentExpireTime) }).contentExpireTime }.getOrDefault(0)
}

/** Smallest update time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinUpdateTime(): Long {
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.updateTime.compareTo(we2.updateTime) }).updateTime }.getOrDefault(0)
}

/**
 * Returns 0 for an empty list; min() would throw there. Otherwise it returns the earliest
 * current-observation expire time.
 */
fun List<Weather>.getObservationExpireTime(): Long {
    return when {
        isEmpty() -> 0
        else -> this.asSequence().map { it.currentObservation.time.expireTime }.min()
    }
}
