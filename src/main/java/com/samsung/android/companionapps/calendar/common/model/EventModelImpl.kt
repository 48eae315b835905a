/*
 * Reads calendar events from the platform calendar provider for the personal profile and, when
 * enabled, for the cross-profile calendar, and writes add, update and delete batches back to it.
 * Selections are built from preference flags. Events are queried in two passes: non-repeating
 * events within a date window, then repeating events with no window. Rows are mapped to Event
 * objects, then reminders, attendees and pause-alert values are filled in through the injected
 * models. Cross-profile event and calendar ids are shifted up by 1000000000000, and every later
 * step that tells the two profiles apart relies on that offset. Event uids live in SQLiteManagerV2
 * keyed by event id; they are read while mapping rows and written after a successful insert.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.CalendarContract.Attendees
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Instances
import android.text.TextUtils
import android.text.format.DateUtils
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarOperationContainer
import com.samsung.android.companionapps.calendar.common.CalendarProviderOperationHelperV2
import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.companionapps.calendar.common.database.SQLiteManagerV2
import com.samsung.android.companionapps.calendar.common.utils.CAccountUtils
import java.util.Calendar

/**
 * Keeps no event state between calls; each public method queries the provider afresh. The injected
 * models supply preference flags, reminders, attendees and extended properties for the events
 * loaded here.
 */
