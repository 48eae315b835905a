/*
 * Filters Display search menus for one watch. It maps asset and menu id to a menu item, then
 * answers from cached watch data: the One UI version, the settings feature list, hardware bezel
 * support and media control availability.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class DisplayMenusValidator(private val deviceId: String) :
    IValidator {
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId, asset,
            "asset",
            "Asset: Display, Menu Id: ",
            TAG
        )
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.FONT_SIZE -> {
                // The version string is parsed as a float and must be strictly above 4.0. "4.5"
                // gives true, "4.0" gives false, and an empty value becomes 0.0, which gives
                // false. A string like "5.0.1" makes toFloat throw NumberFormatException, and
                // nothing here catches it.
                val watchOneUiVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(
                        deviceId
                    )
                // An empty version is treated as "0.0"
                (if (watchOneUiVersion.isEmpty()) "0.0" else watchOneUiVersion).toFloat() > 4.0f
            }
            // Auto brightness and adaptive brightness test the same list entry, one negated. So
            // for any one feature list exactly one of the two menus is valid.
            SearchableMenuItems.AUTO_BRIGHTNESS -> !(SearchCacheDataSource.watchSettingsAndConfigurationCache.settingsSupportFeatureList.contains(
                SettingsFeature.ADAPTIVE_BRIGHTNESS.value
            ))
            SearchableMenuItems.ADAPTIVE_BRIGHTNESS -> (SearchCacheDataSource.watchSettingsAndConfigurationCache.settingsSupportFeatureList.contains(
                SettingsFeature.ADAPTIVE_BRIGHTNESS.value
            ))
            // Wake-up on bezel turn is offered only on watches with a hardware bezel.
            SearchableMenuItems.WAKE_UP_ON_TURNING_BEZEL -> SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportHWBezel(
                deviceId
            )
            // The media control menu is hidden whenever advanced media control is available.
            SearchableMenuItems.SHOW_MEDIA_CONTROL -> !(SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsAdvancedMediaControlAvailable())
            SearchableMenuItems.WAKE_ON_TOUCH_SCREEN -> true
            else -> false
        }
    }

    companion object {
        private const val TAG = "DisplayMenusValidator"
    }
}
