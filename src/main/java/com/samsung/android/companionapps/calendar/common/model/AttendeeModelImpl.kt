/*
 * Fills caller-supplied attendee lists from the calendar provider in one query.
 * setAttendeesIntoMap builds an IN clause from the map's keys and queries the attendees table,
 * through a cross-profile URI when asked. Each row is appended to the list stored under its event
 * id. The keys decide which events are queried and their lists receive the results, so the caller
 * must put a list under every event id first.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.provider.CalendarContract.Attendees

import java.util.Arrays

class AttendeeModelImpl(
    private val context: Context
) : AttendeeModel {

    companion object {
        /**
         * Upper bound on attendees kept per event; rows beyond it are dropped.
         */
        private const val LIMIT_ATTENDEES_COUNT = 200

        private val PROJECTION = arrayOf(
            Attendees.EVENT_ID,
            Attendees.ATTENDEE_NAME,
            Attendees.ATTENDEE_EMAIL,
            Attendees.ATTENDEE_RELATIONSHIP)
    }

    /**
     * Turns the map keys into an SQL list: keys 5 and 9 give "[5, 9]" from Arrays.toString, then
     * "(5, 9)". An empty map gives "()".
     */
    private fun getAttendeeSelection(attendeeListMap: Map<Long, MutableList<Attendee>>, isCrossProfile: Boolean): String {
        val selectionIds: String
        if (isCrossProfile) {
            // cross-profile ids carry an offset that the provider does not know
            val attendeeListMapWithIdDecresed: MutableMap<Long, MutableList<Attendee>> = HashMap()
            for ((key, value) in attendeeListMap) {
                // Example: key 1000000000042 becomes 42; setAttendeesIntoMap adds the same offset
                // back when it matches rows to lists.
                attendeeListMapWithIdDecresed[key - 1000000000000L] = value
            }
            val ids = ArrayList(attendeeListMapWithIdDecresed.keys)
            selectionIds = Arrays.toString(ids.toTypedArray())
                .replace("[", "(").replace("]", ")")
        } else {
            val ids = ArrayList(attendeeListMap.keys)
            selectionIds = Arrays.toString(ids.toTypedArray())
                .replace("[", "(").replace("]", ")")
        }
        return selectionIds
    }

    override fun setAttendeesIntoMap(attendeeListMap: Map<Long, MutableList<Attendee>>, isCrossProfile: Boolean) {
        val selection = Attendees.EVENT_ID + " in " + getAttendeeSelection(attendeeListMap, isCrossProfile)
        // Organizer rows sort first because the comparison is 1 for them and sorted DESC, then by
        // name and email. Under the per-event cap, the organizer is therefore the first attendee
        // kept.
        val sortOrder = ("${Attendees.ATTENDEE_RELATIONSHIP}=${Attendees.RELATIONSHIP_ORGANIZER} DESC, "
                + "${Attendees.ATTENDEE_NAME} ASC, ${Attendees.ATTENDEE_EMAIL} ASC")
        val attendeesUri = if (isCrossProfile) {
            CrossProfileUriConverter.convertToCrossProfileUri(
                context, Attendees.CONTENT_URI
            )
        } else {
            Attendees.CONTENT_URI
        }
        // With no cross-profile URI available, the method returns and the map's lists stay
        // untouched.
        if (attendeesUri == null) {
            return
        }
        // A null cursor adds nothing.
        context.contentResolver.query(
            attendeesUri,
            PROJECTION,
            selection,
            null,
            sortOrder)?.use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(cursor.getColumnIndex(Attendees.EVENT_ID))
                // Null name or email becomes an empty string, since Attendee's fields are
                // non-null.
                val attendeeName = cursor.getString(
                    cursor.getColumnIndex(Attendees.ATTENDEE_NAME)) ?: ""
                val attendeeEmail = cursor.getString(
                    cursor.getColumnIndex(Attendees.ATTENDEE_EMAIL)) ?: ""
                val attendeeRelationship = cursor.getInt(
                    cursor.getColumnIndex(Attendees.ATTENDEE_RELATIONSHIP))
                val attendee = Attendee(eventId, attendeeName, attendeeEmail, attendeeRelationship)
                // Rows whose event id has no list in the map are dropped.
                val attendees: MutableList<Attendee>? =
                    attendeeListMap[if (isCrossProfile) eventId + 1000000000000L else eventId]
                // Once a list holds 200 entries, further rows for that event are ignored.
                if (attendees != null && attendees.size < LIMIT_ATTENDEES_COUNT) {
                    attendees.add(attendee)
                }
            }
        }
    }
}
