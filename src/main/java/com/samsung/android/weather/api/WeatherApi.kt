/*
 * Gives callers one static entry point for weather data. Location lookups go through WeatherQuery,
 * and the widget count is read straight from the provider's "widget" table. Change streams are
 * passed through from SettingChangeFlows.
 */
package com.samsung.android.weather.api

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.dynamite.d
import com.google.android.gms.maps.internal.g_2
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.weather.api.entity.weather.Weather
import kotlinx.coroutines.flow.Flow
import provider.ProviderSource
import query.WeatherQuery
import store.holder.DataSourceHolder
import core.SettingChangeFlows
import weatherlib.core.setup.state.PutAppToSleepState

@Keep
object WeatherApi {

    fun getCurrentLocationWeather(context: Context): Weather? {
        // The fixed key "cityId:current" selects the current-location entry.
        return getWeather(context, "cityId:current")
    }

    /**
     * Returns the first favorite in list order, or null if no location is a favorite.
     */
    fun getFavoriteWeather(context: Context): Weather? =
        getAllWeather(context).find { it.location.isFavorite }

    fun getWeather(context: Context, key: String): Weather? = WeatherQuery.getWeather(context, key)

    fun getAllWeather(context: Context): List<Weather> = WeatherQuery.getAllWeather(context)

    /**
     * The full weather list is loaded just to take its size.
     */
    fun getLocationCount(context: Context): Int = WeatherQuery.getAllWeather(context).size

    // Counts the widget rows exposed by the weather provider
    fun getWidgetCount(context: Context): Int {
        PutAppToSleepState.verifyAccess(context)
        // This cast throws ClassCastException unless the holder currently holds a ProviderSource.
        val dataSource = DataSourceHolder.source as ProviderSource
        val uri: Uri = Uri.withAppendedPath(dataSource.baseUri, "widget")
        val cursor: Cursor? = dataSource.resolver.query(uri, arrayOf("COL_WIDGET_ID"), null, null)
        var count = 0
        // A null cursor or an empty cursor leaves the count at 0. A failure while reading is
        // logged and also gives 0. With three widget rows, moveToFirst succeeds and the count is
        // 3.
        cursor?.use {
            runCatching {
                if (it.moveToFirst()) {
                    count = it.count
                }
            }.onFailure { e -> Log.e("Cursor2Count", e.localizedMessage) }
        }
        return count
    }

    fun observeWeatherChange(): Flow<WeatherLocationKey> =
        SettingChangeFlows.weatherChange

    fun observeShortTermPrecip(): Flow<WeatherLocationKey> =
        SettingChangeFlows.shortTermPrecip

    /**
     * Returns true only when all four static references are non-null.
     */
    fun isInit(): Boolean =
            AppLog.instance != null &&
            AppLog.logWriter != null &&
            d.c_3 != null &&
            g_2.a != null
}
