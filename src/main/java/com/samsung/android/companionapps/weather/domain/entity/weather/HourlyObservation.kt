/*
 * Holds one hour's weather condition and forecast time, plus an optional web link, for Moshi. Its
 * toString prints the epoch time, both condition codes and the max and min temperatures.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HourlyObservation(
    var condition: Condition,
    var time: ForecastTime,
    var webUrl: String = ""
) {
    override fun toString(): String {
        return "time = ${time.epochTime}, code = ${condition.externalCode} / ${condition.internalCode}, temp = ${condition.maxTemp} / ${condition.minTemp} "
    }
}
