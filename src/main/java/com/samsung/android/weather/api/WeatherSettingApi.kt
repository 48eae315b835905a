/*
 * Gives read-only access to settings, and most getters here repeat WeatherInsideApi's ungated ones
 * by reading SettingsStore without any dataLevel check. It adds a mapping from the stored provider
 * code to WeatherCp and a raw temperature-scale value.
 */
package com.samsung.android.weather.api

import android.content.Context
import androidx.annotation.Keep
import core.SettingChangeFlows
import provider.SettingsStore

@Keep
object WeatherSettingApi {

    fun observeWeatherSettingChange() = SettingChangeFlows.settingChange

    fun getAutoRefreshInterval(context: Context) = SettingsStore.getSetting(context).autoRefreshInterval

    fun getFavoriteKey(context: Context) = SettingsStore.getSetting(context).favoriteKey

    fun getSuccessOnLocation(context: Context) = SettingsStore.getSetting(context).successOnLocation

    fun getUseCurrentLocation(context: Context) = SettingsStore.getSetting(context).ucl

    fun supportAutoRefresh(context: Context) = SettingsStore.getSetting(context).supportAutoRefresh

    fun getActiveCp(context: Context) = SettingsStore.getSetting(context).activeCp

    /**
     * JPN and JPN_V4 both map to WeatherNewJapan, and any other unrecognised code falls back to
     * TheWeatherChannel.
     */
    fun getActiveWeatherCp(context: Context) =
        when (SettingsStore.getSetting(context).activeCp) {
            "JPN" -> WeatherCp.WeatherNewJapan
            "JPN_V4" -> WeatherCp.WeatherNewJapan
            "KOR" -> WeatherCp.WeatherNewKorea
            "HUA" -> WeatherCp.HuafengAccu
            else -> WeatherCp.TheWeatherChannel
        }

    /**
     * Returns the raw value of the stored temperature unit rather than the unit object.
     */
    fun getTempScale(context: Context) = SettingsStore.getSetting(context).units.tempUnit.value
}
