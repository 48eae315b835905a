/*
 * Builds the read queries on sync_messages_and_status and message_sync_status that the provider's
 * query method cannot express as a plain table query.
 */
package com.samsung.android.companionapps.message.provider.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageCompanionDbQuery {
    private static final String TAG = "WMP/MessageCompanionDbQuery";

    public static Cursor queryAllSyncedDevices(SQLiteDatabase db) {
        return db.rawQuery("SELECT DISTINCT device_id FROM message_sync_status", null);
    }

    public static Cursor queryRandomSyncedRemoteIds(SQLiteDatabase db, String[] projection, String selection) {
        // A null or empty projection selects all columns; otherwise the names are joined with
        // commas.
        String columns = (projection == null || projection.length == 0) ? "*" : TextUtils.join(", ", projection);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append(columns);
        sb.append(" FROM sync_messages_and_status WHERE ");
        // The selection is always appended after WHERE and no arguments are bound, so callers must
        // pass a complete, non-empty condition.
        sb.append(selection);
        sb.append(" ORDER BY ");
        sb.append("RANDOM()");
        sb.append(" LIMIT ");
        // Returns at most ten rows, in a new random order on each call.
        sb.append(10);
        return db.rawQuery(sb.toString(), null);
    }

    public static Cursor querySyncedMessagesAndStatus(SQLiteDatabase db, @NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String queryParameter = uri.getQueryParameter("device_id");
        if (TextUtils.isEmpty(queryParameter)) {
            Log.e(TAG, "This uri has no device_id param!!");
            return null;
        }
        // The device id is bound as the last argument
        String[] args;
        // Example: selectionArgs {"1"} with ?device_id=abc become {"1", "abc"}.
        if (selectionArgs == null) {
            args = new String[]{queryParameter};
        } else {
            args = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
            args[selectionArgs.length] = queryParameter;
        }
        // Wrapping the caller's selection in parentheses keeps an OR inside it from escaping the
        // device filter, e.g. "(type=?) AND device_id=?".
        return db.query("sync_messages_and_status", projection, TextUtils.isEmpty(selection) ? "device_id=?" : "(" + selection + ") AND device_id=?", args, null, null, sortOrder);
    }
}
