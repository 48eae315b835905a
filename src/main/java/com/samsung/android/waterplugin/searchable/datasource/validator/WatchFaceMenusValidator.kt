/*
 * Decides whether the watch face customize item appears in search, based on the cached idle watch
 * face of one device. Every other item is hidden.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class WatchFaceMenusValidator(private val deviceId: String) : IValidator {
    companion object {
        private const val TAG = "WatchFaceMenusValidator"
    }

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Watch Face, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset = asset, menuId = menuId)) {
            SearchableMenuItems.WATCH_FACE_CUSTOMIZE -> {
                val idleWatchFace = SearchCacheDataSource.watchSettingsAndConfigurationCache.getIdleWatchFace(deviceId)
                // Either a type exactly "wsl_download_customize" or an editable face shows the
                // item; a missing cached face fails both tests.
                if ("wsl_download_customize" == idleWatchFace?.type || idleWatchFace?.isEditable == true) return true
            }
            else -> {
                return false
            }
        }
        // Reached only when the customize item fails both tests above.
        return false
    }
}
