/*
 * Declares reading the reminders of one event and filling per-event reminder lists in bulk.
 */
package com.samsung.android.companionapps.calendar.common.model

interface ReminderModel {
    fun getReminders(eventId: Long): List<Reminder>
    fun setRemindersIntoMap(reminderListMap: Map<Long, MutableList<Reminder>>, isCrossProfile: Boolean)
}
