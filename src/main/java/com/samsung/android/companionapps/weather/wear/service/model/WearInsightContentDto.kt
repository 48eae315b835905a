/*
 * Holds one insight entry: a type, an order, four display flags and seven text fields, each
 * defaulting to zero, false or empty so that absent JSON keys fall back to those values.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WearInsightContentDto(
    val insightType: Int = 0,
    val order: Int = 0,
    val showNotification: Boolean = false,
    var showWidget: Boolean = false,
    var showDetail: Boolean = false,
    var showDefault: Boolean = false,
    val title: String = "",
    val content: String = "",
    val shortContent: String = "",
    val defaultContent: String = "",
    var url: String = "",
    val timeDescription: String = "",
    val additionalInfoJson: String = ""
)
