/*
 * Decides whether sound and vibration menu items appear in search, from the cached watch settings.
 * The legacy items and the V2 items are keyed on the same check: whether the cached supported
 * feature list contains SOUND_VIBRATION_V2. Because of this, only one family shows for a given
 * feature list. Vibrate while ringtone depends on the cached sound mode for this validator's
 * device. Any other item is hidden.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * deviceId is only used for the per-device sound settings lookup; the feature list read below is
 * not keyed by it.
 */
class SoundAndVibrationMenusValidator(private val deviceId: String) : IValidator {
    companion object {
        private const val TAG = "SoundAndVibrationMenusValidator"
    }

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: Sound AndV Vibration, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset = asset, menuId = menuId)) {
            SearchableMenuItems.SYSTEM_VIBRATION,
            SearchableMenuItems.SYSTEM_SOUND,
            SearchableMenuItems.SYSTEM_SOUND_TOUCH,
            SearchableMenuItems.SYSTEM_SOUND_UNLOCK,
            SearchableMenuItems.SYSTEM_SOUND_CHARGING,
            SearchableMenuItems.SYSTEM_SOUND_DIALING -> {
                // Legacy items are the inverse of the V2 branch: a list holding the V2 value gives
                // false here and true there.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.settingsSupportFeatureList.contains(SettingsFeature.SOUND_VIBRATION_V2.value).not()
            }
            SearchableMenuItems.VIBRATE_WHILE_RINGTONE -> {
                var soundSettingsValue: String?
                try {
                    val soundSettings = SearchCacheDataSource.watchSettingsAndConfigurationCache.getSoundSettings(deviceId)
                    soundSettingsValue = soundSettings?.soundMode
                } catch (e: Exception) {
                    e.printStackTrace()
                    SearchLog.ew(TAG, "isMenuNeededToDisplay() Get Data -> error: ${e.localizedMessage}")
                    soundSettingsValue = ""
                }
                SearchLog.d(TAG, "isMenuNeededToDisplay() Get Data -> value: $soundSettingsValue")
                // This is an exact match, so null settings, a null mode or any other mode string
                // hide the item.
                return soundSettingsValue == "sound"
            }
            SearchableMenuItems.SYSTEM_VIBRATION_V2,
            SearchableMenuItems.SYSTEM_SOUND_V2,
            SearchableMenuItems.SYSTEM_SOUND_V2_TOUCH,
            SearchableMenuItems.SYSTEM_SOUND_V2_DIALING,
            SearchableMenuItems.SYSTEM_SOUND_V2_UNLOCK,
            SearchableMenuItems.SYSTEM_SOUND_V2_CHARGING,
            SearchableMenuItems.SYSTEM_SOUND_V2_SAMSUNG_KEYBOARD,
            SearchableMenuItems.SYSTEM_VIBRATION_V2_TOUCH,
            SearchableMenuItems.SYSTEM_VIBRATION_V2_DIALING,
            SearchableMenuItems.SYSTEM_VIBRATION_V2_CHARGING,
            SearchableMenuItems.SYSTEM_VIBRATION_V2_SAMSUNG_KEYBOARD -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.settingsSupportFeatureList.contains(SettingsFeature.SOUND_VIBRATION_V2.value)
            }
            else -> {
                return false
            }
        }
    }
}
