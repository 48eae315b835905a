/*
 * Requests weather for the current location. On a remote device it first checks for an existing
 * current-location entry and, if one exists, just sends weather data. Otherwise it records that
 * the current location is in use and asks the weather daemon package for location weather by
 * intent. On other devices it delegates to SendStandalone.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.Intent
import android.os.Build
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase

class GetCurrentLocation(
    private val application:Application,
    private val deviceProfile: DeviceProfile,
    private val sendWeatherData: SendWeatherData,
    private val sendStandalone: SendStandalone,
    private val weatherApi: WeatherApiRepo
): PureUsecase {
    /**
     * On Android Q and above the request starts an activity, which needs FLAG_ACTIVITY_NEW_TASK
     * because it is launched from an application context; below Q it goes out as a broadcast.
     */
    private fun  sendToWeather() {
        val intent = Intent("com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA").apply {
            putExtra("externalFrom", 264)
            putExtra("from", "GearConnect")
            putExtra("PACKAGE", application.packageName)
            setPackage("com.sec.android.daemonapp")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            application.startActivity(intent)
        } else {
            application.sendBroadcast(intent)
        }
    }
    override suspend operator fun invoke() {
        Log.d("[WEATHER_PLUGIN]", "GetCurrentLocation invoke standalone : ${deviceProfile.isStandAlone}")
        if (deviceProfile.isRemote) {
            // A stored cityId:current entry is sent right away, skipping the daemon request.
            if (weatherApi.getWeather(application, "cityId:current") != null) {
                Log.w("[WEATHER_PLUGIN]", "current location already exist")
                sendWeatherData.invoke()
                return
            }
            weatherApi.updateUseCurrentLocation(1)
            sendToWeather()
        } else {
            sendStandalone()
        }
    }
}
