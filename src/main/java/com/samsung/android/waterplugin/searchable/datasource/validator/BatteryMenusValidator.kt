/*
 * Decides which battery search menu entries are shown for one watch, as the counterpart of the
 * device care checks: the same over-R and over-TOS cache flags are read, but the plain battery
 * entries take the opposite outcome. isValid resolves the asset and menu id to a
 * SearchableMenuItems entry and returns false for any other item.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class BatteryMenusValidator(private val context: Context, private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Battery, Menu Id: ", TAG)

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.BATTERY, SearchableMenuItems.POWER_SAVING_MODE -> {
                // show ONLY IF android version is below R or is TOS
                val isOverWatchR = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsOverWatchR(deviceId)
                val isWatchOverTOS = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsWatchOverTOS(deviceId)
                // This is the negation of the device care rule, so a watch over R but not over TOS
                // gets false, and any other combination gets true.
                return !(isOverWatchR
                        && !isWatchOverTOS)
            }
            // Only the over-R flag is read here, not the TOS flag.
            SearchableMenuItems.SELF_DIAGNOSTICS -> {
                // show only if android version is not above R
                // ONLY IF THEIR DIAGNOSTICS APP IS SUPPORTED
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getDiagnosticSupport(context) &&
                        !SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsOverWatchR(deviceId)
            }
            SearchableMenuItems.SLEEPING_APP_UOS -> {
                // show only if the watch is TOS
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsWatchOverTOS(deviceId)
            }
            else -> false
        }

    }
    companion object {
        private const val TAG = "BatteryMenusValidator"
    }
}
