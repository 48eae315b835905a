/*
 * Use case built from an application, a device profile and a SendNotification sender, with a
 * helper that measures how long a weather's forecast change stays valid.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.entity.weather.Weather
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase

class CreateForecastChangeNotification(
    val application:Application,
    private val deviceProfile: DeviceProfile,
    private val sendNotification: SendNotification) : PureUsecase {

    /**
     * Returns the milliseconds from now until forecastChange.expireTime, clamped at zero: an
     * expiry 5000 ms ahead gives 5000, and one already past gives 0.
     */
    private fun getDuration(w: Weather) : Long {
        val now = System.currentTimeMillis()
        val duration = w.forecastChange.expireTime - now
        return if(duration <= 0L) 0L else duration
    }


    override suspend operator fun invoke() {
    }
}
