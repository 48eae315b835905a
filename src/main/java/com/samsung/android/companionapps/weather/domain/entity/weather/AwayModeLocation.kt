/*
 * Pairs an away and a home location key, each with its provider identifier; Moshi generates its
 * JSON adapter, and absent properties take the empty-string defaults.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AwayModeLocation(
    val awayKey: String = "",
    val homeKey: String = "",
    val awayProvider: String = "",
    val homeProvider: String = "",
)
