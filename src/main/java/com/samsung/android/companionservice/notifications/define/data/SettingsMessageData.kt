/*
 * Holds one set of notification settings as Gson-serializable fields. Each field carries
 * @field:SerializedName, so the JSON keys are fixed no matter how the properties are named.
 */
package com.samsung.android.companionservice.notifications.define.data

import com.google.gson.annotations.SerializedName

/**
 * The last property is stored under the JSON key read_notification_aloud_v2 but read as
 * int_notification_aloud, an Int kept apart from the Boolean notification_aloud.
 */
data class SettingsMessageData(
    @field:SerializedName("alerts_on_watch")
    var alerts_on_watch: Int,
    @field:SerializedName("alerts_on_phone")
    var alerts_on_phone: Int,
    @field:SerializedName("notification_indicator")
    var notification_indicator: Boolean,
    @field:SerializedName("notification_aloud")
    var notification_aloud: Boolean,
    @field:SerializedName("show_with_details")
    var show_with_details: Boolean,
    @field:SerializedName("turn_on_screen")
    var turn_on_screen: Boolean,
    @field:SerializedName("turn_on_for_new_apps")
    var turn_on_for_new_apps: Boolean,
    @field:SerializedName("watch_bixby_enable_state")
    var watch_bixby_enable_state: Boolean,
    @field:SerializedName("read_notification_aloud_v2")
    var int_notification_aloud: Int
)
