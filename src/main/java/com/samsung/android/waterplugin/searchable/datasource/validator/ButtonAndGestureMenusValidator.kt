package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

/**
 * Decides whether each Button And Gesture search menu is shown for one watch; unlisted items are
 * hidden.
 */
class ButtonAndGestureMenusValidator(private val deviceId: String) : IValidator {

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Button And Gesture, Menu Id: ", TAG)

        when (SearchableMenuItems.getItem(asset, menuId)) {
            // This is the same flag the Advance validator negates for its press menus, so only one
            // set of press menus appears.
            SearchableMenuItems.BUTTON_AND_GESTURE, SearchableMenuItems.BUTTON_AND_GESTURE_QUICK_LAUNCH,
            SearchableMenuItems.BUTTON_AND_GESTURE_DOUBLE_PRESS, SearchableMenuItems.BUTTON_AND_GESTURE_PRESS_AND_HOLDS,
            SearchableMenuItems.BUTTON_AND_GESTURE_SHORT_PRESS,
            SearchableMenuItems.BUTTON_AND_GESTURE_SHAKE_TO_DISMISS -> {
                // show all menus EXCEPT action button & siren if the watch has action button
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
            }

            // This is asked of CompanionServiceClient rather than the cache and does not depend on
            // the button-and-gesture flag.
            SearchableMenuItems.BUTTON_AND_GESTURE_ACTION, SearchableMenuItems.BUTTON_AND_GESTURE_SIREN -> {
                // show action button & siren if the watch supports action button
                return CompanionServiceClient.instance.isWatchSupportActionButton2(deviceId)
            }

            // On a watch with button-and-gesture support, this and answer calls split on quick
            // action, so exactly one shows.
            SearchableMenuItems.BUTTON_AND_GESTURE_DOUBLE_PINCH -> {
                // show double pinch only if the watch supports button and gesture AND quick action
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
                    && SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsQuickActionSupported()

            }

            SearchableMenuItems.BUTTON_AND_GESTURE_ANSWER_CALLS -> {
                // show answer call only if it is also a watch that does not support quick action
                return SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsButtonAndGestureSupported()
                    && !SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsQuickActionSupported()
            }

            else -> return false
        }

    }

    companion object {
        private const val TAG = "ButtonAndGestureMenusValidator"
    }
}
