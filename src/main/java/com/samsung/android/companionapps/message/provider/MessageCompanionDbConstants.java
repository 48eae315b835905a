/*
 * Central schema and routing constants for one content provider. The static block registers every
 * path under AUTHORITY with the shared MATCHER, so matching a Uri yields one of the URL_ codes. A
 * provider can then switch on that code to pick a table, view or special query. Each nested class
 * keeps the name, content Uri, column names and CREATE/DROP SQL of one table together. The SQL is
 * only held here as text. Column names for the SMS, MMS and RCS tables come partly from
 * CommonMessageColumn through inheritance.
 */
package com.samsung.android.companionapps.message.provider;

import android.content.UriMatcher;
import android.net.Uri;

public class MessageCompanionDbConstants {

    public static final String         AUTHORITY = "com.samsung.android.heartplugin.messagecompanion";
    /**
     * Codes are grouped by tens: 0–4 for sync tracking, 10s for message tables, 20s for queue and
     * json items, then 30, 40 and 50. Each code must be distinct, because two paths with the same
     * code could not be told apart after matching.
     */
    public static final int URL_SYNCED_MESSAGES_AND_STATUS = 0;
    public static final int URL_SYNCED_MESSAGES            = 1;
    public static final int URL_MESSAGE_SYNC_STATUS                 = 2;
    public static final int URL_RANDOM_SYNCED_REMOTE_IDS            = 3;
    public static final int URL_ALL_SYNCED_DEVICES                = 4;

    public static final int URL_MSG_SMS                = 10;
    public static final int URL_MSG_MMS                = 11;
    public static final int URL_MSG_RCS                = 12;

    public static final int URL_MSG_PENDING_QUEUE      = 20;
    public static final int URL_MSG_JSON_ITEM          = 21;
    public static final int URL_MSG_JSON_ITEM_ID       = 22;
    public static final int URL_MSG_UNUSED_JSON_ITEMS  = 23;
    public static final int URL_STOP_ALERT              = 30;

    public static final int URL_MMS_NOTIFICATION       = 40;

    public static final int URL_SYNC_SPAM_FILTER = 50;

