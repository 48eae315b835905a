/*
 * Routes content-provider operations to SQLite tables in one shared database. Each method matches
 * the Uri against MessageCompanionDbConstants.MATCHER and switches on the integer code to pick a
 * table, or hands special codes to the MessageCompanionDbQuery, MessageCompanionDbDelete and
 * MessageCompanionDbCall helpers. The context and database are set once in the constructor and
 * used by every operation; this class neither opens nor closes the database. Insert, delete,
 * update and call are timed with a TimeChecker started before the work and ended after it, while
 * query is not timed. Unmatched Uris are logged and yield 0 or null instead of an exception.
 */
package com.samsung.android.companionapps.message.provider.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.TimeChecker;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

public class MessageCompanionDatabase implements DatabaseInterface {
    private static final String TAG = "WMP/MessageCompanionDatabase";
    /**
     * Used only to pass to SqliteWrapper.notifyChange after pending-queue inserts.
     */
    private Context mContext;
    /**
     * Supplied by the constructor's caller; every operation runs on it directly, so its lifetime
     * belongs to whoever built this object.
     */
    private SQLiteDatabase mDatabase;

    private MessageCompanionDatabase() {
    }

    public MessageCompanionDatabase(Context context, SQLiteDatabase db) {
        this.mContext = context;
        this.mDatabase = db;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int count;
        // The matcher's integer code selects the table, and a code names the same table in insert,
        // delete, update and query, e.g. 10 is sms and 21 is json_item.
        int match = MessageCompanionDbConstants.MATCHER.match(uri);
        TimeChecker timeChecker = new TimeChecker();
        timeChecker.start();
        switch (match) {
            case 1:
                count = this.mDatabase.delete("sync_messages", selection, selectionArgs);
                break;
            case 2:
                count = this.mDatabase.delete("message_sync_status", selection, selectionArgs);
                break;
            case 10:
                count = this.mDatabase.delete("sms", selection, selectionArgs);
                break;
            case 11:
                count = this.mDatabase.delete("mms", selection, selectionArgs);
                break;
            case 12:
                count = this.mDatabase.delete("rcs", selection, selectionArgs);
                break;
            case 20:
                count = this.mDatabase.delete("pending_queue", selection, selectionArgs);
                break;
            case 21:
                count = this.mDatabase.delete("json_item", selection, selectionArgs);
                break;
            case 23:
                // Code 23 ignores selection and selectionArgs: the helper decides which json_item
                // rows to remove, also deletes their files, and returns the removed row count.
                count = MessageCompanionDbDelete.deleteUnusedJsonItems(this.mDatabase);
                break;
            case 30:
                count = this.mDatabase.delete("stop_alert", selection, selectionArgs);
                break;
            case 40:
                count = this.mDatabase.delete("mms_notification", selection, selectionArgs);
                break;
            case 50:
                count = this.mDatabase.delete("sync_spam_filter", selection, selectionArgs);
                break;
            // Codes that only query accepts, such as 0, 3, 4 and 22, land here and report zero
            // deleted rows.
            default:
                Log.e(TAG, "Invalid Uri = " + uri);
                count = 0;
                break;
        }
        // Timing ends after every branch, including the invalid one, so the log entry is written
        // even when nothing was deleted.
        timeChecker.end(TAG, "delete : " + uri);
        return count;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Stays null for unmatched Uris, which is what callers receive in that case.
        Uri resultUri = null;
        long insert;
        int match = MessageCompanionDbConstants.MATCHER.match(uri);
        TimeChecker timeChecker = new TimeChecker();
        timeChecker.start();
        switch (match) {
            case 1:
                // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value
                // goes into the returned Uri either way.
                insert = this.mDatabase.insert("sync_messages", null, values);
                // Here and for message_sync_status, pending_queue, json_item and sync_spam_filter
                // the segment is a slash followed by the id, while sms, mms, rcs, stop_alert and
                // mms_notification append the bare id.
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, "/" + insert);
                break;
            case 2:
                insert = this.mDatabase.insert("message_sync_status", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, "/" + insert);
                break;
            case 10:
                insert = this.mDatabase.insert("sms", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.SmsTable.CONTENT_URI, String.valueOf(insert));
                break;
            case 11:
                insert = this.mDatabase.insert("mms", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.MmsTable.CONTENT_URI, String.valueOf(insert));
                break;
            case 12:
                insert = this.mDatabase.insert("rcs", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.RcsTable.CONTENT_URI, String.valueOf(insert));
                break;
            case 20:
                insert = this.mDatabase.insert("pending_queue", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.PendingQueueTable.CONTENT_URI, "/" + insert);
                // Only pending-queue inserts pass the new row's Uri to SqliteWrapper.notifyChange;
                // inserts into the other tables send no notification from this method.
                SqliteWrapper.notifyChange(this.mContext, resultUri, null);
                break;
            case 21:
                insert = this.mDatabase.insert("json_item", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.JsonItemTable.CONTENT_URI, "/" + insert);
                break;
            case 30:
                insert = this.mDatabase.insert("stop_alert", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.StopAlertTable.CONTENT_URI, String.valueOf(insert));
                break;
            case 40:
                insert = this.mDatabase.insert("mms_notification", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, String.valueOf(insert));
                break;
            case 50:
                insert = this.mDatabase.insert("sync_spam_filter", null, values);
                resultUri = Uri.withAppendedPath(MessageCompanionDbConstants.SyncSpamFilterTable.CONTENT_URI, "/" + insert);
                break;
            default:
                // No row is written and the method returns null.
                Log.e(TAG, "Invalid Uri : " + uri.toString());
                break;
        }
        timeChecker.end(TAG, "insert : " + uri);
        return resultUri;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int match = MessageCompanionDbConstants.MATCHER.match(uri);
        Cursor cursor = null;
        // Codes 0, 3 and 4 return the helper's cursor straight away; all other codes fall through
        // to the single return at the end.
        if (match == 0) {
            // Code 0 needs a device_id query parameter on the Uri; without it the helper returns
            // null.
            return MessageCompanionDbQuery.querySyncedMessagesAndStatus(this.mDatabase, uri, projection, selection, selectionArgs, sortOrder);
        }
        if (match == 1) {
            cursor = this.mDatabase.query("sync_messages", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (match == 2) {
            cursor = this.mDatabase.query("message_sync_status", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (match == 3) {
            // The helper receives neither selectionArgs nor sortOrder, so the selection must be
            // complete text, and results are capped at ten random rows.
            return MessageCompanionDbQuery.queryRandomSyncedRemoteIds(this.mDatabase, projection, selection);
        } else {
            if (match == 4) {
                // Projection, selection and sort order are not passed on; the cursor has one
                // column of distinct device ids.
                return MessageCompanionDbQuery.queryAllSyncedDevices(this.mDatabase);
            }
            if (match == 10) {
                cursor = this.mDatabase.query("sms", projection, selection, selectionArgs, null, null, sortOrder);
            } else if (match == 11) {
                cursor = this.mDatabase.query("mms", projection, selection, selectionArgs, null, null, sortOrder);
            } else if (match == 12) {
                cursor = this.mDatabase.query("rcs", projection, selection, selectionArgs, null, null, sortOrder);
            } else if (match == 30) {
                cursor = this.mDatabase.query("stop_alert", projection, selection, selectionArgs, null, null, sortOrder);
            } else if (match == 40) {
                cursor = this.mDatabase.query("mms_notification", projection, selection, selectionArgs, null, null, sortOrder);
            } else if (match != 50) {
                switch (match) {
                    case 20:
                        cursor = this.mDatabase.query("pending_queue", projection, selection, selectionArgs, null, null, sortOrder);
                        break;
                    case 21:
                        cursor = this.mDatabase.query("json_item", projection, selection, selectionArgs, null, null, sortOrder);
                        break;
                    case 22:
                        // Expose the stored file path as the _data column of a single item
                        String[] filePathProjection = {"file_path as _data"};
                        String idSelection = "_id = ?";
                        // The item id comes from the last path segment and is bound as an
                        // argument; the caller's projection, selection and args are replaced, and
                        // only sortOrder is kept.
                        String[] idSelectionArgs = {uri.getLastPathSegment()};
                        cursor = this.mDatabase.query("json_item", filePathProjection, idSelection, idSelectionArgs, null, null, sortOrder);
                        break;
                    default:
                        // Leaves cursor null, so an unknown Uri yields a null Cursor.
                        Log.e(TAG, "Invalid Uri : " + uri.toString());
                        break;
                }
            } else {
                cursor = this.mDatabase.query("sync_spam_filter", projection, selection, selectionArgs, null, null, sortOrder);
            }
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int count;
        // Uses the same code-to-table mapping as delete, except that code 40 (mms_notification)
        // has no update case and falls to the default.
        int match = MessageCompanionDbConstants.MATCHER.match(uri);
        TimeChecker timeChecker = new TimeChecker();
        timeChecker.start();
        switch (match) {
            case 1:
                count = this.mDatabase.update("sync_messages", values, selection, selectionArgs);
                break;
            case 2:
                count = this.mDatabase.update("message_sync_status", values, selection, selectionArgs);
                break;
            case 10:
                count = this.mDatabase.update("sms", values, selection, selectionArgs);
                break;
            case 11:
                count = this.mDatabase.update("mms", values, selection, selectionArgs);
                break;
            case 12:
                count = this.mDatabase.update("rcs", values, selection, selectionArgs);
                break;
            case 20:
                count = this.mDatabase.update("pending_queue", values, selection, selectionArgs);
                break;
            case 21:
                count = this.mDatabase.update("json_item", values, selection, selectionArgs);
                break;
            case 30:
                count = this.mDatabase.update("stop_alert", values, selection, selectionArgs);
                break;
            case 50:
                count = this.mDatabase.update("sync_spam_filter", values, selection, selectionArgs);
                break;
            default:
                Log.e(TAG, "Invalid Uri = " + uri);
                // Reporting zero makes an unknown Uri look to callers like a selection that
                // matched no rows.
                count = 0;
                break;
        }
        timeChecker.end(TAG, "update : " + uri);
        return count;
    }

    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        TimeChecker timeChecker = new TimeChecker();
        timeChecker.start();
        // Only two method names are recognised; any other name is timed and logged but does
        // nothing. Both helpers receive extras as given and return early when it is null.
        if (method.equals("CALL_METHOD_UPDATE_DATE_TIME_ALL")) {
            MessageCompanionDbCall.updateDateTimeOnSyncedMessages(this.mDatabase, extras);
        } else if (method.equals("CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS")) {
            MessageCompanionDbCall.insertSyncMessagesAndStatus(this.mDatabase, extras);
        }
        timeChecker.end(TAG, "call : " + method);
        // Always null: the helpers report outcomes only through the log, so callers get no result
        // bundle.
        return null;
    }
}
