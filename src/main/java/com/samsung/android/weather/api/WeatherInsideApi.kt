/*
 * Exposes weather settings, device info and stored locations, reading through SettingsStore,
 * DeviceInfoProvider and WeatherDataDb. Every write and many reads are gated on
 * WeatherInsideCache.dataLevel being at least 3, so WeatherInsideCache.init or update has to run
 * first. Until then dataLevel is 0, and gated calls fall back to 0, null, -1 or an empty list, or
 * do nothing. Ungated getters read SettingsStore or DeviceInfoProvider directly. Writes go through
 * WeatherDataDb.settingDao and are keyed by column-name strings.
 */
package com.samsung.android.weather.api

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.e_2
import com.samsung.android.weather.api.entity.weather.isCurrentLocation
import com.samsung.android.weather.api.source.WeatherStorageApi
import com.samsung.android.weather.domain.WeatherRegion
import core.SettingChangeFlows
import weatherlib.core.setup.state.PutAppToSleepState
import db.WeatherDataDb
import provider.CorpAppUtils
import provider.DeviceInfoProvider
import provider.SettingsStore

@Keep
object WeatherInsideApi {

    /**
     * PutAppToSleepState is only set up when dataLevel is already at least 3, so calling this
     * before WeatherInsideCache has been updated skips it.
     */
    fun init(context: Context, storageApi: WeatherStorageApi) {
        if (3 <= WeatherInsideCache.dataLevel) {
            PutAppToSleepState.init(context, storageApi)
        }
    }

    fun observeWeatherSettingChange() = SettingChangeFlows.settingChange

    fun getAutoRefreshInterval(context: Context) = SettingsStore.getSetting(context).autoRefreshInterval

    fun getFavoriteKey(context: Context) = SettingsStore.getSetting(context).favoriteKey

    /**
     * There are three outcomes: below level 3 the result is 0, a China country code returns the
     * stored authority, and any other country gives 1. For example, dataLevel 3 with a non-China
     * code returns 1 whatever is stored.
     */
    fun getLocationAuthority(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        val authority = SettingsStore.getSetting(context).locationAuthority
        if (WeatherRegion.isChina(DeviceInfoProvider.getDeviceInfo(context).countryCode)) authority else 1
    } else 0

    fun getNetworkCharges(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        SettingsStore.getSetting(context).networkCharges
    } else null

    /**
     * Same gating as getLocationAuthority: 0 below level 3, the stored notice only for a China
     * country code, otherwise 1.
     */
    fun getPermissionNotice(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        val notice = SettingsStore.getSetting(context).permissionNotice
        if (WeatherRegion.isChina(DeviceInfoProvider.getDeviceInfo(context).countryCode)) notice else 1
    } else 0

    fun getSuccessOnLocation(context: Context) = SettingsStore.getSetting(context).successOnLocation

    fun getUseCurrentLocation(context: Context) = SettingsStore.getSetting(context).ucl

    fun supportAutoRefresh(context: Context) = SettingsStore.getSetting(context).supportAutoRefresh

    /**
     * Null below level 3. The result is 0L when the setting query returns null or the next-time
     * column yields null, otherwise the stored value.
     */
    fun getAutoRefreshNextTime(): Long? = if (3 <= WeatherInsideCache.dataLevel) {
        WeatherDataDb.settingDao.query()?.let { it.getAsLong("COL_SETTING_AUTO_REF_NEXT_TIME") } ?: 0L
    } else null

    /**
     * Builds the setting from device info via fetchSetting, then yields one entry per location
     * from WeatherDataDb.getLocations(). When setting.ucl is 0, entries whose location is the
     * current location are dropped; any other ucl keeps them all. The list is empty below level 3
     * or when fetchSetting returns null.
     */
    fun fetchWeathers(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        val setting = fetchSetting(context)
        if (setting != null) {
            val weathers = WeatherDataDb.getLocations().map {
                com.google.firebase.b.a(context, it, setting)
            }
            if (setting.ucl == 0) weathers.filterNot { it.location.isCurrentLocation() } else weathers
        } else emptyList()
    } else emptyList()

    fun getActiveCp(context: Context) = SettingsStore.getSetting(context).activeCp

    fun getCountryCode(context: Context) = DeviceInfoProvider.getDeviceInfo(context).countryCode

    fun getDisplayUnits(context: Context) = SettingsStore.getSetting(context).units

    fun getFirstApi(context: Context) = DeviceInfoProvider.getDeviceInfo(context).firstApi

    fun getOneUiVersion(context: Context) = DeviceInfoProvider.getDeviceInfo(context).oneUiVersion

    fun getSalesCode(context: Context) = DeviceInfoProvider.getDeviceInfo(context).salesCode

    /**
     * getSetting returns the stored SettingsStore setting, while fetchSetting builds one from
     * device info through CorpAppUtils.toSetting; both are null below level 3.
     */
    fun getSetting(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        SettingsStore.getSetting(context)
    } else null

    fun fetchSetting(context: Context) = if (3 <= WeatherInsideCache.dataLevel) {
        CorpAppUtils.toSetting(DeviceInfoProvider.getDeviceInfo(context))
    } else null

    /**
     * Returns whatever settingDao.update returns, or -1 below level 3; the other update methods
     * return nothing.
     */
    fun updatePermissionNotice(notice: Int) = if (3 <= WeatherInsideCache.dataLevel) {
        WeatherDataDb.settingDao.update(notice, "COL_SETTING_PERMISSION_NOTICE")
    } else -1

    fun updateNetworkCharges(value: Int) {
        if (3 <= WeatherInsideCache.dataLevel) {
            WeatherDataDb.settingDao.update(value, "COL_SETTING_SHOW_CHARGER_POPUP")
        }
    }

    fun updateTempScale(scale: Int) {
        if (3 <= WeatherInsideCache.dataLevel) {
            WeatherDataDb.settingDao.update(scale, "COL_SETTING_TEMP_SCALE")
        }
    }

    fun updateUseCurrentLocation(ucl: Int) {
        if (3 <= WeatherInsideCache.dataLevel) {
            val settingDao = WeatherDataDb.settingDao
            settingDao.update(ucl, "COL_SETTING_SHOW_USE_LOCATION_POPUP")
            // The default location value follows the stored privacy policy version, never below 2
            val ppVersion = settingDao.query()?.let { e_2.d(it, 0, "COL_SETTING_PP_VERSION") }
            // The version is read after the popup column is written. A missing setting row makes
            // ppVersion null, so the default falls back to "2"; a stored "1" gives "2" and a
            // stored "5" gives "5".
            val defaultLocation = ppVersion?.let { it.toInt().coerceAtLeast(2).toString() } ?: "2"
            settingDao.update(defaultLocation, "COL_SETTING_DEFAULT_LOCATION")
        }
    }

    /**
     * The same value is written to both popup columns.
     */
    fun updateLocationAuthority(auth: Int) {
        if (3 <= WeatherInsideCache.dataLevel) {
            val settingDao = WeatherDataDb.settingDao
            settingDao.update(auth, "COL_SETTING_SHOW_WLAN_POPUP")
            settingDao.update(auth, "COL_SETTING_SHOW_MOBILE_POPUP")
        }
    }
}
