/*
 * Creates and maintains a local SQLite database of events, reminders, UID mappings and attendees
 * through Android's SQLiteOpenHelper. onCreate builds all four tables plus a delete trigger.
 * onUpgrade from a version below 12, and every onDowngrade, drop the tables and rebuild them, so
 * stored rows are discarded rather than migrated. Table creation and dropping go through
 * executeSql, which logs and swallows SQLException, so one failed statement does not stop the ones
 * after it.
 */
package com.samsung.android.companionapps.calendar.common.database

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.android.companionapps.calendar.common.CLogger

class SQLiteHelperV2(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val TAG = "SQLiteHelperV2"
        private const val DATABASE_NAME = "calendar2.db"
        /**
         * SQLiteOpenHelper compares this with the version stored in the file: a higher value here
         * triggers onUpgrade and a lower one triggers onDowngrade.
         */
        private const val DATABASE_VERSION = 12
    }

    /**
     * The trigger is created last because it is declared ON Events, which must already exist.
     */
    private fun bootstrapDB(db: SQLiteDatabase) {
        createEventTable(db)
        createReminderTable(db)
        createUidMatchingTable(db)
        createAttendeeTable(db)
        createTrigger(db)
    }

    private fun createEventTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create events table")
        // eventId is UNIQUE, so inserting a second row with the same eventId fails with a
        // constraint error unless the insert resolves conflicts.
        executeSql(db,
                "CREATE TABLE Events ("
                        + "_id INTEGER PRIMARY KEY autoincrement, "
                        + "calendarId INTEGER,"
                        + "eventId INTEGER UNIQUE,"
                        + "syncId TEXT,"
                        + "begin INTEGER, "
                        + "end INTEGER, "
                        + "title TEXT, "
                        + "location TEXT, "
                        + "description TEXT, "
                        + "color INTEGER, "
                        + "eventStatus INTEGER, "
                        + "selfAttendeeStatus INTEGER, "
                        + "timeZone TEXT, "
                        + "allDay INTEGER NOT NULL DEFAULT 0, "
                        + "hasAlarm INTEGER NOT NULL DEFAULT 0, "
                        + "organizer TEXT, "
                        + "ownerAccount TEXT, "
                        + "deleted INTEGER, "
                        + "visible INTEGER, "
                        + "accessLevel INTEGER, "
                        + "repeat TEXT, "
                        + "rRule TEXT, "
                        + "rDate TEXT, "
                        + "originalId INTEGER, "
                        + "originalSyncId TEXT, "
                        + "originalInstances INTEGER, "
                        + "originalAllDay INTEGER, "
                        + "duration TEXT, "
                        + "secExtra1 TEXT, "
                        + "secExtra2 TEXT, "
                        + "pauseAlert TEXT, "
                        + "hasAttendeeData INTEGER NOT NULL DEFAULT 0, "
                        + "timeStamp INTEGER, "
                        + "setLunar INTEGER, "
                        + "followingInstancesBegin INTEGER, "
                        + "followingInstancesEnd INTEGER, "
                        + "dataSync1 TEXT"
                        + ");")
    }

    private fun createReminderTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create reminders table")
        executeSql(db,
                "CREATE TABLE Reminders ("
                        + "_id INTEGER PRIMARY KEY autoincrement, "
                        + "eventId INTEGER,"
                        + "minutes INTEGER, "
                        + "method TEXT "
                        + ");")
    }

    private fun createTrigger(db: SQLiteDatabase) {
        // This statement calls db.execSQL directly rather than executeSql, so an error here is not
        // swallowed and reaches the caller.
        db.execSQL("DROP TRIGGER IF EXISTS events_cleanup_delete")
        // Child rows are matched against the deleted row's _id, not its eventId column. For
        // example, deleting the Events row with _id 5 removes Reminders whose eventId is 5 and
        // Attendees whose event_id is 5.
        executeSql(db,
                "CREATE TRIGGER events_cleanup_delete DELETE ON Events"
                        + " BEGIN DELETE FROM Reminders"
                        + " WHERE eventId = old._id;"
                        + "DELETE FROM Attendees"
                        + " WHERE event_id = old._id;"
                        + " END")
    }

    private fun createUidMatchingTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create Uid Matching table")
        executeSql(db,
                "CREATE TABLE UidMatching ("
                        + "_id INTEGER PRIMARY KEY autoincrement, "
                        + "eventId INTEGER UNIQUE,"
                        + "eventUid TEXT"
                        + ");")
    }

    private fun createAttendeeTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create Attendee table")
        executeSql(db,
                "CREATE TABLE Attendees ("
                        + "_id INTEGER PRIMARY KEY,"
                        + "event_id INTEGER,"
                        + "attendeeName TEXT,"
                        + "attendeeEmail TEXT,"
                        + "attendeeStatus INTEGER,"
                        + "attendeeRelationship INTEGER,"
                        + "attendeeType INTEGER"
                        + ");")
    }

    /**
     * The trigger is not dropped here because SQLite drops a table's triggers along with the table
     * when Events is dropped. IF EXISTS lets this run on a partly built schema.
     */
    private fun dropTable(db: SQLiteDatabase) {
        executeSql(db, "DROP TABLE IF EXISTS Events")
        executeSql(db, "DROP TABLE IF EXISTS Reminders")
        executeSql(db, "DROP TABLE IF EXISTS UidMatching")
        executeSql(db, "DROP TABLE IF EXISTS Attendees")
    }

    /**
     * Failures are only logged, so callers cannot tell whether a statement took effect.
     */
    private fun executeSql(db: SQLiteDatabase, sql: String) {
        try {
            db.execSQL(sql)
        } catch (e: SQLException) {
            CLogger.e(TAG, "Error executing $sql $e")
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        bootstrapDB(db)
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws on downgrade. Any lower
     * target version gets an empty, freshly built schema.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        CLogger.i(TAG, "onDowngrade : $oldVersion to $newVersion")
        dropTable(db)
        bootstrapDB(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        CLogger.i(TAG, "Start onUpgrade : $oldVersion to $newVersion")

        try {
            // With DATABASE_VERSION at 12, onUpgrade only runs when oldVersion is below 12, so
            // this branch is currently always taken. For example, opening a version 11 file
            // rebuilds empty tables.
            if (oldVersion < 12) {
                dropTable(db)
                bootstrapDB(db)
            }
            CLogger.i(TAG, "Finish onUpgrade : $oldVersion to $newVersion")
        } catch (e: Exception) {
            CLogger.e(TAG, "Exception on onUpgrade : " + e.message)
            // This retries the rebuild once after any exception, such as one from the unguarded
            // DROP TRIGGER. An exception thrown during the retry propagates out of onUpgrade.
            dropTable(db)
            bootstrapDB(db)
        }
    }
}
