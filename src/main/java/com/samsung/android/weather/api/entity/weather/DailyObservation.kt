package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

/**
 * One day's forecast, with its day and night conditions.
 */
@Keep
data class DailyObservation(
    var dayCondition: Condition = Condition(),
    var nightCondition: Condition = Condition(),
    var time: ForecastTime = ForecastTime(),
    var webUrl: String = ""
)
