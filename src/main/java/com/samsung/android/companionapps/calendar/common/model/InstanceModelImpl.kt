/*
 * Reads calendar instances for a nine-day window around today from the personal calendar provider
 * and, when enabled, from the work profile. It also writes added, updated and deleted events back
 * through batched provider operations. Both read paths build a selection from preferences, map
 * each cursor row to an Event with its local uid from SQLiteManager, then fill reminders through
 * the reminder model in one lookup. Writes go through applyOperations, which first makes the
 * target calendar visible. After an insert, the new row id is linked to the event uid in
 * SQLiteManager.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.text.format.DateUtils
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarOperationContainer
import com.samsung.android.companionapps.calendar.common.CalendarProviderOperationHelper
import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import java.util.Calendar

class InstanceModelImpl(
    private val mContext: Context,
    private val mReminderModel: ReminderModel,
    private val mPreferenceModel: PreferenceModel,
) : EventModel {

    /**
     * Used by updateEvents to fill the operation container for one event at a time.
     */
    private val mOperationHelper = CalendarProviderOperationHelper()
    /**
     * Local store that maps provider event ids to event uids; it is read when rows are mapped and
     * written after inserts.
     */
    private val mSQLiteManager = SQLiteManager.getInstance(mContext)

    /**
     * Personal events come first, and work-profile events are appended only when
     * crossProfileCalendar.enabled is true. Each part is sorted by begin time descending, but the
     * merged list is not sorted as a whole.
     */
    override fun getEvents(crossProfileCalendar: CrossProfileCalendar): List<Event> {
        val eventList = mutableListOf<Event>()
        val punchEventList = getPersonalEvents()
        eventList.addAll(punchEventList)
        if (crossProfileCalendar.enabled) {
            val crossPunchEventList = getWorkProfileEvents(crossProfileCalendar.color)
            eventList.addAll(crossPunchEventList)
        }
        return eventList
    }

    override fun getEvents(
        crossProfileCalendar: CrossProfileCalendar,
        lastEventSyncTime: Long,
        lastCrossProfileEventSyncTime: Long,
    ): List<Event> {
        return emptyList()
    }

    override fun getEditableCalendarIdsSet(): Set<Long> {
        return emptySet()
    }

    override fun getEventIds(crossProfileCalendar: CrossProfileCalendar): Set<Long> {
        return emptySet()
    }

    override fun updateEvents(
        eventList: List<Event>,
        calendarId: Long,
        addList: List<Event>,
        updateList: List<Event>,
        deleteList: List<Event>,
    ) {
        // The container is reused and cleared at the start of each iteration, so each applyBatch
        // carries only the current event's operations. A failed batch is only logged and the loop
        // moves on.
        val operationContainer = CalendarOperationContainer()
        val cv = ContentValues()

        for (event in addList) {
            operationContainer.clear()
            CLogger.i(TAG, "S] Add event.")
            // An add is skipped when its uid is already known locally or in the provider, so a
            // repeated add does not create a second event.
            if (isAlreadyExist(event)) {
                CLogger.i(TAG, "Uid is already exist.")
                continue
            }
            // Reminder minutes are replaced by the user's default before the insert is built.
            updateReminderValueForAddEvent(event)
            mOperationHelper.insertEventOperation(operationContainer, cv, calendarId, event)
            val result = applyOperations(calendarId, operationContainer.operations)
            // A null result from an empty or failed batch leaves the uid unlinked. Otherwise the
            // result at eventOperationIndex carries the new event's row.
            result?.let {
                updateUid(it, operationContainer.eventOperationIndex, event.eventUid)
            }
            CLogger.i(TAG, "F] Add event.")
        }

        for (event in updateList) {
            CLogger.i(TAG, "S] Update event.")
            operationContainer.clear()
            mOperationHelper.updateEventOperation(operationContainer, cv, event)
            applyOperations(calendarId, operationContainer.operations)
            CLogger.i(TAG, "F] Update event.")
        }

        for (event in deleteList) {
            CLogger.i(TAG, "S] Delete event.")
            operationContainer.clear()
            mOperationHelper.deleteEventOperation(operationContainer, event)
            applyOperations(calendarId, operationContainer.operations)
            CLogger.i(TAG, "F] Delete event.")
        }
    }

    /**
     * Returns null both for an empty list and for any exception, including one thrown while
     * checking visibility. Otherwise the results come back in the same order as operations.
     */
    private fun applyOperations(
        calendarId: Long,
        operations: ArrayList<ContentProviderOperation>,
    ): Array<ContentProviderResult>? {
        if (operations.isEmpty()) {
            CLogger.i(TAG, "operation is empty")
            return null
        }
        CLogger.i(TAG, "operation size : ${operations.size}")
        return try {
            turnOnDefaultCalendarVisibility(calendarId)
            mContext.contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)
        } catch (e: Exception) {
            CLogger.i(TAG, "Exception on : ${e.message}")
            null
        }
    }

    /**
     * Looks for a provider row whose secExtra3 column equals the uid. A null cursor, a query
     * error, an unsupported device or an empty uid all count as not found.
     */
    private fun checkUidInProviderDb(eventUid: String): Boolean {
        if (!DeviceFeature.isSamsungFeatureSupported() || eventUid.isEmpty()) {
            return false
        }

        return try {
            mContext.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                "secExtra3 = ?",
                arrayOf(eventUid),
                null,
            )?.use { cursor ->
                cursor.count > 0
            } ?: false
        } catch (e: Exception) {
            LogHelper.logWithCompanion("Exception on checkUidInProviderDb : ", e.message, CLogger, TAG)
            false
        }
    }

    private fun crossProfileHideBirthdayEvent(): Boolean {
        return mPreferenceModel.isHideContactsEventForCrossProfile
    }

    private fun crossProfileHideDeclinedEvent(): Boolean {
        return mPreferenceModel.isHideDeclinedEventForCrossProfile
    }

    /**
     * Always excludes deleted rows and adds the declined and contact-linked filters per
     * preference. It ends with three placeholders, bound in order by getWorkProfileEvents: account
     * name not equal to the first, and not (account type equal to the second and account name LIKE
     * the third). With both preferences off, the clause is "deleted=0 AND account_name != ? AND
     * NOT (...)".
     */
    private fun getCrossProfileInstanceSelection(): String {
        val SELECTION: StringBuilder = StringBuilder(128)
            .append("${CalendarContract.Events.DELETED}=0")

        if (crossProfileHideDeclinedEvent()) {
            SELECTION.append(" AND ${CalendarContract.Instances.SELF_ATTENDEE_STATUS}!=${CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED}")
        }

        if (crossProfileHideBirthdayEvent()) {
            SELECTION.append(" AND contact_id is null")
        }
        return SELECTION.append(" AND ${CalendarContract.Events.ACCOUNT_NAME} != ? AND NOT (${CalendarContract.Events.ACCOUNT_TYPE}=? AND ${CalendarContract.Events.ACCOUNT_NAME} LIKE ?)")
            .toString()
    }

    /**
     * contact_id is requested only when the device feature check passes; setSamsungFeature reads
     * that column by name under the same check.
     */
    private fun getInstanceProjection(): Array<String> {
        return if (DeviceFeature.isSamsungFeatureSupported()) {
            INSTANCES_PROJECTION_FOR_SAMSUNG
        } else {
            INSTANCES_PROJECTION
        }
    }

    /**
     * The single placeholder is bound to the subscription account type, so those calendars are
     * left out, and rows come newest first. On an exception, the rows added so far are returned
     * without reminders.
     */
    private fun getPersonalEvents(): List<Event> {
        val eventList = mutableListOf<Event>()
        try {
            var SELECTION = "${CalendarContract.Events.DELETED}=0 AND ${CalendarContract.Events.ACCOUNT_TYPE}!=?"
            if (mPreferenceModel.isHideContactsEvent) {
                SELECTION = "$SELECTION AND contact_id is null"
            }
            if (mPreferenceModel.isHideDeclinedEvent) {
                SELECTION =
                    "$SELECTION AND ${CalendarContract.Instances.SELF_ATTENDEE_STATUS} != ${CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED}"
            }
            mContext.contentResolver.query(
                getUri(),
                getInstanceProjection(),
                SELECTION,
                arrayOf("com.opencalendar.subscribe"),
                "${CalendarContract.Instances.BEGIN} DESC",
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    eventList.add(mapToEventInstance(cursor))
                }
            }
            setReminderListToEvents(eventList, false)
        } catch (e: Exception) {
            CLogger.i(TAG, "Exception on getting events : ${e.message}")
        }
        return eventList
    }

    // Instances from one day before today's midnight up to eight days after it
    private fun getUri(): Uri {
        // Clearing the time fields gives today's local midnight, so the window does not shift
        // during the day and always spans nine whole days.
        val now = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        val builder: Uri.Builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, (now - DateUtils.DAY_IN_MILLIS))
        ContentUris.appendId(builder, (now + DateUtils.DAY_IN_MILLIS * 8))
        return builder.build()
    }

    /**
     * Queries the same window through the converted cross-profile URI. If conversion yields null,
     * an empty list is returned without a query. Reminders are looked up with isCrossProfile set
     * to true.
     */
    private fun getWorkProfileEvents(color: Int): List<Event> {
        val crossProfileEventList = mutableListOf<Event>()
        val SELECTION = getCrossProfileInstanceSelection()
        // Bound in order to the three trailing placeholders of getCrossProfileInstanceSelection.
        val selectionArgs: Array<String> = arrayOf(
            "local.samsungholiday",
            "LOCAL",
            "calendar_personal%",
        )

        try {
            val crossProfileUri = CrossProfileUriConverter.convertToCrossProfileUri(mContext, getUri())
                ?: return crossProfileEventList

            mContext.contentResolver.query(
                crossProfileUri,
                getInstanceProjection(),
                SELECTION,
                selectionArgs,
                "${CalendarContract.Instances.BEGIN} DESC",
            )?.use { cursor ->
                CLogger.i(TAG, "CrossProfileEventList : ${cursor.count}")
                while (cursor.moveToNext()) {
                    crossProfileEventList.add(mapToCrossProfileEventInstance(cursor, color))
                }
            }
            setReminderListToEvents(crossProfileEventList, true)
        } catch (e: Exception) {
            CLogger.i(TAG, "Exception on getting crossProfile events : ${e.message}")
        }
        return crossProfileEventList
    }

    /**
     * The local uid table is checked first; the provider query runs only when that misses.
     */
    private fun isAlreadyExist(event: Event): Boolean {
        return (mSQLiteManager.isUidExist(event.eventUid) || checkUidInProviderDb(event.eventUid))
    }

    private fun mapToCrossProfileEventInstance(cursor: Cursor, color: Int): Event {
        // Ids are shifted by CROSS_PROFILE_ID_BASE so they cannot clash with personal ids: work
        // event 42 becomes 1000000000042. The uid lookup below uses this shifted id.
        val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID)) + CROSS_PROFILE_ID_BASE
        val eventColor = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.EVENT_COLOR))
        // An event color of 0 is treated as unset and replaced by the cross-profile calendar
        // color.
        val punchEventColor = if (eventColor == 0) {
            color
        } else {
            eventColor
        }
        val calendarId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.CALENDAR_ID)) + CROSS_PROFILE_ID_BASE
        val eventUid = mSQLiteManager.getUid(eventId)
        // Work-profile events are always created with read-only access.
        return Event.createFromInstances(cursor, eventId, calendarId, eventUid, punchEventColor, CalendarContract.Calendars.CAL_ACCESS_READ)
    }

    private fun mapToEventInstance(cursor: Cursor): Event {
        val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID))
        // The display color is resolved by the provider from the event or its calendar, unlike the
        // cross-profile path, which reads EVENT_COLOR.
        val punchEventColor = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.DISPLAY_COLOR))
        val accessLevel = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.CALENDAR_ACCESS_LEVEL))
        val calId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.CALENDAR_ID))
        val eventUid = mSQLiteManager.getUid(eventId)
        return Event.createFromInstances(cursor, eventId, calId, eventUid, punchEventColor, accessLevel).also {
            setSamsungFeature(cursor, it)
        }
    }

    /**
     * First, an empty list is keyed by eventId for each event flagged hasReminder. The reminder
     * model then fills the map in one call, and each event gets its own copy. Instances of a
     * recurring event share an eventId, so they share one map entry but each receives a separate
     * list.
     */
    private fun setReminderListToEvents(eventList: List<Event>, isCrossProfile: Boolean) {
        val reminderMap = hashMapOf<Long, MutableList<Reminder>>()
        for (event in eventList) {
            if (!event.hasReminder) {
                continue
            }
            reminderMap[event.eventId] = mutableListOf()
        }
        // No event has reminders, so the reminder query is skipped.
        if (reminderMap.isEmpty()) {
            return
        }
        mReminderModel.setRemindersIntoMap(reminderMap, isCrossProfile)
        for (event in eventList) {
            if (!event.hasReminder) {
                continue
            }
            // If an id has no map entry, that event's reminder field is left untouched.
            val reminderList = reminderMap[event.eventId] ?: continue
            event.reminder = reminderList.toMutableList()
        }
    }

    private fun setSamsungFeature(cursor: Cursor, miniEvent: Event) {
        if (!DeviceFeature.isSamsungFeatureSupported()) {
            return
        }

        // A non-empty contact_id makes the event read-only. A null or empty value keeps the access
        // level taken from the calendar.
        val contactId = cursor.getString(cursor.getColumnIndex("contact_id"))
        if (!TextUtils.isEmpty(contactId)) {
            miniEvent.accessLevel = CalendarContract.Calendars.CAL_ACCESS_READ
        }
    }

    /**
     * Sets VISIBLE to 1 only when the calendar row exists and its flag reads 0. A missing row or a
     * null cursor changes nothing.
     */
    private fun turnOnDefaultCalendarVisibility(calendarId: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId)
        mContext.contentResolver.query(
            uri,
            arrayOf(CalendarContract.Calendars.VISIBLE),
            null,
            null,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                val contentValues = ContentValues().apply {
                    put(CalendarContract.Calendars.VISIBLE, 1)
                }
                val updatedRows = mContext.contentResolver.update(uri, contentValues, null, null)
                CLogger.i(TAG, "Updated calendar visibility : $calendarId, ret : $updatedRows")
            }
        }
    }

    /**
     * Every reminder on the new event gets the same minutes from preferences. isAllDay == 1
     * selects the all-day key and its string resource as fallback; other values select the timed
     * ones. A null reminder list is left as is.
     */
    private fun updateReminderValueForAddEvent(event: Event) {
        val defaultValue = mContext.getString(
            if (event.isAllDay == 1) {
                R.string.preferences_default_reminder_allday_default
            } else {
                R.string.preferences_default_reminder_default
            },
        )
        val key = if (event.isAllDay == 1) {
            "preferences_default_reminder_allday"
        } else {
            "preferences_default_reminder"
        }
        event.reminder?.let {
            for (reminder in it) {
                reminder.minutes = mPreferenceModel.defaultReminder(key, defaultValue)
            }
        }
    }

    /**
     * The result at eventInsertIndex carries the inserted row's URI, whose last segment is parsed
     * as the event id and stored against the uid. Returns early when the index is -1 or the uid is
     * null or empty.
     */
    private fun updateUid(result: Array<ContentProviderResult>, eventInsertIndex: Int, uid: String?) {
        if (eventInsertIndex == -1 || result.size < eventInsertIndex || uid.isNullOrEmpty()) {
            return
        }

        val contentProviderResult: ContentProviderResult = result[eventInsertIndex]
        contentProviderResult.uri?.let { uri ->
            uri.lastPathSegment?.let { path ->
                val eventId = path.toLong()
                mSQLiteManager.updateUidMatching(eventId, uid)
            }
        }
    }

    companion object {
        private val TAG = InstanceModelImpl::class.java.simpleName

        // Offset that keeps work profile ids apart from personal ones
        private const val CROSS_PROFILE_ID_BASE = 1000000000000L

        /**
         * Each instance query in this class uses this column list or the extended one below.
         */
        private val INSTANCES_PROJECTION: Array<String> = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.OWNER_ACCOUNT,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Events._SYNC_ID,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.EVENT_COLOR,
            CalendarContract.Instances.DISPLAY_COLOR,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.HAS_ALARM,
            CalendarContract.Instances.SELF_ATTENDEE_STATUS,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.ORGANIZER,
            CalendarContract.Instances.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Instances.RRULE,
            CalendarContract.Instances.RDATE,
            CalendarContract.Events.DELETED,
            CalendarContract.Instances.VISIBLE,
        )
        /**
         * Same columns with contact_id appended last, chosen only when the device feature check
         * passes.
         */
        private val INSTANCES_PROJECTION_FOR_SAMSUNG: Array<String> = INSTANCES_PROJECTION.toMutableList().apply {
            add("contact_id")
        }.toTypedArray()
    }
}
