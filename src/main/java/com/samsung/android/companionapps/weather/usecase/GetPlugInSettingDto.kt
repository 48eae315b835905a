/*
 * Turns the weather repository's stored setting into the WearSettingsDto used on the wear side, as
 * the GetWearSettingDto implementation. invoke reads the setting once. With no setting, it logs an
 * error and returns a DTO that sets only units, to null. Otherwise it copies each unit enum's
 * value into a WearUnitsDto and maps the remaining setting fields, adding the device profile's
 * remote flag and the auto-refresh support result.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.GetAutoRefresh
import com.samsung.android.companionapps.weather.wear.service.model.WearSettingsDto
import com.samsung.android.companionapps.weather.wear.service.model.WearUnitsDto

class GetPlugInSettingDto(
    private val application: Application,
    private val deviceProfile: DeviceProfile,
    private val getAutoRefresh: GetAutoRefresh,
    private val weatherApi: WeatherApiRepo
) : GetWearSettingDto {
    override suspend fun invoke(): WearSettingsDto {
        // getSetting is read only once, so the units and the other fields below all come from the
        // same snapshot.
        val setting = weatherApi.getSetting()
        if (setting == null) {
            Log.e("[WEATHER]", "There is no weather setting data")
            // Only units is given here, so every other field keeps whatever default
            // WearSettingsDto declares, and getAutoRefresh is not called on this path.
            return WearSettingsDto(units = null)
        } else {
            val units = setting.units
            // Each unit goes over as its enum's value rather than the enum. probabilityUnit has no
            // source in the setting and is always 0.
            val unitsDto = WearUnitsDto(
                unitType = units.unitType.value,
                tempScale = units.tempUnit.value,
                windSpeedUnit = units.windSpeedUnit.value,
                visibilityUnit = units.visibilityUnit.value,
                pressureUnit = units.pressureUnit.value,
                humidityUnit = units.humidityUnit.value,
                airPollutantUnit = units.airPollutantUnit.value,
                probabilityUnit = 0,
                precipitationAmountUnit = units.precipitationAmountUnit.value
            )
            // tempScale repeats units.tempUnit, both network agreements carry locationAuthority,
            // nextAutoRefresh is always 0, and isRemote follows whether this device profile is
            // remote.
            return WearSettingsDto(
                cpType = setting.activeCp,
                tempScale = setting.units.tempUnit.value,
                autoRefresh = setting.autoRefreshInterval,
                ppAgreement = setting.ucl,
                locatingSucceed = setting.successOnLocation,
                networkChargingAgreement = setting.networkCharges,
                mobileNetworkAgreement = setting.locationAuthority,
                wlanNetworkAgreement = setting.locationAuthority,
                favoriteLocation = setting.favoriteKey,
                isRemote = deviceProfile.isRemote,
                nextAutoRefresh = 0,
                supportAutoRefresh = getAutoRefresh(),
                units = unitsDto
            )
        }
    }
}
