/*
 * Shared lookups over a message table whose content URI the caller supplies. One checks whether a
 * message id from a given device already has a row whose status is not 5. The other checks whether
 * later rows with status 6 or 4 exist for a set of devices. Both are static and open and close
 * their own cursor, so callers need no setup or call order.
 */
package com.samsung.android.companionapps.message.dbutil.local.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;

import java.util.Set;

class LocalDbCommon {
    private static final String TAG = "WMP/LocalDbCommon";

    public LocalDbCommon() {}

    /**
     * Only the first matching row is read. The result is true when its status is anything but 5.
     * It is false when no row matches, the cursor is null, or the status is 5, so a request whose
     * row has status 5 can be made again. Example: a row with status 2 gives true.
     */
    public static boolean checkAlreadyRequested(Context context, Uri uri, int msgId, String deviceId) {
        String selection = "accMsgId=? AND device_id=?";
        String[] selectionArgs = new String[]{String.valueOf(msgId), deviceId};
        String[] projection = new String[]{"status"};
        try (Cursor cursor = SqliteWrapper.query(context, uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToNext()) {
                boolean isFailed = cursor.getInt(0) == 5;
                if (!isFailed) {
                    Log.i(TAG, "already requested accMsgId : " + msgId);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasNextSendingMessage(Context context, Uri uri, int msgId, Set<String> deviceIds) {
        // The msgId and the device set are written into the selection text, so no selection args
        // are passed. The _id>msgId term keeps only rows whose _id exceeds msgId; for example,
        // msgId 10 ignores rows 1 to 10.
        String selection = SqlUtil.getSelectionIdsIn("status", new Integer[]{6, 4})
                + " AND _id>" + msgId
                + " AND " + SqlUtil.getSelectionStringIn("device_id", deviceIds);
        String[] projection = new String[]{"_id"};
        try (Cursor cursor = SqliteWrapper.query(context, uri, projection, selection,
                null, null)) {
            // Only the row count is used, not the row contents, and a null cursor counts as no
            // rows.
            boolean hasNext = cursor != null && cursor.getCount() > 0;
            zt.y("hasNextSendingMessage : ", TAG, hasNext);
            return hasNext;
        }
    }
}
