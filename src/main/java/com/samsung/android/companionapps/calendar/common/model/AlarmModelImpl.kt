/*
 * Reads alarm windows and event details from the Android calendar provider. getAlarmEvent builds
 * only the time window. With no notification id the window starts at the event's start; otherwise
 * it comes from the fired alert with the latest alarm time. getEvent loads one event row by id and
 * turns it into an Event through mapToEventAlarm. That method also attaches reminders from
 * ReminderModelImpl when the event has alarms. The two lookups are independent, and the Alarm
 * returned here leaves its event field unset.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract.CalendarAlerts
import android.provider.CalendarContract.Events

import com.samsung.android.companionapps.calendar.common.TextUtil

class AlarmModelImpl(
    private val mContext: Context
) : AlarmModel {

    companion object {
        /**
         * Columns read from each fired alert row: ALARM_TIME picks the row, and BEGIN and END
         * become the window.
         */
        private val ALERT_PROJECTION = arrayOf(
            CalendarAlerts.BEGIN,
            CalendarAlerts.END,
            CalendarAlerts.ALARM_TIME
        )

        /**
         * mapToEventAlarm looks these columns up by name, so every column it reads must stay in
         * this list; getColumnIndex gives -1 for a missing one.
         */
        private val EVENT_MORE_PROJECTION = arrayOf(
            Events.DTSTART,
            Events.DTEND,
            Events.TITLE,
            Events.EVENT_LOCATION,
            Events.EVENT_TIMEZONE,
            Events.ALL_DAY,
            Events.DISPLAY_COLOR,
            Events.DESCRIPTION,
            Events.HAS_ALARM
        )
    }

    /**
     * Used only by mapToEventAlarm, and only for events whose HAS_ALARM is 1.
     */
    private val mReminderModel: ReminderModel =
        ReminderModelImpl(mContext)

    /**
     * Expects a cursor already positioned on a row that holds the EVENT_MORE_PROJECTION columns.
     * The event id is passed in because that projection does not include _ID.
     */
    private fun mapToEventAlarm(c: Cursor, eventId: Long): Event {
        val dtStart = c.getLong(c.getColumnIndex(Events.DTSTART))
        val dtEnd = c.getLong(c.getColumnIndex(Events.DTEND))
        val title: String = TextUtil.getSafeStr(c.getString(c.getColumnIndex(Events.TITLE)))
        val eventLocation: String = TextUtil.getSafeStr(
            c.getString(
                c.getColumnIndex(Events.EVENT_LOCATION)
            )
        )
        val eventTimezone: String =
            TextUtil.getSafeStr(c.getString(c.getColumnIndex(Events.EVENT_TIMEZONE)))
        val allDay = c.getInt(c.getColumnIndex(Events.ALL_DAY))
        val displayColor = c.getInt(c.getColumnIndex(Events.DISPLAY_COLOR))
        val description: String =
            TextUtil.getSafeStr(c.getString(c.getColumnIndex(Events.DESCRIPTION)))
        // Only eventId and the values read above come from the provider; the remaining arguments
        // are fixed constants.
        val event = Event(
            -1,
            eventId,
            "",
            "",
            title,
            dtStart,
            dtEnd,
            eventLocation,
            displayColor,
            eventTimezone,
            allDay,
            0,
            description,
            "",
            "",
            0,
            0,
            "",
            "",
            -1,
            "",
            -1,
            0,
            "",
            1,
            0,
            0,
            1,
            1,
            "",
            "",
            "",
            0
        )
        // Reminders cost a second query and are loaded only when HAS_ALARM is exactly 1; any other
        // value leaves event.reminder as constructed.
        val hasAlarm = c.getInt(c.getColumnIndex(Events.HAS_ALARM))
        if (hasAlarm == 1) {
            val reminderList: List<Reminder> = mReminderModel.getReminders(eventId)
            event.reminder = reminderList.toMutableList()
        }
        return event
    }

    /**
     * Both branches pass notifyId through unchanged and set isDismiss to true. A null cursor or no
     * matching row yields null.
     */
    override fun getAlarmEvent(eventId: Long, notifyId: Long): Alarm? {
        var begin: Long = 0
        var end: Long = 0
        if (notifyId < 0) {
            // no notification id: the alarm spans the event's start day
            val selection = Events._ID + "=" + eventId
            val EVENT_DAYS_ALARM_PROJECTION = arrayOf(
                Events.DTSTART
            )
            // use closes the cursor even when the block returns early.
            mContext.contentResolver.query(
                Events.CONTENT_URI,
                EVENT_DAYS_ALARM_PROJECTION, selection, null, null
            ).use { c ->
                if ((c == null) || (c.count == 0)) {
                    return null
                }
                // The selection matches a single _ID; if several rows came back, the last one
                // would set begin.
                while (c.moveToNext()) {
                    begin = c.getLong(c.getColumnIndex(Events.DTSTART))
                    // 60000 ms times 1439 is 86,340,000 ms, i.e. 23 h 59 min. A start of 0 gives
                    // an end of 86,340,000.
                    end = begin + 60000L * 1439 // now set 24:-1min
                }
            }
            return Alarm(eventId, begin, end, notifyId, true)
        } else {
            // check alarm
            val selection =
                CalendarAlerts.EVENT_ID + "=" + eventId + " AND " + CalendarAlerts.STATE + "=" + CalendarAlerts.STATE_FIRED
            // Only this event's alerts already in the fired state match. longestAlarm starts at 0
            // and tracks the greatest ALARM_TIME seen.
            var longestAlarm: Long = 0
            mContext.contentResolver.query(
                CalendarAlerts.CONTENT_URI,
                ALERT_PROJECTION,
                selection,
                null,
                null
            ).use { c ->
                if ((c == null) || (c.count == 0)) {
                    return null
                }
                while (c.moveToNext()) {
                    val tmpAlarmTime = c.getLong(c.getColumnIndex(CalendarAlerts.ALARM_TIME))
                    // For alarm times 100, 300 and 200, the window comes from the 300 row. A later
                    // row with an equal time does not replace it, and if every time is 0 or less,
                    // begin and end stay 0.
                    if (tmpAlarmTime > longestAlarm) {
                        begin = c.getLong(c.getColumnIndex(CalendarAlerts.BEGIN))
                        end = c.getLong(c.getColumnIndex(CalendarAlerts.END))
                        longestAlarm = tmpAlarmTime
                    }
                }
            }
            return Alarm(eventId, begin, end, notifyId, true)
        }
    }

    /**
     * Queries the event's id URI and returns null when the cursor is null or empty; otherwise it
     * maps the first row.
     */
    override fun getEvent(eventId: Long): Event? {
        val uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId)
        mContext.contentResolver.query(
            uri,
            EVENT_MORE_PROJECTION,
            null,
            null,
            null
        ).use { cursor ->
            return if ((cursor == null) || (cursor.count == 0)) {
                return null
            } else {
                // A fresh cursor sits before its first row, so it must be moved before any column
                // is read.
                cursor.moveToFirst()
                mapToEventAlarm(cursor, eventId)
            }
        }
    }
}
