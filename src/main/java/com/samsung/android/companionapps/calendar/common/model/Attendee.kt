/*
 * Gson-serialized attendee of one event whose identity for equality and hashing is its name, email
 * and relationship.
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class Attendee(
    @Expose var eventId: Long,
    @Expose var attendeeName: String,
    @Expose var attendeeEmail: String,
    @Expose var attendeeRelationship: Int
) {
    /**
     * eventId is left out of the comparison, so the same person on two events counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        // The class check above already returned false for a null argument, so the non-null
        // assertion cannot throw here.
        val attendee = other as Attendee?
        if (attendeeName != attendee!!.attendeeName) {
            return false
        }

        if (attendeeEmail != attendee.attendeeEmail) {
            return false
        }

        if (attendeeRelationship != attendee.attendeeRelationship) {
            return false
        }

        return true
    }

    /**
     * Mixes the same three fields that equals compares, keeping equal attendees at equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = attendeeName.hashCode()
        result = 31 * result + attendeeEmail.hashCode()
        result = 31 * result + attendeeRelationship
        return result
    }
}
