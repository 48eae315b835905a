/*
 * Use case built from an application, a device profile and a SendNotification sender, with a
 * helper that decides whether weather data still counts as today in the observation's own time
 * zone.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.entity.weather.Weather
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.companionapps.weather.notification.NotificationHelper
import java.util.TimeZone

class CreateNotification(
    val application: Application,
    private val deviceProfile: DeviceProfile,
    private val sendNotification: SendNotification) : PureUsecase {

    /**
     * Takes the timezone ID from the current observation and negates
     * NotificationHelper.needForTomorrow for that zone; TimeZone.getTimeZone maps an unrecognised
     * ID to GMT rather than failing.
     */
    private fun isToday(w :Weather) : Boolean {
        val timeZone = w.currentObservation.time.timezone
        Log.d("[WEATHER_PLUGIN]", "it $timeZone")
        return !NotificationHelper.needForTomorrow(TimeZone.getTimeZone(timeZone))
    }


    override suspend operator fun invoke() {
    }
}
