/*
 * Decides whether a Home-asset search menu item should be offered for the given watch. isValid
 * logs the asset and menu id, resolves the pair to a SearchableMenuItems entry, and branches on
 * it. Some items are always valid, the two tips entries depend on the One UI version, and STORE
 * depends on Play Store availability. TILES reads the tiles-support flag from the shared settings
 * cache for deviceId; anything else is false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchInAppStoreUtil

/**
 * deviceId is only used as the key into the shared settings cache for the TILES check, and context
 * only for the Play Store check.
 */
class HomeMenusValidator(
    private val context: Context,
    private val deviceId: String,
) : IValidator {
    companion object {
        private const val TAG = "HomeMenusValidator"
    }

    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Home, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.WATCH_FACE, SearchableMenuItems.APP_SCREEN, SearchableMenuItems.QUICK_PANEL,
            SearchableMenuItems.WATCH_SETTINGS,
            SearchableMenuItems.FIND_MY_WATCH,
            -> {
                true
            }

            // The two tips entries split on the same 6.1 boundary, so exactly one of them is valid
            // on any device: below 6.1 only this one, at 6.1 or above only TIPS_AND_USER_GUIDE.
            SearchableMenuItems.TIPS_AND_USER_MANUAL -> {
                // Old tips and user manual content
                SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_6_1)
            }

            SearchableMenuItems.TIPS_AND_USER_GUIDE -> {
                !SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_6_1)
            }

            SearchableMenuItems.STORE -> {
                SearchInAppStoreUtil.isPlayStoreAvailable(context)
            }

            SearchableMenuItems.TILES -> {
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getIsSupportFeatureWearableTiles(deviceId)
            }

            else -> {
                false
            }
        }
    }
}
