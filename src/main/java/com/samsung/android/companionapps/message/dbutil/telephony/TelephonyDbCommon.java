/*
 * Query helpers over the telephony content provider, where a message-type index from 0 to 8
 * selects a URI, selection, projection, token and authority from the SyncEventType arrays. For
 * sync checks, getAllComparableMessageData calls getAllComparableMessageDataByType once per type.
 * getComparableMessageDataByUniqueIds builds an IN selection and passes it to
 * getComparableMessageData. The cursor getters return raw cursors for unread, sent, received or
 * reserved rows, capped at fixed row limits, and the caller owns and must close them. The
 * remaining methods read single values (SIM slot, thread id, restore status, edit or reaction
 * originals) or delete messages in one batch.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.sync.CheckAndResetBatch;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TelephonyDbCommon implements BaseColumns {
    private static final String TAG = "WMP/TelephonyDbCommon";
    /**
     * The three package names that getMessageRestoreStatus treats as a restore in progress.
     */
    private static final String SCLOUD_PKG = "com.samsung.android.scloud";
    private static final String SMART_SWITCH_PC_PKG = "com.wssnps";
    private static final String SMART_SWITCH_MOBILE_PKG = "com.sec.android.easyMover";
    /**
     * Per-thread conversation URI; getLastMessageSimSlot appends the thread id to it.
     */
    private static final Uri URI_INTEGRATED_CONVERSATION =
            Uri.withAppendedPath(Telephony.MmsSms.CONTENT_URI, "integrated-conversations");
    private static String URI_PROCESS_RESTORE_MSG = "processing-restoremsg";
    /**
     * Queried by getMessageRestoreStatus, which reads each returned row's first column as a
     * package name.
     */
    public static final Uri SAMSUNG_BACKUP_RESTORE_STATUS_URI = Uri.withAppendedPath(Telephony.MmsSms.CONTENT_URI,
            URI_PROCESS_RESTORE_MSG);

    /**
     * Immutable pair of re_type and re_count_info, taken from the first row matched by
     * getReactionOriginalMessageInfo.
     */
    public static class ReactionOriginalMessageInfo {
        private int mReType;
        private String mReCountInfo;

        public ReactionOriginalMessageInfo(int reType, String reCountInfo) {
            mReType = reType;
            mReCountInfo = reCountInfo;
        }

        public int getReType() {
            return mReType;
        }

        public String getReCountInfo() {
            return mReCountInfo;
        }
    }

    /**
     * Immutable pair of body and decorate_bubble_value, taken from the first row matched by
     * getEditOriginalMessageInfo.
     */
    public static class EditOriginalMessageInfo {
        private String mText;
        private String mDecorateBubbleValue;

        public EditOriginalMessageInfo(String text, String decorateBubbleValue) {
            mText = text;
            mDecorateBubbleValue = decorateBubbleValue;
        }

        public String getText() {
            return mText;
        }

        public String getDecorateBubbleValue() {
            return mDecorateBubbleValue;
        }
    }

    public static final int INBOX = 1;
    public static final int SENTBOX = 2;
    /**
     * These column names must match the getColumnIndexOrThrow calls in the original-message
     * lookups, or those calls throw IllegalArgumentException.
     */
    static final String[] RE_REACTION_ORIGINAL_PROJECTION = new String[]{
            "re_type", "re_count_info"};
    static final String[] RE_EDIT_ORIGINAL_PROJECTION = new String[]{"body",
            "decorate_bubble_value"};

    /**
     * Returns a map with a key for every type index from 0 to 8, each holding up to 300 of the
     * newest rows for that type. Type 5, and any type without a URI, maps to an empty list rather
     * than being left out.
     */
    @NonNull
    public static Map<Integer, ArrayList<CheckAndResetBatch.ComparableMessageData>> getAllComparableMessageData(
            Context context, long lastLocalUpdateTime) {
        Map<Integer, ArrayList<CheckAndResetBatch.ComparableMessageData>> allComparableMessageData =
                new HashMap<>();
        // The bound 9 indexes SyncEventType.URI and RESET_SELECTION, so both arrays need at least
        // nine entries.
        for (int msgType = 0; msgType < 9; msgType++) {
            long msgReadDate = lastLocalUpdateTime;
            // MMS dates are stored in seconds
            if (msgType == 0) {
                // For example, 5000123 ms becomes 5000 for the type 0 query, and the milliseconds
                // are truncated.
                msgReadDate = lastLocalUpdateTime / 1000;
            }

            ArrayList<CheckAndResetBatch.ComparableMessageData> comparableMsgData =
                    getAllComparableMessageDataByType(context, msgType, msgReadDate);

            allComparableMessageData.put(msgType, comparableMsgData);
        }
        return allComparableMessageData;
    }

    /**
     * lastLocalUpdateTime is bound as the only selection argument, so RESET_SELECTION[msgType]
     * must contain exactly one placeholder. Results come newest first and are capped at 300 rows
     * by the LIMIT appended to the sort order. This method catches nothing, so a query exception
     * reaches the caller.
     */
    @NonNull
    private static ArrayList<CheckAndResetBatch.ComparableMessageData> getAllComparableMessageDataByType(
            Context context, int msgType, long lastLocalUpdateTime) {
        ArrayList<CheckAndResetBatch.ComparableMessageData> allComparableMessageData =
                new ArrayList<>();
        Uri uri = SyncEventType.URI[msgType];
        // Type 5 is skipped even when it has a URI, so it always contributes an empty list.
        if (uri == null || msgType == 5) {
            return allComparableMessageData;
        }

        String[] selectionProjection = new String[]{"_id", "date"};
        String selection = SyncEventType.RESET_SELECTION[msgType];
        // Recycle-bin-restored rows are excluded only when both the device and this message type
        // support the recycle bin.
        if (TelephonyUtils.isRecycleBinSupported() &&
                TelephonyUtils.isRecycleBinSupportedMessageType(msgType)) {
            selection = selection + " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
        }

        try (Cursor cursor = SqliteWrapper.query(
                context,
                uri,
                selectionProjection,
                selection,
                new String[]{String.valueOf(lastLocalUpdateTime)},
                "date DESC,_id DESC LIMIT 300"
        )) {
            if (cursor != null) {
                // Column indexes are looked up once, outside the loop; both columns are in the
                // projection.
                final int colId = cursor.getColumnIndex(BaseColumns._ID);
                final int colDate = cursor.getColumnIndex("date");
                while (cursor.moveToNext()) {
                    CheckAndResetBatch.ComparableMessageData comparableMsgData =
                            new CheckAndResetBatch.ComparableMessageData();
                    comparableMsgData.setMsgId(cursor.getLong(colId));
                    comparableMsgData.setMsgType(msgType);
                    comparableMsgData.setDate(cursor.getLong(colDate));

                    if (msgType == 0) {
                        // Type 0 dates are scaled back to milliseconds so every list compares in
                        // one unit. For example, a stored 5000 becomes 5000000.
                        comparableMsgData.setDate(comparableMsgData.getDate() * 1000);
                    }

                    allComparableMessageData.add(comparableMsgData);
                }
            }
        }

        return allComparableMessageData;
    }

    /**
     * Returns matching rows keyed by _id. An empty selection, or a type without a URI, returns an
     * empty map instead of querying the whole table. The columns read depend on the type: msg_box
     * and m_id for type 0, type and imdn_message_id for types 7 and 8, and type and address
     * otherwise. They must be present in MESSAGE_DATA_PROJECTION for that type, or getColumnIndex
     * gives -1.
     */
    @NonNull
    private static Map<Long, CheckAndResetBatch.ComparableMessageData> getComparableMessageData(
            Context context, int msgType, String selection) {
        Map<Long, CheckAndResetBatch.ComparableMessageData> comparableMsgData =
                new HashMap<>();
        Uri uri = SyncEventType.URI[msgType];
        if (uri == null || TextUtils.isEmpty(selection)) {
            return comparableMsgData;
        }

        // Type 1 rows are narrowed to those whose protocol is null or 0.
        if (msgType == 1) {
            selection = selection + " AND (protocol is null OR protocol = 0)";
        }

        try (Cursor cursor = SqliteWrapper.query(
                context,
                uri,
                SyncEventType.MESSAGE_DATA_PROJECTION[msgType],
                selection,
                null,
                null
        )) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CheckAndResetBatch.ComparableMessageData data = new CheckAndResetBatch
                            .ComparableMessageData();
                    data.setMsgId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
                    data.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                    data.setMsgType(msgType);
                    if (msgType == 0) {
                        data.setBoxType(cursor.getInt(
                                cursor.getColumnIndex("msg_box")));
                        data.setUniqueId(cursor.getString(
                                cursor.getColumnIndex("m_id")));
                    } else if (msgType == 7
                            || msgType == 8) {
                        data.setBoxType(cursor.getInt(
                                cursor.getColumnIndex("type")));
                        data.setUniqueId(cursor.getString(
                                cursor.getColumnIndex(TelephonyDbChat.IMDN_MESSAGE_ID)));
                    } else {
                        data.setBoxType(cursor.getInt(
                                cursor.getColumnIndex("type")));
                        data.setAddress(cursor.getString(
                                cursor.getColumnIndex("address")));
                    }
                    // A repeated _id replaces the earlier entry, so the map keeps one record per
                    // row id.
                    comparableMsgData.put(data.getMsgId(), data);
                }
            }
        }
        return comparableMsgData;
    }

    /**
     * Types 1, 0, 7 and 8 match on date, m_id and imdn_message_id respectively. Any other type
     * leaves the selection null, which getComparableMessageData turns into an empty map. A null or
     * empty id set returns an empty map without querying.
     */
    @NonNull
    public static Map<Long, CheckAndResetBatch.ComparableMessageData> getComparableMessageDataByUniqueIds(
            Context context, int msgType, Set<?> uniqueIds) {
        if (uniqueIds == null || uniqueIds.size() == 0) {
            return new HashMap<>();
        }

        String selection = null;
        if (msgType == 1) {
            selection = SqlUtil.getSelectionIdsIn("date", uniqueIds);
        } else if (msgType == 0) {
            selection = SqlUtil.getSelectionStringIn("m_id", uniqueIds);
        } else if (msgType == 7 || msgType == 8) {
            selection = SqlUtil.getSelectionStringIn(TelephonyDbChat.IMDN_MESSAGE_ID, uniqueIds);
        }

        return getComparableMessageData(context, msgType, selection);
    }

    /**
     * Adds _id to any existing selection with AND. For example, selection "read=0" with id 42
     * gives "read=0 AND _id=42", and an empty or null selection gives just "_id=42". A null
     * context returns null.
     */
    public static Cursor getCursorById(Context context, Uri uri, String[] projection, String selection, long id) {
        if (context == null) {
            return null;
        }
        String selectionToAdd = TextUtils.isEmpty(selection) ? "_id=" + id : selection + " AND _id=" + id;

        return SqliteWrapper.query(context, uri, projection, selectionToAdd, null, null);
    }

    /**
     * The id is bound as the single argument only when a selection is given, so a non-empty
     * selection must hold one placeholder; with no selection the id is ignored. Returns up to 300
     * rows newest first. A null context or any exception returns null, and the exception is logged
     * rather than thrown.
     */
    public static Cursor getUnreadCursors(Context context, Uri uri, String[] projection, String selection, long id) {
        Cursor unreadCursor = null;
        if (context == null) {
            return null;
        }
        String[] selectionArgs = new String[]{String.valueOf(id)};
        String sortOrder = "date DESC,_id DESC LIMIT 300";
        if (TextUtils.isEmpty(selection)) {
            selectionArgs = null;
        }
        try {
            unreadCursor = SqliteWrapper.query(context, uri, projection, selection, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "getUnreadCursors with _id e : " + e);
        }
        return unreadCursor;
    }

    /**
     * thread_id and last_id are always bound in that order, so the selection needs two
     * placeholders in the same order. The limit depends on which TOKEN entry the type shares: 100
     * rows if it matches the token of type 0 or 8, 300 if it matches that of type 1 or 7, and
     * otherwise no sort order or limit. Only IllegalStateException is caught and turned into null.
     */
    public static Cursor getSentCursors(Context context, Uri uri, int msgType, String[] projection,
                                        String selection, long thread_id, long last_id) {
        if (context == null) {
            return null;
        }

        String[] selectionArgs = {String.valueOf(thread_id), String.valueOf(last_id)};
        String sortOrder = null;

        String[] tokens = SyncEventType.TOKEN;
        if (tokens[0].equals(tokens[msgType]) ||
                tokens[8].equals(tokens[msgType])) {
            sortOrder = "date DESC,_id DESC LIMIT 100";
        } else if (tokens[1].equals(tokens[msgType])
                || tokens[7].equals(tokens[msgType])) {
            sortOrder = "date DESC,_id DESC LIMIT 300";
        }

        Cursor cursor = null;

        try {
            cursor = SqliteWrapper.query(context, uri, projection, selection, selectionArgs, sortOrder);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getSentCursors() IllegalStateException = " + e);
        }
        return cursor;
    }

    /**
     * Uses the same 100-row rule as getSentCursors, but every other type gets 300 rows. Selection
     * arguments pass through unchanged. Only IllegalStateException is caught and turned into null.
     */
    public static Cursor getRecvCursors(Context context, Uri uri, int msgType, String[] projection,
                                        String selection, String[] selectionArgs) {
        if (context == null) {
            return null;
        }
        String sortOrder;
        String[] tokens = SyncEventType.TOKEN;
        if (tokens[0].equals(tokens[msgType]) || tokens[8].equals(tokens[msgType])) {
            sortOrder = "date DESC,_id DESC LIMIT 100";
        } else {
            sortOrder = "date DESC,_id DESC LIMIT 300";
        }

        Cursor cursor = null;

        try {
            cursor = SqliteWrapper.query(context, uri, projection, selection, selectionArgs, sortOrder);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getRecvCursors() IllegalStateException = " + e);
        }
        return cursor;
    }

    /**
     * Builds a per-type selection for sent, non-reserved rows and limits it to the given ids,
     * which are joined inline into an IN list. For example, ids 4 and 9 for type 0 give "msg_box=2
     * AND reserved = 0 AND _id IN (4,9)". A null or empty id set returns null rather than an empty
     * cursor.
     */
    public static Cursor getSentReservedCursors(Context context, Uri uri, int msgType, String[] projection,
                                                Set<String> reservedExtIdList) {
        if (context == null || reservedExtIdList == null || reservedExtIdList.isEmpty()) {
            return null;
        }

        String sortOrder = (msgType == 0 || msgType == 8) ? "date DESC,_id DESC LIMIT 100"
                : "date DESC,_id DESC LIMIT 300";
        // Type 1 accepts rows whose group_type is 2, or whose group_type is null and type is 2.
        String selection = ((msgType == 1)
                ? "reserved = 0 and ((group_type is null and type = 2) or group_type = 2)"
                : ((msgType == 0) ? "msg_box=2 AND reserved = 0" : "type = 2 AND reserved = 0"))
                + " AND _id IN (" + TextUtils.join(",", reservedExtIdList) + ")";

        Cursor cursor = null;

        try {
            cursor = SqliteWrapper.query(context, uri, projection, selection, null, sortOrder);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getSentReservedCursors() IllegalStateException = " + e);
        }
        return cursor;
    }

    /**
     * Reads sim_slot from the non-reserved row with the newest normalized_date in the thread.
     * Returns -1 when no such row exists or the query throws.
     */
    public static int getLastMessageSimSlot(Context context, long threadId) {
        int slotId = -1;
        Uri sUri = Uri.withAppendedPath(URI_INTEGRATED_CONVERSATION, String.valueOf(threadId));
        try (Cursor cursor = SqliteWrapper.query(
                context,
                sUri,
                new String[]{"sim_slot", "reserved"},
                "reserved=0",
                null,
                "normalized_date desc LIMIT 1"
        )) {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    slotId = cursor.getInt(cursor.getColumnIndex("sim_slot"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return slotId;
    }

    /**
     * Shared by the original-message lookups. Because rows are sorted by ascending _id, their
     * moveToFirst picks the lowest matching _id.
     */
    public static Cursor query(Context context, Uri uri, String[] projection, String selection) {
        return SqliteWrapper.query(context, uri, projection, selection, null, "_id ASC");
    }

    /**
     * Searches only type 7, matching originalId against imdn_message_id, and returns null when no
     * row matches. A null originalId becomes the text "null" in the selection.
     */
    @Nullable
    public static EditOriginalMessageInfo getEditOriginalMessageInfo(Context context, String originalId) {
        int msgType = 7;
        try (Cursor cursor = query(context, SyncEventType.URI[msgType], RE_EDIT_ORIGINAL_PROJECTION,
                getReOriginalSelection(msgType, originalId))) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return new EditOriginalMessageInfo(
                            cursor.getString(cursor.getColumnIndexOrThrow("body")),
                            cursor.getString(cursor.getColumnIndexOrThrow("decorate_bubble_value"))
                    );
                }
            }
        }
        return null;
    }

    /**
     * Returns reaction original msg info
     *
     * @param context    context
     * @param originalId original msg id
     * @return ReactionOriginalMessageInfo (null if not exists)
     */
    @Nullable
    public static ReactionOriginalMessageInfo getReactionOriginalMessageInfo(Context context, String originalId) {
        // Types are tried in the order 1, 0, 7, 8 and the first row found is returned, so a match
        // in an earlier type hides any match in a later one.
        for (Integer msgType : Arrays.asList(1, 0, 7, 8)) {
            try (Cursor cursor = query(context, SyncEventType.URI[msgType], RE_REACTION_ORIGINAL_PROJECTION,
                    getReOriginalSelection(msgType, originalId))) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return new ReactionOriginalMessageInfo(
                                cursor.getInt(cursor.getColumnIndexOrThrow("re_type")),
                                cursor.getString(cursor.getColumnIndexOrThrow("re_count_info"))
                        );
                    }
                }
            }
        }

        return null;
    }

    /**
     * Types 7 and 8 match on imdn_message_id and every other type on correlation_tag. For example,
     * type 1 with id ab'c yields correlation_tag='ab''c'.
     */
    private static String getReOriginalSelection(int msgType, String originalId) {
        String columnOriginalId;
        if (msgType == 7 || msgType == 8) {
            columnOriginalId = TelephonyDbChat.IMDN_MESSAGE_ID;
        } else {
            columnOriginalId = "correlation_tag";
        }
        // quotes inside the id are doubled so it stays a single SQL literal
        return columnOriginalId + "='" + String.valueOf(originalId).replace("'", "''") + "'";
    }

    /**
     * Returns the subset of msgIds whose rows still exist with hidden=0. A type without a URI
     * returns an empty set. A query exception is logged and returns whatever ids were collected
     * before it, which may be none.
     */
    @NonNull
    public static Set<Long> getExistRemoteIdSetByIds(Context context, int msgType, Set<Long> msgIds) {
        Set<Long> existRemoteIds = new HashSet<>();
        Uri uri = SyncEventType.URI[msgType];
        if (uri == null) {
            return existRemoteIds;
        }

        try (Cursor cursor = SqliteWrapper.query(
                context,
                uri,
                new String[] {"_id"},
                SqlUtil.getSelectionIdsIn("_id", msgIds) + " AND hidden=0",
                null,
                "date DESC, _id DESC"
        )) {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    existRemoteIds.add(cursor.getLong(0));
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getAllMsg type : " + msgType + " e : " + e.getMessage());
        }
        return existRemoteIds;
    }

    /**
     * re_type 4 marks an edit message; the reaction checks below use 2, 5 or 6, and 101 or 102 for
     * reaction originals.
     */
    public static boolean isEditMessage(int reType) {
        return reType == 4;
    }

    public static boolean isReactionMessage(int reType) {
        return reType == 2 ||
                reType == 5 ||
                reType == 6;
    }

    public static boolean isReactionOriginalMessage(int reType) {
        return reType == 101 ||
                reType == 102;
    }

    /**
     * True only for the three package names above; a null name matches none of them and gives
     * false.
     */
    private static boolean isSamsungSolution(String packageName) {
        if (SCLOUD_PKG.equals(packageName) || SMART_SWITCH_PC_PKG.equals(packageName) ||
                SMART_SWITCH_MOBILE_PKG.equals(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false without querying when the device lacks the restore-status check. The
     * isRestoring=true parameter is added only when the per-message check is also supported. Any
     * query error is logged and treated as not restoring.
     */
    public static boolean getMessageRestoreStatus(Context context) {
        boolean isRestoring = false;
        if (!TelephonyUtils.isSupportTpRestoringStatusCheck(context)) {
            return isRestoring;
        }
        Uri.Builder builder = SAMSUNG_BACKUP_RESTORE_STATUS_URI.buildUpon();
        if (TelephonyUtils.isSupportTpRestoringMessageCheck(context)) {
            builder.appendQueryParameter("isRestoring", "true");
        }
        try (Cursor cursor = SqliteWrapper.query(context, builder.build(), null, null, null, null)) {
            // A null cursor simply ends the loop, and the loop stops at the first listed package
            // that matches.
            while (cursor != null && cursor.moveToNext()) {
                String packageName = cursor.getString(0);
                if (isSamsungSolution(packageName)) {
                    isRestoring = true;
                    Log.v(TAG, packageName + " is running");
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e);
        }
        return isRestoring;
    }

    /**
     * Reads thread_id from the first row of the given message URI. Returns -1 when the cursor is
     * null or empty; query exceptions propagate to the caller.
     */
    public static long getThreadIdByMessageUri(Context context, Uri messageUri) {
        Log.d(TAG, "getThreadIdByMessageUri uri = " + messageUri);
        try (Cursor cursor = SqliteWrapper.query(
                context,
                messageUri,
                new String[]{"thread_id"},
                null,
                null,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("thread_id"));
            }
        }

        return -1;
    }

    /**
     * Maps the package name to a type index and appends msgId to that type's URI, so id 42 gives
     * that URI followed by /42. The index must point to a non-null URI, because withAppendedId
     * cannot build on null.
     */
    @NonNull
    public static Uri getMessageIdUri(long msgId, String packageName) {
        int msgType = SyncEventType.getMsgTypeIndex(packageName);
        Uri srcUri = SyncEventType.URI[msgType];
        return ContentUris.withAppendedId(srcUri, msgId);
    }

    /**
     * Creates one delete operation per distinct id under the type's URI and applies them all in
     * one batch on that type's authority. Returns the number of results, or 0 when applyBatch
     * returns null.
     */
    public static int deleteMessage(Context context, int msgType, Long[] deleteIds) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Set<Long> targetIds = new HashSet<>();
        // Unboxing makes a null element in deleteIds throw NullPointerException.
        for (long id : deleteIds) {
            targetIds.add(id);
        }
        // delete group SMS individually
        if (1 == msgType) {
            String[] projection = new String[] {"_id"};
            // Finds hidden rows whose group_id is among deleteIds, so deleting a type 1 group row
            // also removes its hidden member rows.
            String selection = SqlUtil.getSelectionIdsIn("group_id", deleteIds) + " AND hidden=1";
            try (Cursor cursor = SqliteWrapper.query(
                    context,
                    Telephony.Sms.CONTENT_URI,
                    projection,
                    selection,
                    null,
                    null
            )) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        targetIds.add(cursor.getLong(0));
                    }
                    Log.i(TAG, "deleteMessage() GroupSms is added : " + cursor.getCount());
                }
            }
        }

        Uri contentUri = SyncEventType.URI[msgType];
        for (Long id : targetIds) {
            operations.add(ContentProviderOperation.newDelete(
                    Uri.withAppendedPath(contentUri, Long.toString(id))).build());
        }
        ContentProviderResult[] results = SqliteWrapper.applyBatch(
                context,
                SyncEventType.TP_AUTHORITY[msgType],
                operations
        );

        // The count is one per applied operation, not the number of rows each delete removed.
        return results != null ? results.length : 0;
    }
}
