/*
 * Contract for filling per-event attendee lists held in a caller's map.
 */
package com.samsung.android.companionapps.calendar.common.model

interface AttendeeModel {
    fun setAttendeesIntoMap(attendeeListMap: Map<Long, MutableList<Attendee>>, isCrossProfile: Boolean)
}
