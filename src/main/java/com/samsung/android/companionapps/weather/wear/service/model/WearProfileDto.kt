/*
 * Immutable profile values read and written by a generated Moshi adapter; every field but the
 * nullable contentRuleDto has a default, so Kotlin callers must pass it.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WearProfileDto(
    val oneUiVersion: Int = 60100,
    val firstApiLevel: Int = 34,
    val ppVersion: Int = 2,
    val countryCode: String = "",
    val salesCode: String = "",
    val contentRuleDto: ContentRuleDto?)