    /**
     * Built with NO_MATCH, so match() returns -1 for any Uri that was not registered. The codes
     * here are all non-negative, so -1 never collides with them. The instance is a shared static
     * and is filled only once, in the static block when the class loads.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {

        // The registered path is "synced_messages_and_status", but VIEW_NAME is
        // "sync_messages_and_status". Code that turns this match into SQL has to use VIEW_NAME,
        // not the path segment.
        MATCHER.addURI(AUTHORITY, SyncMessagesAndStatusView.SYNCED_MESSAGES_AND_STATUS, URL_SYNCED_MESSAGES_AND_STATUS);
        MATCHER.addURI(AUTHORITY, SynceMessagesTable.TABLE_NAME, URL_SYNCED_MESSAGES);
        MATCHER.addURI(AUTHORITY, MessageSyncStatusTable.TABLE_NAME, URL_MESSAGE_SYNC_STATUS);
        // "random_remote_ids" and, on the next line, "all_synced_devices" are not tables. They
        // only give a code, so whatever handles the code decides which rows it returns.
        MATCHER.addURI(AUTHORITY, SynceMessagesTable.RANDOM_SYNCED_REMOTE_IDS, URL_RANDOM_SYNCED_REMOTE_IDS);
        MATCHER.addURI(AUTHORITY, MessageSyncStatusTable.ALL_SYNCED_DEVICES, URL_ALL_SYNCED_DEVICES);

        MATCHER.addURI(AUTHORITY, SmsTable.TABLE_NAME, URL_MSG_SMS);
        MATCHER.addURI(AUTHORITY, MmsTable.TABLE_NAME, URL_MSG_MMS);
        MATCHER.addURI(AUTHORITY, RcsTable.TABLE_NAME, URL_MSG_RCS);

        MATCHER.addURI(AUTHORITY, PendingQueueTable.TABLE_NAME, URL_MSG_PENDING_QUEUE);
        MATCHER.addURI(AUTHORITY, JsonItemTable.TABLE_NAME, URL_MSG_JSON_ITEM);
        // The '#' wildcard matches one numeric segment. So "json_item/42" gets
        // URL_MSG_JSON_ITEM_ID, plain "json_item" gets URL_MSG_JSON_ITEM, and "json_item/abc" gets
        // NO_MATCH. Uri.getLastPathSegment on the first gives "42".
        MATCHER.addURI(AUTHORITY, JsonItemTable.URI_STRING_JSON_ITEM_ID, URL_MSG_JSON_ITEM_ID);
        MATCHER.addURI(AUTHORITY, JsonItemTable.URI_STRING_UNUSED_JSON_ITEMS, URL_MSG_UNUSED_JSON_ITEMS);

        MATCHER.addURI(AUTHORITY, StopAlertTable.TABLE_NAME, URL_STOP_ALERT);

        MATCHER.addURI(AUTHORITY, MmsNotificationTable.TABLE_NAME, URL_MMS_NOTIFICATION);

        MATCHER.addURI(AUTHORITY, SyncSpamFilterTable.TABLE_NAME, URL_SYNC_SPAM_FILTER);
    }

    /**
     * Names shared by the SMS, MMS and RCS Columns classes through inheritance, so
     * SmsTable.Columns.NUMBER and MmsTable.Columns.NUMBER are the same string. The constructor is
     * private, yet those subclasses still compile, because nested classes of one top-level class
     * may reach each other's private members.
     */
    public static class CommonMessageColumn {
        public static final String ID = "_id";
        public static final String NUMBER = "number";
        public static final String MSG_BODY = "msgbody";
        public static final String STATUS = "status";
        public static final String SEND_ID = "send_id";
        public static final String ACCESSORY_MSG_ID = "accMsgId";
        public static final String SYNC = "sync";
        public static final String ITEM_ID = "itemId";
        public static final String CORRELATION_TAG = "correlationTag";
        public static final String OBJECT_ID = "objectId";
        public static final String CREATOR = "creator";
        public static final String SIM_ID = "simId";
        public static final String SIM_IMSI = "sim_imsi";
        public static final String DEVICE_ID = "device_id";
        private CommonMessageColumn() {}
    }

    /**
     * Holds both the Uri path segment and the SQL name of the join view; the two strings differ.
     */
    public static class SyncMessagesAndStatusView{
        public static final String SYNCED_MESSAGES_AND_STATUS = "synced_messages_and_status";
        public static final String VIEW_NAME = "sync_messages_and_status";
        public static final Uri URI_SYNCED_MESSAGES_AND_STATUS = Uri.parse("content://" + AUTHORITY + "/" + SYNCED_MESSAGES_AND_STATUS);

        /**
         * Inner join: a status row whose message_id has no matching sync_messages _id is left out.
         * A message with several status rows appears once per row. The right-hand column name
         * comes from MessageSyncStatusTable.Columns.ID, which is "_id", the same value as
         * SynceMessagesTable.Columns.ID. SELECT * pulls columns from both tables, and both have an
         * _id column.
         */
        public static final String CREATE_VIEW = "CREATE VIEW IF NOT EXISTS " + VIEW_NAME + " AS "
                + "SELECT * FROM " + MessageSyncStatusTable.TABLE_NAME + " INNER JOIN " + SynceMessagesTable.TABLE_NAME + " ON "
                + MessageSyncStatusTable.TABLE_NAME + "."+ MessageSyncStatusTable.Columns.MESSAGE_ID + " = " + SynceMessagesTable.TABLE_NAME+"."+ MessageSyncStatusTable.Columns.ID + ";";
    }

    public static class SynceMessagesTable{

        public static final String TABLE_NAME = "sync_messages";

