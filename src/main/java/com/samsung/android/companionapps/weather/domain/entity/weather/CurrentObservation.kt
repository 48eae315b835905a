/*
 * Data holder for a condition, its forecast time and a web URL that defaults to empty; Moshi
 * serializes it through a generated adapter.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CurrentObservation(
    var condition: Condition,
    var time: ForecastTime,
    var webUrl: String = ""
)
