/*
 * Syncs the watch: a standalone device runs only SendStandalone, while any other device runs
 * SendRemote and then SendWeatherData.
 */
package com.samsung.android.companionapps.weather.usecase

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase

class SyncWatch(
    private val deviceProfile: DeviceProfile,
    private val sendStandalone: SendStandalone,
    private val sendRemote: SendRemote,
    private val sendWeatherData: SendWeatherData,
) : PureUsecase {
    override suspend fun invoke() {
        val standAlone = deviceProfile.isStandAlone
        zt.y("SyncWatch] invoke standalone : ", "[WEATHER_PLUGIN]", standAlone)
        when {
            standAlone -> sendStandalone()
            else -> {
                // These suspend calls run one after another, so sendWeatherData starts only after
                // sendRemote returns.
                sendRemote()
                sendWeatherData()
            }
        }
    }
}