class EventModelImpl(
    private val context: Context,
    private val reminderModel: ReminderModel,
    private val preferenceModel: PreferenceModel,
    private val attendeeModel: AttendeeModel,
    private val extendedPropertiesModel: ExtendedPropertiesModel
) : EventModel {

    /**
     * One helper instance serves every updateEvents call; it fills the shared
     * CalendarOperationContainer that updateEvents empties before each event.
     */
    private val mOperationHelper = CalendarProviderOperationHelperV2()
    /**
     * Local uid store: getUid is read while mapping rows, isUidExist gates inserts, and
     * updateUidMatching records the provider id of each newly inserted event.
     */
    private val mSQLiteManager = SQLiteManagerV2.getInstance(context)

    /**
     * Passing 0 for both sync times means the timestamp filter, when supported, admits every row
     * whose secTimeStamp is positive or null, so this acts as a full read.
     */
    override fun getEvents(crossProfileCalendar: CrossProfileCalendar): List<Event> {
        return getEvents(crossProfileCalendar, 0, 0)
    }

    /**
     * Personal events come first, then cross-profile events, in one list. Each part holds
     * non-repeating events followed by repeating ones, each group ordered by DTSTART descending.
     * Lunar adjustment runs afterwards on the combined list and changes its events in place.
     */
    override fun getEvents(crossProfileCalendar: CrossProfileCalendar,
        lastEventSyncTime: Long, lastCrossProfileEventSyncTime: Long): List<Event> {

        val eventList = mutableListOf<Event>()

        eventList.addAll(getPersonalEvents(lastEventSyncTime))

        if (crossProfileCalendar.enabled) {
            eventList.addAll(getWorkProfileEvents(crossProfileCalendar.color,
                lastCrossProfileEventSyncTime))
        }

        if (DeviceFeature.isSamsungFeatureSupported()) {
            try {
                var startTime = System.nanoTime()
                // Personal and cross-profile lunar events are handled in separate calls because
                // each needs its own Instances URI and id conversion; the returned lists are
                // ignored since the events themselves are mutated.
                adjustLunarRepeatEventTime(eventList, false)
                adjustLunarRepeatEventTime(eventList, true)
                CLogger.i(TAG, "adjustLunarRepeatEventTime : "
                        + (System.nanoTime() - startTime) / 1000000 + "ms")
            } catch (e: Exception) {
                CLogger.i(TAG, "Exception on adjustLunarRepeatEventTime : " + e.message)
            }
        }

        return eventList
    }

    /**
     * Applies each event as its own batch, so a provider failure for one event is logged inside
     * applyOperations and the loop moves on. eventList is used only to build the sync-id map, and
     * calendarId is not read here.
     */
    override fun updateEvents(eventList: List<Event>, calendarId: Long, addList: List<Event>,
        updateList: List<Event>, deleteList: List<Event>) {
        val operationContainer = CalendarOperationContainer()
        val helperValues = ContentValues()
        var count = 0

        // Maps _SYNC_ID to local _ID for provider rows whose sync id equals some event's
        // originalSyncId, so insertEventOperation can resolve a parent series to its local id.
        val repeatEventSyncIdAndIdMap = getRepeatEventSyncIdAndIdMap(eventList)

        for (event in addList) {
            // The container is shared across iterations, so it must be emptied first or the
            // previous event's operations would be applied again.
            operationContainer.clear()

            // An event without a uid cannot be recorded in the local store or checked for
            // duplicates, so it is skipped.
            if (event.eventUid.isNullOrEmpty()) {
                CLogger.i(TAG, "Uid is empty.")
                continue
            }

            // The duplicate check covers the local uid table and, on devices passing the feature
            // check, the provider's secExtra3 column.
            if (isAlreadyExist(event)) {
                CLogger.i(TAG, "Uid is already exist.")
                continue
            }

            mOperationHelper.insertEventOperation(operationContainer, helperValues,
                event, repeatEventSyncIdAndIdMap)

            // count rises only when applyBatch returned results; a null result (empty batch or
            // exception) leaves the uid unrecorded and the event uncounted.
            applyOperations(operationContainer.operations)?.let { result ->
                updateUid(result, operationContainer.eventOperationIndex, event.eventUid)
                count++
            }
        }
        CLogger.i(TAG, "F] Add event : $count")

        for (event in updateList) {
            operationContainer.clear()

            mOperationHelper.updateEventOperation(operationContainer, helperValues, event)

            // Update and delete results are not checked, so the counts logged after these loops
            // are list sizes, not successful operations.
            applyOperations(operationContainer.operations)
        }
        CLogger.i(TAG, "F] Update event : ${updateList.size}")

        for (event in deleteList) {
            operationContainer.clear()

            mOperationHelper.deleteEventOperation(operationContainer, event)

            applyOperations(operationContainer.operations)
        }
        CLogger.i(TAG, "F] Delete event : ${deleteList.size}")
    }

    override fun getEditableCalendarIdsSet(): Set<Long> {
        val ids: MutableSet<Long> = mutableSetOf()

        // CAL_ACCESS_CONTRIBUTOR is CalendarContract's contributor level. Contributor, editor, owner and
        // root calendars are kept, and read-only ones are left out.
        val cursor = context.contentResolver.query(Calendars.CONTENT_URI,
            arrayOf(Calendars._ID),
            "${Calendars.CALENDAR_ACCESS_LEVEL}>=${Calendars.CAL_ACCESS_CONTRIBUTOR}", null, null)

        cursor?.use {
            while (it.moveToNext()) {
                ids.add(it.getLong(it.getColumnIndexOrThrow(Calendars._ID)))
            }
        }

        return ids
    }

    /**
     * Returns ids only, using the same windows and filters as getEvents but never the timestamp
     * filter, so every in-range event is listed; cross-profile ids carry the offset.
     */
    override fun getEventIds(crossProfileCalendar: CrossProfileCalendar): Set<Long> {
        val eventIds: MutableSet<Long> = mutableSetOf()

        eventIds.addAll(getPersonalEventIds())

        if (crossProfileCalendar.enabled) {
            eventIds.addAll(getWorkProfileEventIds())
        }

        return eventIds
    }

    /**
     * For each lunar yearly or monthly event of the requested profile, finds the earliest instance
     * that begins no earlier than three days ago. It stores that instance's begin and end on the
     * event; matching events with no such instance get -1 in both fields.
     */
    private fun adjustLunarRepeatEventTime(eventList: List<Event>,
        isCrossProfile: Boolean): List<Event> {

        // Keys use the Event list's id form, so cross-profile keys carry the offset.
        val map = HashMap<Long, Pair<Long, Long>>()

        val lunarYearlyEvents = eventList.filter { event ->
            isLunarYearlyOrMonthlyEvent(isCrossProfile, event)
        }.map { event -> event.eventId }
        CLogger.i(TAG, "LunarYearlyEvent CP($isCrossProfile) : ${lunarYearlyEvents.size}")

        if (lunarYearlyEvents.isEmpty()) {
            return eventList
        }

        // The cutoff is exactly now minus three days, while getInstancesUri starts its window at
        // local midnight minus three days, so instances between those two points are returned but
        // dropped below.
        val durationBefore = 3 * DateUtils.DAY_IN_MILLIS
        val startTime = System.currentTimeMillis() - durationBefore
        val instancesUri = getInstancesUri(isCrossProfile)
        val ids = getIdsSelection(lunarYearlyEvents, isCrossProfile)

        // When the URI is null (cross-profile conversion unavailable), the query is skipped and
        // the events' following-instance fields are left unchanged.
        instancesUri?.let { uri ->
            val cursor = context.contentResolver.query(uri,
                arrayOf(Instances.BEGIN, Instances.END, Instances.EVENT_ID),
                Instances.EVENT_ID + " in (" + ids + ")",
                null, "${Instances.BEGIN} DESC")

            // Rows arrive latest first, so each accepted row overwrites the earlier one for the
            // same event, and the survivor is the earliest instance at or after the cutoff.
            // Example: instances beginning in 2 days and in 360 days leave the 2-day one in the
            // map.
            cursor?.use { c ->
                while (c.moveToNext()) {
                    val eventId = c.getLong(c.getColumnIndexOrThrow(Instances.EVENT_ID))
                    val begin = c.getLong(c.getColumnIndexOrThrow(Instances.BEGIN))
                    val end = c.getLong(c.getColumnIndexOrThrow(Instances.END))

                    if (begin < startTime) {  // Ignore old instances
                        continue
                    }

                    if (isCrossProfile) {
                        // Adds the offset back so the key matches Event.eventId, which
                        // getIdsSelection stripped for the query. Example: event 1000000000042 is
                        // queried as 42 and stored under 1000000000042.
                        map[eventId + 1000000000000L] = Pair(begin, end)
                    } else {
                        map[eventId] = Pair(begin, end)
                    }
                }
            }

            // The same profile and lunar test as above picks the events to update, so every event
            // counted earlier receives either an instance or -1.
            eventList.filter { event -> isLunarYearlyOrMonthlyEvent(isCrossProfile, event) }
                .forEach { event ->
                val newTimes = map[event.eventId]
                    if (newTimes == null) {
                        event.followingInstancesBegin = -1
                        event.followingInstancesEnd = -1
                    } else {
                        event.followingInstancesBegin = newTimes.first
                        event.followingInstancesEnd = newTimes.second
                    }
                }
        }

        return eventList
    }

    /**
     * Sends all operations to the CalendarContract authority as one batch. It returns null both
     * when there is nothing to apply and when applyBatch throws, so callers cannot tell the two
     * apart.
     */
    private fun applyOperations(
        operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult>? {
        if (operations.isEmpty()) {
            CLogger.i(TAG, "operation is empty")
            return null
        }

        var result: Array<ContentProviderResult>? = null
        try {
            result = context.contentResolver.applyBatch(CalendarContract.AUTHORITY,
                operations)
        } catch (ex: Exception) {
            CLogger.i(TAG, "Exception on : ${ex.message}")
        }
        return result
    }

    /**
     * Returns false without querying when the device-feature check fails, and also when the query
     * throws, in which case the insert goes ahead. The uid is bound as a selection argument.
     */
    private fun checkUidInProviderDb(eventUid: String): Boolean {
        try {
            if (!DeviceFeature.isSamsungFeatureSupported()) {
                return false
            }

            val cursor = context.contentResolver.query(
                Events.CONTENT_URI,
                arrayOf(Events._ID),
                "secExtra3=?",
                arrayOf(eventUid),
                null)

            // A null cursor counts as not found.
            return cursor?.use { it.count > 0 } ?: false
        } catch (e: Exception) {
            CLogger.i(TAG, "Exception on checkUidInProviderDb : " + e.message)
        }

        return false
    }

    /**
     * Placeholder order is: four time bounds from setEventBaseSelection, then three from
     * setHideLegacyCrossProfileEvents, then the timestamp when getTimeStampSelection is appended.
     * The two hide-preference clauses add no placeholders.
     */
    private fun getCrossProfileNonRepeatEventSelection(): String {
        val sb = StringBuilder(128)
        setEventBaseSelection(sb)

        if (preferenceModel.isHideDeclinedEventForCrossProfile) {
            setHideDeclinedEventSelection(sb)
        }

        if (preferenceModel.isHideContactsEventForCrossProfile) {
            setHideBirthdayEventSelection(sb)
        }

        setHideLegacyCrossProfileEvents(sb)

        return sb.toString()
    }

    /**
     * Same as the non-repeat form but without time placeholders, so callers pass only the three
     * legacy arguments, plus the timestamp when it is appended.
     */
    private fun getCrossProfileRepeatEventSelection(): String {
        val sb = StringBuilder(128)
        setRepeatEventBaseSelection(sb)

        if (preferenceModel.isHideDeclinedEventForCrossProfile) {
            setHideDeclinedEventSelection(sb)
        }

        if (preferenceModel.isHideContactsEventForCrossProfile) {
            setHideBirthdayEventSelection(sb)
        }

        setHideLegacyCrossProfileEvents(sb)

        return sb.toString()
    }

    /**
     * The extra columns are requested under the same check that mapToEventForSamsung uses before
     * reading them, which keeps the two in step; setLunar and secExtra6 are read with
     * getColumnIndexOrThrow.
     */
    private fun getEventProjection(): Array<String> {
        return if (DeviceFeature.isSamsungFeatureSupported()) {
            EVENTS_PROJECTION_FOR_SAMSUNG
        } else {
            EVENTS_PROJECTION
        }
    }

    /**
     * Builds the comma-separated body of an IN clause. Cross-profile ids lose the offset because
     * the cross-profile Instances query uses that provider's own ids. Example: [1000000000007,
     * 1000000000012] becomes "7, 12".
     */
    private fun getIdsSelection(idList: List<Long>, isCrossProfile: Boolean): String {
        return if (isCrossProfile) {
            idList.map { id -> id - 1000000000000L }.joinToString()
        } else {
            idList.joinToString()
        }
    }

    /**
     * The window runs from local midnight three days back to local midnight 500 days ahead, passed
     * as begin and end path segments that bound the Instances expansion. For the personal profile
     * the URI is never null; for cross-profile it is whatever the converter returns.
     */
    private fun getInstancesUri(isCrossProfile: Boolean): Uri? {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startTimeBefore = 3 * DateUtils.DAY_IN_MILLIS
        val startTime = calendar.timeInMillis - startTimeBefore

        val endTimeAfter = 500 * DateUtils.DAY_IN_MILLIS
        val endTime = calendar.timeInMillis + endTimeAfter

        val instanceBuilder = Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(instanceBuilder, startTime)
        ContentUris.appendId(instanceBuilder, endTime)

        return if (isCrossProfile) {
            CrossProfileUriConverter.convertToCrossProfileUri(context, instanceBuilder.build())
        } else {
            instanceBuilder.build()
        }
    }

    /**
     * Placeholders are endTime, startTime, endTime, startTime, then the excluded account type. The
     * timestamp placeholder follows only when getTimeStampSelection is appended to this string.
     */
    private fun getNonRepeatEventSelection(): String {
        val sb = StringBuilder(128)
        setEventBaseSelection(sb)

        if (preferenceModel.isHideDeclinedEvent) {
            setHideDeclinedEventSelection(sb)
        }

        if (preferenceModel.isHideContactsEvent) {
            setHideBirthdayEventSelection(sb)
        }

        return sb.append(" AND ").append(Events.ACCOUNT_TYPE).append("!=?").toString()
    }

    /**
     * Any exception is logged, and the ids gathered so far are returned; a failure in the repeat
     * query keeps the non-repeat ids.
     */
    private fun getPersonalEventIds(): Set<Long> {
        val eventIds = LinkedHashSet<Long>()

        var repeatEventCount = 0

        try {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // The window runs from local midnight minus 42 days to midnight plus 400 days.
            // Non-repeating events overlapping it are kept; repeating events are not limited by
            // it.
            val startTimeBefore = 42 * DateUtils.DAY_IN_MILLIS
            val startTime = calendar.timeInMillis - startTimeBefore

            val endTimeAfter = 400 * DateUtils.DAY_IN_MILLIS
            val endTime = calendar.timeInMillis + endTimeAfter

            // Get non-repeat event id
            var cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                getNonRepeatEventSelection(), arrayOf("$endTime", "$startTime",
                    "$endTime", "$startTime", "com.opencalendar.subscribe"),
                CalendarContract.Events.DTSTART + " DESC")

            cursor?.use { c ->
                while (c.moveToNext()) {
                    val eventId = c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events._ID))
                    eventIds.add(eventId)
                }
            }

            // Get repeat event id
            cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                getRepeatEventSelection(), arrayOf("com.opencalendar.subscribe"),
                CalendarContract.Events.DTSTART + " DESC")

            // The previous cursor was already closed by use, so reassigning the variable leaves
            // nothing open.
            cursor?.use { c ->
                repeatEventCount = c.count

                while (c.moveToNext()) {
                    val eventId = c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events._ID))
                    eventIds.add(eventId)
                }
            }

            CLogger.i(TAG, "EventIds : ${eventIds.size}($repeatEventCount)")
        } catch (ex: Exception) {
            CLogger.i(TAG, "Exception on getting eventIds : ${ex.message}")
        }

        return eventIds
    }

    /**
     * Non-repeating events are loaded and given reminders, attendees and pause alerts before
     * repeating events are queried, so an exception in the second query still returns the first
     * group.
     */
    private fun getPersonalEvents(lastEventSyncTime: Long): List<Event> {
        val eventList = mutableListOf<Event>()

        var repeatEventCount = 0

        try {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val startTimeBefore = 42 * DateUtils.DAY_IN_MILLIS
            val startTime = calendar.timeInMillis - startTimeBefore

            val endTimeAfter = 400 * DateUtils.DAY_IN_MILLIS
            val endTime = calendar.timeInMillis + endTimeAfter

            // Get non-repeat events
            val nonRepeatEventList: MutableList<Event> = mutableListOf()
            // With timestamp sync, the extra placeholder comes last, so lastEventSyncTime is the
            // sixth argument.
            var cursor = context.contentResolver.query(Events.CONTENT_URI,
                getEventProjection(),
                if (isTimeStampSyncSupported()) {
                    getNonRepeatEventSelection() + getTimeStampSelection()
                } else {
                    getNonRepeatEventSelection()
                },
                if (isTimeStampSyncSupported()) {
                    arrayOf("$endTime", "$startTime", "$endTime", "$startTime",
                        "com.opencalendar.subscribe", lastEventSyncTime.toString())
                } else {
                    arrayOf("$endTime", "$startTime", "$endTime", "$startTime",
                        "com.opencalendar.subscribe")
                },
                Events.DTSTART + " DESC")

            cursor?.use { c ->
                while (c.moveToNext()) {
                    nonRepeatEventList.add(mapToEvent(c))
                }
            }
            // These run after the cursor is closed, on the fully built list; each looks up related
            // rows only for events flagged as having them.
            setReminderListToEvents(nonRepeatEventList, false)
            setAttendeeToEvents(nonRepeatEventList, false)
            setPauseAlertToEvents(nonRepeatEventList)
            eventList.addAll(nonRepeatEventList)
            // Clearing empties only the temporary list; eventList already holds the Event
            // references.
            nonRepeatEventList.clear()

            // Get repeat events
            val repeatEventList: MutableList<Event> = mutableListOf()
            // Repeating events have no date window, so the only placeholders are the excluded
            // account type and, when supported, the timestamp.
            cursor = context.contentResolver.query(Events.CONTENT_URI,
                getEventProjection(),
                if (isTimeStampSyncSupported()) {
                    getRepeatEventSelection() + getTimeStampSelection()
                } else {
                    getRepeatEventSelection()
                },
                if (isTimeStampSyncSupported()) {
                    arrayOf("com.opencalendar.subscribe", lastEventSyncTime.toString())
                } else {
                    arrayOf("com.opencalendar.subscribe")
                },
                Events.DTSTART + " DESC")

            cursor?.use { c ->
                repeatEventCount = c.count
                while (c.moveToNext()) {
                    repeatEventList.add(mapToEvent(c))
                }
            }
            setReminderListToEvents(repeatEventList, false)
            setAttendeeToEvents(repeatEventList, false)
            setPauseAlertToEvents(repeatEventList)
            eventList.addAll(repeatEventList)
            repeatEventList.clear()
            CLogger.i(TAG, "Event : All ${eventList.size}, Recur $repeatEventCount")
        } catch (ex: Exception) {
            CLogger.i(TAG, "Exception on getting events : ${ex.message}")
        }

        return eventList
    }

    private fun getRepeatEventSelection(): String {
        val sb = StringBuilder(128)
        setRepeatEventBaseSelection(sb)

        if (preferenceModel.isHideDeclinedEvent) {
            setHideDeclinedEventSelection(sb)
        }

        if (preferenceModel.isHideContactsEvent) {
            setHideBirthdayEventSelection(sb)
        }

        return sb.append(" AND ").append(Events.ACCOUNT_TYPE).append("!=?").toString()
    }

    /**
     * Blank originalSyncId values are dropped, so only events that point at a parent series
     * contribute. If two rows share a sync id, the later row wins.
     */
    private fun getRepeatEventSyncIdAndIdMap(eventList: List<Event>): Map<String, Long> {
        val map = mutableMapOf<String, Long>()

        val originalSyncIds: MutableList<String> = mutableListOf()

        // Sync ids are escaped because they are placed directly into the selection
        eventList.filter { filteredList -> filteredList.originalSyncId.isNotBlank() }
            .forEach { event -> originalSyncIds.add(DatabaseUtils.sqlEscapeString(event.originalSyncId)) }
        val originalSyncIdsSelection = originalSyncIds.joinToString()

        val cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI,
            arrayOf(CalendarContract.Events._ID, CalendarContract.Events._SYNC_ID),
            CalendarContract.Events._SYNC_ID + " in (" + originalSyncIdsSelection + ")",
            null,
            null,
            null)

        cursor?.use {
            while (it.moveToNext()) {
                // A null _SYNC_ID is stored under an empty key, which no blank-filtered
                // originalSyncId can match.
                val syncId = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events._SYNC_ID)) ?: ""
                val eventId = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                map[syncId] = eventId
            }
        }

        return map
    }

    /**
     * Starts with AND, so it can only be appended to another selection. A row passes if its
     * timestamp is newer than the bound argument or missing, if the user declined it, or, below
     * API 34, if it has a contact id; the last two cases ignore the timestamp entirely.
     */
    private fun getTimeStampSelection(): String {
        var selection = " AND (("
        selection += "secTimeStamp > ? OR "
        selection += "secTimeStamp is null) OR "
        selection += Events.SELF_ATTENDEE_STATUS + "=" + Attendees.ATTENDEE_STATUS_DECLINED
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            selection += " OR contact_id is not null"
        }
        selection += ")"

        return selection
    }

    /**
     * Returns an empty set when no cross-profile Events URI is available. Ids gain the offset so
     * they match the Event ids from getWorkProfileEvents.
     */
    private fun getWorkProfileEventIds(): Set<Long> {
        val eventIds = LinkedHashSet<Long>()

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startTimeBefore = 42 * DateUtils.DAY_IN_MILLIS
        val startTime = calendar.timeInMillis - startTimeBefore
        val endTimeAfter = 400 * DateUtils.DAY_IN_MILLIS
        val endTime = calendar.timeInMillis + endTimeAfter

        try {
            val contentUri = CrossProfileUriConverter.convertToCrossProfileUri(context,
                CalendarContract.Events.CONTENT_URI) ?: return eventIds

            var nonRepeatEventCount = 0
            var repeatEventCount = 0

            // Get non-repeat event
            var cursor: Cursor? = context.contentResolver.query(contentUri,
                arrayOf(CalendarContract.Events._ID),
                getCrossProfileNonRepeatEventSelection(),
                arrayOf("$endTime", "$startTime", "$endTime", "$startTime",
                    "local.samsungholiday", "LOCAL", "calendar_personal%"),
                CalendarContract.Events.DTSTART + " DESC")

            cursor?.use { c ->
                nonRepeatEventCount = c.count
                CLogger.i(TAG, "CrossProfile Non-Repeat event : $nonRepeatEventCount")

                while (c.moveToNext()) {
                    // Example: row _ID 42 is added as 1000000000042.
                    val crossProfileEventId = c.getLong(
                        c.getColumnIndexOrThrow(CalendarContract.Events._ID)) + 1000000000000L
                    eventIds.add(crossProfileEventId)
                }
            }

            // Get repeat event
            cursor = context.contentResolver.query(contentUri,
                arrayOf(CalendarContract.Events._ID),
                getCrossProfileRepeatEventSelection(),
                arrayOf("local.samsungholiday", "LOCAL", "calendar_personal%"),
                CalendarContract.Events.DTSTART + " DESC")

            cursor?.use { c ->
                repeatEventCount = c.count

                while (c.moveToNext()) {
                    val crossProfileEventId = c.getLong(
                        c.getColumnIndexOrThrow(CalendarContract.Events._ID)) + 1000000000000L
                    eventIds.add(crossProfileEventId)
                }
            }

            CLogger.i(TAG, "CrossProfile Repeat event : $repeatEventCount")
        } catch (ex: Exception) {
            CLogger.i(TAG, "Exception on getting crossProfile events : ${ex.message}")
        }

        return eventIds
    }

    /**
     * Unlike the personal path, only reminders are attached; attendees and pause alerts are not
     * loaded for cross-profile events. color is the fallback for rows whose event color is 0.
     */
    private fun getWorkProfileEvents(color: Int, lastCrossProfileEventSyncTime: Long): List<Event> {
        val eventList = mutableListOf<Event>()

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startTimeBefore = 42 * DateUtils.DAY_IN_MILLIS
        val startTime = calendar.timeInMillis - startTimeBefore

        val endTimeAfter = 400 * DateUtils.DAY_IN_MILLIS
        val endTime = calendar.timeInMillis + endTimeAfter

        try {
            val contentUri = CrossProfileUriConverter.convertToCrossProfileUri(context,
                Events.CONTENT_URI) ?: return eventList

            var nonRepeatEventCount = 0
            var repeatEventCount = 0

            // Get non-repeat event
            var nonRepeatEventList: MutableList<Event> = mutableListOf()
            // Arguments follow getCrossProfileNonRepeatEventSelection's order: four time bounds,
            // three legacy-filter values, then the sync time when timestamps are supported.
            var cursor: Cursor? = context.contentResolver.query(contentUri, getEventProjection(),
                if (isTimeStampSyncSupported()) {
                    getCrossProfileNonRepeatEventSelection() + getTimeStampSelection()
                } else {
                    getCrossProfileNonRepeatEventSelection()
                },
                if (isTimeStampSyncSupported()) {
                    arrayOf("$endTime", "$startTime", "$endTime", "$startTime",
                        "local.samsungholiday", "LOCAL", "calendar_personal%",
                        lastCrossProfileEventSyncTime.toString())
                } else {
                    arrayOf("$endTime", "$startTime", "$endTime", "$startTime",
                        "local.samsungholiday", "LOCAL", "calendar_personal%")
                },
                Events.DTSTART + " DESC")

            cursor?.use { c ->
                nonRepeatEventCount = c.count
                CLogger.i(TAG, "CrossProfile Non-Repeat event : $nonRepeatEventCount")

                while (c.moveToNext()) {
                    nonRepeatEventList.add(mapToCrossProfileEvent(c, color))
                }
            }
            setReminderListToEvents(nonRepeatEventList, true)
            eventList.addAll(nonRepeatEventList)
            nonRepeatEventList.clear()

            // Get repeat event
            var repeatEventList: MutableList<Event> = mutableListOf()
            cursor = context.contentResolver.query(contentUri, getEventProjection(),
                if (isTimeStampSyncSupported()) {
                    getCrossProfileRepeatEventSelection() + getTimeStampSelection()
                } else {
                    getCrossProfileRepeatEventSelection()
                },
                if (isTimeStampSyncSupported()) {
                    arrayOf("local.samsungholiday", "LOCAL", "calendar_personal%",
                        lastCrossProfileEventSyncTime.toString())
                } else {
                    arrayOf("local.samsungholiday", "LOCAL", "calendar_personal%")
                },
                Events.DTSTART + " DESC")

            cursor?.use { c ->
                repeatEventCount = c.count

                while (c.moveToNext()) {
                    repeatEventList.add(mapToCrossProfileEvent(c, color))
                }
            }
            setReminderListToEvents(repeatEventList, true)
            eventList.addAll(repeatEventList)
            repeatEventList.clear()

            CLogger.i(TAG, "CrossProfile Repeat event : $repeatEventCount")
        } catch (ex: Exception) {
            CLogger.i(TAG, "Exception on getting crossProfile events : ${ex.message}")
        }

        return eventList
    }

    /**
     * The local store is checked first; the provider query runs only when the local store has no
     * match.
     */
    private fun isAlreadyExist(event: Event): Boolean {
        if (mSQLiteManager.isUidExist(event.eventUid)) {
            return true
        }

        return checkUidInProviderDb(event.eventUid)
    }

    /**
     * The profile is told apart only by the id offset. setLunar must be exactly 1, and the
     * recurrence rule must contain YEARLY or MONTHLY, ignoring case. Example: id 1000000000042
     * with setLunar 1 and FREQ=YEARLY matches only when isCrossProfile is true.
     */
    private fun isLunarYearlyOrMonthlyEvent(isCrossProfile: Boolean, event: Event): Boolean {
        val isCorrectProfile = if (isCrossProfile) {
            event.eventId >= 1000000000000L
        } else {
            event.eventId < 1000000000000L
        }

        return isCorrectProfile
                && event.setLunar == 1
                && (event.rRule.contains("YEARLY", true)
                    || event.rRule.contains("MONTHLY", true))
    }

    /**
     * Timestamp filtering uses the same device-feature check as the extra projection columns.
     */
    private fun isTimeStampSyncSupported(): Boolean {
        return DeviceFeature.isSamsungFeatureSupported()
    }

    /**
     * Both the event and calendar ids get the offset before the uid lookup, so the local store is
     * keyed by the offset id. An event color of 0 falls back to the caller's color, and the access
     * level is fixed at 200 instead of being read from the row.
     */
    private fun mapToCrossProfileEvent(cursor: Cursor, color: Int): Event {
        val eventId = cursor.getLong(cursor.getColumnIndex(Events._ID)) + 1000000000000L
        val eventColor = cursor.getInt(cursor.getColumnIndex(Events.EVENT_COLOR))
        val displayColor = if (eventColor == 0) color else eventColor
        val calendarId = cursor.getLong(cursor.getColumnIndex(Events.CALENDAR_ID)) + 1000000000000L
        val eventUid = mSQLiteManager.getUid(eventId)

        val event = Event.createFromEvent(cursor, eventId, calendarId, eventUid, displayColor,
            200)

        mapToEventForSamsung(cursor, event, true)

        return event
    }

    /**
     * Uses the row's DISPLAY_COLOR and CALENDAR_ACCESS_LEVEL as given; the uid comes from the
     * local store keyed by the plain provider id.
     */
    private fun mapToEvent(cursor: Cursor): Event {
        val eventId = cursor.getLong(cursor.getColumnIndex(Events._ID))
        val displayColor = cursor.getInt(cursor.getColumnIndex(Events.DISPLAY_COLOR))
        val accessLevel = cursor.getInt(cursor.getColumnIndex(Events.CALENDAR_ACCESS_LEVEL))
        val calendarId = cursor.getLong(cursor.getColumnIndex(Events.CALENDAR_ID))
        val eventUid = mSQLiteManager.getUid(eventId)

        val event = Event.createFromEvent(cursor, eventId, calendarId, eventUid, displayColor,
            accessLevel)

        mapToEventForSamsung(cursor, event, false)

        return event
    }

    /**
     * Runs only when the device-feature check passes. A non-empty contact_id overrides the access
     * level with 200, secExtra1 and secExtra2 become empty on null, and setLunar feeds
     * isLunarYearlyOrMonthlyEvent.
     */
    private fun mapToEventForSamsung(cursor: Cursor, event: Event, isCrossProfile: Boolean) {
        if (!DeviceFeature.isSamsungFeatureSupported()) {
            return
        }

        val eventContactId = cursor.getString(cursor.getColumnIndex("contact_id"))
        if (!TextUtils.isEmpty(eventContactId)) {
            event.accessLevel = 200
        }

        event.secExtra1 = cursor.getString(cursor.getColumnIndex("secExtra1")) ?: ""
        event.secExtra2 = cursor.getString(cursor.getColumnIndex("secExtra2")) ?: ""
        event.setLunar = cursor.getInt(cursor.getColumnIndexOrThrow("setLunar"))

        // On API 36 or later, personal events in local or social accounts read their pause alert
        // from secExtra6. This is the same API level at which secExtra6 joins the projection, so
        // the column is present whenever it is read.
        if (Build.VERSION.SDK_INT >= 36 && !isCrossProfile && (CAccountUtils.isLocalAccount(
                event.ownerAccount, event.accountType) || CAccountUtils.isSocialAccount(event.accountType))) {
            event.pauseAlert = cursor.getString(cursor.getColumnIndexOrThrow("secExtra6")) ?: ""
        }
    }

    /**
     * Only events flagged with attendee data get a map entry. attendeeModel fills the lists, and
     * each event receives its own copy. If no event has attendee data, the method returns before
     * calling the model.
     */
    private fun setAttendeeToEvents(eventList: List<Event>, isCrossProfile: Boolean) {
        val map = HashMap<Long, MutableList<Attendee>>()

        eventList.forEach { event ->
            if (event.hasAttendeeData) {
                map[event.eventId] = mutableListOf()
            }
        }

        if (map.isEmpty()) {
            return
        }

        attendeeModel.setAttendeesIntoMap(map, isCrossProfile)

        eventList.forEach { event ->
            if (event.hasAttendeeData) {
                map[event.eventId]?.let { attendees -> event.attendee = attendees.toMutableList() }
            }
        }
    }

    /**
     * Matches non-deleted, non-repeating rows (RRULE and RDATE null or empty) that overlap the
     * window. A row qualifies if it starts before the window's end and ends after its start, or if
     * it starts inside the window, which also covers rows with a null DTEND. Adds four
     * placeholders in the order end, start, end, start.
     */
    private fun setEventBaseSelection(sb: StringBuilder) {
        sb.append(Events.DELETED).append("=0")
            .append(" AND ").append("((").append(Events.DTSTART).append("<=? AND ")
            .append(Events.DTEND).append(">=?) OR (").append(Events.DTSTART).append("<=? AND ")
            .append(Events.DTSTART).append(">=?))")
            .append(" AND ").append("((").append(Events.RRULE).append(" is null OR ")
            .append(Events.RRULE).append("='')")
            .append(" AND ").append("(").append(Events.RDATE).append(" is null OR ")
            .append(Events.RDATE).append("=''))")
    }

    /**
     * Drops every row that has a contact id; this is the test the hide-contacts preference relies
     * on.
     */
    private fun setHideBirthdayEventSelection(sb: StringBuilder) {
        sb.append(" AND ").append("contact_id").append(" is null")
    }

    /**
     * The declined status constant is written into the SQL text, so no argument is needed.
     */
    private fun setHideDeclinedEventSelection(sb: StringBuilder) {
        sb.append(" AND ").append(Events.SELF_ATTENDEE_STATUS).append("!=")
            .append(Attendees.ATTENDEE_STATUS_DECLINED)
    }

    /**
     * Adds three placeholders: an account name to exclude, then an account type and a LIKE name
     * pattern whose combination is excluded. Callers must supply them in that order.
     */
    private fun setHideLegacyCrossProfileEvents(sb: StringBuilder) {
        // Hide crossProfile legacy event
        sb.append(" AND ").append(Events.ACCOUNT_NAME).append(" != ?")
        sb.append(" AND NOT (").append(Events.ACCOUNT_TYPE).append("=?")
        sb.append(" AND ").append(Events.ACCOUNT_NAME).append(" LIKE ?)")
    }

    /**
     * Runs only on API 36 or later. Events whose account type passes either CAccountUtils check
     * get the map's value, or an empty string when their id is missing, which replaces any earlier
     * value; other events are left unchanged.
     */
    private fun setPauseAlertToEvents(eventList: List<Event>) {
        if (Build.VERSION.SDK_INT < 36) {
            return
        }

        val pauseAlertMap: Map<Long, String> = extendedPropertiesModel.getPauseAlertMap(eventList)

        // An empty map returns early, so even matching accounts keep whatever mapToEventForSamsung
        // stored.
        if (pauseAlertMap.isEmpty()) {
            return
        }

        val listToSet = eventList.filter { event ->
            CAccountUtils.isGoogleAccount(event.accountType)
                    || CAccountUtils.isSamsungAccount(event.accountType)
        }

        listToSet.forEach { event ->
            event.pauseAlert = pauseAlertMap[event.eventId] ?: ""
        }
    }

    /**
     * Mirrors setAttendeeToEvents for reminders: only events flagged hasReminder get an entry, and
     * isCrossProfile is passed through to reminderModel with the offset-carrying ids.
     */
    private fun setReminderListToEvents(eventList: List<Event>, isCrossProfile: Boolean) {
        val map = HashMap<Long, MutableList<Reminder>>()

        eventList.forEach { event ->
            if (event.hasReminder) {
                map[event.eventId] = mutableListOf()
            }
        }

        if (map.isEmpty()) {
            return
        }

        reminderModel.setRemindersIntoMap(map, isCrossProfile)

        eventList.forEach { event ->
            if (event.hasReminder) {
                map[event.eventId]?.let { reminders -> event.reminder = reminders.toMutableList() }
            }
        }
    }

    /**
     * Matches non-deleted rows with a non-empty RRULE or RDATE and adds no time placeholders, so
     * whole series are fetched whatever their start.
     */
    private fun setRepeatEventBaseSelection(sb: StringBuilder) {
        sb.append(Events.DELETED).append("=0")
            .append(" AND ").append("((").append(Events.RRULE).append(" is not null AND ")
            .append(Events.RRULE).append("!='')")
            .append(" OR ").append("(").append(Events.RDATE).append(" is not null AND ")
            .append(Events.RDATE).append("!=''))")
    }

    /**
     * Does nothing when no event operation index was recorded (-1) or the uid is empty. The new
     * row id is the last path segment of the insert's result URI; for example, a URI ending in
     * /events/57 gives 57, which is then linked to the uid in the local store.
     */
    private fun updateUid(result: Array<ContentProviderResult>, operationIndex: Int,
        uid: String) {
        if (operationIndex == -1) return
        if (result.size < operationIndex) return
        if (TextUtils.isEmpty(uid)) return

        val contentProviderResult = result[operationIndex]

        contentProviderResult.uri?.lastPathSegment?.toLong()?.let { id ->
            mSQLiteManager.updateUidMatching(id, uid)
        }
    }

    companion object {

        private const val TAG = "EventModelImpl"

        /**
         * The column set for every device; Event.createFromEvent reads the mapped fields from rows
         * queried with it.
         */
        private val EVENTS_PROJECTION = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.OWNER_ACCOUNT,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events._SYNC_ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.EVENT_COLOR,
            CalendarContract.Events.DISPLAY_COLOR,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.HAS_ALARM,
            CalendarContract.Events.STATUS,
            CalendarContract.Events.SELF_ATTENDEE_STATUS,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.ORGANIZER,
            CalendarContract.Events.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Events.RRULE,
            CalendarContract.Events.RDATE,
            CalendarContract.Events.ORIGINAL_ID,
            CalendarContract.Events.ORIGINAL_SYNC_ID,
            CalendarContract.Events.ORIGINAL_INSTANCE_TIME,
            CalendarContract.Events.ORIGINAL_ALL_DAY,
            CalendarContract.Events.DURATION,
            CalendarContract.Events.DELETED,
            CalendarContract.Events.VISIBLE,
            CalendarContract.Events.SYNC_DATA1,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
            CalendarContract.Events.ACCOUNT_TYPE)

        /**
         * Built once when the companion is first loaded, so the API 36 check for secExtra6 runs
         * once per process. The order of the added names does not matter because columns are
         * looked up by name.
         */
        private val EVENTS_PROJECTION_FOR_SAMSUNG = mutableListOf<String>().run {
            addAll(EVENTS_PROJECTION)
            add("contact_id")
            add("secExtra1")
            add("setLunar")
            add("secExtra2")
            if (Build.VERSION.SDK_INT >= 36) {
                add("secExtra6")
            }
            toTypedArray()
        }
    }

}
