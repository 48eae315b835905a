/*
 * Defines the provider authority, the URI match codes and, for each of seven tables, its name,
 * content URI and create and drop SQL. The static block registers every table name plus the
 * "messages" path with a shared UriMatcher, so a provider can switch on the code that match()
 * returns. Every table inherits _id, msg_id and device_id through CommonColumn. Six tables add
 * updated_timestamp and data, while attachment adds file_path instead.
 */
package com.samsung.android.companionapps.messagebnr.provider;

import android.content.UriMatcher;
import android.net.Uri;

public class MessageBnRDbConstants {

    /**
     * Used both in MATCHER registrations and in every CONTENT_URI_STRING, so a change here moves
     * the matcher and the URIs together.
     */
    public static final String AUTHORITY = "com.samsung.android.heartplugin.messagebnr";

    /**
     * Registered with the matcher under code 3, but none of the tables defined here has this name.
     */
    private static final String URI_PATH_MESSAGES = "messages";

    // URI MATCHER
    public static final int URL_BNR_SMS         = 0;
    /**
     * Codes must stay unique, because match() returns the code registered for a path. NO_MATCH is
     * -1, so none of codes 0 to 7 collides with it, and their values do not follow the order of
     * registration.
     */
    public static final int URL_BNR_MMS         = 1;
    public static final int URL_BNR_ATTACHMENT  = 2;
    public static final int URL_BNR_MESSAGES    = 3;
    public static final int URL_BNR_SPAM_SMS    = 4;
    public static final int URL_BNR_DRAFT_SMS   = 5;
    public static final int URL_BNR_DRAFT_PARTS = 6;
    public static final int URL_BNR_SPAM_MMS   = 7;

    /**
     * Shared static matcher whose root code is NO_MATCH. Any path not registered below, including
     * the bare authority, matches to -1.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, SmsTable.TABLE_NAME, URL_BNR_SMS);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, MmsTable.TABLE_NAME, URL_BNR_MMS);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, SpamSmsTable.TABLE_NAME, URL_BNR_SPAM_SMS);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, DraftSmsTable.TABLE_NAME, URL_BNR_DRAFT_SMS);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, DraftPartsTable.TABLE_NAME, URL_BNR_DRAFT_PARTS);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, AttachmentTable.TABLE_NAME, URL_BNR_ATTACHMENT);
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, SpamMmsTable.TABLE_NAME, URL_BNR_SPAM_MMS);
        // ".../messages" returns 3, which lets a provider tell this path apart from the
        // single-table codes.
        MATCHER.addURI(MessageBnRDbConstants.AUTHORITY, URI_PATH_MESSAGES, URL_BNR_MESSAGES);
    }

    /**
     * Package-private, and no CREATE_TABLE statement in this class includes this column.
     */
    static final String MESSAGE_TYPE_COLUMN = "message_type";

    // Common Columns
    public static class CommonColumn {
        /**
         * Each table's Columns class extends this one, so SmsTable.Columns.ID resolves to "_id"
         * and every table shares these three names.
         */
        public static final String ID = "_id";
        public static final String MSG_ID = "msg_id";
        public static final String DEVICE_ID = "device_id";
    }

