/*
 * Holds one day's weather as separate day and night conditions plus shared timing, mapped to JSON
 * through Moshi; getCondition picks one half and toString summarizes both for logs.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DailyObservation(
    var dayCondition: Condition,
    var nightCondition: Condition,
    var time: ForecastTime,
    var webUrl: String = ""
) {
    /**
     * Any false argument returns nightCondition; a call with no argument gives the day half.
     */
    fun getCondition(isDay: Boolean = true): Condition {
        return when (isDay) {
            true -> dayCondition
            else -> nightCondition
        }
    }

    /**
     * webUrl is left out of this summary.
     */
    override fun toString(): String {
        return "time = ${time.epochTime}, " +
            "day code = ${dayCondition.externalCode} / ${dayCondition.internalCode}, " +
            "day high/low = ${dayCondition.maxTemp} / ${dayCondition.minTemp}, " +
            "night code = ${nightCondition.externalCode} / ${nightCondition.internalCode}, " +
            "night high/low = ${nightCondition.maxTemp} / ${nightCondition.minTemp}, " +
            "sunrise/sunset = ${time.sunRiseTime} / ${time.sunSetTime} "
    }
}
