/*
 * Holds eight notification values, each with a default, so the generated Moshi adapter may find
 * any of its JSON keys missing.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WearNotiDto(
    val type: Int = 0,
    val currentTempStr: String = "",
    val cityName: String = "",
    val dailyMinTempStr: String = "",
    val dailyMaxTempStr: String = "",
    val contentTitle: String = "",
    val contentText: String = "",
    val duration: Long = 0
)
