/*
 * Holds one precipitation entry, a time with its zone plus type, probability and amount with unit,
 * each paired with display text; every field has a default.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Precipitation(
    val title: String = "",
    val epochTime: Long = 0,
    val timeZone: String = "",
    val type: Int = 0,
    val probability: Float = 0f,
    val probabilityPhrase: String = "",
    val amount: Float = 0f,
    val amountPhrase: String = "",
    val amountUnit: Int = 0,
    val url: String = ""
)
