/*
 * Immutable record of one forecast change; code defaults to -1 and expireTime to 0L.
 */
package com.samsung.android.weather.api.entity.weather.internal

import androidx.annotation.Keep

@Keep
data class ForecastChange(
    val uuid: String = "",
    val code: Int = -1,
    val title: String = "",
    val description: String = "",
    val expireTime: Long = 0L
)
