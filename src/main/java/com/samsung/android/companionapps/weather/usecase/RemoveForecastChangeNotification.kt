/*
 * Asks the watch to drop its forecast-change notification, but only for a remote device profile.
 * For any other profile the call does nothing, and it sends or logs nothing.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto

class RemoveForecastChangeNotification(
    val application: Application,
    private val deviceProfile: DeviceProfile,
    private val sendNotification: SendNotification
) : PureUsecase {
    override suspend fun invoke() {
        if (deviceProfile.isRemote) {
            sendNotification.invoke(
                WearNotiDto(
                    // message type: remove forecast change notification
                    4
                ).also {
                    Log.i("[WEATHER_PLUGIN]", it.toString())
                }
            )
        }
    }
}
