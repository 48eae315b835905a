/*
 * Describes one notification for Gson: uuid, status, repeat and event type codes, rule text,
 * title, body, times, and do-not-disturb and focus-mode settings kept as untyped JsonElement
 * trees.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * As a plain class, equality is by reference; id lacks SerializedName, so Gson keys it as id.
 */
class NotificationRequestModel(
    var id: Int = 0,
    @SerializedName("uuid")
    var uuid: String?,
    @SerializedName("event_status")
    var eventStatus: Int,
    @SerializedName("repeat_type")
    var repeatType: Int,
    @SerializedName("event_type")
    var eventType: Int,
    @SerializedName("rrule")
    var rRule: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("notification_body")
    var notificationBody: String?,
    @SerializedName("notification_time")
    var notificationTime: Long?,
    @SerializedName("snooze_time")
    var snoozeTime: Long?,
    @SerializedName("do_not_disturb")
    var dndInfo: JsonElement?,
    @SerializedName("focus_mode")
    var focusModeInfo: JsonElement?
)