        /**
         * Path used only for matching. No table carries this name.
         */
        public static final String RANDOM_SYNCED_REMOTE_IDS = "random_remote_ids";
        public static final Uri URI_RANDOM_SYNCED_REMOTE_IDS = Uri.parse("content://" + AUTHORITY + "/" + RANDOM_SYNCED_REMOTE_IDS);

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final class Columns {
            public static final String ID = "_id";
            public static final String TYPE = "type";
            public static final String MSG_ID = "msg_id";
            public static final String ADDRESS = "address";
            public static final String DATE_TIME = "date_time";
            public static final String MMS_TYPE = "mms_type";
            public static final String READ = "read";
            public static final String BOX_TYPE = "box_type";
            public static final String M_ID = "m_id";
            public static final String IMDN_ID = "imdn_id";
        }

        /**
         * There is no IF NOT EXISTS, so running this while the table exists raises an error; pair
         * it with DROP_TABLE first when rebuilding. SQLite gives the declared type LONG NUMERIC
         * affinity, so whole numbers in msg_id and date_time are kept as integers.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + "("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + Columns.TYPE + " INTEGER,"
                + Columns.MSG_ID + " LONG,"
                + Columns.ADDRESS + " TEXT,"
                + Columns.DATE_TIME + " LONG,"
                + Columns.MMS_TYPE + " INTEGER,"
                + Columns.READ + " INTEGER,"
                + Columns.BOX_TYPE + " INTEGER, "
                + Columns.M_ID + " TEXT, "
                + Columns.IMDN_ID + " TEXT"
                + ");";

        /**
         * IF EXISTS lets this run without error when the table is absent, so drop-then-create can
         * run on a fresh or an existing database.
         */
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class MessageSyncStatusTable{

        public static final String TABLE_NAME = "message_sync_status";

        /**
         * Path used only for matching, with no table of this name behind it.
         */
        public static final String ALL_SYNCED_DEVICES = "all_synced_devices";
        public static final Uri URI_ALL_SYNCED_DEVICES = Uri.parse("content://" + AUTHORITY + "/" + ALL_SYNCED_DEVICES);

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * The value of each method name and bundle key equals its constant's name. Both sides of a
         * call that share these constants therefore agree on the strings.
         */
        public static final String CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS = "CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS";
        public static final String CALL_METHOD_UPDATE_DATE_TIME_ALL = "CALL_METHOD_UPDATE_DATE_TIME_ALL";

        public static final String CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST = "CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST";
        public static final String CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST = "CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST";
        public static final String CALL_BUNDLE_TAG_UPDATE_LIST = "CALL_BUNDLE_TAG_UPDATE_LIST";

        public static final class Columns {
            public static final String ID = "_id";
            public static final String MESSAGE_ID = "message_id";
            public static final String IS_SYNC = "is_sync";
            public static final String DEVICE_ID = "device_id";
        }

        /**
         * message_id holds a sync_messages _id, as the join in SyncMessagesAndStatusView shows.
         * is_sync starts at 0 when an insert leaves it out. device_id has no default, so it is
         * NULL unless given.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + "("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + Columns.MESSAGE_ID + " LONG,"
                + Columns.IS_SYNC + " INTEGER DEFAULT 0,"
                + Columns.DEVICE_ID + " TEXT "
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class SmsTable {
        public static final String TABLE_NAME = "sms";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * Adds the re_ columns to the shared message columns. The public constructor implicitly
         * calls the private one in CommonMessageColumn.
         */
        public static final class Columns extends MessageCompanionDbConstants.CommonMessageColumn {
            public static final String RE_TYPE = "re_type";
            public static final String RE_ORIGINAL_KEY = "re_original_key";
            public static final String RE_COUNT_INFO = "re_count_info";
            public static final String RE_IS_SELECTED = "re_is_selected";

            public Columns() {}
        }

        /**
         * number and msgbody are NOT NULL, so an insert without them fails. status and simId
         * default to -1. send_id is declared DOUBLE, which SQLite maps to REAL affinity, so an
         * integer 5 is read back as 5.0. Integers above 2^53 lose precision there. BOOL gets
         * NUMERIC affinity. device_id and the re_ text columns default to NULL.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.NUMBER + " TEXT NOT NULL, "
                + Columns.MSG_BODY + " TEXT NOT NULL, "
                + Columns.STATUS + " INTEGER DEFAULT -1, "
                + Columns.SEND_ID + " DOUBLE DEFAULT 0, "
                + Columns.ACCESSORY_MSG_ID + " INTEGER DEFAULT 0, "
                + Columns.SYNC + " BOOL DEFAULT FALSE, "
                + Columns.SIM_ID + " INTEGER DEFAULT -1, "
                + Columns.SIM_IMSI + " TEXT DEFAULT NULL,"
                + Columns.ITEM_ID + " INTEGER DEFAULT 0, "
                + Columns.CORRELATION_TAG + " TEXT, "
                + Columns.OBJECT_ID + " TEXT, "
                + Columns.CREATOR + " TEXT,"
                + Columns.DEVICE_ID + " TEXT DEFAULT NULL, "
                + Columns.RE_TYPE + " INTEGER DEFAULT 0, "
                + Columns.RE_ORIGINAL_KEY + " TEXT DEFAULT NULL, "
                + Columns.RE_COUNT_INFO + " TEXT DEFAULT NULL, "
                + Columns.RE_IS_SELECTED + " INTEGER DEFAULT 0"
                + "); ";
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class MmsTable {
        public static final String TABLE_NAME = "mms";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * Names only the MMS-specific columns. JSON_NAME, CONTENT_TYPE and MEDIA_URI are declared
         * again in RcsTable.Columns with equal values, not shared.
         */
        public static final class Columns extends MessageCompanionDbConstants.CommonMessageColumn {
            public static final String JSON_NAME = "json_name";
            public static final String CONTENT_TYPE = "content_type";
            public static final String MEDIA_URI = "media_uri";

            public Columns() {}
        }

        /**
         * Besides number and msgbody, json_name and media_uri are NOT NULL too. An MMS row
         * therefore needs all four values on insert. content_type may stay NULL.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.NUMBER + " TEXT NOT NULL, "
                + Columns.MSG_BODY + " TEXT NOT NULL, "
                + Columns.STATUS + " INTEGER DEFAULT -1, "
                + Columns.SEND_ID + " DOUBLE DEFAULT 0, "
                + Columns.ACCESSORY_MSG_ID + " INTEGER DEFAULT 0, "
                + Columns.SYNC + " BOOL DEFAULT FALSE, "
                + Columns.JSON_NAME + " TEXT NOT NULL, "
                + Columns.MEDIA_URI + " TEXT NOT NULL, "
                + Columns.ITEM_ID + " INTEGER DEFAULT 0, "
                + Columns.CORRELATION_TAG + " TEXT, "
                + Columns.OBJECT_ID + " TEXT, "
                + Columns.CREATOR + " TEXT, "
                + Columns.SIM_ID + " INTEGER DEFAULT -1, "
                + Columns.SIM_IMSI + " TEXT DEFAULT NULL,"
                + Columns.CONTENT_TYPE + " TEXT,"
                + Columns.DEVICE_ID + " TEXT DEFAULT NULL"
                + "); ";
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class RcsTable {
        public static final String TABLE_NAME = "rcs";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * Holds MMS-like media columns plus session_id and the re_ columns. RE_TYPE,
         * RE_ORIGINAL_KEY, RE_COUNT_INFO and RE_IS_SELECTED have the same values as in
         * SmsTable.Columns, so queries can name them alike across both tables.
         */
        public static final class Columns extends MessageCompanionDbConstants.CommonMessageColumn {
            public static final String JSON_NAME = "json_name";
            public static final String CONTENT_TYPE = "content_type";
            public static final String MEDIA_URI = "media_uri";
            public static final String SESSION_ID = "session_id";
            public static final String RE_TYPE = "re_type";
            public static final String RE_VALUE = "re_value";
            public static final String RE_ORIGINAL_BODY = "re_original_body";
            public static final String RE_ORIGINAL_KEY = "re_original_key";
            public static final String RE_BODY = "re_body";
            public static final String RE_CONTENT_URI = "re_content_uri";
            public static final String RE_RECIPIENT_ADDRESS = "re_recipient_address";
            public static final String RE_CONTENT_TYPE = "re_content_type";
            public static final String RE_FILE_NAME = "re_file_name";
            public static final String RE_COUNT_INFO = "re_count_info";
            public static final String RE_IS_SELECTED = "re_is_selected";
            public static final String RE_IS_LOCKED = "re_is_locked";

            public Columns() {}
        }

        /**
         * Has the same four NOT NULL columns as the mms table. Every re_ column can be omitted on
         * insert: text ones become NULL, and re_type, re_is_selected and re_is_locked become 0.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.NUMBER + " TEXT NOT NULL, "
                + Columns.MSG_BODY + " TEXT NOT NULL, "
                + Columns.STATUS + " INTEGER DEFAULT -1, "
                + Columns.SEND_ID + " DOUBLE DEFAULT 0, "
                + Columns.ACCESSORY_MSG_ID + " INTEGER DEFAULT 0, "
                + Columns.SYNC + " BOOL DEFAULT FALSE, "
                + Columns.JSON_NAME + " TEXT NOT NULL, "
                + Columns.MEDIA_URI + " TEXT NOT NULL, "
                + Columns.ITEM_ID + " INTEGER DEFAULT 0, "
                + Columns.CORRELATION_TAG + " TEXT, "
                + Columns.OBJECT_ID + " TEXT, "
                + Columns.SESSION_ID + " TEXT, "
                + Columns.CREATOR + " TEXT, "
                + Columns.SIM_ID + " INTEGER DEFAULT -1, "
                + Columns.SIM_IMSI + " TEXT DEFAULT NULL,"
                + Columns.CONTENT_TYPE + " TEXT,"
                + Columns.DEVICE_ID + " TEXT DEFAULT NULL, "
                + Columns.RE_TYPE + " INTEGER DEFAULT 0, "
                + Columns.RE_VALUE + " TEXT DEFAULT NULL, "
                + Columns.RE_ORIGINAL_BODY + " TEXT DEFAULT NULL, "
                + Columns.RE_ORIGINAL_KEY + " TEXT DEFAULT NULL, "
                + Columns.RE_BODY + " TEXT DEFAULT NULL, "
                + Columns.RE_CONTENT_URI + " TEXT DEFAULT NULL, "
                + Columns.RE_RECIPIENT_ADDRESS + " TEXT DEFAULT NULL, "
                + Columns.RE_CONTENT_TYPE + " TEXT DEFAULT NULL, "
                + Columns.RE_FILE_NAME + " TEXT DEFAULT NULL, "
                + Columns.RE_COUNT_INFO + " TEXT DEFAULT NULL, "
                + Columns.RE_IS_SELECTED + " INTEGER DEFAULT 0, "
                + Columns.RE_IS_LOCKED + " INTEGER DEFAULT 0"
                + "); ";
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class PendingQueueTable {
        public static final String TABLE_NAME = "pending_queue";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * json_item_id refers to a JsonItemTable _id by value. The schema has no foreign key, so
         * nothing in SQLite ties the two rows together.
         */
        public static final class Columns {
            public static final String ID = "_id";
            public static final String SEND_ID = "send_id";
            public static final String DEVICE_ID = "device_id";
            public static final String JSON_ITEM_ID = "json_item_id";
            public static final String TIMESTAMP = "timestamp";
            public static final String RETRY_COUNT = "retry_count";
            public static final String STATUS = "status";
            public static final String ACTION = "action";
        }

        /**
         * send_id, json_item_id and timestamp are NOT NULL and must be supplied on every insert.
         * retry_count starts at 0. status and action have no default and stay NULL until set.
         * send_id is LONG, so it has NUMERIC affinity, unlike the REAL send_id columns of the
         * message tables.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , "
                + Columns.SEND_ID + " LONG NOT NULL,"
                + Columns.DEVICE_ID + " TEXT,"
                + Columns.JSON_ITEM_ID + " LONG NOT NULL,"
                + Columns.TIMESTAMP + " LONG NOT NULL,"
                + Columns.RETRY_COUNT + " INTEGER DEFAULT 0,"
                + Columns.STATUS + " INTEGER, "
                + Columns.ACTION + " TEXT"
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class JsonItemTable {
        public static final String TABLE_NAME = "json_item";
        /**
         * Built from TABLE_NAME, so it yields "json_item/#" and always follows any rename of the
         * table.
         */
        public static final String URI_STRING_JSON_ITEM_ID = TABLE_NAME + "/#";
        /**
         * Matching path only. It names no table, and CONTENT_URI_UNUSED_JSON_ITEMS below is built
         * from it.
         */
        public static final String URI_STRING_UNUSED_JSON_ITEMS = "unused_json_items";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final Uri CONTENT_URI_UNUSED_JSON_ITEMS = Uri.parse("content://" + AUTHORITY + "/" + URI_STRING_UNUSED_JSON_ITEMS);

        public static final class Columns {
            public static final String ID = "_id";
            public static final String FILE_PATH = "file_path";
            public static final String BYTE_SIZE = "byte_size";
        }

        /**
         * Each row pairs a file_path with a byte_size. Both columns are nullable, so a row can
         * exist before either value is known.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , "
                + Columns.FILE_PATH + " TEXT,"
                + Columns.BYTE_SIZE + " LONG"
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class StopAlertTable {
        public static final String TABLE_NAME = "stop_alert";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * type and msg_id have the same names as in SynceMessagesTable.Columns but belong to a
         * separate table.
         */
        public static final class Columns {
            public static final String ID = "_id";
            public static final String TYPE = "type";
            public static final String MSG_ID = "msg_id";
            public static final String DEVICE_ID = "device_id";
        }

        /**
         * _id is INTEGER PRIMARY KEY without AUTOINCREMENT. An insert may set _id itself, and
         * after the highest row is deleted SQLite may hand out that id again.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + "("
                + Columns.ID + " INTEGER PRIMARY KEY, "
                + Columns.TYPE + " INTEGER,"
                + Columns.MSG_ID + " LONG,"
                + Columns.DEVICE_ID + " TEXT DEFAULT NULL"
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class MmsNotificationTable {
        public static final String TABLE_NAME = "mms_notification";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final class Columns {
            public static final String ID = "_id";
            public static final String CONTENT_LOCATION = "content_location";
            public static final String TRANSACTION_ID = "transaction_id";
        }

        /**
         * Unlike the other tables, this uses IF NOT EXISTS. Running it again on a database that
         * already has the table does nothing instead of failing.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME  + "("
                + Columns.ID + " INTEGER PRIMARY KEY, "
                + Columns.CONTENT_LOCATION + " TEXT, "
                + Columns.TRANSACTION_ID + " TEXT"
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static class SyncSpamFilterTable {

        /**
         * Holds the spam filter entries, each with an on/off flag and a timestamp.
         */
        public static final String TABLE_NAME = "sync_spam_filter";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final class Columns {
            public static final String ID = "_id";
            public static final String FILTER = "filter";
            public static final String ENABLE = "enable";
            public static final String TIMESTAMP = "timestamp";
        }

        /**
         * filter is NOT NULL UNIQUE, so a second row with the same filter text breaks the
         * constraint. SQLiteDatabase.insert then returns -1, and insertWithOnConflict with
         * CONFLICT_REPLACE swaps the old row for the new one. timestamp must be given. enable has
         * no default and stays NULL if omitted.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Columns.FILTER + " TEXT NOT NULL UNIQUE,"
                + Columns.ENABLE + " INTEGER,"
                + Columns.TIMESTAMP + " LONG NOT NULL"
                + ");";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    }
}
