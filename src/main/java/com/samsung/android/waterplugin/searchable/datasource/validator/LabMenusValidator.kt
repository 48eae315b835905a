/*
 * Validates Lab-asset search menu items. isValid logs the request and resolves the asset and menu
 * id to an item. QUICK_LAUNCH is valid only when quick launch is reported as supported. Any other
 * result of getItem falls to false, a null one included.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datamanager.advanced.AdvancedFeatureQuickLaunchManager

class LabMenusValidator : IValidator {
    companion object {
        private const val TAG = "LabMenusValidator"
    }

    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Lab, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.QUICK_LAUNCH -> {
                AdvancedFeatureQuickLaunchManager.isQuickLaunchSupported()
            }
            else -> {
                false
            }
        }
    }
}
