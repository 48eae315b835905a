/*
 * Decides which software update menu items appear in search. The main update entry always shows.
 * Auto install and download and install defer to SoftwareUpdateManager with the stored context,
 * and any other item is hidden. No device id is involved.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateManager
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class WatchSoftwareUpdateMenusValidator(private val context: Context) : IValidator {
    companion object {
        private const val TAG = "WatchSoftwareUpdateMenusValidator"
    }

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: " +
                " Watch Software Update, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset = asset, menuId = menuId)) {
            SearchableMenuItems.WATCH_SOFTWARE_UPDATE -> {
                return true
            }
            SearchableMenuItems.AUTO_INSTALL,
            SearchableMenuItems.DOWNLOAD_AND_INSTALL -> {
                // Both items share one check, so they always appear or hide together.
                return SoftwareUpdateManager.needToShowMenuInSearchResult(context)
            }
            else -> {
                return false
            }
        }
    }
}
