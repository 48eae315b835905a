/*
 * Decides which account and backup search menu items to show for one watch, using the watch
 * settings cache. The new-SS-BnR flag splits the items. Without it, the cloud backup items are
 * shown and the Smart Switch items may be. With it, only the SS_ items are shown. Smart Switch
 * items also need a SEP host device, and supportSmartSwitchOnWatch must accept the watch's Wear OS
 * and software version. Unmatched items return false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.HostManagerUtils

class AccountAndBackupMenusValidator(
    private val context: Context,
    private val deviceId: String,
) : IValidator {
    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfo(menuId, asset, "asset", "Asset: Account And Backup, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset, menuId)) {
            // This group is the complement of the SS_ group below, so the two never show together.
            SearchableMenuItems.CLOUD_BACK_UP,
            SearchableMenuItems.CLOUD_AUTO_BACK_UP,
            SearchableMenuItems.CLOUD_RESTORE_BACK_UP,
            SearchableMenuItems.CLOUD_DELETE_BACK_UP,
            -> {
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsNewSSBnrSupported().not()) {
                    return true
                }
            }

            // All three conditions must hold: no new SS BnR, a SEP host, and watch support.
            SearchableMenuItems.SMART_SWITCH_BACK_UP, SearchableMenuItems.SMART_SWITCH_RESTORE -> {
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsNewSSBnrSupported().not()) {
                    val isSepDevice = HostManagerUtils.isSEPDevice(context)
                    val isSmartSwitchSupported = supportSmartSwitchOnWatch(deviceId)
                    SearchLog.d(
                        TAG,
                        "isMenuNeededToDisplay() SMART_SWITCH_BACK_UP / RESTORE: " +
                            "isSepDevice: $isSepDevice smartSwitchSupported: $isSmartSwitchSupported",
                    )
                    if (isSepDevice && isSmartSwitchSupported) {
                        return true
                    }
                }
            }

            // The Google account item is hidden when the cache reports a China model.
            SearchableMenuItems.GOOGLE_ACCOUNT -> {
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsChinaModelByGoogleLogic(context)
                        .not()
                ) {
                    return true
                }
            }

            SearchableMenuItems.SS_LAST_BACK_UP, SearchableMenuItems.SS_COPY_BACK_UP_TO_SAMSUNG_CLOUD -> {
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsNewSSBnrSupported()) {
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * Reads the Wear OS version from the settings cache and falls back to the status exchange
     * value when it is empty. If both are empty the result is false.
     */
    private fun supportSmartSwitchOnWatch(deviceId: String): Boolean {
        var wearOSVersion = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
        SearchLog.i(TAG, "supportSmartSwitchOnWatch() - wearOSVersion : $wearOSVersion")
        if (TextUtils.isEmpty(wearOSVersion)) {
            wearOSVersion =
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getWearOSVersionFromStatusExchange(deviceId)
            SearchLog.i(
                TAG,
                "supportSmartSwitchOnWatch() wearOSVersionFromStatusExchange: $wearOSVersion",
            )
            if (TextUtils.isEmpty(wearOSVersion)) {
                return false
            }
        }
        // The version decides in three bands: 3.5 or later gives true, 3.2 up to 3.5 defers to the
        // software version suffix, and below 3.2 gives false. For example, "3.0" gives false. A
        // value that is not a plain number makes toFloat throw.
        val version = wearOSVersion.toFloat()
        if (version >= 3.5f) {
            return true
        }
        if (version >= 3.2f) {
            val softwareVersion =
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getWatchSoftwareVersion(deviceId)
            SearchLog.d(
                TAG,
                "supportSmartSwitchOnWatch() - softwareVersion length : " + softwareVersion.length,
            )
            // The software version must be longer than VERSION_COMPARE_LENGTH, so an empty or
            // three-character version gives false.
            if (!TextUtils.isEmpty(softwareVersion) &&
                softwareVersion.length > VERSION_COMPARE_LENGTH
            ) {
                // Compare the software version suffix with SMART_SWITCH_WATCH4_BINARY character by character
                val deviceVersion = softwareVersion.substring(softwareVersion.length - VERSION_COMPARE_LENGTH)
                // The first differing character decides. A later device character means supported.
                // With suffix "VD1", 'V' matches and 'D' > 'C' gives true; with "VB9" it gives
                // false.
                for (i in 0 until VERSION_COMPARE_LENGTH) {
                    if (SMART_SWITCH_WATCH4_BINARY[i].compareTo(deviceVersion[i]) < 0) {
                        return true
                    }
                    if (SMART_SWITCH_WATCH4_BINARY[i].compareTo(deviceVersion[i]) > 0) {
                        return false
                    }
                }
                // Reaching this point means all three characters matched, so a suffix equal to
                // "VC8" counts as supported.
                return true
            } else {
                return false
            }
        }
        return false
    }

    companion object {
        private const val TAG = "AccountAndBackupMenusValidator"
        private const val SMART_SWITCH_WATCH4_BINARY = "VC8"
        /**
         * This length must not exceed the length of SMART_SWITCH_WATCH4_BINARY, since the loop
         * indexes that string up to this length.
         */
        private const val VERSION_COMPARE_LENGTH = 3
    }
}
