/*
 * Holds an observed condition and time, plus an optional webUrl that defaults to null.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Observation(var condition: Condition, var time: ForecastTime, var webUrl: String? = null)
