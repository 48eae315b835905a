package com.samsung.android.companionapps.calendar.common.database

import android.content.ContentValues
import android.content.Context

import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.TextUtil
import com.samsung.android.companionapps.calendar.common.model.Attendee
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.IdSet
import com.samsung.android.companionapps.calendar.common.model.Reminder

import java.util.UUID

/**
 * Manage sync data
 *
 * Database is opened through SQLiteHelperV2
 *
 * Events + Reminders + Attendees + UidMatching = [ Table ]
 *
 * 1. Events           : Synchronized calendar event data
 * 2. Reminders        : Data related to reminder
 * 3. Attendees        : Data related to attendee
 * 4. UidMatching      : Unique id of the event
 *
 * [ Feature ]
 * 1. Manage (add, update, delete) sync data
 * 2. Query events changed after a timestamp
 *
 */
class SQLiteManagerV2(val context: Context) {

    companion object {
        private const val TAG = "SQLiteManagerV2"

        @Volatile
        private var instance: SQLiteManagerV2? = null

        /**
         * Double-checked locking: the first caller's context builds the single instance, and the
         * context passed on later calls is ignored.
         */
        fun getInstance(context: Context): SQLiteManagerV2 {
            return instance ?: synchronized(this) {
                instance ?: SQLiteManagerV2(context).also { instance = it }
            }
        }

        private val EVENT_PROJECTION = arrayOf(
            "_id",
            "calendarId",
            "eventId",
            "syncId",
            "title",
            "begin",
            "end",
            "description",
            "location",
            "color",
            "timeZone",
            "allDay",
            "eventStatus",
            "selfAttendeeStatus",
            "hasAlarm",
            "timeStamp",
            "organizer",
            "ownerAccount",
            "accessLevel",
            "repeat",
            "rRule",
            "rDate",
            "originalId",
            "originalSyncId",
            "originalInstances",
            "originalAllDay",
            "duration",
            "visible",
            "deleted",
            "dataSync1",
            "hasAttendeeData",
            "secExtra1",
            "secExtra2",
            "setLunar",
            "followingInstancesBegin",
            "followingInstancesEnd",
            "pauseAlert"
        )
    }

    /**
     * One writable handle is opened at construction and shared by every method, so each
     * transaction below runs on this same connection.
     */
    private val db = SQLiteHelperV2(context).writableDatabase


    // #################################################################################################################
    // #
    // #  Query Event + Reminder + Attendee + UidMatching (SYNC), data not deleted
    // #
    // #################################################################################################################

    //
    // Query by eventIds of eventList
    // Event + Reminder + Attendee + Uid
    //
    fun queryEventListNotDeleted(eventList: List<Event>): List<Event> {
        val eventIdList = arrayListOf<Long>()
        for (event in eventList) {
            // Matches on eventId, not on the row id.
            eventIdList.add(event.eventId)
        }

        //
        // 1. Return data not deleted
        //  - Deleted: 0
        //
        val eventIdsSelection = " AND eventId in (${eventIdList.joinToString()} )"
        val cacheList = getCacheList(eventIdsSelection)
        CLogger.i(TAG, "-Events : ${cacheList.size}")

        //
        // 3. Query Reminder only data having
        // Querying Reminder data only (Need search by hasReminder flag)
        //
        setReminder(cacheList)

        //
        // 5. Query Attendee only data having
        // Querying Attendee data only (Need search by hasAttendeeData flag)
        //
        setAttendee(cacheList, false) // WITH_NO_LIMITED_ATTENDEE

        setUid(cacheList)

        return cacheList
    }


    //
    // All events not deleted
    // Event + Reminder + Attendee + Uid
    //
    fun queryEventListNotDeleted(): List<Event> {
        //
        // 1. Return data not deleted
        //  - Deleted: 0
        //
        val cacheList = getCacheList("")

        //
        // 3. Query Reminder only data having
        // Querying Reminder data only (Need search by hasReminder flag)
        //
        setReminder(cacheList)


        //
        // 5. Query Attendee only data having
        // Querying Attendee data only (Need search by hasAttendeeData flag)
        //
        setAttendee(cacheList, false) // WITH_NO_LIMITED_ATTENDEE

        setUid(cacheList)

        return cacheList
    }


