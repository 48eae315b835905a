/*
 * Abstract base for the time, place and occasion alarm models. It holds the id, reminder uuid,
 * status, repeat type, three timestamps and alert type. The timestamps default to 0 and the alert
 * type defaults to MODERATE. The companion defines the integer alarm type codes and the sets that
 * group them.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

abstract class AlarmV116(
    var id: Int?,
    var reminderUuid: String?,
    var eventStatus: Int,
    var repeatType: Int,
    var snoozeTime: Long = 0L,
    var dismissedTime: Long = 0L,
    var notificationTime: Long = 0L,
    var alertType: Int = AlertType.MODERATE
) {
    companion object {
        /**
         * 999 lies well outside the range of defined codes, 0 to TYPE_VALID.
         */
        const val TYPE_INVALID = 999
        const val TYPE_NONE = 0

        const val TYPE_TIME = 1
        const val TYPE_PLACE = 2
        const val TYPE_OCCASION_CAR = 3

        const val TYPE_TIME_RRULE = 4
        const val TYPE_PLACE_V2 = 5
        const val TYPE_OCCASION_CAR_V2 = 6
        const val TYPE_TIME_RRULE_V2 = 7
        const val TYPE_PLACE_OR_TIME = 8
        const val TYPE_PLACE_OR_ALL_DAY = 9
        const val TYPE_OCCASION_OR_TIME = 10
        const val TYPE_OCCASION_OR_ALL_DAY = 11

        /**
         * This equals the highest defined code, TYPE_OCCASION_OR_ALL_DAY (11).
         */
        const val TYPE_VALID = 11

        /**
         * Combined codes appear in more than one set. For example, TYPE_PLACE_OR_TIME (8) is in
         * both TYPES_TIME and TYPES_PLACE.
         */
        val TYPES_TIME = setOf(TYPE_TIME, TYPE_TIME_RRULE, TYPE_TIME_RRULE_V2, TYPE_PLACE_OR_TIME, TYPE_OCCASION_OR_TIME)
        val TYPES_PLACE = setOf(TYPE_PLACE, TYPE_PLACE_V2, TYPE_PLACE_OR_TIME, TYPE_PLACE_OR_ALL_DAY)
        val TYPES_OCCASION = setOf(TYPE_OCCASION_CAR, TYPE_OCCASION_CAR_V2, TYPE_OCCASION_OR_TIME, TYPE_OCCASION_OR_ALL_DAY)
        val TYPES_DATE = setOf(TYPE_PLACE_OR_ALL_DAY, TYPE_OCCASION_OR_ALL_DAY)

        const val ALERT_SOUND_RINGTONE = 1
        const val ALERT_FULL_SCREEN_WHEN_SCREEN_OFF = 16
    }

    object AlertType {
        const val WEAK = 0
        /**
         * MODERATE (16) equals ALERT_FULL_SCREEN_WHEN_SCREEN_OFF. STRONG (17) equals that plus
         * ALERT_SOUND_RINGTONE (1).
         */
        const val MODERATE = 16
        const val STRONG = 17
    }
}
