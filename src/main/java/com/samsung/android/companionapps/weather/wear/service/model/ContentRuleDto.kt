/*
 * Holds one set of on/off switches for weather content, alert and notification features, plus two
 * order strings, read from JSON through a Moshi adapter generated at build time. Every switch
 * defaults to enabled except supportDNS, and both order strings default to empty, so any field
 * missing from the JSON keeps its default.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Keep stops shrinking tools from removing or renaming the class. The generated adapter matches
 * JSON keys to these property names, so renaming a property changes which key it reads, and that
 * feature then falls back to its default.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ContentRuleDto(
    val currentWeather: Boolean = true,
    val supportAlert: Boolean = true,
    val supportHourly: Boolean = true, // Hourly weather(Hourly)
    val supportPrecipitation: Boolean = true,
    val supportInsightCard: Boolean = true,
    val dailyWeather: Boolean = true,
    val supportLifeStyle: Boolean = true,
    val supportAQI: Boolean = true,
    val supportPM10: Boolean = true,
    val supportPM25: Boolean = true,
    val supportHumidity: Boolean = true,
    val supportUV: Boolean = true,
    val supportPress: Boolean = true,
    val supportVisibility: Boolean = true,
    val supportDewPoint: Boolean = true,
    val supportWind: Boolean = true,
    val supportSunCycle: Boolean = true,
    val supportMoonCycle: Boolean = true,
    val supportRadar: Boolean = true,
    val supportTodayStories: Boolean = true,
    val supportNews: Boolean = true,
    val supportVideo: Boolean = true,
    val supportSmartThings: Boolean = true,
    val supportInsightTips: Boolean = true,
    val cpLogo: Boolean = true,

    val supportWebLink: Boolean = true,
    val supportMapSearch: Boolean = true,

    val supportThemeArea: Boolean = true,

    val singleLineOrder: String = "",
    val doubleLineOrder: String = "",

    // support DNS, off by default.
    val supportDNS: Boolean = false,
    val supportBreakingNews: Boolean = true,

    val supportNotificationPrecipitation: Boolean = true,
    val supportNotificationUV: Boolean = true,
    val supportNotificationAQI: Boolean = true,
    val supportNotificationHeavySnow: Boolean = true,
    val supportNotificationHeavyRain: Boolean = true,
    val supportNotificationHeavyThunderstorm: Boolean = true,
    val supportNotificationHot: Boolean = true,
    val supportNotificationFog: Boolean = true,
    val supportNotificationStrongWind: Boolean = true,
)
