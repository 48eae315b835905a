/*
 * Bundles the insight and lifestyle lists with an expiry time that defaults to 0 when the JSON
 * omits it.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightContainer(val insights: List<InsightContent>, val lifeStyles: List<LifeStyleContent>, val expireTime: Long = 0)
