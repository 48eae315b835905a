/*
 * Decides whether the Japan-specific health app entry appears in search for one watch. isValid
 * resolves the menu item and reads the watch's One UI version and Japan-model flag from the search
 * cache. It shows APP_NAME_S_HEALTH_JP only when HealthLaunchUtils supports the health menu, the
 * version is below 5 and the watch is a Japan model.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.utils.HealthLaunchUtils

class SamsungHealthJPMenusValidator(private val context: Context,private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfo(menuId, asset, "asset", "Asset: Notification, Menu Id: ", TAG)
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.APP_NAME_S_HEALTH_JP -> {
                // An empty cached version falls back to "0.0", so an unset version counts as below
                // 5.
                val watchOneUiVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                val isJapanModel = SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsJapanModel(context, deviceId)
                HealthLaunchUtils.isSupportHealthMenu(context) &&
                        watchOneUiVersion < 5f && isJapanModel
            }

            else -> false
        }
    }

    companion object {
        private const val TAG = "SamsungHealthJPMenusValidator"
    }
}
