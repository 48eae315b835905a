/*
 * Pairs one hourly condition with its ForecastTime and an optional web link.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class HourlyObservation(var condition: Condition,
                   var time: ForecastTime,
                   var webUrl: String = "")
