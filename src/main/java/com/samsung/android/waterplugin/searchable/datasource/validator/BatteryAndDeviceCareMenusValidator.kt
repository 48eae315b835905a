/*
 * Decides whether the battery and device care search menu entries are shown for one watch. isValid
 * logs the request, resolves the asset and menu id to a SearchableMenuItems entry, and answers
 * from flags in the shared watch settings cache keyed by deviceId. Items not matched here are
 * hidden. Every matched entry needs the watch to be over R and not over TOS, and the diagnostics
 * entry also needs getDiagnosticSupport(context) to be true.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class BatteryAndDeviceCareMenusValidator(private val context: Context, private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Battery And Device Care, Menu Id: ", TAG)

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.BATTERY_AND_DEVICE_CARE, SearchableMenuItems.BATTERY_TOS, SearchableMenuItems.STORAGE,
            SearchableMenuItems.MEMORY, SearchableMenuItems.SLEEPING_APP_TOS, SearchableMenuItems.POWER_SAVING_MODE_TOS -> {
                // show device care menus only if android version is above R & is not TOS
                val isOverWatchR = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsOverWatchR(deviceId)
                val isWatchOverTOS = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsWatchOverTOS(deviceId)
                // For example, isOverWatchR true and isWatchOverTOS false gives true, while a
                // watch over TOS gets false even when it is over R.
                return (isOverWatchR
                        && !isWatchOverTOS)
            }

            SearchableMenuItems.SELF_DIAGNOSTICS_TOS -> {
                // show self diagnostics only if android version is above R & is not TOS
                // ONLY IF THEIR DIAGNOSTICS APP IS SUPPORTED
                val isOverWatchR = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsOverWatchR(deviceId)
                val isWatchOverTOS = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsWatchOverTOS(deviceId)
                // When diagnostic support is false the result is false, whatever the two version
                // flags are.
                return (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getDiagnosticSupport(context) &&
                        isOverWatchR
                        && !isWatchOverTOS)
            }

            else -> false
        }

    }
    companion object {
        private const val TAG = "BatteryAndDeviceCareMenusValidator"
    }
}
