/*
 * Validates Notification-asset search items. SYNC_DO_NOT_DISTURB is decided from context, and
 * SHOW_WITH_DETAILS asks the shared settings cache using a Device built from deviceId. All other
 * items are false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class NotificationMenusValidator(
    private val context: Context,
    private val deviceId: String,
) : IValidator {
    companion object {
        private const val TAG = "NotificationMenusValidator"
    }

    /**
     * Declared to throw RemoteException to match the interface; no exception is caught here.
     */
    @Throws(RemoteException::class)
    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Notification, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.SYNC_DO_NOT_DISTURB -> {
                SharedCommonUtils.isSupportSyncDoNotDisturb(context)
            }

            SearchableMenuItems.SHOW_WITH_DETAILS -> {
                // The cache lookup takes a Device rather than the raw id, so one is built per call
                // from deviceId.
                val device = Device(deviceId, true)
                val supportShowDetails =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                        .getSupportShowDetails(device)
                // A null answer from the cache is treated as unsupported.
                supportShowDetails ?: false
            }

            else -> {
                false
            }
        }
    }
}
