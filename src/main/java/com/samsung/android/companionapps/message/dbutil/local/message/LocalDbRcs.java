/*
 * Stores and tracks outgoing RCS chat and file messages in the RCS table, where rows are found by
 * three keys: _id for the local row, send_id for the send request, and itemId. Rows are inserted
 * with status 7 or 2 and later get a new itemId by send_id, or a new status by _id or send_id. A
 * row can be queued for resending by setting its status back to 7 and giving it a new send_id.
 * Readers fetch the lowest-_id row with status 7, all rows with status 5, and whether later rows
 * remain for a set of devices. Methods that return a Cursor leave closing it to the caller.
 */
package com.samsung.android.companionapps.message.dbutil.local.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.browser.trusted.c;
import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.InCompleteTaskProcessor;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.util.HashMap;
import java.util.Set;

public class LocalDbRcs {
    private static final String TAG = "WMP/LocalDbRcs";

    /**
     * The plain columns are always set, with sync false. The re_ columns are added only when
     * referenceData is non-null and isValid() is true, so otherwise they are left out of the
     * insert. The selected and locked flags are stored as 1 or 0.
     */
    private static ContentValues createImValue(long itemId, String address, String message,
                                               long sendId, int msgId, String mediaName,
                                               String mediaUri, int simId, String mediaType,
                                               String deviceId, String sessionId, int status,
                                               ReferenceData referenceData) {
        ContentValues cv = new ContentValues();
        cv.put("json_name", mediaName);
        cv.put("media_uri", mediaUri);
        cv.put("content_type", mediaType);
        cv.put("number", address);
        cv.put("msgbody", message);
        cv.put("status", status);
        cv.put("send_id", sendId);
        cv.put("accMsgId", msgId);
        cv.put("sync", false);
        cv.put("simId", simId);
        cv.put("device_id", deviceId);
        cv.put("itemId", itemId);
        cv.put("session_id", sessionId);
        if (referenceData != null && referenceData.isValid()) {
            cv.put("re_type", referenceData.getReType());
            cv.put("re_value", referenceData.getReValue());
            cv.put("re_original_body", referenceData.getReOriginalBody());
            cv.put("re_original_key", referenceData.getReOriginalKey());
            cv.put("re_body", referenceData.getReBody());
            cv.put("re_content_uri", referenceData.getReContentUri());
            cv.put("re_recipient_address", referenceData.getReRecipientAddress());
            cv.put("re_content_type", referenceData.getReContentType());
            cv.put("re_file_name", referenceData.getReFileName());
            cv.put("re_count_info", referenceData.getReCountInfo());
            cv.put("re_is_selected", referenceData.isSelected() ? 1 : 0);
            cv.put("re_is_locked", referenceData.isLocked() ? 1 : 0);
        }
        return cv;
    }

