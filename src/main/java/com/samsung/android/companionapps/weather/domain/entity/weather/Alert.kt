package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonClass

/**
 * A weather alert for the location. A key absent from the JSON takes its default.
 */
@JsonClass(generateAdapter = true)
data class Alert(
    val detailKey: String = "",
    val eventDescription: String = "",
    val severityCode: Int = 0,
    val expireTime: Long = 0L,
    val issueTime: String = "",
    val issueTimeZone: String = "",
    val linkURL: String = "",
    val phenomena: String = "",
    val significance: String = "",
)
