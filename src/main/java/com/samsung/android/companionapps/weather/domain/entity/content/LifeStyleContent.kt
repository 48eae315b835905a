package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonClass

/**
 * A life-style insight (type 27): its state now and the states over the coming hours.
 */
@JsonClass(generateAdapter = true)
data class LifeStyleContent(
    val type: Int,
    val intervalType: Int,
    val stateType: Int,
    val titleText: String,
    val descriptionText: String,
    val stateText: String,
    val url: String,
    val statesByTime: List<LifeStyleContentByTime>,
) {
    @JsonClass(generateAdapter = true)
    data class LifeStyleContentByTime(
        val stateType: Int,
        val stateText: String,
        val time: Long,
    )
}
