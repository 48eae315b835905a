/*
 * Extension that builds a separate WeatherUnits from a Setting's units, and @file:JvmName fixes
 * the generated class name Java callers use.
 */
@file:JvmName("SettingKt")

package com.samsung.android.weather.api.entity.settings

import com.samsung.android.weather.api.unit.WeatherUnits

fun Setting.toDisplayUnit() : WeatherUnits{
    // Calls the constructor rather than returning units, so the result is a new object and
    // reassigning its fields never alters the Setting's own units.
    return WeatherUnits(
        unitType = this.units.unitType,
        tempUnit = this.units.tempUnit,
        windSpeedUnit = this.units.windSpeedUnit,
        visibilityUnit = this.units.visibilityUnit,
        pressureUnit = this.units.pressureUnit,
        humidityUnit = this.units.humidityUnit,
        airPollutantUnit = this.units.airPollutantUnit,
        probabilityUnit = this.units.probabilityUnit,
        precipitationAmountUnit = this.units.precipitationAmountUnit,
    )
}
