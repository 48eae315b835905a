/*
 * Maps a settings asset name to the validator that decides visibility for that asset's menu items,
 * building a new instance on every call. The caller then invokes isValid on the result with the
 * same asset and a menu id. Each validator receives only what its constructor takes: context,
 * device id, both or neither. Matching is exact and case sensitive. An unrecognised asset returns
 * null, which the caller treats as hidden.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context

object ValidatorFactory {
    /**
     * deviceId and context are passed through unchecked; the caller has already rejected an empty
     * id.
     */
    fun createValidator(context: Context, deviceId: String, asset: String): IValidator? {
        when (asset) {
            "home" -> {
                return HomeMenusValidator(context, deviceId)
            }
            "drawer" -> {
                return DrawerMenusValidator(context)
            }
            "menu_modes" -> {
                return ModesMenusValidator(context, deviceId)
            }
            "" -> {
                // An empty asset, which is the default in isMenuNeededToDisplay, selects the lab
                // validator; it takes no context or device id.
                return LabMenusValidator()
            }

            "samsung_health" -> {
                return SamsungHealthMenusValidator(context, deviceId)
            }

            "general" -> {
                return GeneralMenusValidator(context, deviceId)
            }
            "battery" -> {
                return BatteryMenusValidator(context, deviceId)
            }
            "display" -> {
                return DisplayMenusValidator(deviceId)
            }
            "device_care" -> {
                return DeviceCareMenusValidator(context, deviceId)
            }
            "accessibility" -> {
                return AccessibilityMenusValidator(deviceId)
            }
            "safety_and_emergency" -> {
                return SafetyAndEmergencyMenusValidator(deviceId)
            }
            "find_my_watch" -> {
                return FindMyWatchMenusValidator(context, deviceId)
            }
            "mobile_plans" -> {
                return MobilePlanValidator(deviceId)
            }
            "accounts_and_backup" -> {
                return AccountAndBackupMenusValidator(context, deviceId)
            }
            "advanced_features" -> {
                return AdvanceMenusValidator(context, deviceId)
            }
            "sounds_and_vibration" -> {
                return SoundAndVibrationMenusValidator(deviceId)
            }
            "watch_face" -> {
                return WatchFaceMenusValidator(deviceId)
            }
            "notifications" -> {
                return NotificationMenusValidator(context, deviceId)
            }
            "button_and_gesture" -> {
                return ButtonAndGestureMenusValidator(deviceId)
            }
            "manage_contents" -> {
                return ManageContentMenusValidator(deviceId)
            }
            "battery_and_device_care" -> {
                // This combined asset has its own validator, separate from the "battery" and
                // "device_care" entries above.
                return BatteryAndDeviceCareMenusValidator(context, deviceId)
            }
            "about_watch" -> {
                return AboutWatchMenusValidator(context, deviceId)
            }
            "watch_software_update" -> {
                return WatchSoftwareUpdateMenusValidator(context)
            }
            "galaxy_wearable_settings" -> {
                return GalaxyWearableSettingsMenusValidator(context)
            }
            "tips_and_user_manual" -> {
                return TipsAndUserManualMenusValidator(context, deviceId)
            }
            "samsung_health_jp" -> {
                // Because matching is exact, this entry never collides with "samsung_health".
                return SamsungHealthJPMenusValidator(context, deviceId)
            }
            else -> {
                // For example, "Battery" or "sound" lands here, and the caller hides the item.
                return null
            }
        }
    }
}