    private fun getCacheList(
        eventIdsSelection: String
    ): List<Event> {
        val result = arrayListOf<Event>()
        val query = db.query(
            "Events",
            EVENT_PROJECTION,
            "deleted=0${eventIdsSelection}",
            null,
            null,
            null,
            null
        )

        query?.use { cursor ->
            if (cursor.count == 0) {
                // The early return inside use still closes the cursor.
                return result
            }

            while (cursor.moveToNext()) {
                val event = Event.createFromCacheV2(cursor)
                result.add(event)
            }
        }

        return result
    }


    //
    // Reminders of the events, keyed by event row id
    //

    private fun getRemindersAndPutIntoMap(eventList: List<Event>): Map<Long, List<Reminder>> {
        val reminderMapToSet = mutableMapOf<Long, MutableList<Reminder>>()

        val eventIdList = arrayListOf<Long>()
        for (event in eventList) {
            // Reminders and attendees are stored against the event's row id (_id), not its
            // eventId, because insertEventList writes them with the id returned by insert.
            eventIdList.add(event.id)
        }

        val selection = "eventId in (${eventIdList.joinToString()})"
        val query = db.query(
            "Reminders",
            arrayOf(
                "eventId", // 0
                "minutes", // 1
                "method"   // 2
            ),
            selection,
            null,
            null,
            null,
            null
        )

        query?.use { cursor ->
            if (cursor.count == 0) {
                // An empty map leaves every event's reminder untouched in setReminder.
                return emptyMap()
            }

            CLogger.i(TAG, "-Reminders : ${cursor.count}")

            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId"))
                val minutes = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndexOrThrow("minutes")))
                val method = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndexOrThrow("method")))
                val reminder = Reminder(eventId, minutes, method)

                if (reminderMapToSet[eventId] == null) {
                    reminderMapToSet[eventId] = mutableListOf()
                }

                reminderMapToSet[eventId]?.add(reminder)
            }
        }

        return reminderMapToSet
    }


    //
    // Attendees of the events, keyed by event row id
    //

    private fun getAttendeeAndPutIntoMap(eventList: List<Event>): Map<Long, List<Attendee>> {
        val attendeeMapToList = mutableMapOf<Long, MutableList<Attendee>>()

        val eventIdList = arrayListOf<Long>()
        for (event in eventList) {
            eventIdList.add(event.id)
        }

        val selection = "event_id in (${eventIdList.joinToString()})"
        // Rows with attendeeRelationship 2 sort first, then by name and email. The 50-item limit
        // in setAttendee therefore always keeps those rows ahead of the rest.
        val query = db.query(
            "Attendees",
            arrayOf(
                "event_id",             // 0
                "attendeeName",         // 1
                "attendeeEmail",        // 2
                "attendeeRelationship"  // 3
            ),
            selection,
            null,
            null,
            null,
            "attendeeRelationship=2 DESC, attendeeName ASC, attendeeEmail ASC"
        )

        query?.use { cursor ->
            if (cursor.count == 0) {
                return mapOf<Long, List<Attendee>>()
            }

            CLogger.i(TAG, "-Attendees : ${cursor.count}")

            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(cursor.getColumnIndexOrThrow("event_id"))
                val attendeeName = cursor.getString(cursor.getColumnIndexOrThrow("attendeeName")) ?: ""
                val attendeeEmail = cursor.getString(cursor.getColumnIndexOrThrow("attendeeEmail")) ?: ""
                val attendeeRelationship = cursor.getInt(cursor.getColumnIndexOrThrow("attendeeRelationship"))
                val attendee = Attendee(eventId, attendeeName, attendeeEmail, attendeeRelationship)

                if (attendeeMapToList[eventId] == null) {
                    attendeeMapToList[eventId] = mutableListOf()
                }

                attendeeMapToList[eventId]?.add(attendee)
            }
        }

        return attendeeMapToList
    }


    //
    // Set eventUid in event list
    //

    private fun setUid(eventList: List<Event>) {
        val eventIdUidMap = mutableMapOf<Long, String>()

        val eventIdList = arrayListOf<Long>()
        for (event in eventList) {
            // UidMatching is keyed by eventId, unlike the reminder and attendee tables, which use
            // the row id.
            eventIdList.add(event.eventId)
        }

        val selection = "eventId in (${eventIdList.joinToString()})"
        val query = db.query(
            "UidMatching",
            null,
            selection,
            null,
            null,
            null,
            null
        )

        query?.use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId"))
                val eventUid = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndexOrThrow("eventUid")))
                eventIdUidMap[eventId] = eventUid
            }
        }

        for (event in eventList) {
            // An event with no UidMatching row gets an empty uid rather than keeping its previous
            // value.
            val eventUid = eventIdUidMap[event.eventId] ?: ""
            event.eventUid = eventUid
        }
    }


    private fun setReminder(eventList: List<Event>) {
        val reminderMapToSet = getRemindersAndPutIntoMap(eventList)

        // Only events flagged hasReminder get a list. Rows for unflagged events are ignored, and a
        // flagged event with no rows keeps its current reminder value.
        val perfectHasReminderEventList = eventList.filter { it.hasReminder == true }

        for (event in perfectHasReminderEventList) {
            val reminderList = reminderMapToSet[event.id]?.toMutableList()
            if (reminderList != null) {
                event.reminder = reminderList
            }
        }
    }

    private fun setAttendee(eventList: List<Event>, isLimitAttendee: Boolean) {
        val attendeeMapToList = getAttendeeAndPutIntoMap(eventList)

        // Same rule as for reminders: only events flagged hasAttendeeData are filled, and events
        // with no matching rows are left unchanged.
        val perfectHasAttendeeEventList = eventList.filter { it.hasAttendeeData == true }

        for (event in perfectHasAttendeeEventList) {
            val attendeeList = attendeeMapToList[event.id]?.toMutableList()
            if (attendeeList != null) {
                event.attendeeSize = attendeeList.size // full count, also when the list is limited
                if (isLimitAttendee) {
                    // Keeps the first 50 in query order. For example, 120 attendees give
                    // attendeeSize 120 and an attendee list of 50.
                    event.attendee = attendeeList.take(50).toMutableList()
                } else {
                    event.attendee = attendeeList
                }

            }
        }
    }


    // #################################################################################################################
    // #
    // #  [ Query changed events ]
    // #
    // #################################################################################################################

    //
    //  1) Return data changed after timestamp
    //  2) Deleted data is returned with its contents cleared
    //
    fun queryEventList(timeStamp: Long): List<Event> {
        val result = arrayListOf<Event>()
        val query = db.query(
            "Events",
            EVENT_PROJECTION,
            "timeStamp>$timeStamp",
            null,
            null,
            null,
            null
        )

        // A null cursor gives an empty list, and the reminder, attendee and uid steps are skipped.
        if (query == null) {
            return result
        }

        query.use { cursor ->
            if (cursor.count == 0) {
                return result
            }

            while (cursor.moveToNext()) {
                val event = Event.createFromCacheV2(cursor)

                // Deleted data
                //  1. title, description and location should be blank
                //  2. no reminder
                //  3. no attendee
                if (event.deleted == 1) {
                    event.title = ""
                    event.description = ""
                    event.location = ""
                    event.hasReminder = false
                    // These flags must be cleared before setReminder and setAttendee run below,
                    // because those only attach lists to flagged events. A deleted event therefore
                    // goes out with no reminders or attendees.
                    event.hasAttendeeData = false
                }

                //
                // Lunar event with a following instance is returned as that single instance, not repeated
                //  1. Keep begin, rRule and accessLevel in extra
                //  2. Use the following instance time, clear rRule, accessLevel = 200 and repeat = 0
                //

                if (event.setLunar == 1 && event.followingInstancesBegin != 0L) {
                    //
                    // 1. Cache values in event.extra (begin / rRule / accessLevel)
                    //
                    var extra = event.begin.toString()

                    // The extra format is "begin/rRule/accessLevel". For example, begin 1000,
                    // rRule "FREQ=YEARLY" and accessLevel 0 give "1000/FREQ=YEARLY/0". It must be
                    // built before the overwrites below, which replace all three values.
                    extra = "${extra}/${event.rRule}"
                    extra = "${extra}/${event.accessLevel}"


                    //
                    // 2. Update
                    //

                    event.extra = extra
                    event.begin = event.followingInstancesBegin
                    event.end = event.followingInstancesEnd
                    event.rRule = ""
                    event.accessLevel = 200
                    event.isRepeat = 0
                }

                result.add(event)
            }
        }

        // These run after the loop so the deleted and lunar adjustments above are already applied.
        // Events whose flags were cleared get no reminders or attendees.
        setReminder(result)         // Reminders of events having them

        setAttendee(result, true)   // Attendees of events having them, limited

        setUid(result)

        return result
    }


    //
    // Mark events deleted and remove their attendees and reminders
    //
    fun deleteEventList(deleteEventIdList: List<Long>): Int {
        var updatedRow = 0
        try {
            // Nothing is committed unless setTransactionSuccessful is reached, so a throw in any
            // step rolls back the marking and the child deletes together.
            db.beginTransaction()

            val joinToString = deleteEventIdList.joinToString()

            // Step 1: Update "deleted" and "timeStamp" columns in the events table
            val deletedUpdateStatement = "_id in (${joinToString})"
            val contentValue = ContentValues().apply {
                put("deleted", 1)
                // A fresh timeStamp makes the deletion show up in queryEventList for any earlier
                // timestamp.
                put("timeStamp", System.currentTimeMillis())
            }
            // Only the Events rows marked here are counted. Attendee and reminder deletions are
            // not included.
            updatedRow = db.update("Events", contentValue, deletedUpdateStatement, null)

            // Remove older deleted rows of the same eventId, only the latest survives
            try {
                // Deleted rows are numbered per eventId, newest timeStamp first. Every row
                // numbered above 1 is removed by matching its row id. For example,
                // deleted rows of one eventId with timeStamps 300, 200 and 100 get numbers 1, 2
                // and 3, so the rows stamped 200 and 100 go.
                val sqliteStatement = "_id in (select _id from (select row_number() over (PARTITION by eventId order by timeStamp desc) A, _id from Events where deleted = 1) B where A > 1)"
                db.delete("Events", sqliteStatement, null)
            } catch (e: Exception) {
                // A failure here is only logged, so marking, attendee and reminder removal still
                // commit in the same transaction.
                CLogger.i(TAG, "Exception on deleting duplicated events : ${e.message}")
            }

            // Step 2: Delete attendees of the events
            val attendeesSelection = "event_id in (${joinToString})"
            // The ids given are matched against _id here and in the Reminders delete, the same key
            // used when the child rows were inserted.
            db.delete("Attendees", attendeesSelection, null)

            // Step 3: Delete reminders of the events
            val remindersSelection = "eventId in (${joinToString})"
            db.delete("Reminders", remindersSelection, null)

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return updatedRow
    }


    //
    // Insert, update all data
    //
    fun insertEventList(eventList: List<Event>): Int {
        val contentValues = ContentValues()

        var insertedRow = 0
        try {
            db.beginTransaction()

            for (event in eventList) {
                // The one ContentValues is reused for events, reminders and uids, so each use must
                // start with clear. Otherwise keys left over from the previous row would be
                // written too.
                contentValues.clear()
                // The event is replaced by delete-then-insert, so it gets a new row id. The
                // reminder and attendee rows below are written against that new id.
                mapEventToContentValues(contentValues, event)

                // Remove duplicated data (event will be inserted after delete from the DB)
                db.delete("Events", "eventId=?", arrayOf(event.eventId.toString()))

                // Insert event data
                val insert = db.insert("Events", null, contentValues)
                // insert returns -1 on failure. The event is then not counted and gets no
                // reminders or attendees, but its UidMatching row is still written below.
                if (insert != -1L) {
                    insertedRow++

                    // Insert reminder data (one-to-many)
                    val reminders = event.reminder
                    if (reminders != null) {
                        for (reminder in reminders) {
                            contentValues.clear()
                            mapReminderToContentValues(contentValues, insert, reminder) // Need event row id
                            db.insert("Reminders", null, contentValues)
                        }
                    }

                    // Insert attendee data (one-to-many)
                    // insert is the rowId of the event
                    val attendees = event.attendee
                    if (attendees != null) {
                        for (attendee in attendees) {
                            contentValues.clear()
                            mapAttendeeToContentValue(contentValues, insert, attendee) // Need event row id
                            db.insert("Attendees", null, contentValues)
                        }
                    }
                }

                // Insert unique id for the event
                contentValues.clear()
                contentValues.put("eventId", event.eventId)
                contentValues.put("eventUid", event.eventUid)
                // replace inserts the row or, on a constraint conflict, replaces the conflicting
                // one.
                db.replace("UidMatching", null, contentValues)
            }

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return insertedRow
    }


    fun resetSyncData() {
        try {
            db.beginTransaction()

            // Child tables are cleared before Events. All four deletes commit together or not at
            // all.
            db.delete("Reminders", null, null)
            db.delete("UidMatching", null, null)
            db.delete("Attendees", null, null)
            db.delete("Events", null, null)

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    /**
     * Delete not repeated events that began and ended before begin
     */
    fun deleteOldEventList(begin: Long): Int {
        var updatedRow = 0

        try {
            db.beginTransaction()
            // Both begin and end must be strictly before the cutoff, and repeating events are
            // always kept. For example, with a cutoff of 1000, an event from 900 to 1000 stays.
            val whereCondition = "begin<$begin AND end<$begin AND repeat=0"
            updatedRow = db.delete("Events", whereCondition, null)

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return updatedRow
    }


    //
    // Map event data to contentValues
    // For insert
    //
    private fun mapEventToContentValues(contentValues: ContentValues, event: Event) {
        contentValues.put("calendarId", event.calendarId)
        contentValues.put("eventId", event.eventId)
        contentValues.put("syncId", event.syncId)
        contentValues.put("title", event.title)
        contentValues.put("begin", event.begin)
        contentValues.put("end", event.end)
        contentValues.put("timeZone", event.timezone)
        contentValues.put("description", event.description)
        contentValues.put("location", event.location)
        contentValues.put("color", event.color)

        contentValues.put("allDay", event.isAllDay)
        // Stored from the reminder list rather than the event's flag, so the flag matches whether
        // reminder rows are inserted. A null or empty list gives 0.
        contentValues.put("hasAlarm", if (event.reminder.isNullOrEmpty()) 0 else 1)  // Save to DB as 0 or 1

        contentValues.put("organizer", event.organizer)
        contentValues.put("ownerAccount", event.ownerAccount)

        contentValues.put("repeat", event.isRepeat)

        contentValues.put("rRule", event.rRule)
        contentValues.put("rDate", event.rDate)
        contentValues.put("originalId", event.originalId)
        contentValues.put("originalSyncId", event.originalSyncId)
        contentValues.put("originalInstances", event.originalInstanceTime)
        contentValues.put("originalAllDay", event.originalAllDay)

        contentValues.put("duration", event.duration)
        contentValues.put("eventStatus", event.eventStatus)
        contentValues.put("deleted", event.deleted)

        contentValues.put("accessLevel", event.accessLevel)

        contentValues.put("selfAttendeeStatus", event.selfAttendeeStatus)
        // The stored timeStamp is always the write time, never the event's own value, so every
        // insert counts as a change for queryEventList.
        contentValues.put("timeStamp", System.currentTimeMillis())
        // Same rule as hasAlarm: 1 only when the attendee list is non-empty.
        contentValues.put("hasAttendeeData", if (event.attendee.isNullOrEmpty()) 0 else 1)
        contentValues.put("secExtra1", event.secExtra1)
        contentValues.put("secExtra2", event.secExtra2)

        contentValues.put("pauseAlert", event.pauseAlert)

        contentValues.put("dataSync1", event.groupEventId)
        contentValues.put("setLunar", event.setLunar)
        contentValues.put("followingInstancesBegin", event.followingInstancesBegin)
        contentValues.put("followingInstancesEnd", event.followingInstancesEnd)
    }

    //
    // Map reminder data to contentValues
    // For insert
    //
    private fun mapReminderToContentValues(contentValues: ContentValues, eventId: Long, reminder: Reminder) {
        contentValues.put("eventId", eventId)
        contentValues.put("minutes", reminder.minutes)
        contentValues.put("method", reminder.method)
    }

    //
    // Map attendee data to contentValues
    // For insert
    //
    private fun mapAttendeeToContentValue(contentValues: ContentValues, eventId: Long, attendee: Attendee) {
        contentValues.put("event_id", eventId)
        contentValues.put("attendeeName", attendee.attendeeName)
        contentValues.put("attendeeEmail", attendee.attendeeEmail)
        contentValues.put("attendeeRelationship", attendee.attendeeRelationship)
    }

    //
    // Is uid already exist
    //
    fun isUidExist(eventUid: String): Boolean {
        var result = false

        val query = db.query(
            "UidMatching",
            arrayOf("eventId"), // 0
            "eventUid" + "=?",
            arrayOf(eventUid),
            null,
            null,
            null
        )

        query?.use { cursor ->
            if (cursor.count > 0) {
                // Any match counts, however many eventIds share the uid.
                result = true // Matched uid, return true
            }
        }

        return result
    }

    //
    // Get Uid for the eventId, if not create new one
    //
    fun getUid(eventId: Long): String {
        var eventUid: String? = null
        val query = db.query(
            "UidMatching",
            arrayOf("eventUid"), // 0
            "eventId" + "=?",
            arrayOf(eventId.toString()),
            null,
            null,
            null
        )

        query?.use { cursor ->
            if (cursor.count == 0) {
                // Leaves eventUid null, so a new UUID is returned below.
                return@use
            }

            cursor.moveToFirst()
            eventUid = cursor.getString(cursor.getColumnIndexOrThrow("eventUid"))
        }

        // The new UUID is not stored, so each call for an unmatched eventId returns a different
        // value until updateUidMatching saves one.
        return eventUid ?: UUID.randomUUID().toString() // If uid does not exist
    }

    //
    // Insert or replace uid matching
    //
    fun updateUidMatching(eventId: Long, eventUid: String) {
        try {
            db.beginTransaction()

            val contentValues = ContentValues()
            contentValues.put("eventId", eventId)
            contentValues.put("eventUid", eventUid)
            db.replace("UidMatching", null, contentValues)

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    //
    //  Ids of the events not deleted
    //
    fun queryEventIdList(): Set<IdSet> {
        val eventIdSet = mutableSetOf<IdSet>()
        val query = db.query(
            "Events",
            arrayOf(
                "_id",     // 0
                "eventId"  // 1
            ),
            "deleted=0",
            null,
            null,
            null,
            null
        )

        query?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each entry pairs the row id with the eventId, the two keys used across these
                // tables.
                val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId"))
                eventIdSet.add(IdSet(id, eventId))
            }
        }

        return eventIdSet
    }
}
