/*
 * Holds an alarm triggered by a place. It adds the current and previous transition, coordinates,
 * address text, an optional geofence id, profile data, a during-option window and a radius. The
 * common fields go to AlarmV116.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class AlarmPlaceV116(
    id: Int?,
    reminderUuid: String?,
    eventStatus: Int,
    repeatType: Int,
    snoozeTime: Long,
    dismissedTime: Long,
    notificationTime: Long,
    alertType: Int,
    var transitionType: Int,
    var prevTransitionType: Int?,
    var latitude: Double,
    var longitude: Double,
    var address: String?,
    var locality: String?,
    var geofenceId: Int?,
    var placeOfInterest: String?,
    var unifiedProfileType: Int,
    var unifiedProfileName: String?,
    var duringOptionStartTime: Long,
    var duringOptionEndTime: Long,
    var radius: Double
) : AlarmV116(id, reminderUuid, eventStatus, repeatType, snoozeTime, dismissedTime, notificationTime, alertType) {
    companion object {
        /**
         * prevTransitionType is nullable, so a missing previous transition can be stored as null
         * rather than as TRANSITION_UNKNOWN.
         */
        const val TRANSITION_UNKNOWN = 0
        const val TRANSITION_ENTER = 1
        const val TRANSITION_EXIT = 2

        /**
         * These are two integer codes, 1 and 2. The radius itself is held separately in the Double
         * field radius.
         */
        const val OLD_VERSION_LOCATION_RADIUS = 1
        const val LOCATION_RADIUS = 2
    }
}
