/*
 * Wraps WeatherInsideApi reads and writes so that callers get a fallback value instead of an
 * exception. Each read first checks deviceProfile.isStandAlone, then runs InitWeatherApi, then
 * queries the library. A standalone device and any thrown Throwable both come back as null or an
 * empty list, so callers can't tell them apart. Reads of single setting fields turn a missing
 * Setting into a default ("", 1 or 0), which keeps that case apart from null. The two update
 * methods act only when deviceProfile.isRemote and report thrown errors as Result.failure.
 */
package com.samsung.android.companionapps.weather.data.repo

import android.app.Application

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.usecase.GetRemoteFeature
import com.samsung.android.companionapps.weather.usecase.InitWeatherApi
import com.samsung.android.companionapps.weather.wear.service.model.ContentRuleDto
import com.samsung.android.weather.api.WeatherInsideApi
import com.samsung.android.weather.api.entity.settings.Setting
import com.samsung.android.weather.api.entity.weather.Weather

class WeatherApiRepo(
    private val application: Application,
    private val deviceProfile: DeviceProfile,
    private val getRemoteFeature: GetRemoteFeature,
) {

    /**
     * Runs InitWeatherApi on each call. Every WeatherInsideApi use below runs it first.
     */
    private fun initIfNot() {
        InitWeatherApi(application)
    }

    /**
     * Returns null when standalone or on any Throwable, "" when fetchSetting gives no Setting, and
     * otherwise the activeCp value, so null and "" mean different things to callers.
     */
    fun getActiveCp(): String? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.activeCp ?: ""
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The fetch uses the application argument, while InitWeatherApi gets the constructor's
     * application; standalone or failure both give an empty list.
     */
    fun getAllWeather(application: Application): List<Weather> {
        return try {
            if (deviceProfile.isStandAlone) emptyList() else {
                initIfNot()
                WeatherInsideApi.fetchWeathers(application)
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * With no Setting returned, the Elvis yields 1 rather than null; null is kept for standalone
     * or a thrown error.
     */
    fun getAutoRefreshInterval(): Int? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.autoRefreshInterval ?: 1
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Same pattern as the other setting reads: null for standalone or error, 0 when no Setting is
     * returned.
     */
    fun getLocationAuthority(): Int? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.locationAuthority ?: 0
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns null for standalone or error, and 0 when fetchSetting yields nothing.
     */
    fun getPermissionNotice(): Int? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.permissionNotice ?: 0
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Calls the GetRemoteFeature use case directly through its invoke operator and skips
     * InitWeatherApi.
     */
    fun getRemoteFeatures(): ContentRuleDto? {
        return try {
            if (deviceProfile.isStandAlone) null else getRemoteFeature()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the whole Setting with no default, so null here also covers fetchSetting itself
     * returning null.
     */
    fun getSetting(): Setting? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Reads the ucl field; defaults to 0 when no Setting comes back, null for standalone or error.
     */
    fun getUseCurrentLocation(): Int? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.ucl ?: 0
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Linear search over all fetched weathers that keeps the first whose location.key equals key;
     * null if none match, if standalone, or on error.
     */
    fun getWeather(application: Application, key: String): Weather? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchWeathers(application).find { it.location.key == key }
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Defaults to 1 when no Setting is returned; null for standalone or error.
     */
    fun supportAutoRefresh(): Int? {
        return try {
            if (deviceProfile.isStandAlone) null else {
                initIfNot()
                WeatherInsideApi.fetchSetting(application)?.supportAutoRefresh ?: 1
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Gated on isRemote rather than on isStandAlone, so on a device that isn't remote nothing is
     * sent and Result.success(Unit) is still returned; only a throw from init or the update gives
     * Result.failure.
     */
    fun updateLocationAuthority(auth: Int): Result<Unit> {
        return try {
            if (deviceProfile.isRemote) {
                initIfNot()
                WeatherInsideApi.updateLocationAuthority(auth)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Same flow as updateLocationAuthority: no call unless isRemote, success either way, failure
     * only when something throws.
     */
    fun updateUseCurrentLocation(ucl: Int): Result<Unit> {
        return try {
            if (deviceProfile.isRemote) {
                initIfNot()
                WeatherInsideApi.updateUseCurrentLocation(ucl)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

}
