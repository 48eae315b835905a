/*
 * Removes json_item rows that no pending_queue row refers to, together with the files named in
 * their file_path column, inside one transaction. It first gathers the ids still in use. It then
 * queries and deletes the remaining rows with the same selection, so the files removed correspond
 * to the rows removed.
 */
package com.samsung.android.companionapps.message.provider.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.SqlUtil;

import java.io.File;
import java.util.HashSet;

class MessageCompanionDbDelete {
    private static final String TAG = "WMP/MessageCompanionDbDelete";

    public MessageCompanionDbDelete() {
    }

    public static int deleteUnusedJsonItems(SQLiteDatabase db) {
        String selection;
        try {
            db.beginTransaction();
            // Ids of json items still referenced by the pending queue
            HashSet usedIds = new HashSet();
            // DISTINCT returns each referenced id once, and the set would drop duplicates anyway.
            Cursor rawQuery = db.rawQuery("SELECT DISTINCT json_item_id FROM pending_queue", null);
            if (rawQuery != null) {
                try {
                    int columnIndex = rawQuery.getColumnIndex("json_item_id");
                    while (rawQuery.moveToNext()) {
                        usedIds.add(Long.valueOf(rawQuery.getLong(columnIndex)));
                    }
                } catch (Throwable th) {
                    if (rawQuery != null) {
                        try {
                            rawQuery.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
            if (usedIds.size() > 0) {
                selection = SqlUtil.getSelectionIdsNotIn("_id", usedIds);
            } else {
                // With no referenced ids the selection is null, so every json_item row and its
                // file are removed.
                selection = null;
            }
            Cursor query = db.query("json_item", new String[]{"file_path"}, selection, null, null, null, null);
            int delete = 0;
            if (query != null) {
                try {
                    int filePathIndex = query.getColumnIndex("file_path");
                    while (query.moveToNext()) {
                        String string = query.getString(filePathIndex);
                        File file = new File(string);
                        // Missing files are skipped; file deletion happens on disk at once and is
                        // not undone if the transaction later rolls back.
                        if (file.exists()) {
                            file.delete();
                            Log.i(TAG, "deleteUnusedJsonItems() deleted path : " + string);
                        }
                    }
                    // Uses the same selection as the file query so that exactly those rows are
                    // deleted; if the cursor was null this step is skipped and 0 is returned.
                    delete = db.delete("json_item", selection, null);
                    Log.i(TAG, "deleteUnusedJsonItems() count : " + delete);
                } catch (Throwable th) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                query.close();
            }
            db.setTransactionSuccessful();
            // The count is returned after setTransactionSuccessful, and finally then commits the
            // transaction.
            return delete;
        } finally {
            db.endTransaction();
        }
    }
}
