/*
 * Works out an auto-refresh value from the weather API: its own answer when that is usable,
 * otherwise 1, or 0 when a non-standalone device reports a refresh interval of 0.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.GetAutoRefresh

class SupportAutoRefresh(
    private val deviceProfile: DeviceProfile,
    private val weatherApi: WeatherApiRepo
) : GetAutoRefresh {
    override suspend operator fun invoke(): Int {
        // -1 : check autorefresh available or not
        return weatherApi.supportAutoRefresh()?.let {
            // An answer other than -1 is returned as is, and a null answer becomes 1; for example,
            // 5 returns 5.
            if (it == -1) unSupportWeatherAppCase() else it
        } ?: 1
    }

    private suspend fun unSupportWeatherAppCase() = when {
        // only remote device can check auto refresh interval of weather app
        deviceProfile.isStandAlone -> 1

        else -> weatherApi.getAutoRefreshInterval()?.takeIf {
            // Only an interval of exactly 0 gives 0; a null or non-zero interval gives 1.
            it == 0
        }?.let { 0 } ?: 1
    }

}
