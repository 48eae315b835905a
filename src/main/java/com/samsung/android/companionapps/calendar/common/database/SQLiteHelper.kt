/*
 * Creates and migrates the local SQLite calendar database at schema version 33. onCreate builds
 * the schema through bootstrapDB, which creates six tables and then a delete trigger, and
 * onDowngrade drops everything before doing the same. onUpgrade runs version-gated steps in order:
 * a full rebuild, column additions through addFields and checkTableField, and a transactional wipe
 * of synced data through resetSyncData. If any step throws, it falls back to drop-and-rebuild.
 * Statements run through executeSql only log their errors, while column additions and row deletes
 * can throw.
 */
package com.samsung.android.companionapps.calendar.common.database

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.contract.DbContract

class SQLiteHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private const val DATABASE_NAME = "calendar.db"
        /**
         * Raising this makes the framework call onUpgrade on existing databases, and lowering it
         * makes the framework call onDowngrade, which discards all data.
         */
        private const val DATABASE_VERSION = 33
        private const val TAG = "SQLiteHelper"
    }

    private fun addCalendarCustomVisibilityFieldToCalendar(db: SQLiteDatabase) {
        addFields(db, "Calendars", DbContract.CalendarColumns.CUSTOM_VISIBLE, "INTEGER")
    }

    private fun addCalendarSharingField(db: SQLiteDatabase) {
        addFields(db, "Calendars", DbContract.CalendarColumns.CAL_SYNC9, "TEXT")
    }

    /**
     * The existence check lets upgrade steps run on a schema that already has the column without a
     * duplicate-column error. The ALTER goes straight to execSQL, so its failure propagates to the
     * catch in onUpgrade instead of being logged and ignored.
     */
    private fun addFields(db: SQLiteDatabase, tableName: String, fieldName: String, fieldType: String) {
        if (checkTableField(db, tableName, fieldName)) {
            return
        }
        db.execSQL("ALTER TABLE $tableName ADD COLUMN $fieldName $fieldType")
    }

    /**
     * Tables are created before the trigger because the trigger's body refers to Events and
     * Reminders. Each step goes through executeSql, so a table that already exists is logged and
     * the remaining steps still run.
     */
    private fun bootstrapDB(db: SQLiteDatabase) {
        createCalendarTable(db)
        createEventTable(db)
        createReminderTable(db)
        createSyncInfoTable(db)
        createUidMatchingTable(db)
        createSyncDirtyTable(db)
        createTrigger(db)
    }

    /**
     * Matches the field as a substring of the stored CREATE text of the object with that name, so
     * a field name contained in another column's name also counts as present. SQLite rewrites that
     * text on ALTER TABLE ADD COLUMN, so earlier additions are seen too. The cursor is closed by
     * use.
     */
    fun checkTableField(db: SQLiteDatabase, table: String, field: String): Boolean {
        val query = "SELECT sql FROM sqlite_master WHERE name=? AND sql LIKE ?"
        return db.rawQuery(query, arrayOf(table, "%$field%")).use { cursor -> cursor.count > 0 }
    }

    /**
     * Includes c_visible and calSync9, so a database created at version 33 already has the columns
     * the upgrade path adds. A calendar inserted without a color gets 0.
     */
    private fun createCalendarTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create calendars table")
        val sqlCals = ("CREATE TABLE " + DbContract.TableName.CALENDARS + " ("
                + DbContract.CalendarColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.CalendarColumns.CALENDAR_ID + " INTEGER, "
                + DbContract.CalendarColumns.VISIBLE + " INTEGER, "
                + DbContract.CalendarColumns.CUSTOM_VISIBLE + " INTEGER, "
                + DbContract.CalendarColumns.DISPLAY_NAME + " TEXT, "
                + DbContract.CalendarColumns.ACCOUNT_TYPE + " TEXT, "
                + DbContract.CalendarColumns.ACCOUNT_NAME + " TEXT, "
                + DbContract.CalendarColumns.OWNER_ACCOUNT + " TEXT, "
                + DbContract.CalendarColumns.CALENDAR_COLOR + " INTEGER NOT NULL DEFAULT 0, "
                + DbContract.CalendarColumns.ACCESS_LEVEL + " INTEGER, "
                + DbContract.CalendarColumns.TIMESTAMP + " INTEGER, "
                + DbContract.CalendarColumns.MAX_REMINDERS + " INTEGER, "
                + DbContract.CalendarColumns.CAL_SYNC1 + " TEXT, "
                + DbContract.CalendarColumns.CAL_SYNC9 + " TEXT, "
                + DbContract.CalendarColumns.CAL_SYNC2 + " TEXT)"
                + ";")
        executeSql(db, sqlCals)
    }

    /**
     * allDay and hasAlarm default to 0 when an insert omits them.
     */
    private fun createEventTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create events table")
        val sqlEvents = ("CREATE TABLE " + DbContract.TableName.EVENTS + " ("
                + DbContract.EventColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.EventColumns.CALENDAR_ID + " INTEGER,"
                + DbContract.EventColumns.EVENT_ID + " INTEGER,"
                + DbContract.EventColumns.BEGIN + " INTEGER, "
                + DbContract.EventColumns.END + " INTEGER, "
                + DbContract.EventColumns.TITLE + " TEXT, "
                + DbContract.EventColumns.LOCATION + " TEXT, "
                + DbContract.EventColumns.DESCRIPTION + " TEXT, "
                + DbContract.EventColumns.COLOR + " INTEGER, "
                + DbContract.EventColumns.SELF_ATTENDEE_STATUS + " INTEGER, "
                + DbContract.EventColumns.TIME_ZONE + " TEXT, "
                + DbContract.EventColumns.ALL_DAY + " INTEGER NOT NULL DEFAULT 0, "
                + DbContract.EventColumns.HAS_ALARM + " INTEGER NOT NULL DEFAULT 0, "
                + DbContract.EventColumns.ORGANIZER + " TEXT, "
                + DbContract.EventColumns.OWNER_ACCOUNT + " TEXT, "
                + DbContract.EventColumns.DELETED + " INTEGER, "
                + DbContract.EventColumns.VISIBLE + " INTEGER, "
                + DbContract.EventColumns.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                + DbContract.EventColumns.REPEAT + " TEXT, "
                + DbContract.EventColumns.TIMESTAMP + " INTEGER"
                + ");")
        executeSql(db, sqlEvents)
    }

    private fun createReminderTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create reminders table")
        val sqlReminders = ("CREATE TABLE " + DbContract.TableName.REMINDERS + " ("
                + DbContract.ReminderColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.ReminderColumns.EVENT_ID + " INTEGER,"
                + DbContract.ReminderColumns.MINUTES + " INTEGER, "
                + DbContract.ReminderColumns.METHOD + " TEXT "
                + ");")
        executeSql(db, sqlReminders)
    }

    /**
     * Each dirty flag defaults to 1, so a newly inserted watch node row starts out needing all
     * three categories.
     */
    private fun createSyncDirtyTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create SyncDirty table")
        val sqlSyncState = ("CREATE TABLE " + DbContract.TableName.SYNC_STATE + " ("
                + DbContract.SyncStateColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.SyncStateColumns.WATCH_NODE_ID + " TEXT UNIQUE,"
                + DbContract.SyncStateColumns.DIRTY_EVENTS + " INTEGER NOT NULL DEFAULT 1,"
                + DbContract.SyncStateColumns.EVENTS + " TEXT,"
                + DbContract.SyncStateColumns.DIRTY_SETTINGS + " INTEGER NOT NULL DEFAULT 1,"
                + DbContract.SyncStateColumns.SETTINGS + " TEXT,"
                + DbContract.SyncStateColumns.DIRTY_HOLIDAYS + " INTEGER NOT NULL DEFAULT 1,"
                + DbContract.SyncStateColumns.HOLIDAYS + " TEXT"
                + ");")
        executeSql(db, sqlSyncState)
    }

    private fun createSyncInfoTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create Sync info table")
        val sqlSyncInfo = ("CREATE TABLE " + DbContract.TableName.SYNC_INFO + " ("
                + DbContract.SyncInfoColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.SyncInfoColumns.KEY + " TEXT UNIQUE,"
                + DbContract.SyncInfoColumns.VALUE + " TEXT"
                + ");")
        executeSql(db, sqlSyncInfo)
    }

    /**
     * Deleting an Events row deletes the Reminders rows whose eventId equals that row's _id, for
     * example every reminder with eventId 5 when event _id 5 is removed. Dropping Events also
     * drops this trigger.
     */
    private fun createTrigger(db: SQLiteDatabase) {
        val eventCleanupDeleteTrigger = "CREATE TRIGGER events_cleanup_delete DELETE ON " + DbContract.TableName.EVENTS + " BEGIN " +
                "DELETE FROM " + DbContract.TableName.REMINDERS + " WHERE " + DbContract.ReminderColumns.EVENT_ID + " = old." + DbContract.EventColumns.ID + ";" +
                " END"
        executeSql(db, eventCleanupDeleteTrigger)
    }

    private fun createUidMatchingTable(db: SQLiteDatabase) {
        CLogger.i(TAG, "Create Uid Matching table")
        val sqlUidMatching = ("CREATE TABLE " + DbContract.TableName.UID_MATCHING + " ("
                + DbContract.UidMatchingColumns.ID + " INTEGER PRIMARY KEY autoincrement, "
                + DbContract.UidMatchingColumns.EVENT_ID + " INTEGER UNIQUE,"
                + DbContract.UidMatchingColumns.EVENT_UID + " TEXT"
                + ");")
        executeSql(db, sqlUidMatching)
    }

    /**
     * IF EXISTS lets this run on a database where any of these tables is absent.
     */
    private fun dropTable(db: SQLiteDatabase) {
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.CALENDARS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.EVENTS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.REMINDERS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.SYNC_INFO)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.UID_MATCHING)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.SYNC_STATE)
    }

    /**
     * Swallows SQLException after logging it, so one failed statement does not stop the statements
     * that follow.
     */
    private fun executeSql(db: SQLiteDatabase, sql: String) {
        try {
            db.execSQL(sql)
        } catch (e: SQLException) {
            CLogger.e(TAG, "Error executing $sql $e")
        }
    }

    /**
     * All deletes and the update share one transaction: if any of them throws, endTransaction runs
     * without setTransactionSuccessful and every change is rolled back. Calendars and the
     * syncState rows are kept. Every syncState row gets all three dirty flags set to 1.
     */
    private fun resetSyncData(db: SQLiteDatabase) {
        try {
            db.beginTransaction()
            db.delete(DbContract.TableName.SYNC_INFO, null, null)
            db.delete(DbContract.TableName.EVENTS, null, null)
            db.delete(DbContract.TableName.REMINDERS, null, null)
            db.delete(DbContract.TableName.UID_MATCHING, null, null)
            val values = ContentValues()
            values.put(DbContract.SyncStateColumns.DIRTY_EVENTS, 1)
            values.put(DbContract.SyncStateColumns.DIRTY_HOLIDAYS, 1)
            values.put(DbContract.SyncStateColumns.DIRTY_SETTINGS, 1)
            db.update(DbContract.TableName.SYNC_STATE, values, null, null)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        bootstrapDB(db)
    }

    /**
     * Rebuilds from scratch instead of migrating backwards, so every row is lost.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        CLogger.i(TAG, "onDowngrade : $oldVersion to $newVersion")
        dropTable(db)
        bootstrapDB(db)
    }

    /**
     * Steps are cumulative, so a database several versions behind passes through every step above
     * its version. From 28 it rebuilds and resets; the version-30 step then finds c_visible
     * already present; it resets again for 32; the version-33 step finds calSync9 present. From 31
     * it only resets and adds calSync9. From 32 it only adds calSync9.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var oldVersion = oldVersion
        CLogger.i(TAG, "OnUpgrade : $oldVersion to $newVersion")
        try {
            // oldVersion is not raised after the rebuild, so the later steps still run, and
            // addFields skips the columns the fresh schema already has.
            if (oldVersion < 29) {
                dropTable(db)
                bootstrapDB(db)
                resetSyncData(db)
            }
            if (oldVersion < 30) {
                addCalendarCustomVisibilityFieldToCalendar(db)
                oldVersion = 30
            }
            if (oldVersion < 32) {
                resetSyncData(db)
                oldVersion = 32
            }
            if (oldVersion < 33) {
                addCalendarSharingField(db)
            }
        } catch (e: Exception) {
            // Any failure in the steps above, including a thrown ALTER or delete, ends in a full
            // drop and rebuild, discarding all local data.
            CLogger.e(TAG, "Exception on onUpgrade : " + e.message)
            dropTable(db)
            bootstrapDB(db)
        }
    }
}
