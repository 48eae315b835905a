package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * WearUnitsDto is a data class that represents the units of measurement used by the weather app.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WearUnitsDto(
    /** Unit type */
    val unitType: Int = 1,
    /** Temperature unit */
    val tempScale: Int = 1,
    /** Wind speed unit */
    val windSpeedUnit: Int = 2,
    /** Visibility unit */
    val visibilityUnit: Int = 0,
    /** Pressure unit */
    val pressureUnit: Int = 2,
    /** Humidity unit */
    val humidityUnit: Int = 0,
    /** Air pollutant unit */
    val airPollutantUnit: Int = 0,
    /** Probability unit */
    val probabilityUnit: Int = 0,
    /** Precipitation amount unit */
    val precipitationAmountUnit: Int = 0
)
