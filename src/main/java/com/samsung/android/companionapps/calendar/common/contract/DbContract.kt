/*
 * Holds the string names of the local calendar database: table names, per-table column names,
 * sync-info key strings, sync-state category ids and one account type. SQLiteHelper builds its
 * schema from these objects. Changing a value therefore changes the column name only in databases
 * created afterwards, because existing tables are not rebuilt unless an upgrade or downgrade drops
 * them.
 */
package com.samsung.android.companionapps.calendar.common.contract

object DbContract {

    /**
     * Key name strings, each distinct from the others.
     */
    const val KEY_EVENT_LAST_SYNC_TIME = "eventLastSyncTime"
    const val KEY_CROSS_PROFILE_EVENT_LAST_SYNC_TIME = "crossProfileEventLastSyncTime"
    const val KEY_CALENDAR_LAST_SYNC_TIME = "calendarLastSyncTime"
    const val KEY_LAST_HOLIDAY_SYNC_TIME = "lastHolidaySyncCheckTime"
    const val KEY_LAST_FULL_CHECK_TIME = "lastFullCheckTime"

    /**
     * Ids 0 to 2 for the three sync-state categories that the syncState table tracks with separate
     * dirty flags.
     */
    const val SYNC_STATE_TYPE_EVENTS = 0
    const val SYNC_STATE_TYPE_HOLIDAY = 1
    const val SYNC_STATE_TYPE_SETTINGS = 2

    /**
     * SQLiteHelper uses these names in its CREATE, DROP and DELETE statements, though it never
     * creates or drops Attendees.
     */
    object TableName {
        const val EVENTS = "Events"
        const val CALENDARS = "Calendars"
        const val REMINDERS = "Reminders"
        const val ATTENDEES = "Attendees"
        const val SYNC_INFO = "syncInfo"
        const val SYNC_STATE = "syncState"
        const val UID_MATCHING = "UidMatching"
    }

    /**
     * Columns of syncState: one row per unique watchNodeId, and for each of events, holidays and
     * settings a dirty flag that defaults to 1 plus a text column.
     */
    object SyncStateColumns {
        const val ID = "_id"
        const val WATCH_NODE_ID = "watchNodeId"
        const val DIRTY_EVENTS = "dirtyEvents"
        const val DIRTY_HOLIDAYS = "dirtyHolidays"
        const val DIRTY_SETTINGS = "dirtySettings"
        const val EVENTS = "Events"
        const val HOLIDAYS = "Holidays"
        const val SETTINGS = "Settings"
    }

    /**
     * Only twenty of these names are columns of the Events table SQLiteHelper creates. Duration,
     * syncId, the original and following-instance names, pauseAlert, dataSync1, setLunar, the
     * secExtra names, hasAttendeeData, rDate, rRule and eventStatus are not among them.
     */
    object EventColumns {
        const val ID = "_id"
        const val CALENDAR_ID = "calendarId"
        const val EVENT_ID = "eventId"
        const val TITLE = "title"
        const val LOCATION = "location"
        const val DESCRIPTION = "description"
        const val COLOR = "color"
        const val BEGIN = "begin"
        const val END = "end"
        const val DURATION = "duration"
        const val SELF_ATTENDEE_STATUS = "selfAttendeeStatus"
        const val ALL_DAY = "allDay"
        const val TIME_ZONE = "timeZone"
        const val HAS_ALARM = "hasAlarm"
        const val ORGANIZER = "organizer"
        const val OWNER_ACCOUNT = "ownerAccount"
        const val DELETED = "deleted"
        const val VISIBLE = "visible"
        const val SYNC_ID = "syncId"
        const val TIMESTAMP = "timeStamp"
        const val ORIGINAL_SYNC_ID = "originalSyncId"
        const val ORIGINAL_ID = "originalId"
        const val ORIGINAL_INSTANCES = "originalInstances"
        const val ORIGINAL_ALL_DAY = "originalAllDay"
        const val FOLLOWING_INSTANCES_BEGIN = "followingInstancesBegin"
        const val FOLLOWING_INSTANCES_END = "followingInstancesEnd"
        const val PAUSE_ALERT = "pauseAlert"
        /**
         * Same string as CalendarColumns.ACCESS_LEVEL, but here it is a column of the Events
         * table.
         */
        const val CALENDAR_ACCESS_LEVEL = "accessLevel"
        const val DATA_SYNC_1 = "dataSync1"
        const val REPEAT = "repeat"
        const val SET_LUNAR = "setLunar"
        const val SEC_EXTRA_1 = "secExtra1"
        const val SEC_EXTRA_2 = "secExtra2"
        const val HAS_ATTENDEE_DATA = "hasAttendeeData"
        const val R_DATE = "rDate"
        const val R_RULE = "rRule"
        const val STATUS = "eventStatus"
    }

    /**
     * c_visible and calSync9 are already in the CREATE statement, and the upgrades to versions 30
     * and 33 also add them to older databases.
     */
    object CalendarColumns {
        const val ID = "_id"
        const val CALENDAR_ID = "calendarId"
        const val CAL_SYNC1 = "calSync1"
        const val CAL_SYNC2 = "calSync2"
        const val CAL_SYNC9 = "calSync9"
        const val VISIBLE = "visible"
        const val CUSTOM_VISIBLE = "c_visible"
        const val DISPLAY_NAME = "displayName"
        const val ACCOUNT_TYPE = "accountType"
        const val ACCOUNT_NAME = "accountName"
        const val OWNER_ACCOUNT = "ownerAccount"
        const val CALENDAR_COLOR = "calendarColor"
        const val ACCESS_LEVEL = "accessLevel"
        const val TIMESTAMP = "timeStamp"
        const val MAX_REMINDERS = "maxReminders"
    }

    /**
     * Each reminder points at an Events _id through eventId, and the delete trigger removes it
     * when that event row is deleted.
     */
    object ReminderColumns {
        const val ID = "_id"
        const val EVENT_ID = "eventId"
        const val MINUTES = "minutes"
        const val METHOD = "method"
    }

    /**
     * The created table marks key as UNIQUE, so a second row with the same key conflicts.
     */
    object SyncInfoColumns {
        const val ID = "_id"
        const val KEY = "key"
        const val VALUE = "value"
    }

    /**
     * Unlike the other tables' columns, the event id here is spelled event_id; SQLiteHelper
     * creates no table with these columns.
     */
    object AttendeeColumns {
        const val ID = "_id"
        const val EVENT_ID = "event_id"
        const val ATTENDEE_NAME = "attendeeName"
        const val ATTENDEE_EMAIL = "attendeeEmail"
        const val ATTENDEE_RELATIONSHIP = "attendeeRelationship"
        const val ATTENDEE_STATUS = "attendeeStatus"
        const val ATTENDEE_TYPE = "attendeeType"
    }

    /**
     * eventId is UNIQUE in the created table, so each event id maps to at most one eventUid.
     */
    object UidMatchingColumns {
        const val ID = "_id"
        const val EVENT_UID = "eventUid"
        const val EVENT_ID = "eventId"
    }

    object AccountType {
        const val SUBSCRIPTION_CALENDAR = "com.opencalendar.subscribe"

    }
}
