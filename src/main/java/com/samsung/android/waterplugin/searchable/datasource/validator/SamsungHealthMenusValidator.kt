/*
 * Decides whether the general health app entry appears in search for one watch, using the opposite
 * version and model test to the Japan-specific validator. APP_NAME_S_HEALTH is shown when
 * HealthLaunchUtils supports the health menu and either the One UI version is 5 or above or the
 * watch is not a Japan model. For example, version 4.5 on a Japan model is hidden here.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.utils.HealthLaunchUtils

class SamsungHealthMenusValidator(private val context: Context,private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfo(menuId, asset, "asset", "Asset: Notification, Menu Id: ", TAG)

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.APP_NAME_S_HEALTH -> {
                val watchOneUiVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                val isJapanModel = SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsJapanModel(context, deviceId)
                // Together with SamsungHealthJPMenusValidator's rule, a watch where the health
                // menu is supported gets exactly one of the two health entries, given the same
                // cached values.
                HealthLaunchUtils.isSupportHealthMenu(context) &&
                        (watchOneUiVersion >= 5f || !isJapanModel)
            }

            else -> false
        }
    }

    companion object {
        private const val TAG = "SamsungHealthMenusValidator"
    }
}
