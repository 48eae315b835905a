/*
 * Filters General search menus for one watch. It maps the asset and menu id to an item, then reads
 * the watch settings cache for orientation visibility, hardware bezel support, a China model check
 * and transfer-to-new-phone support.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class GeneralMenusValidator(private val context: Context, private val deviceId: String) :
    IValidator {
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: General, Menu Id: ",
            TAG
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.ORIENTATION -> {
                // When the cache holds no general settings for this deviceId, the safe call yields
                // null and the elvis operator hides the orientation menu.
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getGeneralSettings(
                    deviceId
                )?.isOrientationMenuIsVisibleInWatch ?: false
            }
            // Touch bezel and bezel vibration feedback are valid only when the watch lacks a
            // hardware bezel. That is the opposite of the wake-on-bezel rule in
            // DisplayMenusValidator.
            SearchableMenuItems.TOUCH_BEZEL, SearchableMenuItems.VIBRATION_FEEDBACK_BEZEL -> !(SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportHWBezel(
                deviceId
            ))
            SearchableMenuItems.TRANSFER_WATCH_TO_NEW_PHONE -> {
                // China model detection is passed the context, not the deviceId.
                val isChinaModel =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsChinaModelByGoogleLogic(
                        context
                    )
                val isSupportedFamily = TextUtils.equals("Heart", "Watch6")
                val isTransferToNewPhoneSupported =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsTransferToNewPhoneSupported()
                // A China model always hides the transfer menu. Otherwise the menu shows when
                // either isSupportedFamily or the cached transfer support flag is true.
                !isChinaModel && (isSupportedFamily || isTransferToNewPhoneSupported)
            }

            else -> false
        }
    }

    companion object {
        private const val TAG = "GeneralMenusValidator"
    }
}
