/*
 * Holds one PM10 reading with its display text; every field has a default, so an instance can be
 * built with no arguments.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.I

@Keep
data class PM10(
    val category: String = "",
    val title: String = "",
    val value: Float = 0f,
    val maxValue: Int = 0,
    val level: Int = 0,
    val levelRange: Int = 0,
    val levelPhrase: String = "",
    val valueUnitPhrase: String = "",
    val description: String = "",
    val url: String = ""
) {
    /**
     * Passes category to I.A, then asks the category on that result to judge level, so the verdict
     * depends on both fields.
     */
    fun aboveNormal(): Boolean = I.A(category).category.aboveNormal(level)

    /**
     * As a getter, the colour is computed again on every read and never stored.
     */
    val scaleColor: Int
        get() = I.A(category).category.getScaleColor(level)
}
