/*
 * A visibility reading: its title, its value with a unit phrase, and a link.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Visibility(
    val title: String = "",
    val value: Float = 0f,
    val valueUnitPhrase: String = "",
    val url: String = ""
)
