package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Hourly precipitation.
 *
 * @property precipitationProbability the precipitation probability
 * @property precipitationAmount the precipitation amount
 * @property precipitationType the precipitation type
 */
@Keep
@JsonClass(generateAdapter = true)
data class HourlyPrecipitation(
    var precipitationProbability: Int = 0,
    var precipitationAmount: Double = 0.0,
    var precipitationType: Int = 1
)
