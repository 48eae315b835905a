/*
 * Collects shared constants for watch battery status: usage category codes, keys for status and
 * statistics maps, power-saving flags, battery usage state codes, logging keys, data map keys,
 * package names and a refresh interval. Some groups reuse a number or a string, so a value only
 * has meaning next to the key or field it was read from.
 */
package com.samsung.android.companionservice.aidl.watchstatus

object WatchStatusConstants {

    /**
     * Category codes run from 0 to 12 without gaps. The ambient display entry below adds no new
     * code, so a match on 2 cannot tell idle from ambient display.
     */
    const val CATEGORY_NONE = 0
    const val CATEGORY_APP = 1
    const val CATEGORY_IDLE = 2
    const val CATEGORY_CELL_STANDBY = 3
    const val CATEGORY_VOICE_CALLS = 4
    const val CATEGORY_WIFI = 5
    const val CATEGORY_BLUETOOTH = 6
    const val CATEGORY_SCREEN = 7
    const val CATEGORY_FLASHLIGHT = 8
    const val CATEGORY_SYSTEM = 9
    const val CATEGORY_UNACCOUNTED = 10
    const val CATEGORY_OVERCOUNTED = 11
    const val CATEGORY_USER = 12
    const val CATEGORY_AMBIENT_DISPLAY = 2 // same value as CATEGORY_IDLE

    const val KEY_DISCHARGING = "discharging"
    const val KEY_PLUGGED = "plugged"
    const val KEY_CHARGE_LABEL = "charge_label"
    const val KEY_BATTERY_LEVEL = "battery_level"
    const val KEY_BATTERY_CRITICAL_LEVEL = "critical_battery_level"
    const val KEY_BATTERY_WARN_LEVEL = "low_battery_level"
    const val KEY_BATTERY_STATUS = "status"
    const val KEY_BATTERY_PERCENTAGE_MAX = "battery_percentage_max"
    const val KEY_BATTERY_PERCENTAGE_TOTAL = "battery_percentage_total"
    const val KEY_STATS = "stats"
    const val KEY_TIME_REMAINING = "time_remaining"
    const val KEY_CATEGORY = "category"
    const val KEY_NAME = "name"
    const val KEY_PACKAGE = "package"
    const val KEY_PSM_STATUS = "psm_status"
    const val KEY_TIME_SINCE_CHARGED = "time_since_charged"
    const val KEY_APP_RESTRICT_LIST = "app_restrict_list"
    const val KEY_WEARABLE_PSM_CONTROL_RESTRICTED = "wearable_psm_control_restricted"
    const val KEY_RUT_PSM_ON = "rut_psm_on"
    const val KEY_RUT_PSM_OFF = "rut_psm_off"

    const val BATTERY_PSM_ON = 1 // power saving mode on
    const val BATTERY_PSM_OFF = 0 // power saving mode off

    const val EXTRA_REMAINING_TIME_POWER_SAVING = "extra_remaining_time_power_saving"

    /**
     * Same string as KEY_BATTERY_LEVEL, so either constant reads the same entry.
     */
    const val EXTRA_BATTERY_LEVEL = "battery_level"

    /**
     * These usage codes overlap: 1 is both CONNECTION_BLUETOOTH and UNKNOWN, and 2 is both
     * CONNECTION_CLOUD and CHARGING, so a lone value of 1 or 2 does not say which of the two is
     * meant.
     */
    const val BATTERY_USAGE_NONE = -1
    const val BATTERY_USAGE_CONNECTION_DISCONNECTED = 0
    const val BATTERY_USAGE_CONNECTION_BLUETOOTH = 1
    const val BATTERY_USAGE_CONNECTION_CLOUD = 2
    const val BATTERY_USAGE_CHARGING = 2
    const val BATTERY_USAGE_DISCHARGING = 3
    const val BATTERY_USAGE_NOT_CHARGING = 4
    const val BATTERY_USAGE_FULL = 5
    const val BATTERY_USAGE_LOW = 6
    const val BATTERY_USAGE_UNKNOWN = 1
    const val BATTERY_USAGE_5_15 = 7
    const val BATTERY_USAGE_95_100 = 8
    const val BATTERY_USAGE_PSM = 9

    const val SA_LOGGING_BATTERY_APP_DETAIL_KEY = "App"
    /**
     * Both battery-level logging keys are the string Battery, so they collide if put in one map.
     */
    const val SA_LOGGING_POWER_SAVING_DETAIL_BATTERY_LEVEL_KEY = "Battery"
    const val SA_LOGGING_POWER_SAVING_SWITCH_BATTERY_LEVEL_KEY = "Battery"
    const val SA_LOGGING_CLEAR_MEMORY_SIZE_KEY = "Memory"
    const val SA_LOGGING_POWER_SAVING_DETAIL_SETTING_KEY = "PSMDetail"

    const val ASSET_KEY_ICON = "icon"
    const val BATTERY_WATCH_HW_APP_WATCHFACES = 1

    const val DATA_MAP_REQUEST_ID = "request_id"
    const val DATA_MAP_TIMESTAMP = "timestamp"
    const val DATA_MAP_STATS_INFO = "stats_info"
    const val DATA_MAP_SIPPERS = "sippers"

    const val PACKAGE_SETUPWIZARD = "com.samsung.android.wearable.setupwizard"
    const val PACKAGE_WCS_EXTENSION = "com.samsung.android.wcs.extension"
    const val PACKAGE_WEAR_OS_BY_GOOGLE = "com.google.android.wearable.app"

    /**
     * 24 * 60 * 60 * 1000 gives 86,400,000 milliseconds, which is one day, and the L suffix makes
     * the constant a Long.
     */
    const val BATTERY_STATISTICS_UPDATE_INTERVAL = 24 * 60 * 60 * 1000L
}
