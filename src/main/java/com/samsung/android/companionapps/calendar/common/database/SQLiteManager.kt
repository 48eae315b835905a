/*
 * Keeps a local SQLite cache of calendar data and sync bookkeeping. It stores events with their
 * reminders and UID mappings, calendars with a user-set visibility, key/value timestamps in
 * syncInfo, and per-node dirty flags and last payloads in syncState. getInstance hands out one
 * shared object that opens a writable database once, and every method uses that handle. Each write
 * method wraps its work in begin, setTransactionSuccessful and end, so an exception rolls the
 * change back. dbChanged raises a dirty flag for all nodes, hasChanged reads it for one node, and
 * syncCompleted clears it and stores the sent data. Event reads fill Event objects and then attach
 * reminders and UIDs through setReminder and setUid.
 */
package com.samsung.android.companionapps.calendar.common.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.TextUtil
import com.samsung.android.companionapps.calendar.common.model.Calendars
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.Reminder
import java.util.UUID

class SQLiteManager(val context: Context) {
    private val mDbHelper: SQLiteOpenHelper = SQLiteHelper(context)
    /**
     * Opened eagerly in the constructor. The first call to writableDatabase may create or upgrade
     * the schema, so building the first instance does disk work on the calling thread.
     */
    private val mDb: SQLiteDatabase = mDbHelper.writableDatabase

    companion object {
        private const val TAG = "SQLiteManager"

        @Volatile
        private var instance: SQLiteManager? = null

        /**
         * Double-checked locking on the companion object. Only the context from the very first
         * call is used; contexts passed later are ignored.
         */
        fun getInstance(context: Context): SQLiteManager {
            return instance ?: synchronized(this) {
                instance ?: SQLiteManager(context).also { instance = it }
            }
        }

        // String projection
        private val EVENT_PROJECTION = arrayOf(
            "_id",
            "calendarId",
            "eventId",
            "title",
            "begin",
            "end",
            "description",
            "location",
            "color",
            "timeZone",
            "allDay",
            "selfAttendeeStatus",
            "hasAlarm",
            "timeStamp",
            "organizer",
            "ownerAccount",
            "accessLevel",
            "repeat",
            "visible",
            "deleted"
        )

        /**
         * getCurrentCalendarList reads every field by name with getColumnIndexOrThrow. Any column
         * it reads must stay listed here or that read throws, while the order of this list does
         * not matter.
         */
        private val CALENDAR_PROJECTION = arrayOf(
            "calendarId",
            "visible",
            "c_visible",
            "displayName",
            "calendarColor",
            "accountType",
            "accountName",
            "ownerAccount",
            "accessLevel",
            "maxReminders",
            "calSync1",
            "calSync2",
            "calSync9"
        )
    }

