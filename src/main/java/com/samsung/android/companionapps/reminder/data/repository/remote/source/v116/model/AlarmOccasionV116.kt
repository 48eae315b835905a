/*
 * Holds an alarm triggered by an occasion. It adds an occasion key, a type, an event type,
 * nullable repeat and info codes, a name, three info strings and a during-option start/end window.
 * The shared alarm fields pass unchanged to AlarmV116.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class AlarmOccasionV116(
    id: Int?,
    reminderUuid: String?,
    eventStatus: Int,
    repeatType: Int,
    snoozeTime: Long,
    dismissedTime: Long,
    notificationTime: Long,
    alertType: Int,
    var occasionKey: String?,
    var occasionType: Int,
    var occasionEventType: Int,
    var occasionEventRepeatType: Int?,
    var occasionEventInfo1: Int?,
    var occasionEventInfo2: Int?,
    var occasionName: String?,
    var occasionInfo1: String?,
    var occasionInfo2: String?,
    var occasionInfo3: String?,
    var duringOptionStartTime: Long,
    var duringOptionEndTime: Long
) : AlarmV116(id, reminderUuid, eventStatus, repeatType, snoozeTime, dismissedTime, notificationTime, alertType) {
    companion object {
        /**
         * Only two occasionType codes are defined here.
         */
        const val OCCASION_TYPE_NONE = 0
        const val OCCASION_TYPE_CAR_IN_OUT = 1
    }
}
