/*
 * Reports whether the package com.sec.android.daemonapp is installed and enabled on this device,
 * checking both through PackageManager.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecaseK

class HasWeatherApp(
    private val application: Application,
) : SingleUsecaseK<Boolean> {
    override operator fun invoke(): Boolean {
        return try {
            val packageInfo = application.packageManager.getPackageInfo(
                "com.sec.android.daemonapp",
                PackageManager.GET_META_DATA
            )
            // An installed but disabled package gives false.
            packageInfo?.run { application.packageManager.getApplicationInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA).enabled } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
            false
        }
    }
}
