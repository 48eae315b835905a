/*
 * Decides whether the Find My Watch lock, reset-lock and security menus appear in search. It
 * combines a wearable feature check for the watch with a boolean flag stored in the phone's
 * private "smart_things_find" preferences.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.status.StatusUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class FindMyWatchMenusValidator(private val context: Context, private val deviceId: String) :
    IValidator {
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Find My Watch, Menu Id: ",
            TAG
        )
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            // The three menus share a single rule, and every other item is invalid.
            SearchableMenuItems.FMW_LOCK_WATCH, SearchableMenuItems.FMW_RESET_LOCK, SearchableMenuItems.FMW_SET_SECURITY -> {
                // A missing flag reads as false, which keeps these menus
                // valid.
                val isSmartThingsFindEnabled = context.getSharedPreferences("smart_things_find", Context.MODE_PRIVATE)
                    .getBoolean("smart_things_find_flag", false)

                // The menus are hidden only when the watch supports "support.offline.finding" and
                // the stored flag is true. For example, if the feature is supported but the flag
                // is false, the menus stay valid.
                !(StatusUtils.isSupportFeatureWearable(
                    deviceId,
                    "support.offline.finding"
                ) &&
                        isSmartThingsFindEnabled
                        )
            }
            else -> false
        }
    }

    companion object {
        private const val TAG = "FindMyWatchMenusValidator"
    }
}
