/*
 * Decides which Manage Content search items apply to a watch. Five items are always valid. The
 * track menus depend on the watch SDK version read from the shared settings cache for deviceId,
 * which splits them into an older add/delete pair and a newer tracks-on-watch item.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class ManageContentMenusValidator(private val deviceId: String) : IValidator {
    companion object {
        private const val TAG = "ManageContentMenusValidator"
    }

    /**
     * Reads the cached watch SDK version as a string and parses it; a missing or non-numeric value
     * becomes -1 and counts as not enabled. For example, "33" gives true, while "32" or "abc" (as
     * -1) gives false.
     */
    private fun isEnableTrackOnWatch(deviceId: String): Boolean {
        val status = (
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getWatchSDKVersion(deviceId)
        )?.toIntOrNull()

        val validStatus: Int = (status ?: -1)

        SearchLog.d(TAG, "isEnableTrackOnWatch() status: $validStatus")
        return validStatus >= 33
    }

    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Manage Content, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.MANAGE_CONTENT, SearchableMenuItems.AUTO_SYNC_MUSIC, SearchableMenuItems.COPY_IMAGES_TO_WATCH,
            SearchableMenuItems.DELETE_IMAGES, SearchableMenuItems.AUTO_SYNC,
            -> {
                true
            }

            // Handle Track on Watch menus validator
            // Pre Track on Watch
            SearchableMenuItems.ADD_TRACKS, SearchableMenuItems.DELETE_TRACKS -> {
                try {
                    !isEnableTrackOnWatch(deviceId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }
            }

            // Post Track on Watch
            SearchableMenuItems.MUSIC_TRACKS_ON_WATCH -> {
                try {
                    isEnableTrackOnWatch(deviceId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }
            }

            else -> {
                false
            }
        }
    }
}
