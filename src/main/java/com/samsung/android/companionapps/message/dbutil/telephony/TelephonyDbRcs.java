/*
 * Reads and writes RCS chat and file-transfer rows through SqliteWrapper. The insert path builds
 * an outgoing row as OUTBOX/SENDING. The two update methods then move it to SENDING, SENT or
 * FAILED, and updateImdnStatus later records delivery on rows already in SENTBOX. The query
 * helpers pull system notices above a row id, group-thread messages within a window, the re_type
 * data of an original message, and current statuses for a set of ids. updateAppId and
 * getInsertedTimestamp share one fixed app_id value, so getInsertedTimestamp only finds rows that
 * updateAppId has already stamped.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import static com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbConstants.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.InCompleteTaskProcessor;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TelephonyDbRcs {
    private static final String TAG = "WMP/TelephonyDbRcs";

    /**
     * Returns id, thread and session of system-notice rows with _id above rowId and date above
     * syncedId, newest id first. syncedId is compared against the date column, not against _id.
     */
    public static Cursor getInfoMessage(Context context, long rowId, long syncedId) {
        String[] projection = {ID, THREAD_ID, SESSION_ID};
        StringBuilder selection = new StringBuilder(ID + ">")
                .append(rowId)
                .append(" AND " + INSERTED_TIMESTAMP + ">")
                .append(syncedId)
                .append(" AND ")
                .append(SqlUtil.getSelectionIdsIn(MESSAGE_TYPE, getInfoMessageType()));
        String orderBy = ID + " DESC";
        return SqliteWrapper.query(context, IM_CONTENT_URI, projection, selection.toString(),
            null, orderBy);
    }
    /**
     * A fresh set of the six system message_type codes is built on every call.
     */
    private static Set<Integer> getInfoMessageType() {
        Set<Integer> set = new HashSet<>();
        set.add(RcsMessageType.SYSTEM_USER_LEFT);
        set.add(RcsMessageType.SYSTEM_USER_JOINED);
        set.add(RcsGroupNotiMessageType.SYSTEM_KICKED_OUT_BY_LEADER);
        set.add(RcsGroupNotiMessageType.SYSTEM_LEFT_CHAT);
        set.add(RcsGroupNotiMessageType.SYSTEM_ALL_LEFT_CHAT);
        set.add(RcsGroupNotiMessageType.SYSTEM_GROUPCHAT_CLOSED);
        return set;
    }

    /**
     * The caller's selection gets three conditions appended: _id at most syncedId, date after
     * periodTime, and thread_id in acceptGroupThreadSet. Only two positional arguments are bound,
     * so the caller's selection must contain no ? placeholders. Any query exception is logged and
     * null is returned.
     */
    @Nullable
    public static Cursor getAcceptGroupMessage(Context context, Uri targetUri, String[] projection, String selection,
                                               Set<String> acceptGroupThreadSet, long syncedId, long periodTime) {
        String rcsSelection = selection + " AND _id <=? AND date >? AND "
                + SqlUtil.getSelectionIdsIn(THREAD_ID, acceptGroupThreadSet);
        String[] rcsSelectionArgs = new String[] { String.valueOf(syncedId), String.valueOf(periodTime) };
        String rcsOrderBy;
        // This is an identity comparison with SyncEventType.URI[8]: that exact object gets a
        // 100-row limit, and any other URI gets 300. The LIMIT rides inside the orderBy string.
        if (targetUri == SyncEventType.URI[8]) {
            rcsOrderBy = "date DESC,_id DESC LIMIT 100";
        } else {
            rcsOrderBy = "date DESC,_id DESC LIMIT 300";
        }

        Cursor queryResult = null;
        try {
            queryResult = SqliteWrapper.query(context, targetUri, projection, rcsSelection, rcsSelectionArgs, rcsOrderBy);
        } catch (Exception e) {
            Log.e(TAG, "getAcceptGroupMessage : " + e.getMessage());
        }
        return queryResult;
    }

    /**
     * Never returns null: the IM table is searched first, then the FT table, and if both miss the
     * result is (ReType.NONE, "").
     */
    public static Pair<Integer, String> getOriginalReData(Context context, String key) {
        Pair<Integer, String> data = getOriginalReData(context, TelephonyDbConstants.IM_CONTENT_URI, key);
        if (data == null) {
            data = getOriginalReData(context, TelephonyDbConstants.FT_CONTENT_URI, key);
        }
        if (data == null) {
            data = new Pair<>(TelephonyDbConstants.ReType.NONE, "");
        }

        return data;
    }

    /**
     * Reads all columns of the first row whose imdn_message_id equals key. It returns null when
     * the cursor is null or has no row, which is the case the two-table overload relies on.
     */
    public static Pair<Integer, String> getOriginalReData(Context context, Uri uri, String key) {
        String selection = IMDN_MESSAGE_ID + " = ?";
        String[] selectionArgs = new String[] {String.valueOf(key)};
        try (Cursor c = SqliteWrapper.query(context, uri, null, selection, selectionArgs, null)) {
            if (c != null && c.moveToNext()) {
                int reType = c.getInt(c.getColumnIndex(RE_TYPE));
                String countInfo = c.getString(c.getColumnIndex(RE_COUNT_INFO));
                Log.d(TAG, "getOriginalReData : " + reType + ", " + countInfo);
                return new Pair<>(reType, countInfo);
            }
        }
        return null;
    }

    /**
     * An empty idList returns early, so no empty IN() clause is ever built. Every id the provider
     * returns must already be a key in compareSet, because the looked-up entry is dereferenced
     * directly; entries whose ids are not returned keep their previous flags.
     */
    @NonNull
    public static void queryTelephonyStatus(Context context, Uri uri, HashMap<Long, InCompleteTaskProcessor.ComparableRcsMessageData> compareSet, Set<Long> idList) {
        if (idList.isEmpty()) {
            Log.i(TAG, "isSet is empty, just return");
            return;
        }

        String selection = SqlUtil.getSelectionIdsIn(ID, idList);
        try (Cursor telephonyCursor = SqliteWrapper.query(context, uri, new String[]{ID, STATUS}, selection, null, null)) {
            if (telephonyCursor != null && telephonyCursor.getCount() > 0) {
                int idColumnIndex = telephonyCursor.getColumnIndex(ID);
                int statusColumnIndex = telephonyCursor.getColumnIndex(STATUS);
                while (telephonyCursor.moveToNext()) {
                    long id = telephonyCursor.getLong(idColumnIndex);
                    int status = telephonyCursor.getInt(statusColumnIndex);
                    compareSet.get(id).setTelephonyStatus(status);
                    compareSet.get(id).setExistInTP(true);
                }
            }
        }
    }

    /**
     * A status of exactly 2 gives type OUTBOX (4) and status SENDING (2); any other value, for
     * example 3, gives type FAILED (5) and status FAILED (4).
     */
    public static void updateSendingDbStatus(Context context, long id, String sessionId, long imsId, String imdnId, int status) {
        ContentValues values = new ContentValues();
        values.put(IMSDB_ID, imsId);
        values.put(SESSION_ID, sessionId);
        values.put(IMDN_MESSAGE_ID, imdnId);
        values.put(TYPE, status == 2
                ? RcsBoxType.OUTBOX
                : RcsBoxType.FAILED);
        values.put(STATUS, status == 2
                ? MessageStatus.SENDING
                : MessageStatus.FAILED);

        SqliteWrapper.update(context, IM_CONTENT_URI, values, ID + "=" + id, null);
    }

    /**
     * A type of exactly 3 gives SENTBOX (2) with SENT (3); anything else gives FAILED for both
     * columns. The id argument is stored in remote_uri, and primaryKey selects the row.
     */
    public static void updateSentDbStatus(Context context, long primaryKey, long deliveredTimestamp, long sentTimestamp,
                                          String id, int type, String messageId) {
        ContentValues values = new ContentValues();
        // Timestamps are written only when positive, so passing 0 leaves the row's existing values
        // in place.
        if (deliveredTimestamp > 0) {
            values.put(DELIVERED_TIMESTAMP, deliveredTimestamp);
        }

        if (sentTimestamp > 0) {
            values.put(SENT_TIMESTAMP, sentTimestamp);
        }

        values.put(REMOTE_URI, id);
        values.put(TYPE, type == 3
                ? RcsBoxType.SENTBOX
                : RcsBoxType.FAILED);
        values.put(STATUS, type == 3
                ? MessageStatus.SENT
                : MessageStatus.FAILED);

        // An empty messageId leaves the stored imdn_message_id unchanged.
        if (!TextUtils.isEmpty(messageId)) {
            values.put(IMDN_MESSAGE_ID, messageId);
        }

        SqliteWrapper.update(context, IM_CONTENT_URI, values, ID + "="+ primaryKey, null);
    }

    /**
     * Returns the URI SqliteWrapper.insert gives back for the new IM row.
     */
    public static Uri insertIm(Context context, long threadId, String[] recipients,
                               boolean isGroupChat, String sessionId, String body, int simSlot,
                               long gearMsgId, int gearAppId) {
        Log.d(TAG, "insertIm()");
        ContentValues values = createRcsValues(context,
                threadId,
                recipients,
                isGroupChat,
                sessionId,
                body,
                simSlot,
                gearMsgId,
                gearAppId);
        return SqliteWrapper.insert(context, IM_CONTENT_URI, values);
    }
    /**
     * recipients must be non-null, because TextUtils.join throws on null. The joined string fills
     * both address and recipients; for example, {"a","b"} gives "a;b".
     */
    private static ContentValues createRcsValues(Context context, long threadId,
                                                 String[] recipients, boolean isGroupChat,
                                                 String sessionId, String body,
                                                 int simSlot, long gearMsgId, int gearAppId) {
        String rcpts = TextUtils.join(";", recipients);
        ContentValues values = new ContentValues();
        values.put(THREAD_ID, threadId);
        values.put(MESSAGE_TYPE, isGroupChat ? GROUP : SINGLE);
        values.put(ADDRESS, rcpts);
        values.put(RECIPIENTS, rcpts);
        values.put(HIDDEN, TelephonyDbConstants.MESSAGE_UNHIDDEN);
        // The outgoing row starts read, seen and unhidden, with SENDING/OUTBOX, the same pair
        // updateSendingDbStatus writes for status 2.
        values.put(SEEN, TelephonyDbConstants.MESSAGE_SEEN);
        values.put(READ, TelephonyDbConstants.MESSAGE_READ);
        values.put(SESSION_ID, sessionId);
        values.put(STATUS, MessageStatus.SENDING);
        values.put(BODY, body);
        values.put(TYPE, RcsBoxType.OUTBOX);
        values.put(SERVICE_TYPE, ServiceType.RCS);
        values.put(SIM_SLOT, simSlot);
        values.put(SIM_IMSI, MultiSimUtils.getSimImsiBySimSlot(context, simSlot));
        // transaction_id takes System.nanoTime, while date takes wall-clock milliseconds, unlike
        // the seconds used for MMS.
        values.put(TRANSACTION_ID, System.nanoTime());
        values.put(INSERTED_TIMESTAMP, System.currentTimeMillis());
        values.put(CONTENT_TYPE, "text/plain");
        values.put(MSG_ID, gearMsgId);
        values.put(APP_ID, gearAppId);
        // displayed_counter is written only when SalesCode.isKor, set to the recipient count, for
        // example 2 for two recipients.
        if (SalesCode.isKor) {
            values.put(DISPLAYED_COUNTER, recipients.length);
        }
        return values;
    }

    /**
     * With a null selection, every row the URI addresses gets this app_id, the same value
     * getInsertedTimestamp filters on.
     */
    public static void updateAppId(Context context, Uri uri) {
        ContentValues values = new ContentValues();
        values.put(APP_ID, 1044585658);

        SqliteWrapper.update(context, uri, values, null , null);
    }

    /**
     * Returns 0 when no row has this id and that app_id value; isFt selects the FT table instead
     * of the IM table.
     */
    public static long getInsertedTimestamp(Context context, long rowId, boolean isFt) {
        long insertedTime = 0;

        String selection = ID + " = " + rowId + " AND " + APP_ID + " = 1044585658";
        String[] projection = { INSERTED_TIMESTAMP };
        Uri contentUri = getTelephonyContentUri(isFt);
        try (Cursor queryResult = SqliteWrapper.query(context, contentUri, projection, selection, null,null)) {
            if (queryResult != null && queryResult.moveToNext()) {
                insertedTime = queryResult.getLong(queryResult.getColumnIndexOrThrow(INSERTED_TIMESTAMP));
            }
        }
        return insertedTime;
    }

    private static Uri getTelephonyContentUri(boolean isFt) {
        return isFt ? FT_CONTENT_URI : IM_CONTENT_URI;
    }

    /**
     * Sets delivered_timestamp, status SENT and the given display status on rows matching imdnId
     * and sessionId. Only RCS rows in SENTBOX are matched, and rows whose display status is
     * already 2, 3 or 7 are left unchanged.
     */
    public static void updateImdnStatus(Context context, String imdnId, String sessionId,
                                        int status, long deliveredTimestamp) {
        ContentValues values = new ContentValues();
        values.put(DELIVERED_TIMESTAMP, deliveredTimestamp);
        values.put(STATUS, MessageStatus.SENT);
        values.put(DISPLAY_NOTI_STATUS, status);
        String selection = IMDN_MESSAGE_ID + "=?"
                + " AND " + SESSION_ID + "=?"
                + " AND " + SERVICE_TYPE + "=" + ServiceType.RCS
                + " AND " + TYPE + "=" + RcsBoxType.SENTBOX + " AND " + DISPLAY_NOTI_STATUS
                + " NOT IN(2,3,7)";
        String[] selectionArgs = new String[] {String.valueOf(imdnId), String.valueOf(sessionId)};
        SqliteWrapper.update(context, IM_CONTENT_URI, values, selection, selectionArgs);
    }
}
