/*
 * Exposes the messages table through a ContentProvider backed by RejectMsgOpenHelper. Two URI
 * shapes are matched: the table URI for query, insert and delete-all, and the table URI plus a
 * numeric id for update. Any other URI is logged and ignored. The custom call method deletes a
 * list of ids and rewrites timestamps to reorder items. Each handled change notifies observers of
 * CONTENT_URI, and delete, update and insert return 0 or null rather than counts or new URIs.
 */
package com.samsung.android.companionapps.rejectmsg.provider;

import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.AUTHORITY;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column.COL_ID;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column.COL_TIMESTAMP;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.METHOD_DELETE_AND_REORDER;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.TABLE_NAME;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger;

public class RejectMsgProvider extends ContentProvider {

    private static final String TAG = "RejectMsgProvider";


    private static final int URI_ALL_ITEMS_CODE = 0;

    private static final int URI_ONE_ITEM_CODE = 1;

    /**
     * Filled once in the static block below; "#" matches only a numeric path segment.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private RejectMsgOpenHelper mRejectMsgOpenHelper;


    static {
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME, URI_ALL_ITEMS_CODE);
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/#", URI_ONE_ITEM_CODE);
    }

    /**
     * Turns a comma-separated id list into a parenthesised list of longs for an SQL IN clause. The
     * list may be wrapped in parentheses, and each id may be in single or double quotes; blank
     * entries are skipped. For example, "(1, '2', ,3)" becomes "(1,2,3)". Each emitted entry
     * passes Long.parseLong, so a non-numeric entry throws NumberFormatException. Input with no
     * ids gives "()".
     */
    private static String buildIdList(String arg) {
        String list = arg.trim();
        if (list.startsWith("(") && list.endsWith(")")) {
            list = list.substring(1, list.length() - 1);
        }
        StringBuilder ids = new StringBuilder("(");
        for (String token : list.split(",")) {
            String id = token.trim();
            if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'")) || (id.startsWith("\"") && id.endsWith("\"")))) {
                id = id.substring(1, id.length() - 1).trim();
            }
            if (id.isEmpty()) {
                continue;
            }
            // The builder starts as just "(", so a comma is added only before the second and later
            // ids.
            if (ids.length() > 1) {
                ids.append(',');
            }
            ids.append(Long.parseLong(id));
        }
        return ids.append(')').toString();
    }

    private void notifyObservers() {
        // Notification is skipped when getContext() returns null.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(RejectMsgContract.CONTENT_URI, null);
        }
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        RejectMsgLogger.d(TAG, "call");
        if (method.equals(METHOD_DELETE_AND_REORDER)) {
            RejectMsgLogger.d(TAG, "call delete and reorder : " + (arg != null) + " and " + (extras != null));
            if (arg != null) {
                RejectMsgLogger.d(TAG, "call delete: " + arg);
                try {
                    String s = COL_ID + " IN " + buildIdList(arg);
                    mRejectMsgOpenHelper.deleteItems(s);
                } catch (NumberFormatException e) {
                    RejectMsgLogger.d(TAG, "call delete - invalid id list: " + e.getMessage());
                }
            }
            if (extras != null) {
                // Each extra maps an item id to its new timestamp
                for (String key : extras.keySet()){
                    ContentValues contentValues = new ContentValues();
                    // Bundle.getLong returns 0 for a value that is not a long, so such a key sets
                    // that item's time to 0.
                    contentValues.put(COL_TIMESTAMP, extras.getLong(key));
                    RejectMsgLogger.d(TAG, "k: " + key + " v: " + extras.getLong(key));
                    mRejectMsgOpenHelper.updateItem(key, contentValues);
                }
            }
            notifyObservers();
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Only the table URI deletes, and it removes all rows whatever the selection. The count
        // returned is 0 even after rows are deleted.
        if (sUriMatcher.match(uri) == URI_ALL_ITEMS_CODE) {
            RejectMsgLogger.d(TAG, "delete all items");
            mRejectMsgOpenHelper.deleteAllItems();
            notifyObservers();
        } else {
            RejectMsgLogger.d(TAG, "delete - flow was not expected here");
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // insertItem sets the timestamp itself, and no URI for the new row is returned.
        if (sUriMatcher.match(uri) == URI_ALL_ITEMS_CODE && values != null) {
            RejectMsgLogger.d(TAG, "insert");
            mRejectMsgOpenHelper.insertItem(values);
            notifyObservers();
        } else {
            RejectMsgLogger.d(TAG, "insert - flow was not expected here");
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        RejectMsgLogger.d(TAG, "onCreate");
        // Only constructs the helper; the database is opened on the first query or write.
        mRejectMsgOpenHelper = new RejectMsgOpenHelper(getContext());
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // projection is honored, but selection, selectionArgs and sortOrder are ignored, and rows
        // come back time DESC.
        if (sUriMatcher.match(uri) == URI_ALL_ITEMS_CODE) {
            RejectMsgLogger.d(TAG, "query all items");
            return mRejectMsgOpenHelper.queryAllItems(projection);
        }
        RejectMsgLogger.d(TAG, "query - flow was not expected here");
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (sUriMatcher.match(uri) == URI_ONE_ITEM_CODE && values != null) {
            RejectMsgLogger.d(TAG, "update");
            // The id is the last path segment, which the matcher has already required to be
            // numeric.
            mRejectMsgOpenHelper.updateItem(uri.getLastPathSegment(), values);
            notifyObservers();
        } else {
            RejectMsgLogger.d(TAG, "update - flow was not expected here");
        }
        return 0;
    }
}
