/*
 * Holds one weather insight: a numeric type, a sort order, flags for where it may appear, a text
 * card and an optional serialized JSON string. The display flags and the card's url are var, so
 * they can be changed after the object is built, while the other fields stay fixed. A family of
 * AdditionalInfo subclasses sits alongside for per-kind extra data, though no field of
 * InsightContent holds one.
 */
package com.samsung.android.weather.api.entity.content

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class InsightContent(
    val insightType: Int = 0,
    val order: Int = 0,
    val showNotification: Boolean = false,
    var showWidget: Boolean = false,
    var showDetail: Boolean = false,
    var showDefault: Boolean = false,
    val card: Card = Card(),
    val serializedJson: String?,
) {
    /**
     * The base class has no members, so each kind of extra data can only be told apart by its
     * subclass type.
     */
    open class AdditionalInfo
    /**
     * This is a plain class, not a data class, so two instances are equal only if they are the
     * same object.
     */
    class EmptyAdditionalInfo : AdditionalInfo()

    /**
     * Every field defaults to an empty string, so Card() builds a blank card.
     */
    data class Card(
        val title: String = "",
        val content: String = "",
        val shortContent: String = "",
        val defaultContent: String = "",
        var url: String = "",
        val timeDescription: String = ""
    )

    data class FeelsLike(
        val data: String = "",
        val description: String = ""
    ) : AdditionalInfo()

    data class TemperatureChange(
        val data: String = ""
    ) : AdditionalInfo()

    data class SnowFall(
        val data: String = ""
    ) : AdditionalInfo()

    data class Wind(
        val data: String = ""
    ) : AdditionalInfo()

    data class RecordTemperature(
        val data: String = ""
    ) : AdditionalInfo()

    data class ThunderstormImpact(
        val data: String = "",
        val description: String = ""
    ) : AdditionalInfo()

    data class PollenChange(
        val data: String = ""
    ) : AdditionalInfo()

    /**
     * No defaults are given here, so callers must always supply both values.
     */
    data class ChanceOfPrecipitation(
        val data: String,
        val precipType: Int
    ) : AdditionalInfo()

    data class ShortTermPrecipitation(
        val data: String,
        val precipType: Int,
        val expiredTime: Long
    ) : AdditionalInfo()

    /**
     * timeFormat defaults to 12, and each twilight timestamp defaults to -1L when none is passed.
     */
    data class SunRiseSunSet(
        val sunriseTimeStamp: Long,
        val sunsetTimeStamp: Long,
        val sunriseSetType: Int,
        val timeFormat: Int = 12,
        val civilDuskTimeStamp: Long = -1L,
        val civilDawnTimeStamp: Long = -1L,
        val nauticalDuskTimeStamp: Long = -1L,
        val nauticalDawnTimeStamp: Long = -1L,
        val astronomicalDuskTimeStamp: Long = -1L,
        val astronomicalDawnTimeStamp: Long = -1L
    ) : AdditionalInfo()

    data class TomorrowComment(
        val data: String = ""
    ) : AdditionalInfo()

    /**
     * level and maxLevel are both required, unlike the string-only kinds above.
     */
    data class FineDust(
        val data: String,
        val level: Int,
        val maxLevel: Int
    ) : AdditionalInfo()

    data class UltraFineDust(
        val data: String,
        val level: Int,
        val maxLevel: Int
    ) : AdditionalInfo()

    data class AirQuality(
        val data: String,
        val level: Int,
        val maxLevel: Int
    ) : AdditionalInfo()

    data class UV(
        val uvValue: Int,
        val maxValue: Int
    ) : AdditionalInfo()
}
