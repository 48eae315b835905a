/*
 * Keeps a local record of received MMS notifications so repeated ones can be detected, and trims
 * that record by id. insertMmsNotification stores the content location and transaction id as
 * strings, and isDuplicateNotification later counts rows matching those same columns.
 * deleteOldMmsNotification finds the highest _id and deletes every row whose id is at least
 * MAX_ITEM_CNT below it. All access goes through SqliteWrapper on the MmsNotificationTable content
 * URI.
 */
package com.samsung.android.companionapps.message.dbutil.local.mmsnotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.google.android.mms.pdu.NotificationInd;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import androidx.constraintlayout.widget.a_2;
import unnamed.StringFormatter;

public class LocalDbMmsNotification {
    private static final String TAG = "WMP/LocalDbMmsNoti";

    /**
     * Width of the id window kept by deleteOldMmsNotification; if ids have gaps, fewer than this
     * many rows remain after trimming.
     */
    private static final int MAX_ITEM_CNT = 300;
    private static final String[] PROJECTION_COUNT = new String[] {"count(*)"};

    public static void deleteOldMmsNotification(Context context) {
        int lastId = getMmsNotificationLastId(context);
        // Keep only the newest MAX_ITEM_CNT ids
        int deleteId = lastId - MAX_ITEM_CNT;

        // Example: lastId 450 gives deleteId 150, so ids up to 150 are deleted and 151 to 450
        // stay. An empty table (lastId 0), or any lastId up to 300, gives deleteId <= 0 and
        // nothing is deleted.
        if (deleteId <= 0) {
            return;
        }

        String where = StringFormatter.withPrefix(deleteId, "_id <= ");
        int result = SqliteWrapper.delete(
                context, MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, where, null);
        a_2.v(result, "deleteOldMmsNoti cnt : ", TAG);
    }

    private static int getMmsNotificationLastId(Context context) {
        int lastId = 0;
        // The LIMIT clause rides in the sort-order argument, so the cursor holds at most the
        // single highest _id. A null cursor or an empty table leaves lastId at 0.
        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, new String[] {"_id"},
                null, null, "_id DESC LIMIT 1")) {
            if (cursor != null && cursor.moveToFirst()) {
                lastId = cursor.getInt(0);
            }
        }

        StringFormatter.logWithValue(new StringBuilder("getMmsNotificationLastId : "), TAG, lastId);
        return lastId;
    }

    public static void insertMmsNotification(Context context, NotificationInd notification) {
        Log.d(TAG, "insertMmsNotification");

        ContentValues contentValues = new ContentValues();
        byte[] contentLocation = notification.getContentLocation();
        if (contentLocation != null) {
            contentValues.put("content_location", new String(contentLocation));
        }

        byte[] transId = notification.getTransactionId();
        if (transId != null) {
            contentValues.put("transaction_id", new String(transId));
        }

        // A row is stored only when at least one of the two fields was present, so a row may carry
        // just one of them. An indicator with neither field is dropped.
        if (contentValues.size() > 0) {
            SqliteWrapper.insert(
                    context, MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, contentValues);
        }
    }

    public static boolean isDuplicateNotification(Context context, NotificationInd notification) {
        //find duplicate Content Location
        if (isDuplicatedContentLocation(context, notification.getContentLocation())) {
            Log.i(TAG, "duplicated contentLocation");
            return true;
        }

        // The transaction id check runs only when SalesCode.isSpr is set, and only after the
        // content location found no match.
        if (SalesCode.isSpr && isDuplicatedTransactionId(context, notification.getTransactionId())) {
            Log.i(TAG, "duplicated transactionId");
            return true;
        }

        return false;
    }

    private static boolean isDuplicatedContentLocation(Context context, byte[] contentLocation) {
        // A null location is never a duplicate. Otherwise count(*) over rows with the same
        // content_location decides, and any count above zero means a repeat.
        if (contentLocation != null) {
            try (Cursor cursor = SqliteWrapper.query(context,
                    MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, PROJECTION_COUNT,
                    "content_location = ?", new String[] {new String(contentLocation)}, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isDuplicatedTransactionId(Context context, byte[] transactionId) {
        if (transactionId == null) {
            return false;
        }

        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.MmsNotificationTable.CONTENT_URI, PROJECTION_COUNT,
                "transaction_id = ?", new String[] {new String(transactionId)}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return true;
            }
        }
        return false;
    }
}
