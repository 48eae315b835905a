/*
 * Immutable pressure reading; valueInt has no default, so every construction must supply it.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Pressure(
    val title: String = "",
    val value: Float = 0f,
    val valueInt : Int,
    val valueUnitPhrase: String = "",
    val unit: Int = 0,
    val url: String = ""
)
