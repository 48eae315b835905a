/*
 * Builds calendar provider operations for insert, update and delete of an Event, handling both
 * single and repeating events, and appends them in order to a caller-owned
 * CalendarOperationContainer. Inserts record their own position in eventOperationIndex, so the
 * reminder operations queued after them can take the new row id from that result. Updates and
 * deletes address the row by event.eventId. A repeating event is stored with DURATION and a single
 * one with DTEND. A single event that is an exception to a series also carries ORIGINAL_* fields
 * linking it to its parent.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.Reminder

class CalendarProviderOperationHelperV2 {
    /**
     * Fills all columns of a new event. syncIdAndIdMap turns a parent's sync id into its local row
     * id for exception events.
     */
    private fun mapBaseEventToValues(
        values: ContentValues,
        event: Event,
        syncIdAndIdMap: Map<String, Long>
    ) {
        values.put(Events.TITLE, event.title)
        values.put(Events.DTSTART, event.begin)

        // isRepeat 0 stores an end time. Any other value stores DURATION instead, and DTEND is not
        // written.
        if (event.isRepeat == 0) {
            values.put(Events.DTEND, event.end)
            if (event.originalSyncId.isNotEmpty()) {
                // The parent row id is looked up by sync id. If the id is absent from the map, the
                // lookup yields null and the column is written as null.
                values.put(Events.ORIGINAL_ID, syncIdAndIdMap[event.originalSyncId])

                values.put(Events.ORIGINAL_SYNC_ID, event.originalSyncId)
                values.put(Events.ORIGINAL_INSTANCE_TIME, event.originalInstanceTime)
                values.put(Events.ORIGINAL_ALL_DAY, event.originalAllDay)
            }
        } else {
            values.put(Events.DURATION, event.duration)
        }

        values.put(Events.RRULE, event.rRule)
        values.put(Events.RDATE, event.rDate)
        values.put(
            Events.EVENT_TIMEZONE,
            (if (event.timezone.isBlank()) "UTC" else event.timezone)
        )
        values.put(Events.ALL_DAY, event.isAllDay)
        values.put(Events.DESCRIPTION, event.description)
        values.put(Events.EVENT_LOCATION, event.location)
        values.put(Events.STATUS, event.eventStatus)

        // These extra columns are only written when the device check passes. secExtra1 is skipped
        // when empty, while secExtra3 and setLunar are always written in that case.
        if (DeviceFeature.isSamsungFeatureSupported()) {
            if (event.secExtra1.isNotEmpty()) {
                values.put("secExtra1", event.secExtra1)
            }
            values.put("secExtra3", event.eventUid)
            values.put("setLunar", event.setLunar)
        }

        // A null list leaves HAS_ALARM unset, and an empty list writes 0.
        event.reminder?.also { reminders ->
            values.put(Events.HAS_ALARM, if (reminders.isNotEmpty()) 1 else 0)
        }

        // Same rule for attendees: a null list leaves HAS_ATTENDEE_DATA unset, empty writes 0 and
        // non-empty writes 1.
        event.attendee?.also { attendees ->
            values.put(Events.HAS_ATTENDEE_DATA, if (attendees.isNotEmpty()) 1 else 0)
        }
    }

    /**
     * Unlike the insert path, the delete is queued before any checks. A null or empty reminder
     * list therefore still removes all stored reminders of the event.
     */
    private fun saveReminderOperations(operationContainer: CalendarOperationContainer, event: Event) {
        // Delete existing reminders for the event
        val eventId = event.eventId
        val reminderDeleteOp = ContentProviderOperation.newDelete(Reminders.CONTENT_URI)
            .withSelection("event_id=?", arrayOf(eventId.toString()))
            .build()
        operationContainer.add(reminderDeleteOp)

        // After the delete, a null or empty list ends here, so the event is left with no
        // reminders.
        val reminders = event.reminder ?: return
        if (reminders.isEmpty()) return
        val reminderValues = ContentValues()
        for (reminder in reminders) {
            reminderValues.apply {
                clear()
                put(Reminders.MINUTES, reminder.minutes)
                put(Reminders.METHOD, reminder.method)
                put(Reminders.EVENT_ID, eventId)
            }

            val reminderInsertOp = ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                .withValues(reminderValues)
                .build()
            operationContainer.add(reminderInsertOp)
        }
    }

    /**
     * Runs after an event insert. The delete and every insert take the event id from the result at
     * eventOperationIndex, so that index must already point at the insert in the same batch.
     */
    private fun saveReminderOperationsWithBackRef(operationContainer: CalendarOperationContainer, reminders: List<Reminder>?) {
        val reminders = reminders ?: return
        if (reminders.isEmpty()) return
        // The event id is taken from the result of the event insert operation
        val reminderDeleteOp =
            ContentProviderOperation.newDelete(Reminders.CONTENT_URI)
                .withSelection("event_id=?", arrayOfNulls<String>(1))
                .withSelectionBackReference(0, operationContainer.eventOperationIndex)
                .build()
        operationContainer.add(reminderDeleteOp)

        val reminderValues = ContentValues()
        for (reminder in reminders) {
            reminderValues.clear()
            reminderValues.put(Reminders.MINUTES, reminder.minutes)
            reminderValues.put(Reminders.METHOD, reminder.method)

            val reminderInsertOp =
                ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                    .withValues(reminderValues)
                    .withValueBackReference(Reminders.EVENT_ID, operationContainer.eventOperationIndex)
                    .build()
            operationContainer.add(reminderInsertOp)
        }
    }

    /**
     * Unlike the first helper, this deletes regardless of isRepeat.
     */
    fun deleteEventOperation(operations: CalendarOperationContainer, event: Event) {
        val eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId)
        val eventOp = ContentProviderOperation.newDelete(eventUri).build()
        operations.add(eventOp)
    }

    /**
     * The calendar id comes from the event itself. The values buffer is cleared and reused, so the
     * caller's earlier contents are dropped.
     */
    fun insertEventOperation(
        operationContainer: CalendarOperationContainer,
        values: ContentValues,
        event: Event,
        syncIdAndIdMap: Map<String, Long>,
    ) {
        values.clear()
        values.put(Events.CALENDAR_ID, event.calendarId)
        mapBaseEventToValues(values,event, syncIdAndIdMap)

        val eventOp =
            ContentProviderOperation.newInsert(Events.CONTENT_URI).withValues(values).build()
        operationContainer.add(eventOp)
        // The index of the insert just added, for example 0 when the container was empty, is used
        // by the reminder back references.
        operationContainer.eventOperationIndex = operationContainer.operations.size - 1
        saveReminderOperationsWithBackRef(operationContainer, event.reminder)
    }

    /**
     * Rewrites the event row by eventId and then replaces its reminders. ORIGINAL_ID is not set
     * here, only the sync-id based ORIGINAL_* fields. setLunar is not written on update.
     */
    fun updateEventOperation(operationContainer: CalendarOperationContainer, values: ContentValues, event: Event) {
        values.clear()
        values.put(Events.TITLE, event.title)
        values.put(Events.DTSTART, event.begin)
        if (event.isRepeat == 0) {
            values.put(Events.DTEND, event.end)
            // Clearing DURATION keeps a row that was repeating from holding both an end time and a
            // duration after it becomes single.
            values.putNull(Events.DURATION)
            if (event.originalSyncId.isNotEmpty()) {
                values.put(Events.ORIGINAL_SYNC_ID, event.originalSyncId)
                values.put(Events.ORIGINAL_INSTANCE_TIME, event.originalInstanceTime)
                values.put(Events.ORIGINAL_ALL_DAY, event.originalAllDay)
            }
        } else {
            values.put(Events.DURATION, event.duration)
            // The reverse case: a repeating event drops DTEND and keeps only DURATION.
            values.putNull(Events.DTEND)
        }

        values.put(Events.RRULE, event.rRule)
        values.put(Events.RDATE, event.rDate)
        values.put(
            Events.EVENT_TIMEZONE,
            (if (event.timezone.isBlank()) "UTC" else event.timezone)
        )
        values.put(Events.ALL_DAY, event.isAllDay)
        values.put(Events.DESCRIPTION, event.description)
        values.put(Events.EVENT_LOCATION, event.location)
        values.put(Events.STATUS, event.eventStatus)

        if (DeviceFeature.isSamsungFeatureSupported()) {
            if (event.secExtra1.isNotEmpty()) {
                values.put("secExtra1", event.secExtra1)
            }
            values.put("secExtra3", event.eventUid)
        }
        event.reminder?.also { reminders ->
            values.put(Events.HAS_ALARM, if (reminders.isNotEmpty()) 1 else 0)
        }

        event.attendee?.also { attendees ->
            values.put(Events.HAS_ATTENDEE_DATA, if (attendees.isNotEmpty()) 1 else 0)
        }

        val eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId)
        val eventOp = ContentProviderOperation.newUpdate(eventUri)
            .withValues(values)
            .build()
        operationContainer.add(eventOp)
        // Queued after the update, so the reminder delete and inserts apply to the already updated
        // row.
        saveReminderOperations(operationContainer, event)
    }
}
