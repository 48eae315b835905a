/*
 * Holds fixed string and integer values, grouped by nested annotation classes. Each group keeps
 * its values in a companion object, so code reads them as
 * WeatherWearConstant.DataType.WEATHER_MESSAGE_PING and the like, with no instance needed.
 */
package com.samsung.android.companionapps.weather.wear.service

annotation class WeatherWearConstant {

    /**
     * There are two message kinds, and each string matches its constant's name.
     */
    annotation class MessageType {
        companion object {
            const val SET = "SET"
            const val REQUEST = "REQUEST"
        }
    }

    /**
     * These are keys for values kept in a map, one for weather data and one for notifications.
     */
    annotation class MapKey {
        companion object {
            const val WEATHER_DATA_MAP_KEY = "weather_dto"
            const val WEATHER_NOTIFICATION_MAP_KEY = "weather_noti_dto"
        }
    }

    /**
     * Every value here is its constant's name in lower case; for example, WEATHER_MESSAGE_PING is
     * weather_message_ping.
     */
    annotation class DataType {
        companion object {
            const val WEATHER_MESSAGE_STANDBY = "weather_message_standby"
            const val WEATHER_MESSAGE_REFRESH = "weather_message_refresh"
            const val WEATHER_MESSAGE_OPEN_URL = "weather_message_open_url"
            const val WEATHER_MESSAGE_DETAIL = "weather_message_detail"
            const val WEATHER_MESSAGE_REMOTE = "weather_message_remote"
            const val WEATHER_MESSAGE_STANDALONE = "weather_message_standalone"
            const val WEATHER_MESSAGE_SETTINGS = "weather_message_settings"
            const val WEATHER_MESSAGE_PLUGIN_SETTINGS =
                "weather_message_plugin_settings"

            const val WEATHER_MESSAGE_FETCH = "weather_message_fetch"
            const val WEATHER_MESSAGE_LOCATIONS = "weather_message_locations"
            const val WEATHER_MESSAGE_REQUEST_GPS = "weather_message_request_gps"

            const val WEATHER_MESSAGE_MOBILE_CONDITION = "weather_message_mobile_condition"
            const val WEATHER_MESSAGE_DEVICE_MODE = "weather_message_device_mode"
            const val WEATHER_MESSAGE_ERROR = "weather_message_error"

            const val WEATHER_MESSAGE_ADD_LOCATION = "weather_message_add_location"

            /**
             * Request and response values come in pairs, here and for CSC below, and the two
             * values in a pair differ only in the request or response segment.
             */
            const val WEATHER_MESSAGE_REQUEST_WATCH_DEVICE_PROFILE =
                "weather_message_request_watch_device_profile"
            const val WEATHER_MESSAGE_RESPONSE_WATCH_DEVICE_PROFILE =
                "weather_message_response_watch_device_profile"

            const val WEATHER_MESSAGE_REQUEST_CSC = "weather_message_request_csc"
            const val WEATHER_MESSAGE_RESPONSE_CSC = "weather_message_response_csc"

            const val WEATHER_MESSAGE_ADD_CURRENT_LOCATION =
                "weather_message_add_current_location"

            const val WEATHER_MESSAGE_PING = "weather_message_ping"
        }
    }

    /**
     * Each key here is the same as its constant's name, in upper case.
     */
    annotation class SettingKey {
        companion object {
            const val PRIVACY_POLICY_AGREEMENT = "PRIVACY_POLICY_AGREEMENT"
            const val SHOW_MOBILE_POPUP = "SHOW_MOBILE_POPUP"
            const val SHOW_WLAN_POPUP = "SHOW_WLAN_POPUP"
        }
    }

    /**
     * These are integer values for a setting: 0 denies and 1 allows.
     */
    annotation class SettingValue {
        companion object {
            const val DENY = 0
            const val ALLOW = 1
        }
    }

    /**
     * Notification types are numbered 0 to 4, with 0 meaning none; each add type is one less than
     * its matching remove type.
     */
    annotation class NotificationTypeValue {
        companion object {
            const val NONE = 0
            const val ADD = 1
            const val REMOVE = 2
            const val ADD_FORECAST_CHANGE = 3
            const val REMOVE_FORECAST_CHANGE = 4
        }
    }
}