    public static class SmsTable {
        /**
         * The table name is also the matcher path and the last URI segment, so renaming it changes
         * the table, the URI and the match key together.
         */
        public static final String TABLE_NAME = "sms";
        public static final String CONTENT_URI_STRING =
                "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * IF EXISTS makes the statement succeed when the table is absent.
         */
        public static final String DROP_TABLE =
                "DROP TABLE IF EXISTS " + SmsTable.TABLE_NAME;
        /**
         * Builds "CREATE TABLE sms(_id INTEGER PRIMARY KEY, msg_id INTEGER, updated_timestamp
         * INTEGER, data TEXT NOT NULL, device_id TEXT NOT NULL);". In SQLite, _id aliases the
         * rowid and is assigned when omitted, an insert that lacks data or device_id fails, and
         * with no IF NOT EXISTS a second run throws.
         */
        public static final String CREATE_TABLE =
                "CREATE TABLE " + SmsTable.TABLE_NAME + "("
                        + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                        + Columns.MSG_ID + " INTEGER" + ", "
                        + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                        + Columns.DATA + " TEXT NOT NULL" + ", "
                        + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        /**
         * These fields are the column names used in CREATE_TABLE above, so renaming one changes
         * the schema.
         */
        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    public static class MmsTable {
        /**
         * Uses the same five-column layout as sms, under the name "mms" and match code 1.
         */
        public static final String TABLE_NAME = "mms";
        public static final String CONTENT_URI_STRING =
                "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
                "DROP TABLE IF EXISTS " + MmsTable.TABLE_NAME;
        public static final String CREATE_TABLE =
                "CREATE TABLE " + MmsTable.TABLE_NAME + "("
                        + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                        + Columns.MSG_ID + " INTEGER" + ", "
                        + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                        + Columns.DATA + " TEXT NOT NULL" + ", "
                        + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    public static class SpamSmsTable {
        /**
         * Uses the same five-column layout, with its own name, URI and match code 4.
         */
        public static final String TABLE_NAME = "spam_sms";
        public static final String CONTENT_URI_STRING =
                "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
                "DROP TABLE IF EXISTS " + SpamSmsTable.TABLE_NAME;
        public static final String CREATE_TABLE =
                "CREATE TABLE " + SpamSmsTable.TABLE_NAME + "("
                        + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                        + Columns.MSG_ID + " INTEGER" + ", "
                        + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                        + Columns.DATA + " TEXT NOT NULL" + ", "
                        + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    public static class DraftSmsTable {
        /**
         * Uses the same five-column layout, with match code 5.
         */
        public static final String TABLE_NAME = "draft_sms";
        public static final String CONTENT_URI_STRING =
                "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
                "DROP TABLE IF EXISTS " + DraftSmsTable.TABLE_NAME;
        public static final String CREATE_TABLE =
                "CREATE TABLE " + DraftSmsTable.TABLE_NAME + "("
                        + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                        + Columns.MSG_ID + " INTEGER" + ", "
                        + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                        + Columns.DATA + " TEXT NOT NULL" + ", "
                        + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    public static class DraftPartsTable {
        /**
         * Uses the same five-column layout as the message tables, with match code 6.
         */
        public static final String TABLE_NAME = "draft_parts";
        public static final String CONTENT_URI_STRING =
            "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
            "DROP TABLE IF EXISTS " + DraftPartsTable.TABLE_NAME;
        public static final String CREATE_TABLE =
            "CREATE TABLE " + DraftPartsTable.TABLE_NAME + "("
                + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                + Columns.MSG_ID + " INTEGER" + ", "
                + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                + Columns.DATA + " TEXT NOT NULL" + ", "
                + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    public static class AttachmentTable {
        public static final String TABLE_NAME = "attachment";
        public static final String CONTENT_URI_STRING =
                "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
                "DROP TABLE IF EXISTS " + AttachmentTable.TABLE_NAME;
        /**
         * Builds "CREATE TABLE attachment(_id INTEGER PRIMARY KEY, msg_id INTEGER, file_path TEXT
         * NOT NULL, device_id TEXT NOT NULL);". This table has no timestamp or data column.
         */
        public static final String CREATE_TABLE =
                "CREATE TABLE " + AttachmentTable.TABLE_NAME + "("
                        + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                        + Columns.MSG_ID + " INTEGER" + ", "
                        + Columns.FILE_PATH + " TEXT NOT NULL" + ", "
                        + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String FILE_PATH = "file_path";
        }
    }

    public static class SpamMmsTable {
        /**
         * Uses the same five-column layout, with match code 7.
         */
        public static final String TABLE_NAME = "spam_mms";
        public static final String CONTENT_URI_STRING =
            "content://" + AUTHORITY + "/" + TABLE_NAME;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        public static final String DROP_TABLE =
            "DROP TABLE IF EXISTS " + SpamMmsTable.TABLE_NAME;
        public static final String CREATE_TABLE =
            "CREATE TABLE " + SpamMmsTable.TABLE_NAME + "("
                + Columns.ID + " INTEGER PRIMARY KEY" + ", "
                + Columns.MSG_ID + " INTEGER" + ", "
                + Columns.UPDATED_TIMESTAMP + " INTEGER" + ", "
                + Columns.DATA + " TEXT NOT NULL" + ", "
                + Columns.DEVICE_ID + " TEXT NOT NULL" + ");";

        public final static class Columns extends CommonColumn {
            public static final String UPDATED_TIMESTAMP = "updated_timestamp";
            public static final String DATA = "data";
        }
    }

    // Union default projections
    static final String[] UNION_COLUMNS = new String[]{
            CommonColumn.ID,
            CommonColumn.MSG_ID,
            CommonColumn.DEVICE_ID
    };
}
