package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.os.Build
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

/**
 * Decides whether each Advance search menu is shown for one watch, using cached watch settings;
 * any item not listed below is hidden.
 */
class AdvanceMenusValidator(private val context: Context, private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Advance, Menu Id: ", TAG)

        // Some branches use return and others yield the when value; both end isValid with that
        // Boolean.
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            // An empty version counts as "0.0", so an unknown version falls on this side of the
            // 4.0 split. The version must otherwise parse as a float, for example "4.5" becomes
            // 4.5f.
            SearchableMenuItems.ADVANCED_FEATURE_ONE_UI_4 -> {
                // show only up to watch One UI 4.0 and if it has no action button
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                    .ifEmpty { "0.0" }
                    .toFloat() <= 4.0f && !SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
            }

            // Complements the One UI 4 branch: 4.0 itself stays there and 4.5 comes here. With the
            // One UI 6 branch, exactly one of the three shows, because that one needs the
            // button-and-gesture flag and these two need it off.
            SearchableMenuItems.ADVANCED_FEATURE_ONE_UI_5 -> {
                // show only above watch One UI 4.0 and if it has no action button
                return (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                    .ifEmpty { "0.0" }
                    .toFloat() > 4.0f) && !SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
            }

            SearchableMenuItems.ADVANCED_FEATURE_ONE_UI_6 -> {
                // one ui 6.0 features to be shown only if button and gesture supported
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
            }
            // These are the inverse of the button-and-gesture flag that
            // ButtonAndGestureMenusValidator uses to show its own press and quick launch menus, so
            // only one set appears.
            SearchableMenuItems.ADVANCE_SHORT_PRESS, SearchableMenuItems.ADVANCE_DOUBLE_PRESS,
            SearchableMenuItems.ADVANCE_ANSWER_CALL, SearchableMenuItems.ADVANCE_QUICK_LAUNCH,
            SearchableMenuItems.ADVANCE_DISMISS_ALERT -> {
                // hide short, double press, answer calls, quick launch, & dismiss alert if the watch has action button
                return !SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
            }
            SearchableMenuItems.DISCONNECTION_ALERTS -> {
                // hide Disconnection alerts if disconnection sync disabled
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getSettingsSupportFeatureList()
                    .contains(SettingsFeature.DISCONNECTION_ALERTS_SYNC.value)
            }
            // With an action button the result is false whatever the Bixby state.
            SearchableMenuItems.PRESS_AND_HOLD -> {
                // show press & holds only if there is no action button and bixby is available
                return if (!SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()) {
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsBixbyPackageAvailable(deviceId)
                } else {
                    return false
                }
            }

            SearchableMenuItems.STATUS_INDICATOR -> {
                // Show Status Indicator only if supported
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsStatusIndicatorSupported()
            }
            SearchableMenuItems.AUTO_LAUNCH_MEDIA_CONTROLS -> {
                // Show Auto Launch Media Controls only if supported
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsAdvancedMediaControlAvailable()
            }
            SearchableMenuItems.REMOTE_CONNECTION -> {
                // hide remote connection if china phone
                return !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
            }
            // When the modes menu is absent and the phone supports bedtime mode, this branch and
            // the sleep branch below split on isModesOnPhoneAvailable, so exactly one of them
            // shows.
            SearchableMenuItems.BEDTIME_MODE, SearchableMenuItems.SYNC_BEDTIME_MODE -> {
                // show bedtime mode only if settings have no modes menu, the phone supports bedtime mode
                // and it is not android 13 or above with watch setting version 1 or above
                val isModesMenuSupported = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getSettingsSupportFeatureList()
                    .contains(SettingsFeature.MODES_MENU.value)
                // SDK_INT is the phone's own OS level. TIRAMISU is API 33, Android 13.
                val isModesOnPhoneAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchSettingVersion() >= 1
                LogUtils.logWithBoolean("isMenuNeededToDisplay() BED_TIME_MODE = ", TAG, isModesOnPhoneAvailable)
                return !isModesMenuSupported && SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsSupportBedtimeModeOnPhone()
                        && !isModesOnPhoneAvailable
            }
            SearchableMenuItems.SLEEP_MODE, SearchableMenuItems.SYNC_SLEEP_MODE -> {
                // show sleep mode only if settings have no modes menu, the phone supports bedtime mode
                // and it is android 13 or above with watch setting version 1 or above
                val isModesMenuSupported = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getSettingsSupportFeatureList()
                    .contains(SettingsFeature.MODES_MENU.value)
                val isModesOnPhoneAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchSettingVersion() >= 1
                LogUtils.logWithBoolean("isMenuNeededToDisplay() SLEEP_TIME_MODE = ", TAG, isModesOnPhoneAvailable)
                return !isModesMenuSupported && SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsSupportBedtimeModeOnPhone()
                        && isModesOnPhoneAvailable
            }
            SearchableMenuItems.CMC_PLUGIN_CALLING -> {
                // Show CMC calling only if CMC is enabled
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getCMCEnabler(deviceId)
            }
            // An empty version counts as 0.0, so the icon shows when the version is unknown.
            SearchableMenuItems.SHOW_ONGOING_ICON -> {
                // Show Ongoing Icon only if less than One UI 8.0
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                    .ifEmpty { "0.0" }
                    .toFloat() < 8.0f
            }
            // The system version must parse as an integer; from 16 upward the menu shows.
            SearchableMenuItems.ADVANCED_FEATURE_NOW_BAR -> {
                // Show Now Bar only if supported
                return "com.samsung.android.heartplugin".contains("watchunite", true)
                        || SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchSystemVersion(deviceId).toInt() > 15
            }

            else -> false
        }

    }


    companion object {
        private const val TAG = "AdvanceMenusValidator"
    }
}
