/*
 * Holds a reminder's date and all-day settings, with times as Long values and allDay as an Int.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

/**
 * No field has a default, so every value must be passed, even the nullable ones.
 */
class DatesV116(
    var id: Int?,
    var reminderUuid: String?,
    var startTime: Long,
    var endTime: Long,
    var allDay: Int,
    var allDayNextStartTime: Long,
    var allDayNextEndTime: Long,
    var allDayRrule: String?,
    var allDaySnoozeTime: Long,
    var allDayDismissedTime: Long,
    var allDayNotificationTime: Long,
    var allDayEventStatus: Int
)
