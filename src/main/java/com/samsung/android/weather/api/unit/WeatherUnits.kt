package com.samsung.android.weather.api.unit

import androidx.annotation.Keep

/**
 * A data class unit system for weather service.
 *
 * @property tempUnit a unit of temperature. see [TemperatureUnit]
 * @property windSpeedUnit a unit of wind speed. see [SpeedUnit]
 * @property visibilityUnit a unit of visibility. see [DistanceUnit]
 * @property pressureUnit a unit of pressure. see [ScalarUnit]
 * @property humidityUnit a unit of humidity. see [MassDensityUnit]
 * @property airPollutantUnit a unit of air Pollutant. see [ConcentrationUnit]
 * @property probabilityUnit a unit of probability. see [UnitMarker]
 * @property precipitationAmountUnit a unit of precipitationAmount. see [LengthUnit]
 *
 */
@Keep
data class WeatherUnits(
    val unitType: UnitSystem,
    val tempUnit: TemperatureUnit,
    val windSpeedUnit: SpeedUnit,
    val visibilityUnit: DistanceUnit,
    val pressureUnit: ScalarUnit,
    val humidityUnit: MassDensityUnit = DefaultHumidityUnits.instance,
    val airPollutantUnit: ConcentrationUnit = UgM3Unit.instance,
    val probabilityUnit: UnitMarker = DefaultProbabilityUnits.instance,
    val precipitationAmountUnit: LengthUnit
)
