/*
 * Holds one calendar event as a mutable model that can be built from four kinds of cursor rows and
 * serialized through Gson's @Expose fields. The companion factories read a row by column name.
 * createFromCacheV1 and createFromCacheV2 take rows of a local cache table. createFromEvent and
 * createFromInstances take rows queried through CalendarContract, with the caller supplying the
 * event id, calendar id, uid, color and access level. Each factory first builds the object through
 * the primary constructor, then sets flags such as hasReminder, because those are body properties
 * and not constructor parameters. equals and hashCode cover the same set of content fields, so
 * events built from different sources compare equal when those fields match.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.database.Cursor
import android.provider.CalendarContract
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionapps.calendar.common.TextUtil
import java.util.Objects

@Keep
class Event(
    var id: Long,
    @Expose var eventId: Long,
    @Expose var eventUid: String,
    @Expose var syncId: String,
    @Expose var title: String,
    @Expose var begin: Long,
    @Expose var end: Long,
    @Expose var location: String,
    @Expose var color: Int,
    @Expose var timezone: String,
    @Expose var isAllDay: Int,
    @Expose var selfAttendeeStatus: Int,
    @Expose var description: String,
    @Expose var organizer: String,
    @Expose var ownerAccount: String,
    @Expose var timeStamp: Long,
    @Expose var isRepeat: Int,
    @Expose var rRule: String,
    @Expose var rDate: String,
    @Expose var originalId: Long,
    @Expose var originalSyncId: String,
    @Expose var originalInstanceTime: Long,
    @Expose var originalAllDay: Int,
    @Expose var duration: String,
    @Expose var eventStatus: Int,
    @Expose var accessLevel: Int,
    @Expose var deleted: Int,
    @Expose var visible: Int,
    @Expose var calendarId: Long,
    @Expose var secExtra1: String,
    @Expose var secExtra2: String,
    @Expose var pauseAlert: String,
    @Expose var setLunar: Int,
    @Expose var followingInstancesBegin: Long = 0L,
    @Expose var followingInstancesEnd: Long = 0L,
) {
    var hasReminder = false
    /**
     * Starts as an empty list, and no factory in this class fills it. equals compares it element
     * by element in order, so a null list and an empty list are not equal.
     */
    @Expose
    var reminder: MutableList<Reminder>? = ArrayList()

    /**
     * Filled from the dataSync1 cache column in createFromCacheV2 and from Events.SYNC_DATA1 in
     * createFromEvent; the other two factories leave it empty.
     */
    @Expose
    var groupEventId: String = ""

    /**
     * Follows the same list rules as reminder: order matters in equals and hashCode, and null
     * differs from empty.
     */
    @Expose
    var attendee: MutableList<Attendee>? = ArrayList()

    @Expose
    var attendeeSize = 0

    /**
     * Not exposed; only createFromCacheV2 and createFromEvent set it, and it is true only for a
     * stored value of 1.
     */
    var hasAttendeeData = false

    @Expose
    var extra = ""
    /**
     * Not exposed and not part of equals; only createFromEvent sets it, from Events.ACCOUNT_TYPE,
     * with null read as an empty string.
     */
    var accountType = ""


    companion object {
        /**
         * Upper bound, counted in UTF-16 chars, that only createFromEvent applies to descriptions;
         * createFromInstances and the cache factories keep the stored text whole.
         */
        private const val DESCRIPTION_MAX_LENGTH = 8192

        /**
         * Reads a row of the first cache layout, which has no recurrence, sync or extra columns,
         * so those fields get empty strings and zeros and the following-instances range stays at
         * 0. getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent,
         * so the cursor's projection must hold every name read here. Nullable text columns become
         * empty strings through the elvis operator.
         */
        fun createFromCacheV1(cursor: Cursor): Event {
            val event = Event(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId")),
                eventUid = "",
                syncId = "",
                title = cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: "",
                begin = cursor.getLong(cursor.getColumnIndexOrThrow("begin")),
                end = cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                location = cursor.getString(cursor.getColumnIndexOrThrow("location"))
                    ?: "",
                color = cursor.getInt(cursor.getColumnIndexOrThrow("color")),
                timezone = cursor.getString(cursor.getColumnIndexOrThrow("timeZone"))
                    ?: "",
                isAllDay = cursor.getInt(cursor.getColumnIndexOrThrow("allDay")),
                selfAttendeeStatus = cursor.getInt(cursor.getColumnIndexOrThrow("selfAttendeeStatus")),
                description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                    ?: "",
                organizer = cursor.getString(cursor.getColumnIndexOrThrow("organizer"))
                    ?: "",
                ownerAccount = cursor.getString(cursor.getColumnIndexOrThrow("ownerAccount"))
                    ?: "",
                timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp")),
                isRepeat = cursor.getInt(cursor.getColumnIndexOrThrow("repeat")),
                rRule = "",
                rDate = "",
                originalId = 0L,
                originalSyncId = "",
                originalInstanceTime = 0L,
                originalAllDay = 0,
                duration = "",
                eventStatus = 0,
                accessLevel = cursor.getInt(cursor.getColumnIndexOrThrow("accessLevel")),
                deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted")),
                visible = cursor.getInt(cursor.getColumnIndexOrThrow("visible")),
                calendarId = cursor.getLong(cursor.getColumnIndexOrThrow("calendarId")),
                secExtra1 = "",
                secExtra2 = "",
                pauseAlert = "",
                setLunar = 0,
            )

            // Set after construction because it is a body property; a stored hasAlarm of 1 gives
            // true, and anything else gives false.
            event.hasReminder =
                cursor.getInt(cursor.getColumnIndexOrThrow("hasAlarm")) == 1

            return event
        }


        /**
         * Reads a row of the second cache layout. This layout adds syncId, recurrence data,
         * eventStatus, the three extra text fields, setLunar and the following-instances range. A
         * first-layout cursor fails here with IllegalArgumentException on the first missing
         * column, so the caller must pick the factory that matches the table. isRepeat is copied
         * from the repeat column and not derived from rRule and rDate as in the CalendarContract
         * factories. originalInstanceTime is read from the column named originalInstances.
         */
        fun createFromCacheV2(cursor: Cursor): Event {
            val event = Event(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId")),
                eventUid = "",
                syncId = cursor.getString(cursor.getColumnIndexOrThrow("syncId")) ?: "",
                title = cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: "",
                begin = cursor.getLong(cursor.getColumnIndexOrThrow("begin")),
                end = cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                location = cursor.getString(cursor.getColumnIndexOrThrow("location"))
                    ?: "",
                color = cursor.getInt(cursor.getColumnIndexOrThrow("color")),
                timezone = cursor.getString(cursor.getColumnIndexOrThrow("timeZone"))
                    ?: "",
                isAllDay = cursor.getInt(cursor.getColumnIndexOrThrow("allDay")),
                selfAttendeeStatus = cursor.getInt(cursor.getColumnIndexOrThrow("selfAttendeeStatus")),
                description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                    ?: "",
                organizer = cursor.getString(cursor.getColumnIndexOrThrow("organizer"))
                    ?: "",
                ownerAccount = cursor.getString(cursor.getColumnIndexOrThrow("ownerAccount"))
                    ?: "",
                timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp")),
                isRepeat = cursor.getInt(cursor.getColumnIndexOrThrow("repeat")),
                rRule = cursor.getString(cursor.getColumnIndexOrThrow("rRule"))
                    ?: "",
                rDate = cursor.getString(cursor.getColumnIndexOrThrow("rDate"))
                    ?: "",
                originalId = cursor.getLong(cursor.getColumnIndexOrThrow("originalId")),
                originalSyncId = cursor.getString(cursor.getColumnIndexOrThrow("originalSyncId"))
                    ?: "",
                originalInstanceTime = cursor.getLong(cursor.getColumnIndexOrThrow("originalInstances")),
                originalAllDay = cursor.getInt(cursor.getColumnIndexOrThrow("originalAllDay")),
                duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"))
                    ?: "",
                eventStatus = cursor.getInt(cursor.getColumnIndexOrThrow("eventStatus")),
                accessLevel = cursor.getInt(cursor.getColumnIndexOrThrow("accessLevel")),
                deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted")),
                visible = cursor.getInt(cursor.getColumnIndexOrThrow("visible")),
                calendarId = cursor.getLong(cursor.getColumnIndexOrThrow("calendarId")),
                secExtra1 = cursor.getString(cursor.getColumnIndexOrThrow("secExtra1"))
                    ?: "",
                secExtra2 = cursor.getString(cursor.getColumnIndexOrThrow("secExtra2"))
                    ?: "",
                pauseAlert = cursor.getString(cursor.getColumnIndexOrThrow("pauseAlert"))
                    ?: "",
                setLunar = cursor.getInt(cursor.getColumnIndexOrThrow("setLunar")),
                    followingInstancesBegin = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            "followingInstancesBegin"
                        )
                    ),
                    followingInstancesEnd = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            "followingInstancesEnd"
                        )
                    )
            )

            event.hasReminder =
                cursor.getInt(cursor.getColumnIndexOrThrow("hasAlarm")) == 1
            // A null dataSync1 value becomes an empty groupEventId.
            event.groupEventId = cursor.getString(cursor.getColumnIndexOrThrow("dataSync1"))
                ?: ""
            // hasAttendeeData is true only when the column holds exactly 1.
            event.hasAttendeeData =
                cursor.getInt(cursor.getColumnIndexOrThrow("hasAttendeeData")) == 1

            return event
        }

        /**
         * Builds an event from a row of a CalendarContract.Events query. eventId, calendarId, uid,
         * color and accessLevel come from the caller, not the row, so the caller must resolve them
         * first. id is set to -1 and timeStamp to 0 without reading the row. secExtra1, secExtra2,
         * pauseAlert and setLunar get empty or zero values. Besides the constructor fields, it
         * also fills hasReminder, groupEventId, hasAttendeeData and accountType.
         */
        fun createFromEvent(
            cursor: Cursor,
            eventId: Long,
            calendarId: Long,
            uid: String,
            color: Int,
            accessLevel: Int
        ): Event {
            // Raw sync and recurrence text columns use the elvis operator, so null becomes an
            // empty string. Title, location and the other display text below go through
            // TextUtil.getSafeStr instead.
            val syncId = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events._SYNC_ID)) ?: ""
            val start = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
            val end = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
            val rRule = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RRULE)) ?: ""
            val rDate = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RDATE)) ?: ""
            val originalId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.ORIGINAL_ID))
            val originalSyncId = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.ORIGINAL_SYNC_ID)) ?: ""
            val originalInstanceTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.ORIGINAL_INSTANCE_TIME))
            val originalAllDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.ORIGINAL_ALL_DAY))
            val duration = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DURATION)) ?: ""
            val eventStatus = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.STATUS))
            // 1: repeats by RRULE, 2: repeats by RDATE, 0: no repetition
            val isRepeat = when {
                // The RRULE branch is checked first, so an event with both an RRULE and an RDATE
                // gets 1. For example, rRule FREQ=DAILY with any rDate yields 1, while an empty
                // rRule with a non-empty rDate yields 2.
                rRule.isNotEmpty() -> 1
                rDate.isNotEmpty() -> 2
                else -> 0
            }
            val title = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.TITLE
                    )
                )
            )
            val location = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.EVENT_LOCATION
                    )
                )
            )
            val timezone = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.EVENT_TIMEZONE
                    )
                )
            )
            val isAllDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY))
            val selfAttendeeStatus = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.SELF_ATTENDEE_STATUS))
            var description = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.DESCRIPTION
                    )
                )
            )
            // Keeps the first DESCRIPTION_MAX_LENGTH chars. A 10,000-char description becomes its
            // first 8,192 chars, while an 8,192-char one is kept as is because the check is
            // strictly greater. A blank description is never cut, since isNotBlank is checked
            // first.
            if (description.isNotBlank() && description.length > DESCRIPTION_MAX_LENGTH) {
                description = description.take(DESCRIPTION_MAX_LENGTH)
            }
            val organizer = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.ORGANIZER
                    )
                )
            )
            val ownerAccount = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.OWNER_ACCOUNT
                    )
                )
            )
            val deleted = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.DELETED))
            val visible = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.VISIBLE))

            // begin and end are the DTSTART and DTEND of the event row itself, unlike
            // createFromInstances, which uses the begin and end of one instance.
            val event = Event(
                id = -1,
                eventId = eventId,
                eventUid = uid,
                syncId = syncId,
                title = title,
                begin = start,
                end = end,
                location = location,
                color = color,
                timezone = timezone,
                isAllDay = isAllDay,
                selfAttendeeStatus = selfAttendeeStatus,
                description = description,
                organizer = organizer,
                ownerAccount = ownerAccount,
                timeStamp = 0,
                isRepeat = isRepeat,
                rRule = rRule,
                rDate = rDate,
                originalId = originalId,
                originalSyncId = originalSyncId,
                originalInstanceTime = originalInstanceTime,
                originalAllDay = originalAllDay,
                duration = duration,
                eventStatus = eventStatus,
                accessLevel = accessLevel,
                deleted = deleted,
                visible = visible,
                calendarId = calendarId,
                secExtra1 = "",
                secExtra2 = "",
                pauseAlert = "",
                setLunar = 0
            )

            // These flags are body properties and must be set after construction; HAS_ALARM and
            // HAS_ATTENDEE_DATA give true only for the value 1.
            event.hasReminder = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.HAS_ALARM)) == 1
            event.groupEventId = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.SYNC_DATA1)) ?: ""
            event.hasAttendeeData = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.HAS_ATTENDEE_DATA)) == 1
            // Only this factory fills accountType; null becomes an empty string.
            event.accountType = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.ACCOUNT_TYPE)) ?: ""


            return event

        }

        /**
         * Builds an event from a row of a CalendarContract.Instances query, so begin and end are
         * the times of one occurrence rather than of the series. The row must also carry the
         * Events columns read here, such as RRULE, TITLE and DELETED, or getColumnIndexOrThrow
         * throws. RRULE and RDATE are read only to derive isRepeat. The result stores empty rRule,
         * rDate and syncId, zeroed original-instance fields, and a description not cut to
         * DESCRIPTION_MAX_LENGTH. Only hasReminder is set after construction; groupEventId,
         * hasAttendeeData and accountType keep their defaults.
         */
        fun createFromInstances(
            cursor: Cursor,
            eventId: Long,
            calendarId: Long,
            uid: String,
            color: Int,
            accessLevel: Int
        ): Event {
            val start = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Instances.BEGIN))
            val end = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Instances.END))
            val rRule = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RRULE)) ?: ""
            val rDate = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RDATE)) ?: ""
            // 1: repeats by RRULE, 2: repeats by RDATE, 0: no repetition
            val isRepeat = when {
                // Uses the same precedence as createFromEvent: a non-empty RRULE wins over RDATE,
                // so an occurrence of a series that has both gets 1.
                rRule.isNotEmpty() -> 1
                rDate.isNotEmpty() -> 2
                else -> 0
            }
            val title = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.TITLE
                    )
                )
            )
            val location = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.EVENT_LOCATION
                    )
                )
            )
            val timezone = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.EVENT_TIMEZONE
                    )
                )
            )
            val isAllDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY))
            val selfAttendeeStatus = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.SELF_ATTENDEE_STATUS))
            val description = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.DESCRIPTION
                    )
                )
            )
            val organizer = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.ORGANIZER
                    )
                )
            )
            val ownerAccount = TextUtil.getSafeStr(
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        CalendarContract.Events.OWNER_ACCOUNT
                    )
                )
            )
            val deleted = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.DELETED))
            val visible = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.VISIBLE))

            val event = Event(
                id = -1,
                eventId = eventId,
                eventUid = uid,
                syncId = "",
                title = title,
                begin = start,
                end = end,
                location = location,
                color = color,
                timezone = timezone,
                isAllDay = isAllDay,
                selfAttendeeStatus = selfAttendeeStatus,
                description = description,
                organizer = organizer,
                ownerAccount = ownerAccount,
                timeStamp = 0,
                isRepeat = isRepeat,
                rRule = "",
                rDate = "",
                originalId = 0L,
                originalSyncId = "",
                originalInstanceTime = 0L,
                originalAllDay = 0,
                duration = "",
                eventStatus = 0,
                accessLevel = accessLevel,
                deleted = deleted,
                visible = visible,
                calendarId = calendarId,
                secExtra1 = "",
                secExtra2 = "",
                pauseAlert = "",
                setLunar = 0
            )

            event.hasReminder = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.HAS_ALARM)) == 1

            return event
        }
    }

    /**
     * Two events are equal only if they have the same runtime class and match on the content
     * fields listed below. id, eventUid, timeStamp, isRepeat, accessLevel, deleted, visible,
     * hasReminder, groupEventId, attendeeSize, hasAttendeeData, extra and accountType are not
     * compared. So an event from createFromEvent, with id -1 and timeStamp 0, can equal a cached
     * copy of the same event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing Java classes instead of using is means an instance of a subclass never equals
        // an Event.
        if (other == null || this::class.java != other::class.java) return false

        val event = other as Event
        // reminder and attendee use List equality, which checks the size and then each element in
        // order through the element type's own equals.
        return eventId == event.eventId
                && syncId == event.syncId
                && title == event.title
                && begin == event.begin
                && end == event.end
                && location == event.location
                && color == event.color
                && timezone == event.timezone
                && isAllDay == event.isAllDay
                && selfAttendeeStatus == event.selfAttendeeStatus
                && description == event.description
                && organizer == event.organizer
                && ownerAccount == event.ownerAccount
                && reminder == event.reminder
                && calendarId == event.calendarId
                && rRule == event.rRule
                && rDate == event.rDate
                && originalId == event.originalId
                && originalSyncId == event.originalSyncId
                && originalInstanceTime == event.originalInstanceTime
                && originalAllDay == event.originalAllDay
                && duration == event.duration
                && eventStatus == event.eventStatus
                && attendee == event.attendee

                && setLunar == event.setLunar
                && followingInstancesBegin == event.followingInstancesBegin
                && followingInstancesEnd == event.followingInstancesEnd
                && secExtra1 == event.secExtra1
                && secExtra2 == event.secExtra2
                && pauseAlert == event.pauseAlert
    }

    /**
     * Hashes exactly the fields that equals compares, so equal events always give equal hashes.
     * Every field is a var, so changing one after the event goes into a HashSet or becomes a
     * HashMap key changes the hash, and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        // Objects.hash boxes the primitives into one array, and a null reminder or attendee list
        // contributes 0.
        return Objects.hash(
            eventId,
            syncId,
            title,
            begin,
            end,
            location,
            color,
            timezone,
            isAllDay,
            selfAttendeeStatus,
            description,
            organizer,
            ownerAccount,
            reminder,
            calendarId,
            rRule,
            rDate,
            originalId,
            originalSyncId,
            originalInstanceTime,
            originalAllDay,
            duration,
            eventStatus,
            attendee,

            setLunar,
            followingInstancesBegin,
            followingInstancesEnd,
            secExtra1,
            secExtra2,
            pauseAlert
        )
    }

    /**
     * Produces a short summary with eventId, the time range, timezone, all-day flag, reminder list
     * and timeStamp; title, location and description are left out.
     */
    override fun toString(): String {
        return "Event{" +
                "id=" + eventId +
                ", begin=" + begin +
                ", end=" + end +
                ", timezone='" + timezone + '\'' +
                ", isAllDay=" + isAllDay +
                ", reminder=" + reminder +
                ", timeStamp=" + timeStamp +
                '}'
    }
}
