/*
 * Describes the plug-in device by delegating monitoring and policy queries to the injected objects
 * and adding its own standalone check. isStandAlone is recomputed on every read. It tests the
 * platform level, the manufacturer, weather-app availability and phone detachment in that order,
 * and the first one that holds makes the device standalone. isRemote, supportLocations and
 * supportSearch all follow that result.
 */
package com.samsung.android.companionapps.weather.device

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.wear.phone.interactions.PhoneTypeHelper

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitor
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceType
import com.samsung.android.companionapps.weather.domain.policy.WeatherPolicy
import com.samsung.android.companionapps.weather.usecase.HasWeatherApp

/**
 * Weather plug-in device profile
 *
 * Feature
 * 1. [isLegacyDevice] is always false
 * 2. [isStandAlone] depends on [HasWeatherApp] and [isPhoneDetached]
 * 3. [isRemote] is always inverted with [isStandAlone] value
 */
class WeatherPlugInDeviceProfile(
    val application: Application,
    private val deviceMonitor: DeviceMonitor,
    private val devicePolicy: WeatherPlugInDevicePolicy,
    private val hasWeatherApp: HasWeatherApp
) : DeviceProfile, DeviceMonitor by deviceMonitor, WeatherPolicy by devicePolicy {

    override val deviceType: DeviceType
        get() = DeviceType.PLUG_IN

    override val isLegacyDevice: Boolean
        get() = false

    /**
     * Each read re-evaluates isStandAlone, so all of its checks and their logging run again.
     */
    override val isRemote: Boolean
        get() = !isStandAlone

    override val isStandAlone: Boolean
        get() = when {
            // The checks stop at the first match. For example, on SDK 28, which is below Q at 29,
            // the result is true without calling hasWeatherApp or reading any settings.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                Log.d("[WEATHER_PLUGIN]", "isStandAlone] under QOS")
                true
            }
            !isSamsung -> {
                Log.d("[WEATHER_PLUGIN]", "isStandAlone] non samsung device")
                true
            }
            // hasWeatherApp is invoked as a function. Per the log, a false result covers both a
            // missing app and a disabled one.
            !hasWeatherApp() -> {
                Log.d("[WEATHER_PLUGIN]", "isStandAlone] no weather app or disable")
                true
            }
            isPhoneDetached() -> {
                Log.d("[WEATHER_PLUGIN]", "isStandAlone] device detached")
                true
            }
            else -> false
        }

    /**
     * Before setup is done this returns false, so an unfinished wizard keeps the device
     * non-standalone when the earlier checks all passed.
     */
    private fun isPhoneDetached(): Boolean {
        if (!isSetupWizardDone()) {
            Log.d("[WEATHER_PLUGIN]", "isPhoneDetached] setup wizard not complete")
            return false
        }
        val device = PhoneTypeHelper.getPhoneDeviceType(application)
        Log.d("[WEATHER_PLUGIN]", "isPhoneDetached] $device")
        // device type 3: no paired phone type is known
        return 3 == device
    }

    /**
     * A missing setting counts as not done. Any non-zero stored value counts as done, so 1 gives
     * true and 0 gives false.
     */
    private fun isSetupWizardDone(): Boolean = try {
        Settings.System.getInt(application.contentResolver, "setup_wizard_has_run") != 0
    } catch (e: Settings.SettingNotFoundException) {
        false
    }

    /**
     * Locations are offered only while the device is standalone, rather than from a fixed policy
     * constant.
     */
    override fun supportLocations(): Boolean {
        return isStandAlone
    }

    /**
     * Search follows the same standalone rule, regardless of the policy's supportTextSearch value.
     */
    override fun supportSearch(): Boolean {
        return isStandAlone
    }

}
