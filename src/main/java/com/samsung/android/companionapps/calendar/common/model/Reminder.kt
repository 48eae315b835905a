/*
 * Holds one reminder of an event: its event id plus minutes and method as strings. Expose marks
 * the fields for Gson, and Keep guards the class against shrinking.
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Objects

@Keep
class Reminder(@field:Expose
var eventId: Long, @field:Expose
               var minutes: String,
               @field:Expose
               var method: String) {
    /**
     * Equality and hashCode ignore eventId, so reminders from two events with equal minutes and
     * method, e.g. "10" and "1", compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || Reminder::class.java != other.javaClass) {
            return false
        }
        val that = other as Reminder
        return this.minutes == that.minutes && this.method == that.method
    }

    override fun hashCode(): Int {
        return Objects.hash(minutes, method)
    }

    override fun toString(): String {
        return "Reminder{" +
                "eventId=" + eventId +
                ", minutes='" + minutes + '\'' +
                ", method='" + method + '\'' +
                '}'
    }

}
