/*
 * Exposes the companion app's message backup database through a content provider. Each call
 * matches the URI with MessageBnRDbConstants.MATCHER and maps the code to one table: 0 sms, 1 mms,
 * 2 attachment, 4 spam_sms, 5 draft_sms, 6 draft_parts and 7 spam_mms. Reads use the readable
 * database and writes use the writable one, both taken from the MessageBnRDbHelper singleton on
 * every call. Code 3 is handled only by query, where getMessages merges the six message tables
 * into one cursor; insert, update and delete treat it like an unknown code. An unmatched URI is
 * logged and answered with null or zero rather than an exception.
 */
package com.samsung.android.companionapps.messagebnr.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageBnRProvider extends ContentProvider {
    private static final String TAG = "MBR/MessageBnRProvider";

    /**
     * Shorthand for the union query with no bound arguments and no sort order, so any ?
     * placeholder in the selection is left unbound.
     */
    private Cursor getMessages(SQLiteDatabase db, String[] projection, String selection) {
        return getMessages(db, projection, selection, null, null);
    }

    /**
     * Builds one SQL string that runs the same projection and the same filter against sms, mms,
     * spam_sms, draft_sms, draft_parts and spam_mms. It tags each row with a message_type literal
     * naming its source table and joins the selects with UNION, which also drops rows that are
     * identical in every selected column, the tag included. Every table must therefore have every
     * projected column, or compiling the query fails.
     */
    private Cursor getMessages(SQLiteDatabase db, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        // A null projection falls back to MessageBnRDbConstants.UNION_COLUMNS. The list is joined
        // with commas, so {_id, body} becomes "_id,body", and that text is pasted into each of the
        // six selects.
        String union = TextUtils.join(",", handleNullMessageProjection(projection));

        if (!TextUtils.isEmpty(selection)) {
            // the selection has to be a single expression that stays valid when wrapped once more
            SQLiteStatement statement = db.compileStatement(
                    "SELECT 1 FROM sms WHERE ((" + selection + "))");
            // The statement is compiled only so that SQLite rejects a malformed selection with an
            // exception before the full union is built; it is never executed and is closed
            // straight away.
            statement.close();
        }
        // An empty or null selection becomes (1), a condition true for every row, so each WHERE
        // clause stays valid; otherwise the selection is parenthesised so its own OR terms cannot
        // bind to the text around it.
        String where = TextUtils.isEmpty(selection) ? "(1)" : "(" + selection + ")";

        String query = "SELECT " +
                union +
                "," + "'sms'" + " AS " +
                "message_type" +
                " FROM " +
                "sms" +
                " WHERE " +
                where +
                " UNION " +
                " SELECT " +
                union +
                "," +
                "'mms'" +
                " AS " +
                "message_type" +
                " FROM " +
                "mms" +
                " WHERE " +
                where +
                " UNION " +
                " SELECT " +
                union +
                "," +
                "'spam_sms'" +
                " AS " +
                "message_type" +
                " FROM " +
                "spam_sms" +
                " WHERE " +
                where +
                " UNION " +
                " SELECT " +
                union +
                "," +
                "'draft_sms'" +
                " AS " +
                "message_type" +
                " FROM " +
                "draft_sms" +
                " WHERE " +
                where +
                " UNION " +
                " SELECT " +
                union +
                "," +
                "'draft_parts'" +
                " AS " +
                "message_type" +
                " FROM " +
                "draft_parts" +
                " WHERE " +
                where +
                " UNION " +
                " SELECT " +
                union +
                "," +
                "'spam_mms'" +
                " AS " +
                "message_type" +
                " FROM " +
                "spam_mms" +
                " WHERE " +
                where;

        // ORDER BY is appended once, after the last select, so it sorts the whole union and can
        // only name result columns, such as message_type or projected ones.
        if (!TextUtils.isEmpty(sortOrder)) {
            query += " ORDER BY " + sortOrder;
        }
        String[] args = null;
        if (selectionArgs != null) {
            // the selection appears once in each of the six unioned selects
            args = new String[selectionArgs.length * 6];
            // Each copy is placed at offset i times the argument count. With {a, b} the array
            // becomes a,b,a,b,... for twelve entries, matching the placeholders in order through
            // the six WHERE clauses.
            for (int i = 0; i < 6; i++) {
                System.arraycopy(selectionArgs, 0, args, i * selectionArgs.length, selectionArgs.length);
            }
        }
        return db.rawQuery(query, args);
    }

    private static String[] handleNullMessageProjection(String[] projection) {
        return (projection != null) ? projection : MessageBnRDbConstants.UNION_COLUMNS;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The match code alone chooses the table; path segments past the match, such as a row id,
        // are never added to the selection.
        int matchedCode = MessageBnRDbConstants.MATCHER.match(uri);

        Context context = getContext();
        SQLiteDatabase db = MessageBnRDbHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;

        Log.v(TAG, "query, matched:" + matchedCode);

        switch (matchedCode) {
            // Single-table codes pass every argument straight to SQLiteDatabase.query, so a null
            // projection returns all columns; grouping and having are not used.
            case 0:
                cursor = db.query("sms",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 1:
                cursor = db.query("mms",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                cursor = db.query("attachment",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 3:
                // union of all message tables
                cursor = getMessages(db, projection, selection, selectionArgs, sortOrder);
                break;
            case 4:
                cursor = db.query("spam_sms",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 5:
                cursor = db.query("draft_sms",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 6:
                cursor = db.query("draft_parts",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 7:
                cursor = db.query("spam_mms",
                        projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // Unknown codes only log, and the method then returns a null cursor.
            default:
                Log.e(TAG, "Invalid Uri : " + uri);
                break;
        }

        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // There is no case for code 3 here, so an insert into the merged view falls to the default
        // branch.
        int matchedCode = MessageBnRDbConstants.MATCHER.match(uri);

        Context context = getContext();
        SQLiteDatabase db = MessageBnRDbHelper.getInstance(context).getWritableDatabase();
        long rowId;
        Uri returnUri = null;

        switch (matchedCode) {
            case 0:
                rowId = db.insert("sms", null, values);
                // The new row id is appended to the table's content URI. SQLiteDatabase.insert
                // returns -1 when the row cannot be written, and that -1 is appended the same way.
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.SmsTable.CONTENT_URI, "/" + rowId);
                break;
            case 1:
                rowId = db.insert("mms", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.MmsTable.CONTENT_URI, "/" + rowId);
                break;
            case 2:
                rowId = db.insert("attachment", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.AttachmentTable.CONTENT_URI, "/" + rowId);
                break;
            case 4:
                rowId = db.insert("spam_sms", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.SpamSmsTable.CONTENT_URI, "/" + rowId);
                break;
            case 5:
                rowId = db.insert("draft_sms", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.DraftSmsTable.CONTENT_URI, "/" + rowId);
                break;
            case 6:
                rowId = db.insert("draft_parts", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.DraftPartsTable.CONTENT_URI, "/" + rowId);
                break;
            case 7:
                rowId = db.insert("spam_mms", null, values);
                returnUri = Uri.withAppendedPath(MessageBnRDbConstants.SpamMmsTable.CONTENT_URI, "/" + rowId);
                break;
            // An unmatched URI, code 3 included, leaves returnUri null.
            default:
                Log.e(TAG, "Invalid Uri : " + uri);
                break;
        }
        return returnUri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int matchedCode = MessageBnRDbConstants.MATCHER.match(uri);

        Context context = getContext();
        SQLiteDatabase db = MessageBnRDbHelper.getInstance(context).getWritableDatabase();
        int rowsDeleted = 0;

        // A null selection is passed on to SQLiteDatabase.delete, which then removes every row of
        // the matched table; the returned count is the number of rows removed.
        switch (matchedCode) {
            case 0:
                rowsDeleted = db.delete("sms", selection, selectionArgs);
                break;
            case 1:
                rowsDeleted = db.delete("mms", selection, selectionArgs);
                break;
            case 2:
                rowsDeleted = db.delete("attachment", selection, selectionArgs);
                break;
            case 4:
                rowsDeleted = db.delete("spam_sms", selection, selectionArgs);
                break;
            case 5:
                rowsDeleted = db.delete("draft_sms", selection, selectionArgs);
                break;
            case 6:
                rowsDeleted = db.delete("draft_parts", selection, selectionArgs);
                break;
            case 7:
                rowsDeleted = db.delete("spam_mms", selection, selectionArgs);
                break;
            // Unmatched codes, code 3 included, delete nothing and report zero rows.
            default:
                Log.e(TAG, "Invalid Uri : " + uri);
                break;
        }

        return rowsDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        int matchedCode = MessageBnRDbConstants.MATCHER.match(uri);

        Context context = getContext();
        SQLiteDatabase db = MessageBnRDbHelper.getInstance(context).getWritableDatabase();
        int rowsUpdated = 0;

        // values supplies the new column values and selection picks the rows. The count of changed
        // rows is returned, which is zero for an unmatched URI or code 3.
        switch (matchedCode) {
            case 0:
                rowsUpdated = db.update("sms", values, selection, selectionArgs);
                break;
            case 1:
                rowsUpdated = db.update("mms", values, selection, selectionArgs);
                break;
            case 2:
                rowsUpdated = db.update("attachment", values, selection, selectionArgs);
                break;
            case 4:
                rowsUpdated = db.update("spam_sms", values, selection, selectionArgs);
                break;
            case 5:
                rowsUpdated = db.update("draft_sms", values, selection, selectionArgs);
                break;
            case 6:
                rowsUpdated = db.update("draft_parts", values, selection, selectionArgs);
                break;
            case 7:
                rowsUpdated = db.update("spam_mms", values, selection, selectionArgs);
                break;
            default:
                Log.e(TAG, "Invalid Uri : " + uri);
                break;
        }
        return rowsUpdated;
    }
}
