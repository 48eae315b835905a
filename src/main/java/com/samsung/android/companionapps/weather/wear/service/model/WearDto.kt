/*
 * Bundles weather entries, optional settings and profile, and a timestamp; defaults let JSON omit
 * any key.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WearDto(
    val weathers: List<WearWeatherDto> = listOf(),
    val settings: WearSettingsDto? = null,
    val profile: WearProfileDto? = null,
    val timeStamp: Long = 0L
)
