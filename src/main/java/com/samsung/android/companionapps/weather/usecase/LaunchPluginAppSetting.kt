/*
 * Opens the system app-details settings screen for this app's own package. The standalone flag is
 * logged but does not change what is opened.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase

class LaunchPluginAppSetting(
    private val app: Application,
    private val deviceProfile: DeviceProfile
) : PureUsecase {

    override suspend fun invoke() {
        Log.i("[WEATHER_PLUGIN]", "LaunchPluginSettings] invoke standalone : ${deviceProfile.isStandAlone}")

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The activity is started from an Application context rather than an Activity, so it
            // needs its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.fromParts("package", app.packageName, null)
        }
        // If no activity handles the intent, the exception is printed and the call returns
        // normally.
        try {
            app.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
