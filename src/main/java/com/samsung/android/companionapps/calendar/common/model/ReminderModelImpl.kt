/*
 * Reads event reminders from the CalendarContract.Reminders table, either for one event or for a
 * batch of events keyed in a caller's map. For the batch path, getReminderSelection builds an SQL
 * IN list from the map keys. setRemindersIntoMap then appends each matching row to the list
 * already stored under its event id. Cross-profile ids carry an offset of 1000000000000 in the
 * map; it is subtracted when building the query and added back to each row's id, so results land
 * under the caller's keys.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.provider.CalendarContract
import com.samsung.android.companionapps.calendar.common.TextUtil

class ReminderModelImpl(private val mContext: Context) : ReminderModel {
    /**
     * Builds the IN list from the array's string form, e.g. keys 3 and 8 give "(3, 8)". In
     * cross-profile mode, key 1000000000042 becomes "(42)".
     */
    private fun getReminderSelection(reminderListMap: Map<Long, List<Reminder>>, isCrossProfile: Boolean): String {
        return if (isCrossProfile) {
            // cross profile event ids are stored with an offset, so remove it before querying
            val abEventReminders = HashMap<Long, List<Reminder>>()
            for ((key, value) in reminderListMap) {
                abEventReminders[key - 1000000000000L] = value
            }
            abEventReminders.keys.toTypedArray().contentToString().replace("[", "(").replace("]", ")")
        } else {
            java.util.Arrays.toString(reminderListMap.keys.toTypedArray()).replace("[", "(").replace("]", ")")
        }
    }

    /**
     * Binds the id as a where-argument. The minutes and method strings pass through
     * TextUtil.getSafeStr before each Reminder is built.
     */
    override fun getReminders(eventId: Long): List<Reminder> {
        val whereClause = CalendarContract.Reminders.EVENT_ID + "=?"
        val whereArgs = arrayOf(eventId.toString())
        val reminders = ArrayList<Reminder>()
        val reminderCursor = mContext.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, PROJECTION, whereClause, whereArgs, null)
        reminderCursor?.use { reminderCursor ->
            while (reminderCursor.moveToNext()) {
                val reminder = Reminder(
                        reminderCursor.getLong(reminderCursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)),
                        TextUtil.getSafeStr(reminderCursor
                                .getString(reminderCursor
                                        .getColumnIndex(CalendarContract.Reminders.MINUTES))),
                        TextUtil.getSafeStr(reminderCursor
                                .getString(reminderCursor
                                        .getColumnIndex(CalendarContract.Reminders.METHOD))))
                reminders.add(reminder)
            }
        }
        return reminders
    }

    /**
     * Changes only the lists inside the map and never adds keys, so rows whose adjusted id has no
     * entry are dropped. A null converted URI leaves every list untouched.
     */
    override fun setRemindersIntoMap(reminderListMap: Map<Long, MutableList<Reminder>>, isCrossProfile: Boolean) {
        val whereClause = CalendarContract.Reminders.EVENT_ID + " in " + getReminderSelection(reminderListMap, isCrossProfile)
        val uri = if (isCrossProfile) {
            CrossProfileUriConverter.convertToCrossProfileUri(mContext, CalendarContract.Reminders.CONTENT_URI)
        } else {
            CalendarContract.Reminders.CONTENT_URI
        }
        if (uri == null) {
            return
        }
        val eventCursor = mContext.contentResolver.query(uri, PROJECTION, whereClause, null, null)
        eventCursor?.use { eventCursor ->
            while (eventCursor.moveToNext()) {
                var eventId = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID))
                if (isCrossProfile) {
                    // Restores the offset removed in getReminderSelection, so row id 42 maps back
                    // to key 1000000000042.
                    eventId += 1000000000000L
                }
                val minutes = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Reminders.MINUTES))
                val method = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Reminders.METHOD))
                val reminder = Reminder(eventId, minutes!!, method!!)
                reminderListMap[eventId]?.add(reminder)
            }
        }
    }

    companion object {
        private val PROJECTION = arrayOf(CalendarContract.Reminders.EVENT_ID, // 0
                CalendarContract.Reminders.MINUTES, // 1
                CalendarContract.Reminders.METHOD) // 2
    }
}
