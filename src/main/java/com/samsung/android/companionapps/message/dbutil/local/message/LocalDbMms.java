/*
 * Binds the shared request checks to the MMS table and offers thin insert, query and update calls
 * on that table's content URI. Each method is static and hands its arguments to SqliteWrapper
 * unchanged. It adds only the table URI and, for the insert, query and update calls, a debug log
 * line.
 */
package com.samsung.android.companionapps.message.dbutil.local.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.util.Set;

public class LocalDbMms extends LocalDbCommon {
    private static final String TAG = "WMP/LocalDbMms";

    /**
     * True when an MMS row for this msgId and device exists with a status other than 5. False when
     * there is no such row or its status is 5.
     */
    public static boolean checkAlreadyRequested(Context context, int msgId, String deviceId) {
        return checkAlreadyRequested(context, MessageCompanionDbConstants.MmsTable.CONTENT_URI,
                msgId, deviceId);
    }

    /**
     * True when an MMS row with a larger _id than msgId, for any listed device, has status 6 or 4.
     */
    public static boolean hasNextSendingMms(Context context, int msgId, Set<String> deviceIds) {
        return hasNextSendingMessage(context, MessageCompanionDbConstants.MmsTable.CONTENT_URI,
                msgId, deviceIds);
    }

    /**
     * The caller builds every column value. The method returns whatever SqliteWrapper.insert
     * returns for the new row.
     */
    public static Uri insertQueuedMms(Context context, ContentValues value) {
        Log.d(TAG, "insertMms()");
        return SqliteWrapper.insert(context,
                MessageCompanionDbConstants.MmsTable.CONTENT_URI, value);
    }

    /**
     * The cursor is returned open, and the caller must close it.
     */
    public static Cursor queryMms(Context context, String[] project, String selection,
                                  String[] selectionArgs, String sortOrder) {
        Log.d(TAG, "queryMms()");
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.MmsTable.CONTENT_URI,
                project, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the row count from SqliteWrapper.update, so callers can tell whether the selection
     * matched anything.
     */
    public static int updateMms(Context context, ContentValues value, String selection,
                                String[] selectionArgs) {
        Log.d(TAG, "updateMms()");
        return SqliteWrapper.update(context,
                MessageCompanionDbConstants.MmsTable.CONTENT_URI, value, selection, selectionArgs);
    }

}
