/*
 * Holds an alarm triggered by time, storing alertTime, remindTime and an optional recurrence rule
 * string beside the shared AlarmV116 fields.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class AlarmTimeV116(
    id: Int?,
    reminderUuid: String?,
    eventStatus: Int,
    repeatType: Int,
    snoozeTime: Long,
    dismissedTime: Long,
    notificationTime: Long,
    alertType: Int,
    var alertTime: Long,
    var remindTime: Long,
    var rRule: String?
) : AlarmV116(id, reminderUuid, eventStatus, repeatType, snoozeTime, dismissedTime, notificationTime, alertType)
