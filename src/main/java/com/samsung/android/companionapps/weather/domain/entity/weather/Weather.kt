/*
 * Holds one location's weather as parsed from JSON by Moshi and works out when its parts expire. A
 * Weather instance carries the current observation, the hourly and daily forecasts, and the
 * content lists. Extension properties read the earliest expire time from the first entry of each
 * source. The list helpers take the minimum over many locations and return 0 for an empty list.
 * The comparison functions at the end order instances by the same three times.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.samsung.android.companionapps.weather.domain.entity.content.InsightContent
import com.samsung.android.companionapps.weather.domain.entity.content.LifeStyleContent
import com.samsung.android.companionapps.weather.domain.entity.content.WebContent
import com.samsung.android.companionapps.weather.domain.entity.content.WebMenu
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Collections

/**
 * Moshi generates the JSON adapter for this class, and the Kotlin defaults fill any field that is
 * missing from the JSON; location and currentObservation have no default, so both must be present.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Weather(
    var location: Location,
    var currentObservation: CurrentObservation,
    var hasIdx: String = "1",
    var providerName: String = "TWC",
    var hourlyObservations: List<HourlyObservation> = ArrayList(),
    var dailyObservations: List<DailyObservation> = ArrayList(),
    var webMenus: List<WebMenu> = ArrayList(),
    var alerts: List<Alert> = ArrayList(),
    var radar: WebContent? = WebContent(),
    var videos: MutableList<WebContent> = ArrayList(),
    var todayStories: MutableList<WebContent> = ArrayList(),
    var insightContent: MutableList<InsightContent> = ArrayList(),
    var lifeStyleContent: List<LifeStyleContent> = emptyList(),
    var forecastChange: ForecastChange = ForecastChange()
) {
    /**
     * Not read from or written to JSON, so a parsed instance starts with an empty map; the custom
     * copy is the only code here that carries it over to another instance.
     */
    @Json(ignore = true)
    var links: Map<String, String> = emptyMap()

    // Copies without taking the forecast change along; it gets its own copy and the links map is detached
    fun copy(
        location: Location = this.location,
        currentObservation: CurrentObservation = this.currentObservation,
        hasIdx: String = this.hasIdx,
        providerName: String = this.providerName,
        hourlyObservations: List<HourlyObservation> = this.hourlyObservations,
        dailyObservations: List<DailyObservation> = this.dailyObservations,
        webMenus: List<WebMenu> = this.webMenus,
        alerts: List<Alert> = this.alerts,
        radar: WebContent? = this.radar,
        videos: MutableList<WebContent> = this.videos,
        todayStories: MutableList<WebContent> = this.todayStories,
        insightContent: MutableList<InsightContent> = this.insightContent,
        lifestyleContent: List<LifeStyleContent> = this.lifeStyleContent
    ): Weather {
        // Lists and other objects are passed by reference, so the copy shares them with this
        // instance; clearContent on either one assigns new lists and leaves the other instance's
        // content in place.
        val weather = Weather(
            location, currentObservation, hasIdx, providerName, hourlyObservations,
            dailyObservations, webMenus, alerts, radar, videos, todayStories, insightContent, lifestyleContent
        )
        // The constructor gave the new instance a fresh ForecastChange, which this line replaces
        // with a copy of this instance's one.
        weather.forecastChange = forecastChange.copy()
        weather.links = HashMap(links)
        return weather
    }

    override fun toString(): String {
        var hourly: String = ""
        var daily: String = ""
        // indexOf returns the position of the first equal element, so two equal entries both print
        // the same idx, and each lookup rescans the list.
        dailyObservations.forEach {
            daily += " idx = ${dailyObservations.indexOf(it)} - $it"
        }
        hourlyObservations.forEach {
            hourly += " idx = ${hourlyObservations.indexOf(it)} - $it"
        }

        val sb = StringBuilder()
        sb.append("order = ").append(location.priority).append(", key = ").append(location.key)
            .append(" / ")
            .append(location.id).append(", name = ").append(location.cityName).append(" / ")
            .append(
                location.stateName
            ).append(" / ").append(location.countryName).append(", time = ")
            .append(currentObservation.time.epochTime)
            .append(", dst = ").append(currentObservation.time.dst).append(", is day = ")
            .append(
                currentObservation.time.isDayOrNight
            )
            .append(", temp = ").append(currentObservation.condition.temp).append(", code = ")
            .append(
                currentObservation.condition.externalCode
            ).append(" / ")
            .append(currentObservation.condition.internalCode)
            .append(", high/low = ").append(currentObservation.condition.maxTemp)
            .append(" / ")
            .append(currentObservation.condition.minTemp).append(", hourly = ").append(hourly)
            .append(", daily = ")
            .append(daily).append(" ")
        return sb.toString()
    }

}


