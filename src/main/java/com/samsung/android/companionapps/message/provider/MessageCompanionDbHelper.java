/*
 * Creates, versions and resets the SQLite schema for the message companion store: sms, mms and rcs
 * message rows, the pending_queue and json_item queue, sync tracking tables with a joining view,
 * stop_alert, mms_notification and sync_spam_filter. A new database runs createTables, which
 * builds the version 9 schema directly. An older file runs onUpgrade instead, which chains one
 * step method per version until version 9. A downgrade or resetTables drops the tables and
 * rebuilds them, discarding every row. Column additions go through addColumn, so a column that is
 * already present is skipped rather than failing.
 */
package com.samsung.android.companionapps.message.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.MessageLog;

public class MessageCompanionDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "WMP/" + MessageCompanionDbHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "message_companion.db";
    private static final String DEFAULT_INTEGER_ZERO = "INTEGER DEFAULT 0";
    private static final String DEFAULT_INTEGER_ONE = "INTEGER DEFAULT 1";
    private static final String DEFAULT_TEXT_NULL = "TEXT DEFAULT NULL";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. A new version needs a
     * matching case in onUpgrade's switch and the same change in createTables, because new
     * installs never run the upgrade steps.
     */
    private static final int DATABASE_VERSION = 9;

    private static MessageCompanionDbHelper sInstance;

    public MessageCompanionDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MessageLog.logInfoWithInts(oldVersion, newVersion, "onDowngrade old = ", ", new = ", TAG);
        // There is no step-by-step downgrade: every table in dropTables is dropped and rebuilt at
        // version 9, so all stored rows are lost. The sync_messages_and_status view is not
        // dropped, and createTables uses IF NOT EXISTS for it, so the existing view is kept
        // without an error.
        dropTables(db);
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An equal or lower newVersion returns here without running any step below.
        if (newVersion <= oldVersion) return;
        MessageLog.logInfoWithInts(oldVersion, newVersion, "onUpgrade old = ", ", new = ", TAG);
        // The cases have no break, so execution starts at the step after oldVersion and falls
        // through every later step. For example, oldVersion 6 runs upgradeDbVersionTo7, then To8,
        // then To9, ending at version 9. An oldVersion outside 1 to 8 matches no case and changes
        // nothing.
        switch (oldVersion) {
            case 1:
                upgradeDbVersionTo2(db);
            case 2:
                upgradeDbVersionTo3(db);
            case 3:
                upgradeDbVersionTo4(db);
            case 4:
                upgradeDbVersionTo5(db);
            case 5:
                upgradeDbVersionTo6(db);
            case 6:
                upgradeDbVersionTo7(db);
            case 7:
                upgradeDbVersionTo8(db);
            case 8:
                upgradeDbVersionTo9(db);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. The context is taken from
     * MessageCompanion.getContext() on the first call and kept after that.
     */
    public static synchronized MessageCompanionDbHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MessageCompanionDbHelper(MessageCompanion.getContext());
        }
        return sInstance;
    }

    private void addColumn(String methodInfo, SQLiteDatabase db, String tableName, String columnName, String columnAttribute) {
        if (findExistColumnInTable(db, tableName, columnName)) {
            Log.d(TAG, methodInfo + " : " + tableName + " " + columnName + " Column Exist");
        } else {
            StringBuilder query = new StringBuilder()
                    .append("ALTER TABLE ").append(tableName)
                    .append(" ADD COLUMN ").append(columnName)
                    .append(" ").append(columnAttribute);
            db.execSQL(query.toString());
        }
    }

    private boolean findExistColumnInTable(SQLiteDatabase db, String tableName, String columnName) {
        try (Cursor c = db.rawQuery("pragma table_info(" + tableName + ")", null)) {
            if (c == null) return false;
            int index = c.getColumnIndex("name");
            while (c.moveToNext()) {
                String column = c.getString(index);
                if (columnName.equals(column)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Version 2: pending_queue is dropped and recreated, which loses queued rows, and json_item is
     * created. The new pending_queue already has the action column that upgradeDbVersionTo6 checks
     * for later.
     */
    private void upgradeDbVersionTo2(SQLiteDatabase db) {
        // Drop Table if exists
        db.execSQL("DROP TABLE IF EXISTS pending_queue");

        db.execSQL("CREATE TABLE pending_queue("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , send_id LONG NOT NULL,"
                + "device_id TEXT,"
                + "json_item_id LONG NOT NULL,"
                + "timestamp LONG NOT NULL,"
                + "retry_count INTEGER DEFAULT 0,"
                + "status INTEGER, "
                + "action TEXT" + ");");
        db.execSQL("CREATE TABLE json_item("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , file_path TEXT,"
                + "byte_size LONG"
                + ");");
    }

    /**
     * Version 3: drops msg_event, adds sync_messages, message_sync_status and a view over them,
     * and gives sms and mms device_id and sim_imsi columns that default to NULL.
     */
    private void upgradeDbVersionTo3(SQLiteDatabase db) {
        // Drop Table if exists
        db.execSQL("DROP TABLE IF EXISTS msg_event");

        db.execSQL("CREATE TABLE sync_messages("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + "type INTEGER,"
                + "msg_id LONG,"
                + "address TEXT,"
                + "date_time LONG,"
                + "mms_type INTEGER,"
                + "read INTEGER,"
                + "box_type INTEGER, "
                + "m_id TEXT, "
                + "imdn_id TEXT"
                + ");");
        db.execSQL("CREATE TABLE message_sync_status("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + "message_id LONG,"
                + "is_sync INTEGER DEFAULT 0,"
                + "device_id TEXT "
                + ");");

        // Pairs each message_sync_status row with the sync_messages row whose _id equals its
        // message_id. The inner join leaves out status rows with no matching message, and SELECT *
        // brings in the _id of both tables.
        db.execSQL("CREATE VIEW IF NOT EXISTS sync_messages_and_status AS "
                + "SELECT * FROM message_sync_status INNER JOIN sync_messages "
                + "ON message_sync_status.message_id = sync_messages._id;");

        addColumn("upgradeDbVersionTo3", db, "sms", "device_id", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo3", db, "mms", "device_id", DEFAULT_TEXT_NULL);

        addColumn("upgradeDbVersionTo3", db, "sms", "sim_imsi", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo3", db, "mms", "sim_imsi", DEFAULT_TEXT_NULL);
    }

    private void upgradeDbVersionTo4(SQLiteDatabase db) {
        addColumn("upgradeDbVersionTo4", db, "stop_alert", "device_id", DEFAULT_TEXT_NULL);
    }

    /**
     * IF NOT EXISTS lets this step run even when mms_notification is already present.
     */
    private void upgradeDbVersionTo5(SQLiteDatabase db) {
        Log.d(TAG, "upgradeDbVersionTo5");
        db.execSQL("CREATE TABLE IF NOT EXISTS mms_notification("
                + "_id INTEGER PRIMARY KEY, "
                + "content_location TEXT, "
                + "transaction_id TEXT"
                + ");");
    }

    private void upgradeDbVersionTo6(SQLiteDatabase db) {
        Log.d(TAG, "upgradeDbVersionTo6");
        addColumn("upgradeDbVersionTo6", db, "pending_queue", "action", DEFAULT_TEXT_NULL);
    }

    /**
     * Version 7 adds twelve re_ columns to rcs. re_type, re_is_selected and re_is_locked are
     * integers defaulting to 0, and the rest are text defaulting to NULL, the same list
     * createTables declares for rcs.
     */
    private void upgradeDbVersionTo7(SQLiteDatabase db) {
        Log.d(TAG, "upgradeDbVersionTo7");
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_type", DEFAULT_INTEGER_ZERO);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_value", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_original_body", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_original_key", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_body", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_content_uri", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_recipient_address", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_content_type", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_file_name", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_count_info", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_is_selected", DEFAULT_INTEGER_ZERO);
        addColumn("upgradeDbVersionTo7", db, "rcs", "re_is_locked", DEFAULT_INTEGER_ZERO);
    }

    /**
     * Version 8 adds four of the rcs re_ columns to sms with the same defaults, matching the end
     * of the sms definition in createTables.
     */
    private void upgradeDbVersionTo8(SQLiteDatabase db) {
        Log.d(TAG, "upgradeDbVersionTo8");
        addColumn("upgradeDbVersionTo8", db, "sms", "re_type", DEFAULT_INTEGER_ZERO);
        addColumn("upgradeDbVersionTo8", db, "sms", "re_original_key", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo8", db, "sms", "re_count_info", DEFAULT_TEXT_NULL);
        addColumn("upgradeDbVersionTo8", db, "sms", "re_is_selected", DEFAULT_INTEGER_ZERO);
    }

    /**
     * The table is dropped before it is recreated, so any existing spam filter rows are discarded.
     * filter is UNIQUE, so no two rows can share the same filter text.
     */
    private void upgradeDbVersionTo9(SQLiteDatabase db) {
        Log.d(TAG, "upgradeDbVersionTo9");
        db.execSQL("DROP TABLE IF EXISTS sync_spam_filter");
        db.execSQL("CREATE TABLE sync_spam_filter(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "filter TEXT NOT NULL UNIQUE," +
                "enable INTEGER," +
                "timestamp LONG NOT NULL" +
                ");");
    }

    /**
     * Builds the full version 9 schema in one pass for onCreate, onDowngrade and resetTables. A
     * column added by an upgrade step must also appear here, or new and upgraded installs end up
     * with different tables. Most statements are plain CREATE TABLE, so this needs those tables to
     * be absent, which dropTables ensures for the two callers other than onCreate.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending_queue("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , send_id LONG NOT NULL,"
                + "device_id TEXT,"
                + "json_item_id LONG NOT NULL,"
                + "timestamp LONG NOT NULL,"
                + "retry_count INTEGER DEFAULT 0,"
                + "status INTEGER, "
                + "action TEXT" + ");");

        db.execSQL("CREATE TABLE json_item("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , file_path TEXT,"
                + "byte_size LONG"
                + ");");
        db.execSQL("CREATE TABLE stop_alert("
                + "_id INTEGER PRIMARY KEY, "
                + "type INTEGER,"
                + "msg_id LONG,"
                + "device_id TEXT DEFAULT NULL);");

        db.execSQL("CREATE TABLE IF NOT EXISTS mms_notification(" +
                "_id INTEGER PRIMARY KEY, " +
                "content_location TEXT, " +
                "transaction_id TEXT" +
                ");");
        // SQLite derives affinity from the declared type name, so LONG and BOOL columns get
        // NUMERIC affinity and DOUBLE gets REAL. In sms, status and simId default to -1 rather
        // than 0.
        db.execSQL("CREATE TABLE sms ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "number TEXT NOT NULL, "
                + "msgbody TEXT NOT NULL, "
                + "status INTEGER DEFAULT -1, "
                + "send_id DOUBLE DEFAULT 0, "
                + "accMsgId INTEGER DEFAULT 0, "
                + "sync BOOL DEFAULT FALSE, "
                + "simId INTEGER DEFAULT -1, "
                + "sim_imsi TEXT DEFAULT NULL,"
                + "itemId INTEGER DEFAULT 0, "
                + "correlationTag TEXT, "
                + "objectId TEXT, "
                + "creator TEXT,"
                + "device_id TEXT DEFAULT NULL, "
                + "re_type INTEGER DEFAULT 0, "
                + "re_original_key TEXT DEFAULT NULL, "
                + "re_count_info TEXT DEFAULT NULL, "
                + "re_is_selected INTEGER DEFAULT 0"
                + "); ");

        // json_name and media_uri are NOT NULL, so every mms insert must supply them. Unlike sms
        // and rcs, mms has no re_ columns.
        db.execSQL("CREATE TABLE mms ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "number TEXT NOT NULL, "
                + "msgbody TEXT NOT NULL, "
                + "status INTEGER DEFAULT -1, "
                + "send_id DOUBLE DEFAULT 0, "
                + "accMsgId INTEGER DEFAULT 0, "
                + "sync BOOL DEFAULT FALSE, "
                + "json_name TEXT NOT NULL, "
                + "media_uri TEXT NOT NULL, "
                + "itemId INTEGER DEFAULT 0, "
                + "correlationTag TEXT, "
                + "objectId TEXT, "
                + "creator TEXT, "
                + "simId INTEGER DEFAULT -1, "
                + "sim_imsi TEXT DEFAULT NULL,"
                + "content_type TEXT,"
                + "device_id TEXT DEFAULT NULL"
                + "); ");

        db.execSQL("CREATE TABLE sync_messages("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + "type INTEGER,"
                + "msg_id LONG,"
                + "address TEXT,"
                + "date_time LONG,"
                + "mms_type INTEGER,"
                + "read INTEGER,"
                + "box_type INTEGER, "
                + "m_id TEXT, "
                + "imdn_id TEXT"
                + ");");
        db.execSQL("CREATE TABLE message_sync_status("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + "message_id LONG,"
                + "is_sync INTEGER DEFAULT 0,"
                + "device_id TEXT "
                + ");");

        db.execSQL("CREATE TABLE rcs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "number TEXT NOT NULL, "
                + "msgbody TEXT NOT NULL, "
                + "status INTEGER DEFAULT -1, "
                + "send_id DOUBLE DEFAULT 0, "
                + "accMsgId INTEGER DEFAULT 0, "
                + "sync BOOL DEFAULT FALSE, "
                + "json_name TEXT NOT NULL, "
                + "media_uri TEXT NOT NULL, "
                + "itemId INTEGER DEFAULT 0, "
                + "correlationTag TEXT, "
                + "objectId TEXT, "
                + "session_id TEXT, "
                + "creator TEXT, "
                + "simId INTEGER DEFAULT -1, "
                + "sim_imsi TEXT DEFAULT NULL,"
                + "content_type TEXT,"
                + "device_id TEXT DEFAULT NULL, "
                + "re_type INTEGER DEFAULT 0, "
                + "re_value TEXT DEFAULT NULL, "
                + "re_original_body TEXT DEFAULT NULL, "
                + "re_original_key TEXT DEFAULT NULL, "
                + "re_body TEXT DEFAULT NULL, "
                + "re_content_uri TEXT DEFAULT NULL, "
                + "re_recipient_address TEXT DEFAULT NULL, "
                + "re_content_type TEXT DEFAULT NULL, "
                + "re_file_name TEXT DEFAULT NULL, "
                + "re_count_info TEXT DEFAULT NULL, "
                + "re_is_selected INTEGER DEFAULT 0, "
                + "re_is_locked INTEGER DEFAULT 0"
                + "); ");
        db.execSQL("CREATE VIEW IF NOT EXISTS sync_messages_and_status AS "
                + "SELECT * FROM message_sync_status INNER JOIN sync_messages "
                + "ON message_sync_status.message_id = sync_messages._id;");

        db.execSQL("CREATE TABLE sync_spam_filter(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "filter TEXT NOT NULL UNIQUE," +
                "enable INTEGER," +
                "timestamp LONG NOT NULL" +
                ");");
    }

    /**
     * Drops the ten tables that createTables builds. IF EXISTS keeps this from failing when a
     * table is absent from an older schema. The view is left in place.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS pending_queue");
        db.execSQL("DROP TABLE IF EXISTS json_item");
        db.execSQL("DROP TABLE IF EXISTS stop_alert");
        db.execSQL("DROP TABLE IF EXISTS mms_notification");
        db.execSQL("DROP TABLE IF EXISTS sms");
        db.execSQL("DROP TABLE IF EXISTS mms");
        db.execSQL("DROP TABLE IF EXISTS sync_messages");
        db.execSQL("DROP TABLE IF EXISTS message_sync_status");
        db.execSQL("DROP TABLE IF EXISTS rcs");
        db.execSQL("DROP TABLE IF EXISTS sync_spam_filter");
    }

    /**
     * Wipes all data by rebuilding the schema inside one transaction. If any drop or create
     * throws, setTransactionSuccessful is skipped and endTransaction rolls everything back,
     * leaving the previous tables and rows as they were. getWritableDatabase may first run
     * onCreate or onUpgrade when the file is new or older.
     */
    public void resetTables() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            dropTables(db);
            createTables(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
