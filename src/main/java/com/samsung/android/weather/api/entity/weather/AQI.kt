/*
 * Carries one air-quality reading and its display text, hands level-based judgments to a lookup
 * keyed by category, and copies all ten fields into PM10 or PM25.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.I

@Keep
data class AQI(
    val category: String = "",
    val title: String = "",
    val value: Float = 0f,
    val maxValue: Int = 0,
    val level: Int = 0,
    val levelRange: Int = 0,
    val levelPhrase: String = "",
    val valuePhrase: String = "",
    val description: String = "",
    val url: String = ""
) {
    /**
     * The same level can give different answers for different categories, because the lookup uses
     * the category before the level.
     */
    fun aboveNormal(): Boolean {
        return I.A(category).category.aboveNormal(level)
    }

    fun getScaleColor(): Int {
        return I.A(category).category.getScaleColor(level)
    }
}

/**
 * These arguments are positional, so their order must match the PM10 constructor.
 */
fun AQI.toPM10(): PM10 {
    return PM10(
        category,
        title,
        value,
        maxValue,
        level,
        levelRange,
        levelPhrase,
        valuePhrase,
        description,
        url
    )
}

fun AQI.toPM25(): PM25 {
    return PM25(
        category,
        title,
        value,
        maxValue,
        level,
        levelRange,
        levelPhrase,
        valuePhrase,
        description,
        url
    )
}