/**
 * Drops radar, today stories, videos and insights, while web menus, alerts and lifestyle content
 * stay. Afterwards contentExpireTime returns Long.MAX_VALUE, since all three sources it reads are
 * null or empty.
 */
fun Weather.clearContent() {
    radar = null
    todayStories = ArrayList()
    videos = ArrayList()
    insightContent = ArrayList()
}

/**
 * Only the exact strings "1" and "1.0" count as true; "1.00", " 1" or "true" give false.
 */
val Weather.isHasIdx: Boolean get() = (hasIdx == "1") || (hasIdx == "1.0")
/**
 * Only the first video and the first story are read, and insights are ignored; a null radar or an
 * empty list counts as Long.MAX_VALUE. Example: radar null, videos[0] expiring at 500 and no
 * stories gives 500.
 */
val Weather.contentExpireTime: Long get() = minOf(
    radar?.expiredTime ?: Long.MAX_VALUE,
    minOf(
    if (videos.isNotEmpty()) videos[0].expiredTime else Long.MAX_VALUE,
    if (todayStories.isNotEmpty()) todayStories[0].expiredTime else Long.MAX_VALUE
))

/**
 * Uses only the first hourly and the first daily entry; with both lists empty the result is
 * Long.MAX_VALUE.
 */
val Weather.forecastExpireTime: Long get() = minOf(
    if (hourlyObservations.isNotEmpty()) hourlyObservations[0].time.expireTime else Long.MAX_VALUE,
    if (dailyObservations.isNotEmpty()) dailyObservations[0].time.expireTime else Long.MAX_VALUE
)
val Weather.updateTime: Long get() = currentObservation.time.updateTime

/** Smallest forecast expire time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinForecastExpireTime(): Long {
    // An empty list makes Collections.min throw, which runCatching turns into 0; a non-empty list
    // whose entries all lack forecasts gives Long.MAX_VALUE instead.
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.forecastExpireTime.compareTo(we2.forecastExpireTime) }).forecastExpireTime }.getOrDefault(0)
}

/** Smallest content expire time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinContentExpireTime(): Long {
    // Likewise, a list whose entries all went through clearContent gives Long.MAX_VALUE, not 0.
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.contentExpireTime.compareTo(we2.contentExpireTime) }).contentExpireTime }.getOrDefault(0)
}

/** Smallest update time in the list, or 0 if it cannot be determined (e.g. empty list). */
fun List<Weather>.getMinUpdateTime(): Long {
    return kotlin.runCatching { Collections.min(this, Comparator { we1: Weather, we2: Weather -> we1.updateTime.compareTo(we2.updateTime) }).updateTime }.getOrDefault(0)
}

/**
 * Earliest expire time of the current observations across the list; the empty case is checked
 * first, so min is never applied to an empty sequence.
 */
fun List<Weather>.getObservationExpireTime(): Long {
    return when {
        isEmpty() -> 0
        else -> this.asSequence().map { it.currentObservation.time.expireTime }.min()
    }
}

/** Orders weathers by when their content expires, earliest first. */
fun compareContentExpireTime(we1: Weather, we2: Weather): Int = we1.contentExpireTime.compareTo(we2.contentExpireTime)

/** Orders weathers by when their forecast expires, earliest first. */
fun compareForecastExpireTime(we1: Weather, we2: Weather): Int = we1.forecastExpireTime.compareTo(we2.forecastExpireTime)

/** Orders weathers by when they were updated, earliest first. */
fun compareUpdateTime(we1: Weather, we2: Weather): Int = we1.updateTime.compareTo(we2.updateTime)
