/*
 * String names of the searchable asset groups, one for each settings screen or section, such as
 * home, watch settings, battery or accessibility.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableAssetNames {
    companion object {
        const val HOME = "home"
        const val DRAWER = "drawer"
        const val WATCH_FACE = "watch_face"
        const val WATCH_SETTINGS = "watch_settings"
        const val MANAGE_CONTENTS = "manage_contents"
        const val MODES_MENUS = "menu_modes"

        const val GALAXY_WEARABLE_SETTINGS = "galaxy_wearable_settings"
        const val ACCOUNTS_AND_BACKUP = "accounts_and_backup"

        const val MOBILE_PLANS = "mobile_plans"

        const val GENERAL = "general"
        const val ABOUT_WATCH = "about_watch"
        const val BATTERY = "battery"
        const val APPS = "apps"
        /**
         * The value is "sounds_and_vibration" even though the constant name says SOUND, so lookups
         * must use the value exactly as written.
         */
        const val SOUND_AND_VIBRATION = "sounds_and_vibration"
        const val DISPLAY = "display"
        const val FIND_MY_WATCH = "find_my_watch"
        const val BUTTON_AND_GESTURE = "button_and_gesture"
        const val TIPS_AND_USER_MANUAL = "tips_and_user_manual"
        const val NOTIFICATIONS = "notifications"
        const val BATTERY_AND_DEVICE_CARE = "battery_and_device_care"
        const val DEVICE_CARE = "device_care"
        const val SAFETY_AND_EMERGENCY = "safety_and_emergency"
        const val WATCH_SOFTWARE_UPDATE = "watch_software_update"
        const val ADVANCED_FEATURES = "advanced_features"
        const val ACCESSIBILITY = "accessibility"

        const val SAMSUNG_HEALTH_JP = "samsung_health_jp"

        const val SAMSUNG_HEALTH = "samsung_health"
    }
}
