/*
 * Maps each legacy Tizen setting to its SharedPreferences key and the default returned when the
 * key is missing.
 */
package com.samsung.android.companionservice.notifications.model.settings.database

enum class TAG(val key: String, val defaultValue: Boolean) {
    SHOW_WHILE_USING_PHONE(key = "SHOW_WHILE_USING_PHONE", defaultValue = true),
    MUTE_CONNECTED_PHONE("SILENT_PHONE_ALERT", false),
    TURN_ON_SCREEN("SCREEN_ONOFF", false),
    TURN_ON_FOR_NEW_APPS("APPS_INSTALLED_IN_THE_FUTURE", false),
    SHOW_WITH_DETAILS("DETAIL_GESTURE", true)
}
