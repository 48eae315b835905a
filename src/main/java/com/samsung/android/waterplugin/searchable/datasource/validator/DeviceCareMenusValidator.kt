/*
 * Decides whether a Device Care search menu should be shown for one watch. The asset and menu id
 * are mapped to a SearchableMenuItems entry, and that entry is checked against the watch settings
 * cache in SearchCacheDataSource, keyed by the deviceId given at construction.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class DeviceCareMenusValidator(private val context: Context, private val deviceId: String) :
    IValidator {
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Device Care, Menu Id: ",
            TAG
        )
        // An asset and id pair that maps to no listed item, unknown ids included, falls to the
        // else branch and is hidden.
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            // Self diagnostics needs two things: diagnostic support read through the context, and
            // the per-device TOS flag. Either one being false hides it.
            SearchableMenuItems.SELF_DIAGNOSTICS_UOS ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getDiagnosticSupport(
                    context
                ) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsWatchOverTOS(
                    deviceId
                )
            // These three items share one rule: they are valid exactly when the cached TOS flag
            // for this deviceId is true.
            SearchableMenuItems.DEVICE_CARE,
            SearchableMenuItems.STORAGE_UOS,
            SearchableMenuItems.MEMORY_UOS
            -> SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsWatchOverTOS(
                deviceId
            )
            else -> false
        }
    }

    companion object {
        private const val TAG = "DeviceCareMenusValidator"
    }
}
