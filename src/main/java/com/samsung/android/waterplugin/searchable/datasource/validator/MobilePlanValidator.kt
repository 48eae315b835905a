/*
 * Validates the Mobile Plan asset. The only possible valid item is MOBILE_PLANS, which is valid
 * when the shared settings cache reports eSIM activation support for deviceId. Everything else is
 * false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class MobilePlanValidator(private val deviceId: String) : IValidator {
    companion object {
        private const val TAG = "MobilePlanValidator"
    }

    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Mobile Plan, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.MOBILE_PLANS -> {
                // The result is whatever the cache holds for this device at call time.
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsSupportESIM2Activation(deviceId)
            }

            else -> {
                false
            }
        }
    }
}
