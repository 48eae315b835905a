/*
 * Mutable data holder for settings values; only units lacks a default and must always be supplied.
 */
package com.samsung.android.weather.api.entity.settings

import androidx.annotation.Keep
import com.samsung.android.weather.api.unit.WeatherUnits

@Keep
data class Setting(
    var ucl: Int = -1,
    var favoriteKey: String? = null,
    var activeCp: String = "",
    var supportAutoRefresh: Int = -1,
    var autoRefreshInterval: Int = -1,
    var successOnLocation: Int = -1,
    var locationAuthority: Int = -1,
    var permissionNotice: Int = -1,
    var networkCharges: Int = -1,
    var units: WeatherUnits
)