    /**
     * Stores the current time under the node id used as the key. isFirstSync looks for exactly
     * this key, so after this call it returns false for the node until resetSyncData clears
     * syncInfo.
     */
    fun setEventSynced(nodeId: String) {
        try {
            mDb.beginTransaction()

            val values = ContentValues().apply {
                put("key", nodeId)
                put("value", System.currentTimeMillis())
            }

            mDb.replace("syncInfo", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Chooses the key through setLastEventSyncTimeInner, while getLastEventSyncTime chooses it
     * through getLastEventSyncTimeSelectionArgs. Both helpers must map isCrossProfile to the same
     * strings, or a stored time is never read back.
     */
    fun setLastEventSyncTime(isCrossProfile: Boolean, lastEventSyncTime: Long) {
        try {
            mDb.beginTransaction()

            val values = ContentValues().apply {
                put("key", setLastEventSyncTimeInner(isCrossProfile))
                put("value", lastEventSyncTime)
            }

            mDb.replace("syncInfo", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Pairs with getLastFullEventsCheckTime, which reads the same lastFullCheckTime key.
     */
    fun setLastFullEventsCheckTime(timeStamp: Long) {
        try {
            mDb.beginTransaction()

            val values = ContentValues().apply {
                put("key", "lastFullCheckTime")
                put("value", timeStamp)
            }

            mDb.replace("syncInfo", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Pairs with getLastHolidaySyncCheckTime, which reads the same lastHolidaySyncCheckTime key.
     */
    fun setLastHolidaySyncCheckTime(timeStamp: Long) {
        try {
            mDb.beginTransaction()

            val values = ContentValues().apply {
                put("key", "lastHolidaySyncCheckTime")
                put("value", timeStamp)
            }

            mDb.replace("syncInfo", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Returns 0 when the key was never written or after resetSyncData, so callers treat a missing
     * value as the epoch.
     */
    fun getLastEventSyncTime(isCrossProfile: Boolean): Long {
        mDb.query(
            "syncInfo",
            arrayOf("value"),
            "key=?",
            getLastEventSyncTimeSelectionArgs(isCrossProfile),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()
                return cursor.getLong(cursor.getColumnIndexOrThrow("value"))
            }
        }

        return 0L
    }

    /**
     * When no mapping exists, returns a fresh random UUID without storing it. Two calls for the
     * same unknown id therefore give different values, and a caller must persist the value with
     * updateUidMatching to keep it.
     */
    fun getUid(eventId: Long): String {
        mDb.query(
            "UidMatching",
            arrayOf("eventUid"),
            "eventId=?",
            arrayOf(eventId.toString()),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                return cursor.getString(cursor.getColumnIndex("eventUid"))
            }
        }

        return UUID.randomUUID().toString()
    }

    fun getLastFullEventsCheckTime(): Long {
        mDb.query(
            "syncInfo",
            arrayOf("value"),
            "key=?",
            arrayOf("lastFullCheckTime"),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                return cursor.getLong(cursor.getColumnIndexOrThrow("value"))
            }
        }

        return 0L
    }

    fun getLastHolidaySyncCheckTime(): Long {
        mDb.query(
            "syncInfo",
            arrayOf("value"),
            "key=?",
            arrayOf("lastHolidaySyncCheckTime"),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                return cursor.getLong(cursor.getColumnIndexOrThrow("value"))
            }
        }

        return 0L
    }

    /**
     * Builds the IN list as text from the map keys. For keys 5 and 9, contentToString gives "[5,
     * 9]" and the brackets become "eventId in (5, 9)". setReminder calls this only with a
     * non-empty map.
     */
    fun getRemindersAndPutIntoMap(reminderListMap: MutableMap<Long, MutableList<Reminder>>) {
        val eventIdsString = reminderListMap.keys.toTypedArray().contentToString()
        val selection = "eventId in " + eventIdsString.replace("[", "(", false).replace("]", ")", false)
        val projection = arrayOf("eventId", "minutes", "method")

        mDb.query(
            "Reminders",
            projection,
            selection,
            null,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(cursor.getColumnIndex("eventId"))
                    val minutes = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex("minutes")))
                    val method = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex("method")))
                    val reminder = Reminder(eventId, minutes, method)

                    // Reminder rows hold the Events row id written by insertEventList, so map keys
                    // are Event.id values, not calendar eventIds.
                    reminderListMap[eventId]?.add(reminder)
                }
            }
        }
    }

    /**
     * Inserts every event, its reminders and its UID mapping in one transaction, reusing one
     * cleared ContentValues. It returns only the count of Events rows inserted: with three events
     * where one insert fails, it returns 2.
     */
    fun insertEventList(eventList: List<Event>): Int {
        val values = ContentValues()

        var eventInsertCount = 0

        try {
            mDb.beginTransaction()

            for (event in eventList) {
                values.clear()
                mapEventToContentValues(values, event)

                // SQLiteDatabase.insert returns -1 on failure instead of throwing. Reminders are
                // then skipped for that event, because they need the new row id.
                val rowId = mDb.insert("Events", null, values)

                if (rowId != -1L) {
                    eventInsertCount++

                    event.reminder?.forEach { reminder ->
                        values.clear()
                        mapReminderToContentValues(values, rowId, reminder)
                        mDb.insert("Reminders", null, values)
                    }
                }

                // The UidMatching row is written for each event, including one whose Events insert
                // failed.
                values.clear()

                values.put("eventId", event.eventId)
                values.put("eventUid", event.eventUid)

                mDb.replace("UidMatching", null, values)
            }

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return eventInsertCount
    }

    /**
     * Returns only rows with deleted=0, with reminders and UIDs attached. queryEventList, by
     * contrast, also returns soft-deleted rows.
     */
    fun queryEventListNotDeleted(): List<Event> {
        val eventList = getEventList()

        setReminder(eventList)
        setUid(eventList)

        return eventList
    }

    /**
     * Wipes the event and sync caches but keeps the Calendars table and the syncState rows, so
     * node registrations survive. Afterwards every node reads as dirty for all three types,
     * isFirstSync is true for every node, and every stored timestamp reads 0.
     */
    fun resetSyncData() {
        try {
            mDb.beginTransaction()

            mDb.delete("syncInfo", null, null)
            mDb.delete("Events", null, null)
            mDb.delete("Reminders", null, null)
            mDb.delete("UidMatching", null, null)

            val values = ContentValues().apply {
                put("dirtyEvents", 1)
                put("dirtyHolidays", 1)
                put("dirtySettings", 1)
            }
            mDb.update("syncState", values, null, null)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Registers the node through addNode only when no syncState row has this watchNodeId yet. The
     * query and the insert run as separate steps.
     */
    fun checkNode(nodeId: String) {
        mDb.query(
            "syncState",
            arrayOf("_id"),
            "watchNodeId=?",
            arrayOf(nodeId),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor == null || cursor.count == 0) {
                CLogger.i(TAG, "Node is not exist. Insert node sync state.")

                addNode(nodeId)
            }
        }
    }

    /**
     * Only watchNodeId is supplied, so the other syncState columns take whatever defaults the
     * table defines.
     */
    fun addNode(nodeId: String) {
        try {
            mDb.beginTransaction()

            val values = ContentValues().apply {
                put("watchNodeId", nodeId)
            }

            mDb.replace("syncState", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Reports true until setEventSynced has stored a syncInfo row keyed by this node id.
     */
    fun isFirstSync(node: String): Boolean {
        mDb.query("syncInfo", null, "key=?", arrayOf(node), null, null, null).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                return false
            }
        }

        return true
    }

    /**
     * Type 0 marks events, 1 holidays and 2 settings as dirty in every syncState row, because the
     * update has no where clause. It returns the number of rows touched, so with three registered
     * nodes it returns 3.
     */
    fun dbChanged(type: Int): Int {
        var rowAffected = 0

        try {
            mDb.beginTransaction()

            val values = ContentValues()

            when (type) {
                0 -> {
                    values.put("dirtyEvents", 1)
                }
                1 -> {
                    values.put("dirtyHolidays", 1)
                }
                2 -> {
                    values.put("dirtySettings", 1)
                }
                else -> return rowAffected
            }

            rowAffected = mDb.update("syncState", values, null, null)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return rowAffected
    }

    /**
     * Types 0 and 1 match dbChanged, but every other value, including 2, checks the settings flag.
     * dbChanged and syncCompleted ignore types above 2 instead.
     */
    fun hasChanged(nodeId: String, type: Int): Boolean {
        val selection = when (type) {
            0 -> {
                "watchNodeId=? AND dirtyEvents=?"
            }
            1 -> {
                "watchNodeId=? AND dirtyHolidays=?"
            }
            else -> {
                "watchNodeId=? AND dirtySettings=?"
            }
        }

        mDb.query(
            "syncState",
            arrayOf("_id"),
            selection,
            arrayOf(nodeId, "1"),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                return true
            }
        }

        return false
    }

    /**
     * Uses the same type mapping as hasChanged. It returns an empty string when the node has no
     * row and null when the stored column is NULL.
     */
    fun getData(nodeId: String, type: Int): String? {
        val column = when (type) {
            0 -> arrayOf("Events")
            1 -> arrayOf("Holidays")
            else -> arrayOf("Settings")
        }

        mDb.query(
            "syncState",
            column,
            "watchNodeId=?",
            arrayOf(nodeId),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                return cursor.getString(0)
            }
        }

        return ""
    }

    /**
     * Clears one node's dirty flag and stores the data in the matching column, so hasChanged for
     * that node and type becomes false and getData returns this data. Unknown types return 0
     * without writing.
     */
    fun syncCompleted(nodeId: String, type: Int, data: String): Int {
        var rowAffected = 0

        try {
            mDb.beginTransaction()

            val selection = arrayOf(nodeId)
            val values = ContentValues()

            when (type) {
                0 -> {
                    values.put("dirtyEvents", 0)
                    values.put("Events", data)
                }
                1 -> {
                    values.put("dirtyHolidays", 0)
                    values.put("Holidays", data)
                }
                2 -> {
                    values.put("dirtySettings", 0)
                    values.put("Settings", data)
                }
                else -> return rowAffected
            }

            rowAffected = mDb.update("syncState", values, "watchNodeId=?", selection)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return rowAffected
    }

    /**
     * Replaces the whole Calendars table with the given list, and bumps calendarLastSyncTime so
     * peers with an older time receive the new list.
     */
    fun updateCalendars(calendarList: List<Calendars>) {
        try {
            mDb.beginTransaction()
            // Must run before the delete below, because the delete would lose the c_visible values
            // carried over to the new rows.
            val prevCalendarList = getCurrentCalendarList()

            mDb.delete("Calendars", null, null)

            for (calendar in calendarList) {
                // A calendar keeps its earlier c_visible only if id, account name, account type
                // and display name all match. A renamed or new calendar gets 0.
                calendar.customVisibility = getCustomVisibility(prevCalendarList, calendar)

                updateCalendar(calendar)
            }

            updateSyncInfo()
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Returns the full stored list only when the stored calendarLastSyncTime is strictly later
     * than the caller's time. With a caller time of 100 and a stored 150 it returns the list; with
     * a caller time of 150, or no stored stamp, it returns an empty list.
     */
    fun queryCalendarList(lastCalendarSyncTime: Long): List<Calendars> {
        val lastCalendarListSyncTime = mDb.query(
            "syncInfo",
            arrayOf("value"),
            "key=?",
            arrayOf("calendarLastSyncTime"),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                cursor.getLong(cursor.getColumnIndexOrThrow("value"))
            } else {
                null
            }
        }

        if (lastCalendarListSyncTime != null && lastCalendarSyncTime < lastCalendarListSyncTime) {
            return getCurrentCalendarList()
        }

        return emptyList()
    }

    /**
     * Returns every row stamped strictly after the given time, with no filter on deleted, so soft
     * deletions from deleteEventList reach the caller. An empty result returns early and skips
     * reminder and UID lookups.
     */
    fun queryEventList(timeStamp: Long): List<Event> {
        val eventList = ArrayList<Event>()

        mDb.query(
            "Events",
            EVENT_PROJECTION,
            "timeStamp>" + timeStamp,
            null,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                while (cursor.moveToNext()) {
                    eventList.add(Event.createFromCacheV1(cursor))
                }
            } else {
                return eventList
            }
        }

        setReminder(eventList)
        setUid(eventList)

        return eventList
    }

    /**
     * Soft-deletes rows by Events _id, not by eventId. For ids 3 and 7 the clause becomes "_id in
     * (3, 7)". Setting deleted=1 and a fresh timeStamp makes these rows appear in the next
     * queryEventList.
     */
    fun deleteEventList(deleteEventList: List<Event>): Int {
        val eventIdList = deleteEventList.map { it.id }
        var rowAffected = 0

        try {
            mDb.beginTransaction()

            val values = ContentValues()
            val whereEvents = "_id in " + eventIdList.toTypedArray().contentToString()
                .replace("[", "(", false)
                .replace("]", ")", false)

            values.put("deleted", 1)
            values.put("timeStamp", System.currentTimeMillis())

            rowAffected = mDb.update("Events", values, whereEvents, null)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return rowAffected
    }

    /**
     * Hard-deletes events whose begin and end are both strictly before the given time. An event
     * that is still running at that time is kept. Reminders and UidMatching rows are not touched.
     */
    fun deleteOldEventList(begin: Long): Int {
        var rowAffected = 0

        try {
            mDb.beginTransaction()

            val selection = "begin<${begin} AND end<${begin}"

            rowAffected = mDb.delete("Events", selection, null)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return rowAffected
    }

    /**
     * Stores the UID for one eventId, replacing any earlier mapping, which getUid and setUid read
     * back.
     */
    fun updateUidMatching(eventId: Long, eventUid: String) {
        try {
            mDb.beginTransaction()

            val values = ContentValues()

            values.put("eventId", eventId)
            values.put("eventUid", eventUid)

            mDb.replace("UidMatching", null, values)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Returns 0 when no calendar change has been stamped yet.
     */
    fun getCalendarLastSyncTime(): Long {
        mDb.query(
            "syncInfo",
            arrayOf("value"),
            "key=?",
            arrayOf("calendarLastSyncTime"),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()

                return cursor.getLong(cursor.getColumnIndex("value"))
            }
        }

        return 0
    }

    /**
     * Sets the user visibility of one calendar, then bumps calendarLastSyncTime so
     * queryCalendarList hands the changed list to callers with an older time.
     */
    fun updateCustomCalendarVisibility(calendarId: Long, visibility: Int) {
        try {
            mDb.beginTransaction()

            val values = ContentValues()

            values.put("c_visible", visibility)

            mDb.update("Calendars", values, "calendarId =?", arrayOf(calendarId.toString()))

            updateSyncInfo()
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Returns true for any number of matching rows above zero, including duplicates.
     */
    fun isUidExist(eventUid: String): Boolean {
        mDb.query(
            "UidMatching",
            arrayOf("eventId"),
            "eventUid=?",
            arrayOf(eventUid),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null) {
                return cursor.count > 0
            }
        }

        return false
    }

    /**
     * Applies the visibility to every calendar whose calendarId is at least 1000000000000, then
     * bumps calendarLastSyncTime like updateCustomCalendarVisibility does.
     */
    fun updateCrossProfileCustomCalendarVisibility(visibility: Int) {
        try {
            mDb.beginTransaction()

            val values = ContentValues()

            values.put("c_visible", visibility)

            mDb.update("Calendars", values, "calendarId >=?", arrayOf("1000000000000"))

            updateSyncInfo()
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Reads the non-deleted rows through Event.createFromCacheV1, which parses the
     * EVENT_PROJECTION columns.
     */
    private fun getEventList(): List<Event> {
        val eventList = ArrayList<Event>()

        mDb.query("Events", EVENT_PROJECTION, "deleted=0", null, null, null, null).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                while (cursor.moveToNext()) {
                    eventList.add(Event.createFromCacheV1(cursor))
                }
            }
        }

        return eventList
    }

    /**
     * Fetches reminders only for events with hasReminder set, with one query for all of them,
     * keyed by Event.id.
     */
    private fun setReminder(eventList: List<Event>) {
        val reminderListMap: MutableMap<Long, MutableList<Reminder>> = HashMap()

        for (event in eventList) {
            if (!event.hasReminder) {
                continue
            }

            reminderListMap[event.id] = mutableListOf()
        }

        // Returns early so getRemindersAndPutIntoMap never builds an empty IN list.
        if (reminderListMap.isEmpty()) {
            return
        }

        getRemindersAndPutIntoMap(reminderListMap)

        for (event in eventList) {
            if (!event.hasReminder) {
                continue
            }

            // Copies the list so the event does not share the map's list.
            reminderListMap[event.id]?.toMutableList()?.let { event.reminder = it }
        }
    }

    /**
     * Keys the map by calendar eventId and seeds each key with an empty string. An event with no
     * UidMatching row therefore ends up with an empty eventUid, and duplicate eventIds share one
     * lookup.
     */
    private fun setUid(eventList: List<Event>) {
        val uidMap: MutableMap<Long, String> = HashMap()

        for (event in eventList) {
            uidMap[event.eventId] = ""
        }

        // Produces the same bracketed form as in getRemindersAndPutIntoMap: keys 12 and 40 give
        // "eventId in (12, 40)".
        val eventIdsString = mutableListOf(*uidMap.keys.toTypedArray()).toTypedArray().contentToString()
        val selection = "eventId in " + eventIdsString.replace("[", "(", false)
            .replace("]", ")", false)

        mDb.query("UidMatching", null, selection, null, null, null, null).use { cursor ->
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(cursor.getColumnIndex("eventId"))
                    val eventUid = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex("eventUid")))

                    uidMap[eventId] = eventUid
                }
            }
        }

        for (event in eventList) {
            val uid = uidMap[event.eventId]

            if (uid != null) {
                event.eventUid = uid
            }
        }
    }

    /**
     * Reads every Calendars row, turns NULL strings into empty strings, and sets customVisibility
     * from c_visible after construction.
     */
    private fun getCurrentCalendarList(): List<Calendars> {
        val calendarList = ArrayList<Calendars>()

        mDb.query("Calendars", CALENDAR_PROJECTION, null, null, null, null, null).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                while (cursor.moveToNext()) {
                    calendarList.add(
                        Calendars(
                            cursor.getLong(cursor.getColumnIndexOrThrow("calendarId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("visible")),
                            cursor.getString(cursor.getColumnIndexOrThrow("displayName")) ?: "",
                            cursor.getInt(cursor.getColumnIndexOrThrow("calendarColor")),
                            cursor.getString(cursor.getColumnIndexOrThrow("accountType")) ?: "",
                            cursor.getString(cursor.getColumnIndexOrThrow("accountName")) ?: "",
                            cursor.getString(cursor.getColumnIndexOrThrow("ownerAccount")) ?: "",
                            cursor.getInt(cursor.getColumnIndexOrThrow("accessLevel")),
                            cursor.getString(cursor.getColumnIndexOrThrow("calSync1")) ?: "",
                            cursor.getString(cursor.getColumnIndexOrThrow("calSync2")) ?: "",
                            cursor.getString(cursor.getColumnIndexOrThrow("calSync9")) ?: "",
                            cursor.getInt(cursor.getColumnIndexOrThrow("maxReminders")),
                        ).apply {
                            customVisibility = cursor.getInt(cursor.getColumnIndexOrThrow("c_visible"))
                        }
                    )
                }
            }
        }

        return calendarList
    }

    /**
     * Searches the previous list linearly and returns 0 when no earlier row matches on all four
     * fields.
     */
    private fun getCustomVisibility(prevCalendarList: List<Calendars>, calendar: Calendars): Int {
        for (previous in prevCalendarList) {
            if (previous.id == calendar.id &&
                previous.accountName == calendar.accountName &&
                previous.accountType == calendar.accountType &&
                previous.displayName == calendar.displayName
            ) {
                return previous.customVisibility
            }
        }

        return 0
    }

    /**
     * Must return the same key strings as setLastEventSyncTimeInner for the same flag.
     */
    private fun getLastEventSyncTimeSelectionArgs(isCrossProfile: Boolean): Array<String> {
        return if (isCrossProfile) {
            arrayOf("crossProfileEventLastSyncTime")
        } else {
            arrayOf("eventLastSyncTime")
        }
    }

    /**
     * Derives hasAlarm from the reminder list, not from hasReminder. It stamps the row with the
     * current time, so newly inserted rows show up in queryEventList for any earlier time. It
     * writes no _id, which the table then assigns, and no visible column.
     */
    private fun mapEventToContentValues(values: ContentValues, event: Event) {
        values.put("calendarId", event.calendarId)
        values.put("eventId", event.eventId)
        values.put("title", event.title)
        values.put("begin", event.begin)
        values.put("end", event.end)
        values.put("timeZone", event.timezone)
        values.put("description", event.description)
        values.put("location", event.location)
        values.put("color", event.color)
        values.put("allDay", event.isAllDay)
        values.put("hasAlarm", if (event.reminder.isNullOrEmpty()) 0 else 1)
        values.put("organizer", event.organizer)
        values.put("ownerAccount", event.ownerAccount)
        values.put("repeat", event.isRepeat)
        values.put("deleted", event.deleted)
        values.put("accessLevel", event.accessLevel)
        values.put("selfAttendeeStatus", event.selfAttendeeStatus)
        values.put("timeStamp", System.currentTimeMillis())
    }

    /**
     * The reminder's eventId column receives the Events row id. This is why setReminder looks
     * reminders up by Event.id.
     */
    private fun mapReminderToContentValues(values: ContentValues, rowId: Long, reminder: Reminder) {
        values.put("eventId", rowId)
        values.put("minutes", reminder.minutes)
        values.put("method", reminder.method)
    }

    private fun setLastEventSyncTimeInner(isCrossProfile: Boolean): String {
        return if (isCrossProfile) {
            "crossProfileEventLastSyncTime"
        } else {
            "eventLastSyncTime"
        }
    }

    /**
     * Uses a plain insert, whose -1 failure result is ignored. getCurrentCalendarList reads these
     * same column names back, so both must change together.
     */
    private fun updateCalendar(calendar: Calendars) {
        val values = ContentValues()

        values.put("calendarId", calendar.id)
        values.put("visible", calendar.visibility)
        values.put("c_visible", calendar.customVisibility)
        values.put("displayName", calendar.displayName)
        values.put("calendarColor", calendar.calendarColor)
        values.put("accountType", calendar.accountType)
        values.put("accountName", calendar.accountName)
        values.put("ownerAccount", calendar.ownerAccount)
        values.put("accessLevel", calendar.accessLevel)
        values.put("maxReminders", calendar.maxReminders)
        values.put("calSync1", calendar.groupShareId)
        values.put("calSync2", calendar.groupSpaceId)
        values.put("calSync9", calendar.calSync9)

        mDb.insert("Calendars", null, values)
    }

    /**
     * Has no transaction of its own, so it relies on the transaction that its callers have already
     * opened.
     */
    private fun updateSyncInfo() {
        val values = ContentValues().apply {
            put("key", "calendarLastSyncTime")
            put("value", System.currentTimeMillis())
        }

        mDb.replace("syncInfo", null, values)
    }
}
