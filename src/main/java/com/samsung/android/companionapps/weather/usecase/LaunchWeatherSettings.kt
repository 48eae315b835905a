/*
 * Opens weather settings in one of two ways. A standalone device profile hands off to
 * SendStandalone. Any other profile goes straight to the weather command API's settings entry,
 * using the application context.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.weather.api.WeatherCommandApi

class LaunchWeatherSettings(
    private val app: Application,
    private val deviceProfile: DeviceProfile,
    private val sendStandalone: SendStandalone
) : PureUsecase {
    override suspend fun invoke() {
        // The standalone flag is logged before the branch, so the log shows which of the two paths
        // this call took.
        zt.y(
            "LaunchWeatherSettings] invoke standalone : ",
            "[WEATHER_PLUGIN]",
            deviceProfile.isStandAlone
        )

        if (deviceProfile.isStandAlone) {
            sendStandalone.invoke()
        } else {
            WeatherCommandApi.goToSetting(app)
        }
    }
}
