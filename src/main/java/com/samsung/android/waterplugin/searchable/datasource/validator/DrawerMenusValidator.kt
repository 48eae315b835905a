/*
 * Decides which drawer menus appear in search: adding a device is always offered, and managing
 * devices is delegated to DashboardSettingsModel using the context.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsModel

class DrawerMenusValidator(private val context: Context) : IValidator {
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Drawer, Menu Id: ",
            TAG
        )
        // Any item other than the two drawer entries, including ids that map to nothing, is
        // hidden.
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.ADD_NEW_DEVICE -> true
            SearchableMenuItems.MANAGE_DEVICE -> DashboardSettingsModel.decideManageDevicesVisibility(
                context
            )
            else -> false
        }
    }

    companion object {
        private const val TAG = "DrawerMenusValidator"
    }
}
