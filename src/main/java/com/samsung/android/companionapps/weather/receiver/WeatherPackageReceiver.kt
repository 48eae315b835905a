/*
 * Watches package broadcasts and, when one concerns the weather app package, tells
 * WeatherDataViewModel that the weather app changed. checkWeatherAppChanged filters by package
 * name and action. onReceive then runs the view model call in a fresh IO coroutine so the receiver
 * returns at once. The companion filter lists the same five actions and restricts data to package
 * URIs that name that package.
 */
package com.samsung.android.companionapps.weather.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.samsung.android.companionapps.weather.WeatherDataViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherPackageReceiver : Hilt_WeatherPackageReceiver() {
    @Inject
    lateinit var weatherDataViewModel: WeatherDataViewModel
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (checkWeatherAppChanged(intent)) {
            CoroutineScope(Dispatchers.IO).launch {
                weatherDataViewModel.onWeatherAppChanged()
            }
        }

    }

    private fun checkWeatherAppChanged(intent: Intent): Boolean {
        // Package broadcasts carry a package: URI whose scheme-specific part is the package name,
        // so a broadcast about any other app returns false here even if it is delivered.
        if (intent.data?.schemeSpecificPart != WEATHER_APK_PACKAGE_NAME) {
            return false
        }
        var result = false
        // A null action, or any action outside the five below, leaves result false.
        intent.action?.let {
            when (it) {
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // A removal that arrives with no extras is not reported either.
                    val extras = intent.extras
                    // A removal that is part of an update is not reported here
                    if (extras != null && !extras.getBoolean(Intent.EXTRA_REPLACING)) {
                        Log.i("[WEATHER_PLUGIN]", "onReceive = ACTION_PACKAGE_REMOVED")
                        result = true
                    }
                }
                Intent.ACTION_PACKAGE_ADDED -> {
                    Log.i("[WEATHER_PLUGIN]", "onReceive = ACTION_PACKAGE_ADDED")
                    result = true
                }
                Intent.ACTION_PACKAGE_REPLACED -> {
                    Log.i("[WEATHER_PLUGIN]", "onReceive = ACTION_PACKAGE_REPLACED")
                    result = true
                }
                Intent.ACTION_PACKAGE_CHANGED -> {
                    Log.i("[WEATHER_PLUGIN]", "onReceive = ACTION_PACKAGE_CHANGED")
                    result = true
                }
                Intent.ACTION_PACKAGE_DATA_CLEARED -> {
                    Log.i("[WEATHER_PLUGIN]", "onReceive = ACTION_PACKAGE_DATA_CLEARED")
                    result = true
                }
            }

        }
        return result

    }

    companion object {
        private const val WEATHER_APK_PACKAGE_NAME = "com.sec.android.daemonapp"


        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
            addDataScheme("package")
            // Flag 0 is PatternMatcher.PATTERN_LITERAL, so only this exact package name matches,
            // with no prefix or glob matching.
            addDataSchemeSpecificPart(WEATHER_APK_PACKAGE_NAME, 0)
        }
    }

}
