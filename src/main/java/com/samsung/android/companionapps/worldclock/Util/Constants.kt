/*
 * Groups compile-time constants shared by the world clock code: the clock app's package and
 * activity names, intent actions and extras used to launch or query it, path and key strings,
 * wake-lock tags and the wake-lock timeout. Each is a const in the companion object, so callers
 * read them as Constants.NAME without an instance, and the values are inlined where they are used.
 */
package com.samsung.android.companionapps.worldclock.Util

class Constants {
    companion object {
        /**
         * PKG_NAME and CLOCK_PKG_NAME hold the same package string, and WCUtil mixes the two when
         * it builds component names, so changing only one would split those intents between two
         * packages.
         */
        const val PKG_NAME = "com.sec.android.app.clockpackage"
        const val SELECT_TAB_INTENT_EXTRA = "clockpackage.select.tab"
        /**
         * Sent under SELECT_TAB_INTENT_EXTRA by WCUtil.openAddCityPopUp to choose the tab the
         * clock app opens on.
         */
        const val WORLD_CLOCK_TAB_INDEX = 1
        const val CLOCK_PKG_NAME = "com.sec.android.app.clockpackage"
        const val ACTION_WORLDCLOCK_VIEW = "com.sec.android.app.clockpackage.INTENT_WORLDCLOCK"
        const val ADD_VIA_MOBILE = "add_via_mobile"
        const val MANAGE_VIA_PHONE = "manage_via_phone"
        const val WATCH_DATA_PATH = "/c_worldclock"
        const val MOBILE_DATA_PATH = "/w_worldclock"
        /**
         * Capability name that NetworkUtils.initIsPhoneConnected looks up to decide whether a
         * connected node is nearby.
         */
        const val WATCH_CAPABILITY = "/w_worldclock/capability"
        const val MANUFACTURER_DATA_PATH = "/manufacturer_data"
        const val PATH_MOBILE_REFRESH_WC_LIST = "/c_worldclock/new_list"
        const val PATH_MOBILE_REFRESH_CLOCKPACKAGE_INFO = "/c_worldclock/clockpackage_info"
        const val CITY_LIST = "city_list"
        const val MSG_ID = "msg_id"
        const val PRESET_TIMESTAMP = "preset_timestamp"
        const val MANUFACTURER = "manufacturer"
        const val CLOCK_APP_INSTALLED = "is_clock_app_installed"
        const val CLOCK_APP_INSTALLED_DATA_PATH = "/is_clock_app_installed"
        const val MANUFACTURER_SAMSUNG = "samsung"
        const val MANUFACTURER_NON_SAMSUNG = "non_samsung"
        const val WCACTION_MODE_FINISH = "watchclock.CITY_REORDERED"
        const val MOBILE_DATA_UPDATE = "mobile_data_update"
        const val WEATHER_DATA_PATH = "/weather_data"
        const val CLOCK_APP_INSTALLED_INFO_UPDATE = "is_clock_app_installed_info_update"
        const val MANUFACTURER_INFO_UPDATE = "manufacturer_info_update"
        const val WEATHER_INFO_UPDATE = "weather_info_update"

        const val WEATHER_UNIT = "WeatherUnit"
        const val WEATHER_SWITCH = "WeatherSwitch"
        const val REQUEST_WEATHER_INFO = "request_weather_info"
        const val Weather_INFO_UPDATED = "watchclock.WEATHERINFO"
        const val ACTION_GET_WEATHER_SWITCH_STATE =
                "com.sec.android.app.clockpackage.worldclock.model.GET_WEATHER_SWICTH_STATE"
        const val ACTION_GET_WORLDCLOCK_PRESET_STATE =
                "com.sec.android.app.clockpackage.worldclock.receiver.GET_WORLDCLOCK_PRESET_STATE"
        const val ACTION_WORLDCLOCK_WATCH_PRESET_INFO_UPDATE =
                "com.sec.android.app.clockpackage.worldclock.WORLDCLOCK_WATCH_PRESET_INFO_UPDATE"
        const val WORLDCLOCK_PRESET_ENABLED = "worldclock_preset_enabled"
        const val WORLDCLOCK_PRESET_STATE = "/worldclock_preset_state"
        const val ADD_LIST = "add_list"

        const val WORLDCLOCK_COMMON_TAG = "worldclock_watch"
        /**
         * This tag and the next one name the wake locks WCUtil takes when it wakes the screen
         * before launching the globe or city list screens.
         */
        const val WORLDCLOCK_GOBE_TAG = "Clockpackage:WorldClockGlobe"
        const val WORLDCLOCK_CITY_LIST_TAG = "Clockpackage:WorldClockCityList"
        const val MAP_DATA_WHERE_WATCH = "from_watch"
        const val MAP_KEY_WHERE = "where"
        /**
         * Timeout in milliseconds passed to WakeLock.acquire in WCUtil.wakeUpScreen.
         */
        const val WAKE_LOCK_TIME = 5000L
    }
}
