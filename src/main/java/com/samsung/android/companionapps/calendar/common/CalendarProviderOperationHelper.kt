/*
 * Turns an Event into ContentProviderOperation entries on the Android calendar provider and
 * appends them to a caller-owned CalendarOperationContainer, to be applied later as one batch in
 * order. Inserts add the event row first and record its position in eventOperationIndex, so the
 * reminder operations that follow can take the new event id from that result by back reference.
 * Updates and deletes instead address the row directly by event.eventId. Delete and update do
 * nothing when the event's isRepeat is not 0.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.Reminder

class CalendarProviderOperationHelper {
    /**
     * Fills the columns shared by new events. DTSTART and DTEND are written for every event,
     * STATUS is always tentative, and HAS_ATTENDEE_DATA is always 1.
     */
    private fun mapBaseEventToValues(values: ContentValues, event: Event) {
        values.put(Events.TITLE, event.title)
        values.put(Events.DTSTART, event.begin)
        values.put(Events.DTEND, event.end)
        // A blank zone is written as "UTC" rather than left empty, so an event with timezone "" is
        // stored as UTC.
        values.put(
            Events.EVENT_TIMEZONE,
            (if (event.timezone.isBlank()) "UTC" else event.timezone)
        )
        values.put(Events.ALL_DAY, event.isAllDay)
        values.put(Events.DESCRIPTION, event.description)
        values.put(Events.EVENT_LOCATION, event.location)
        values.put(Events.HAS_ATTENDEE_DATA, 1)
        values.put(Events.STATUS, Events.STATUS_TENTATIVE)

        // The extra column is only written when the device check passes; otherwise the event uid
        // is not stored at all.
        if (DeviceFeature.isSamsungFeatureSupported()) {
            values.put("secExtra3", event.eventUid)
        }

        // A null reminder list leaves HAS_ALARM unset. An empty list writes 0 and a non-empty list
        // writes 1.
        event.reminder?.let { reminders ->
            values.put(Events.HAS_ALARM, if (reminders.isNotEmpty()) 1 else 0)
        }
    }

    /**
     * Replaces the reminders of an existing event, addressed by its known eventId. A null or empty
     * list returns before the delete, so the stored reminders are left as they were.
     */
    private fun saveReminderOperations(operationContainer: CalendarOperationContainer, event: Event) {
        val reminders = event.reminder
        if (reminders.isNullOrEmpty()) return

        val eventId = event.eventId

        // The delete is queued before the inserts, so applying the batch in order leaves exactly
        // the listed reminders.
        val reminderDeleteOp =
            ContentProviderOperation.newDelete(Reminders.CONTENT_URI)
                .withSelection("event_id=?", arrayOf(eventId.toString()))
                .build()
        operationContainer.add(reminderDeleteOp)

        val reminderValues = ContentValues()
        for (reminder in reminders) {
            // One ContentValues is reused for every reminder, so it is cleared first to keep
            // earlier fields out of the next row.
            reminderValues.clear()
            reminderValues.put(Reminders.MINUTES, reminder.minutes)
            reminderValues.put(Reminders.METHOD, reminder.method)
            reminderValues.put(Reminders.EVENT_ID, eventId)

            val reminderInsertOp = ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                .withValues(reminderValues)
                .build()
            operationContainer.add(reminderInsertOp)
        }
    }

    /**
     * Used right after an event insert, when the event id is not yet known. Each operation points
     * at the result at eventOperationIndex, so this must run after that index is set and in the
     * same batch.
     */
    private fun saveReminderOperationsWithBackRef(operationContainer: CalendarOperationContainer, reminders: List<Reminder>?) {
        if (reminders.isNullOrEmpty()) return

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
     * Only events whose isRepeat is 0 are deleted; for any other value nothing is added to the
     * container.
     */
    fun deleteEventOperation(operations: CalendarOperationContainer, event: Event) {
        if (event.isRepeat == 0) {
            val eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId)
            val eventOp = ContentProviderOperation.newDelete(eventUri).build()
            operations.add(eventOp)
        }
    }

    /**
     * The values buffer is cleared and reused, so the caller's earlier contents are dropped. The
     * calendar id comes from the parameter, not from the event.
     */
    fun insertEventOperation(operationContainer: CalendarOperationContainer, values: ContentValues, calendarId: Long, event: Event) {
        values.clear()
        values.put(Events.CALENDAR_ID, calendarId)
        mapBaseEventToValues(values, event)

        val eventOp =
            ContentProviderOperation.newInsert(Events.CONTENT_URI).withValues(values).build()
        operationContainer.add(eventOp)
        // The insert is the last entry just added. If the container already held 3 operations, the
        // index becomes 3, and the reminder operations refer to result 3.
        operationContainer.eventOperationIndex = operationContainer.operations.size - 1
        saveReminderOperationsWithBackRef(operationContainer, event.reminder)
    }

    /**
     * Updates only the editable fields of a non-repeating event, found by eventId. STATUS,
     * HAS_ATTENDEE_DATA and the calendar id are not touched.
     */
    fun updateEventOperation(operationContainer: CalendarOperationContainer, values: ContentValues, event: Event) {
        if (event.isRepeat == 0) {
            values.clear()
            values.put(Events.TITLE, event.title)
            values.put(Events.DTSTART, event.begin)
            values.put(Events.DTEND, event.end)
            values.put(Events.ALL_DAY, event.isAllDay)
            values.put(Events.DESCRIPTION, event.description)
            values.put(Events.EVENT_LOCATION, event.location)
            // A null or blank zone leaves the stored zone unchanged instead of defaulting to UTC
            // as inserts do.
            if (event.timezone != null && !event.timezone.isBlank()) {
                values.put(Events.EVENT_TIMEZONE, event.timezone)
            }

            val eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId)
            val eventOp = ContentProviderOperation.newUpdate(eventUri)
                    .withValues(values)
                    .build()
            operationContainer.add(eventOp)

            event.reminder?.let { reminders ->
                values.put(Events.HAS_ALARM, if (reminders.isNotEmpty()) 1 else 0)
            }
            saveReminderOperations(operationContainer, event)
        }
    }
}
