package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

/**
 * A severe weather alert that the provider issued for the location.
 */
@Keep
data class Alert(
    val detailKey: String = "",
    val eventDescription: String = "",
    val severityCode: Int = 0,
    val expireTime: Long = 0L,
    val issueTime: String = "",
    val issueTimeZone: String = "",
    val linkURL: String = "",
    val phenomena: String = "",
    val significance: String = ""
)
