/*
 * Decides whether each searchable accessibility menu item should be offered for one watch, using
 * data read from SearchCacheDataSource's watch settings cache. isValid maps the asset and menu id
 * to an item. It then tests that item against the watch's One UI version, its Wear OS version, an
 * accessibility MR flag, or the cached AccessibilityParcel. Most items come in pairs of groups
 * with opposite version tests, so a watch sees either the older or the "_UOS" form of a menu. An
 * unknown item, or any failed test, falls through to false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class AccessibilityMenusValidator(
    private val deviceId: String,
) : IValidator {
    /**
     * Returns true only from inside a matched branch; every branch that does not return drops to
     * the final false. Version strings are read fresh from the cache on each call.
     */
    override fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean {
        LogUtils.logSearchInfo(menuId, asset, "asset", "Asset: Accessibility, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.FUNCTIONS_IN_USE -> {
                // With no cached parcel the let block is skipped and the item is hidden.
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getAccessibility(deviceId)?.let { accessibilityParcel ->
                    if (isFunctionsInUse(accessibilityParcel, deviceId)) {
                        return true
                    }
                }
            }

            SearchableMenuItems.INTERACTION_AND_DEXTERITY,
            SearchableMenuItems.TAP_DURATION,
            SearchableMenuItems.IGNORE_REPEATED_TOUCHES,
            SearchableMenuItems.UNIVERSAL_GESTURE,
            SearchableMenuItems.TOUCH_AND_HOLD_DELAY,
            -> {
                // An empty version becomes "0.0", so an unknown One UI version counts as the
                // oldest. For example, "" gives 0.0, which is not above 4.0, so the item is
                // hidden, while "5.0" shows it. A string that is not a plain number, such as
                // "4.0.1", makes toFloat throw NumberFormatException.
                val oneUiVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (oneUiVersion > ONE_UI_4_0) {
                    return true
                }
            }

            SearchableMenuItems.VISIBILITY_ENHANCEMENT,
            SearchableMenuItems.COLOR_INVERSION,
            SearchableMenuItems.MAGNIFICATION,
            -> {
                // The same empty-to-"0.0" rule means an unknown Wear OS version passes this
                // below-5.0 test. "4.0" shows these items and "5.0" hides them.
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (wearOSVersion < 5.0f) {
                    return true
                }
            }

            // This is the complement of the group above it: for any parsed One UI version exactly
            // one of the two groups passes, and 4.0 itself lands here.
            SearchableMenuItems.TWO_FINGER_TRIPLE_TAP,
            SearchableMenuItems.GRAYSCALE,
            -> {
                val oneUiVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (oneUiVersion <= ONE_UI_4_0) {
                    return true
                }
            }

            // COLOR_LENS and COLOR_FILTER share the Wear OS test but take opposite values of the
            // MR flag, so at most one of them is shown.
            SearchableMenuItems.COLOR_LENS -> {
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (!SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsAccessibilityMRVersion(deviceId) &&
                    wearOSVersion < 5.0f
                ) {
                    return true
                }
            }

            SearchableMenuItems.COLOR_FILTER -> {
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsAccessibilityMRVersion(deviceId) &&
                    wearOSVersion < 5.0f
                ) {
                    return true
                }
            }

            SearchableMenuItems.FONT_SIZE_VIEW,
            SearchableMenuItems.REMOVE_ANIMATION,
            SearchableMenuItems.REDUCE_TRANSPARENCY_AND_BLUR,
            SearchableMenuItems.HIGH_CONTRAST_FONTS,
            SearchableMenuItems.COLOR_CORRECTION,
            SearchableMenuItems.TIME_TO_TAKE_ACTION,
            SearchableMenuItems.ACCESSIBILITY_SHORTCUTS,
            -> {
                // Both versions must pass. For example, One UI "5.0" with Wear OS "4.0" gives
                // true, while an empty One UI gives 0.0 and false.
                val oneUiVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (oneUiVersion > ONE_UI_4_0 && wearOSVersion < 5.0f) {
                    return true
                }
            }

            // Shown unless vibration watch is known to be enabled. A null vibrationWatch, a null
            // enabled flag, or a missing parcel each gives true.
            SearchableMenuItems.VIBRATION_WATCH_OFF_DESCRIPTION -> {
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getAccessibility(deviceId)?.let {
                    return it.vibrationWatch?.enabled?.not() ?: true
                }
                return true
            }

            SearchableMenuItems.VIBRATION_WATCH_ON_DESCRIPTION -> {
                // Unlike the OFF item, a missing parcel falls through to false, and a null flag
                // gives false.
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getAccessibility(deviceId)?.let {
                    return it.vibrationWatch?.enabled ?: false
                }
            }

            SearchableMenuItems.VIBRATION_SPEED -> {
                // A null list and an empty list both hide the item.
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getAccessibility(deviceId)?.let {
                    return it.vibrationSpeedList?.isNotEmpty() ?: false
                }
            }

            // This is the counterpart of the below-5.0 group; an empty Wear OS version gives 0.0
            // and fails here.
            SearchableMenuItems.VISION_ENHANCEMENT,
            SearchableMenuItems.MAGNIFICATION_UOS,
            SearchableMenuItems.COLOR_INVERSION_UOS,
            -> {
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (wearOSVersion >= 5.0f) {
                    return true
                }
            }

            SearchableMenuItems.COLOR_LENS_UOS -> {
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (!SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsAccessibilityMRVersion(deviceId) &&
                    wearOSVersion >= 5.0f
                ) {
                    return true
                }
            }

            SearchableMenuItems.COLOR_FILTER_UOS -> {
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsAccessibilityMRVersion(deviceId) &&
                    wearOSVersion >= 5.0f
                ) {
                    return true
                }
            }

            SearchableMenuItems.REDUCE_TRANSPARENCY_AND_BLUR_UOS,
            SearchableMenuItems.REMOVE_ANIMATION_UOS,
            SearchableMenuItems.COLOR_CORRECTION_UOS,
            SearchableMenuItems.FONT_SIZE_VIEW_UOS,
            SearchableMenuItems.HIGH_CONTRAST_FONTS_UOS,
            -> {
                // This is the counterpart of the below-5.0 group further up, with the same One UI
                // test but Wear OS 5.0 or later.
                val oneUiVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                val wearOSVersion =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWearOsVersion(deviceId)
                        .ifEmpty { "0.0" }.toFloat()
                if (oneUiVersion > ONE_UI_4_0 && wearOSVersion >= 5.0f) {
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * Returns true as soon as any checked setting is active. The branches are tested in order and
     * stop at the first match. Nullable flags are compared with == true, so null counts as off.
     */
    private fun isFunctionsInUse(
        accessibilityParser: AccessibilityParcel,
        deviceId: String,
    ): Boolean =
        when {
            accessibilityParser.isTalkBackOn == true -> {
                true
            }

            accessibilityParser.isMagnificationOn == true -> {
                true
            }

            // Grayscale counts only on One UI 4.0 or older, the same range in which the GRAYSCALE
            // item itself is shown. An empty version reads as 0.0 and qualifies.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getWatchOneUiVersion(deviceId)
                .ifEmpty { "0.0" }.toFloat() <=
                ONE_UI_4_0 &&
                accessibilityParser.isGrayscaleOn == true -> {
                true
            }

            accessibilityParser.isColorInversionOn == true -> {
                true
            }

            accessibilityParser.colorLens?.enabled == true -> {
                true
            }

            accessibilityParser.isMuteAllSoundsOn == true -> {
                true
            }

            accessibilityParser.isMonoAudioOn == true -> {
                true
            }

            accessibilityParser.vibrationWatch?.enabled == true -> {
                true
            }

            accessibilityParser.colorCorrection?.enabled == true -> {
                true
            }

            accessibilityParser.isRemoveAnimation == true -> {
                true
            }

            accessibilityParser.reduceTransparencyAndBlur == true -> {
                true
            }

            // These numeric settings count as in use whenever they differ from the compared value.
            accessibilityParser.lrSoundBalance != 100 -> {
                true
            }

            accessibilityParser.isUniversalGestures == true -> {
                true
            }

            accessibilityParser.selectedTouchAndHoldDelay != 1 -> {
                true
            }

            accessibilityParser.selectedTimeToAction != 0 -> {
                true
            }

            accessibilityParser.tapDuration == true -> {
                true
            }

            accessibilityParser.ignoreRepeatedTouches == true -> {
                true
            }

            accessibilityParser.highContrastFonts == true -> {
                true
            }

            else -> {
                false
            }
        }

    companion object {
        private const val TAG = "AccessibilityMenusValidator"
        /**
         * The same threshold is used with > in some branches and <= in others, so a One UI version
         * of exactly 4.0 always falls on the <= side.
         */
        private const val ONE_UI_4_0 = 4.0f
    }
}
