/*
 * Data item paths for notification switch settings and the ways they are saved.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object DataItemConstants {
    private const val DefaultPath = "/wcs_extension/sysui/notification/switch"
    /**
     * Each path spells out the DefaultPath prefix literally, so changing that prefix means editing
     * every line.
     */
    const val CommonSettingPath = "/wcs_extension/sysui/notification/switch/common_settings"
    const val AppSettingsPath = "/wcs_extension/sysui/notification/switch/app_settings"
    const val AppsAlertStylePath = "/wcs_extension/sysui/notification/switch/alert_settings"

    enum class Key {
        JSON_STRING
    }

    enum class SavingType {
        NOTING,
        COMMON_SETTINGS,
        APP_SETTINGS,
        APPS_ALERT_STYLE
    }

}
