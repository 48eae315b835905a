/*
 * Models one insight entry as it is parsed from JSON: an order, four display flags and a Card
 * whose additionalInfo holds a type-specific payload. Every payload class extends AdditionalInfo.
 * getParseClass maps a numeric code to the payload class to decode, and unlisted codes fall back
 * to EmptyAdditionalInfo. Extension checks group an entry by insightType into index-description or
 * lifestyle types, using the TYPE_ constants declared here.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonClass

/**
 * Named insightType values 22 through 27; isIndexDescriptionType and isLifeStyleType compare
 * insightType against them.
 */
const val TYPE_22_AIR_QUALITY_INFO = 22
const val TYPE_23_FINE_DUST_INFO = 23
const val TYPE_24_ULTRA_FINE_DUST_INFO = 24
const val TYPE_25_CHANCE_OF_PRECIPITATION_INFO = 25
const val TYPE_26_SNOW_FALL_INFO = 26
const val TYPE_27_LIFE_STYLE_INFO_CONTENT = 27

@JsonClass(generateAdapter = true)
data class InsightContent(
        val insightType: Int,
        val order: Int,
        val showNotification: Boolean,
        val showWidget: Boolean,
        val showDetail: Boolean,
        val showDefault: Boolean,
        val card: Card
) {

    /**
     * Base of every Card payload; it declares no properties, so code needing payload fields has to
     * check for a concrete subclass.
     */
    @JsonClass(generateAdapter = true)
    open class AdditionalInfo


    @JsonClass(generateAdapter = true)
    data class ShortTermPrecipitation(val desc: String, val maxPop: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class ChanceOfPrecipitation(val data: String, val precipType: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class SnowFall(val desc: String, val maxSnowfall: Double, val isActive: Boolean = true) : AdditionalInfo()

    /**
     * Fallback for insight types that have no dedicated payload.
     */
    @JsonClass(generateAdapter = true)
    class EmptyAdditionalInfo : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class RecordTemperature(val data: String = "") : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class FeelsLike(val data: String = "", val description: String = "") : AdditionalInfo()

    /**
     * maxLevel falls back to 6 when omitted, but level has no default and is therefore required.
     */
    @JsonClass(generateAdapter = true)
    data class UV(val data: String="", val maxLevel: Int=6, val level: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class Wind(val data: String="", val windSpeed: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class PollenChange(val data: String = "") : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class ThunderstormImpact(val desc: String) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class TemperatureChange(val desc: String, val tempDiff: Int, val changedType: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class AirQuality(val data: String, val level: Int, val maxLevel: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class SunRiseSunSet(val data: String, val maxLevel: Int, val level: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class FineDust(val data: String, val level: Int, val maxLevel: Int) : AdditionalInfo()

    @JsonClass(generateAdapter = true)
    data class UltraFineDust(val title: String, val maxLevel: Int, val level: Int) : AdditionalInfo()

    /**
     * The today and tomorrow summaries have identical field sets but are separate types.
     */
    @JsonClass(generateAdapter = true)
    data class TomorrowComment(val desc: String, val today: TodaySummarize, val tomorrow: TomorrowSummarize) : AdditionalInfo() {

        @JsonClass(generateAdapter = true)
        data class TodaySummarize(
                val diffTemp: Int,
                val minTemp: String,
                val maxTemp: String,
                val status: Int,
                val forecastStatus: Int,
                val pop: Int,
                val humidity: String,
                val wind: String
        )

        @JsonClass(generateAdapter = true)
        data class TomorrowSummarize(
                val diffTemp: Int,
                val minTemp: String,
                val maxTemp: String,
                val status: Int,
                val forecastStatus: Int,
                val pop: Int,
                val humidity: String,
                val wind: String
        )
    }



    /**
     * Every field has a default, so a card object with missing keys still builds, and
     * additionalInfo then gets a fresh EmptyAdditionalInfo.
     */
    @JsonClass(generateAdapter = true)
    data class Card(
            val title: String = "",
            val content: String = "",
            val shortContent: String = "",
            val defaultContent: String = "",
            val url: String = "",
            val timeDescription: String = "",
            val additionalInfo: AdditionalInfo = EmptyAdditionalInfo()
    )

}

/**
 * True for insightType 21 and for 22 through 26; 27 and any other value give false.
 */
fun InsightContent.isIndexDescriptionType(): Boolean {
    return insightType.let {
        // The labeled return yields the chained comparison as the result of let, and the outer
        // return hands that Boolean back.
        return@let it == 21 ||
                it == TYPE_22_AIR_QUALITY_INFO ||
                it == TYPE_23_FINE_DUST_INFO ||
                it == TYPE_24_ULTRA_FINE_DUST_INFO ||
                it == TYPE_25_CHANCE_OF_PRECIPITATION_INFO ||
                it == TYPE_26_SNOW_FALL_INFO
    }
}

/**
 * Only type 27 counts here, so an entry never satisfies both this check and
 * isIndexDescriptionType.
 */
fun InsightContent.isLifeStyleType() = insightType == TYPE_27_LIFE_STYLE_INFO_CONTENT

/**
 * Picks the payload class for a code: 8 gives UV and 13 gives AirQuality, while codes without a
 * branch, such as 6, 10, 14, 15 or 19, fall to EmptyAdditionalInfo. The TYPE_ constants 22 through
 * 27 also land in that fallback.
 */
fun Int.getParseClass(): Class<out InsightContent.AdditionalInfo> {
    return when (this) {
        1 -> InsightContent.ThunderstormImpact::class.java
        2 -> InsightContent.SnowFall::class.java
        3 -> InsightContent.ShortTermPrecipitation::class.java
        4 -> InsightContent.ChanceOfPrecipitation::class.java
        5 -> InsightContent.RecordTemperature::class.java
        7 -> InsightContent.FeelsLike::class.java
        8 -> InsightContent.UV::class.java
        9 -> InsightContent.Wind::class.java
        11 -> InsightContent.PollenChange::class.java
        12 -> InsightContent.TemperatureChange::class.java
        13 -> InsightContent.AirQuality::class.java
        16 -> InsightContent.SunRiseSunSet::class.java
        17 -> InsightContent.FineDust::class.java
        18 -> InsightContent.UltraFineDust::class.java
        20 -> InsightContent.TomorrowComment::class.java
        else -> InsightContent.EmptyAdditionalInfo::class.java
    }
}