    /**
     * Returns at most one row: among rows with status 7, the one with the lowest _id. This works
     * because LIMIT 1 is appended inside the sort order string. The caller must close the cursor.
     */
    public static Cursor getQueuedMessage(Context context) {
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                null,
                "status=7",
                null,
                "_id ASC LIMIT 1");
    }

    /**
     * Matches rows with this itemId and leaves out those whose status is 3 or 4. The itemId is
     * bound as an argument, while the status filter is added as SQL text.
     */
    public static Cursor getRcsMessageByItemId(Context context, long itemId, String[] projection) {
        String selection = "itemId=? AND "
                + SqlUtil.getSelectionIdsNotIn("status",
                new Object[]{3, 4});
        String[] selectionArgs = new String[]{String.valueOf(itemId)};
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                projection, selection, selectionArgs, null);
    }

    /**
     * No selection args are passed with this selection. The caller owns the returned cursor and
     * must close it.
     */
    public static Cursor getRcsMessageBySendId(Context context, long sendId,
                                               String[] projection) {
        String selection = c.e(sendId, "send_id=");
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                projection, selection, null, null);
    }

    /**
     * Reads every row with status 5 into a map keyed by itemId. If two rows share an itemId, the
     * later row read replaces the earlier one, so the map can hold fewer entries than matching
     * rows. A null cursor gives an empty map.
     */
    public static HashMap<Long, InCompleteTaskProcessor.ComparableRcsMessageData> getStuckMessages(Context context) {
        HashMap<Long, InCompleteTaskProcessor.ComparableRcsMessageData> resultHashMap = new HashMap<>();
        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI, null,
                "status=5", null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    InCompleteTaskProcessor.ComparableRcsMessageData rcsMessageData = new InCompleteTaskProcessor.ComparableRcsMessageData();
                    rcsMessageData.setMsgId(
                            cursor.getInt(cursor.getColumnIndex("_id")));

                    final long itemId = cursor.getLong(cursor.getColumnIndex("itemId"));
                    rcsMessageData.setItemId(itemId);
                    rcsMessageData.setLocalStatus(
                            cursor.getInt(cursor.getColumnIndex("status")));

                    // A row counts as a file transfer when media_uri is non-empty. A null or empty
                    // media_uri marks it as text.
                    String mediaUri = cursor
                            .getString(cursor.getColumnIndex("media_uri"));
                    rcsMessageData.setIsFt(!TextUtils.isEmpty(mediaUri));

                    resultHashMap.put(itemId, rcsMessageData);
                }
            }
        }
        Log.i(TAG, "getStuckMessages(), size : " + resultHashMap.size());
        return resultHashMap;
    }

    /**
     * Both branches compare content_type with text/plain. With isFt true, the query returns rows
     * for this itemId whose type is anything else; with isFt false, it returns only the text/plain
     * rows. Rows with a null content_type match neither branch, because SQL comparisons with NULL
     * are never true.
     */
    public static Cursor getWatchMessageIdByItemId(Context context, long itemId,
                                                   boolean isFt) {
        final String selection = isFt ? "itemId=? AND content_type!=?"
                : "itemId=? AND content_type=?";
        final String[] selectionArgs = new String[]{String.valueOf(itemId), "text/plain"};
        final String[] projection = new String[]{"accMsgId", "device_id"};
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI, projection,
                selection, selectionArgs, null);
    }

    public static boolean hasNextSendingRcs(Context context, long sendId, Set<String> deviceIds) {
        // Looks for rows with status 7 and a send_id above the given one, for any listed device.
        // For example, sendId 100 ignores rows with send_id 100 or below. Only the row count
        // decides the result.
        String selection = SqlUtil.getSelectionIdsIn("status",
                new Integer[]{7})
                + " AND send_id>" + sendId
                + " AND " + SqlUtil.getSelectionStringIn("device_id", deviceIds);
        String[] projection = new String[]{"_id"};
        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                projection,
                selection,
                null,
                null)) {
            boolean hasNext = cursor != null && cursor.getCount() > 0;
            Log.i(TAG, "hasNextSendingMessage : " + hasNext + " , sendId : " + sendId);
            return hasNext;
        }
    }

    /**
     * Looks at rows with status 5 and a send_id above the given one, for the listed devices. It
     * returns true at the first such row whose itemId is 0 or negative. It returns false when
     * every such row has a positive itemId or there are no such rows.
     */
    public static boolean hasNoResponseRcs(Context context, long sendId, Set<String> deviceIds) {
        String selection = SqlUtil.getSelectionIdsIn("status",
                new Integer[]{5})
                + " AND send_id>" + sendId
                + " AND " + SqlUtil.getSelectionStringIn("device_id", deviceIds);
        String[] projection = new String[]{"itemId"};
        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                projection,
                selection,
                null,
                null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long itemId = cursor.getLong(cursor.getColumnIndex("itemId"));
                    if (itemId <= 0) {
                        zt.y("hasNoResponseRcs : ", TAG, true);
                        return true;
                    }
                }
            }
            zt.y("hasNoResponseRcs : ", TAG, false);
            return false;
        }
    }

    public static void insertIm(Context context, long upperItemId, String[] address, String message,
                                long sendId, int msgId, String mediaName, String mediaUri,
                                int simId,
                                String mediaType, String deviceId, String sessionId,
                                int status,
                                ReferenceData referenceData) {
        Log.d(TAG, "insertIm()");
        // Multiple recipients are stored in the single number column, joined with ';'. For
        // example, {a, b} becomes "a;b".
        String addresses = TextUtils.join(";", address);
        final ContentValues value = createImValue(upperItemId, addresses, message,
                sendId, msgId, mediaName, mediaUri, simId, mediaType, deviceId,
                sessionId, status, referenceData);
        SqliteWrapper.insert(context, MessageCompanionDbConstants.RcsTable.CONTENT_URI, value);
    }

    public static void insertQueuedIm(Context context, long upperItemId, String[] address,
                                      String message,
                                      long sendId,
                                      int msgId, String mediaName, String mediaUri, int simId,
                                      String mediaType, String deviceId, String sessionId,
                                      ReferenceData referenceData) {
        // Same as insertIm with status fixed at 7, which is the status getQueuedMessage and
        // hasNextSendingRcs select on.
        insertIm(context, upperItemId, address, message, sendId, msgId, mediaName, mediaUri, simId,
                mediaType, deviceId, sessionId,
                7,
                referenceData);
    }

    public static void insertSendingIm(Context context, long upperItemId, String[] address,
                                       String message,
                                       long sendId, int msgId, String mediaName, String mediaUri,
                                       int simId,
                                       String mediaType, String deviceId, String sessionId) {
        // Inserts with status 2 and no reference data, so none of the re_ columns are written.
        insertIm(context, upperItemId, address, message, sendId, msgId, mediaName, mediaUri, simId,
                mediaType, deviceId, sessionId,
                2,
                null);
    }

    /**
     * Sets itemId on every row with this send_id, because the where clause names send_id and not
     * _id. The sendId is written into the where text, and the update count is not checked.
     */
    public static void updateItemId(Context context, long sendId, long itemId) {
        final ContentValues cv = new ContentValues();
        cv.put("itemId", itemId);
        String where = "send_id=" + sendId;
        SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI, cv, where, null);
        Log.i(TAG, c.o(sendId,
                "updateItemId : sendId : ", ", itemId : ").append(itemId).toString());
    }

    /**
     * Sets status back to 7 on every row with this itemId, which makes them selectable by
     * getQueuedMessage again. Returns true when at least one row changed.
     */
    public static boolean updateQueuedStatusIfResend(Context context, long itemId) {
        final ContentValues cv = new ContentValues();
        cv.put("status", 7);
        final String where = "itemId=?";
        String[] selectionArgs = new String[]{String.valueOf(itemId)};
        int result = SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                cv, where, selectionArgs);
        a_2.v(result, "updateQueuedStatusIfResend, result : ", TAG);
        return result > 0;
    }

    /**
     * Pass-through for callers that build their own values and selection on the RCS table. Returns
     * the row count from SqliteWrapper.update.
     */
    public static int updateRcs(Context context, ContentValues value, String selection,
                                String[] selectionArgs) {
        return SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI, value, selection, selectionArgs);
    }

    /**
     * Replaces send_id on all rows with this itemId and returns true when at least one row
     * changed. Later send_id comparisons in hasNextSendingRcs and hasNoResponseRcs then use the
     * new value.
     */
    public static boolean updateSendIdIfResend(Context context, long itemId, long sendId) {
        final ContentValues cv = new ContentValues();
        cv.put("send_id", sendId);
        final String where = "itemId=?";
        final String[] selectionArgs = new String[]{String.valueOf(itemId)};
        int result = SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                cv, where, selectionArgs);
        a_2.v(result, "updateSendIdIfResend, result : ", TAG);
        return result > 0;
    }

    public static void updateStatus(Context context, long dbMsgId,
                                    int status) {
        final ContentValues cv = new ContentValues();
        cv.put("status", status);
        // Targets a single row by its local _id, which is written into the where text instead of
        // passed as an argument.
        String where = "_id=" + dbMsgId;
        SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI, cv, where, null);
        Log.i(TAG, "updateStatus : msgId : " + dbMsgId + ", status : " + status);
    }

    public static void updateStatusBySendId(Context context, long sendId,
                                            @Nullable String sessionId,
                                            int status) {
        final ContentValues cv = new ContentValues();
        cv.put("status", status);
        // The sessionId is written only when it is non-empty, so passing null or an empty string
        // keeps the stored session_id.
        if (!TextUtils.isEmpty(sessionId)) {
            cv.put("session_id", sessionId);
        }
        String where = c.e(sendId, "send_id=");
        SqliteWrapper.update(context,
                MessageCompanionDbConstants.RcsTable.CONTENT_URI,
                cv, where, null);
        Log.i(TAG, "updateStatusBySendId : sendId : " + sendId + ", status : " + status);
    }
}
