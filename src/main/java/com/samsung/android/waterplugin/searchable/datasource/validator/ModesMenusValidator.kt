/*
 * Decides which Modes search items apply by combining three inputs. These are whether the watch's
 * cached settings feature list contains MODES_MENU, whether the phone has mode capability, and,
 * for some items, whether the modes menu is visible for deviceId. The bedtime and sleep entries
 * also depend on the phone's API level, the watch setting version and cached bedtime-on-phone
 * support. Every branch re-reads the shared settings cache on each call, so results follow
 * whatever the cache holds at that moment.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.os.Build
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.isModesMenuVisible

class ModesMenusValidator(
    private val context: Context,
    private val deviceId: String,
) : IValidator {
    companion object {
        private const val TAG = "ModesMenusValidator"
    }

    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Modes, Menu Id: ",
            TAG,
        )

        return when (SearchableMenuItems.getItem(asset, menuId)) {
            // Needs MODES_MENU on the watch and no mode capability on the phone. Unlike
            // MODES_MENU_SYNC_MODES, it does not check isModesMenuVisible.
            SearchableMenuItems.MODES_MENU_SYNC_MODE -> {
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getSettingsSupportFeatureList()
                    .contains(
                        SettingsFeature.MODES_MENU.value,
                    ) && !SettingsSharedUtil.checkModeCapabilityPhoneSide(context)
            }

            SearchableMenuItems.MODES_MENU_SYNC_MODES -> {
                val settingsSupportFeatureList =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                        .getSettingsSupportFeatureList()
                // These log statements only dump the feature list for debugging and do not affect
                // the result.
                SearchLog.d(TAG, "MODES_MENU_SYNC_MODES: ${settingsSupportFeatureList.size}")

                SearchLog.d(TAG, "MODES_MENU_SYNC_MODES Start Printing Settings Support List.")
                SearchLog.d(TAG, "=================================================================")
                settingsSupportFeatureList.forEach {
                    LogUtils.searchDebugString("MODES_MENU_SYNC_MODES: ", it, TAG)
                }
                SearchLog.d(TAG, "MODES_MENU_SYNC_MODES: End Printing Settings Support List.")
                SearchLog.d(TAG, "=================================================================")

                val hasModeMenuFeature = settingsSupportFeatureList.contains(SettingsFeature.MODES_MENU.value)

                LogUtils.searchDebugBool("MODES_MENU_SYNC_MODES: ", TAG, hasModeMenuFeature)

                // The watch supports MODES_MENU, the phone side lacks mode capability,
                // and the modes menu is visible for this device.
                hasModeMenuFeature &&
                    !SettingsSharedUtil.checkModeCapabilityPhoneSide(context) &&
                    isModesMenuVisible(deviceId)
            }

            // Bedtime entries need MODES_MENU, cached bedtime-on-phone support, and the combined
            // API-33/version condition to be false.
            SearchableMenuItems.MODES_BEDTIME_MODE,
            SearchableMenuItems.MODES_SYNC_BEDTIME_MODE,
            -> {
                val hasModeMenuFeature =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                        .getSettingsSupportFeatureList()
                        .contains(SettingsFeature.MODES_MENU.value)
                // True only when the phone runs API 33 (TIRAMISU) or higher and the watch setting
                // version is at least 1.
                val validOS33AndPhone33Capability =
                    (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                            .getWatchSettingVersion() >= 1
                    )
                // For Non Supported OS Version 33
                val isOsVersionSupported: Boolean = !validOS33AndPhone33Capability

                // Bedtime and sleep entries split on the same condition. On API 32, bedtime can be
                // valid while sleep cannot. On API 33 with watch setting version 0, bedtime still
                // applies. On API 33 with version 1 or more, only sleep does.
                hasModeMenuFeature && SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getIsSupportBedtimeModeOnPhone() &&
                    isOsVersionSupported
            }

            SearchableMenuItems.MODES_SLEEP_MODE, SearchableMenuItems.MODES_SYNC_SLEEP_MODE -> {
                val hasModeMenuFeature =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                        .getSettingsSupportFeatureList()
                        .contains(SettingsFeature.MODES_MENU.value)
                val validOS33AndPhone33Capability =
                    (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                            .getWatchSettingVersion() >= 1
                    )
                // Same prerequisites as the bedtime branch, but it requires the API-33/version
                // condition to hold rather than fail.
                hasModeMenuFeature && SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getIsSupportBedtimeModeOnPhone() &&
                    validOS33AndPhone33Capability
            }

            // Inverse of MODES_MENU_SYNC_MODES on the phone side. It needs the phone to have mode
            // capability, so for one device either these fragments or the sync-modes entry can
            // match, never both.
            SearchableMenuItems.MODES_MENU_MODES_FRAGMENT, SearchableMenuItems.MODES_MENU_SYNC_MODES_WITH_PHONE_MODES_FRAGMENT -> {
                val hasModeMenuFeature =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                        .getSettingsSupportFeatureList()
                        .contains(SettingsFeature.MODES_MENU.value)

                LogUtils.searchDebugBool("MODES_MENU_SYNC_MODES: ", TAG, hasModeMenuFeature)

                // The watch supports MODES_MENU, the phone side has mode capability,
                // and the modes menu is visible for this device.
                hasModeMenuFeature &&
                    SettingsSharedUtil.checkModeCapabilityPhoneSide(context) &&
                    isModesMenuVisible(deviceId)
            }
            else -> {
                false
            }
        }
    }
}
