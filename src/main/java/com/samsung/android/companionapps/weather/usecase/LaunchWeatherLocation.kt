/*
 * Opens the weather locations screen through WeatherCommandApi. On a standalone device profile it
 * runs SendStandalone and returns without opening anything. The standalone flag is logged first in
 * either case.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.weather.api.WeatherCommandApi

class LaunchWeatherLocation(
    private val app: Application,
    private val deviceProfile: DeviceProfile,
    private val sendStandalone: SendStandalone
) : PureUsecase {

    override suspend fun invoke() {
        Log.i("[WEATHER_PLUGIN]", "LaunchWeatherLocation] invoke standalone : ${deviceProfile.isStandAlone}")

        if (deviceProfile.isStandAlone) {
            sendStandalone()
            return
        }
        WeatherCommandApi.goToLocations(app)
    }
}
