/*
 * Keeps a local record of which messages have been synced to which paired device, using two
 * provider tables. The synced-messages table holds one row per message, keyed by type and msg_id.
 * The sync-status table links those rows, through message_id, to a device_id with an is_sync flag.
 * Most reads go through a joined view whose URI carries the device id as a query parameter. Many
 * writes take two steps: first they turn caller msg_id values into synced-message row ids through
 * the view, then they update or delete by those row ids. Batch inserts and date updates are handed
 * to provider call methods as serialized maps.
 */
package com.samsung.android.companionapps.message.dbutil.local.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.UriUtil;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;
import com.samsung.android.companionapps.message.sync.CheckAndResetBatch;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalDbSyncedMessages {
    private static final String TAG = "WMP/LocalDbSyncedMessages";

    /**
     * Values for the eventType argument of getEventCursors. They select all rows of a type, only
     * rows whose is_sync is 1, or only rows whose is_sync is 0.
     */
    public static final int ALL_EVENT = 0;
    public static final int SYNC_EVENT = 1;
    public static final int UNSYNC_EVENT = 2;
    /**
     * These are literal where clauses with no bound arguments, so they can be joined into larger
     * selections with AND.
     */
    private static final String SELECTION_READ_IS_TRUE = "read" + "=" + 1;
    private static final String SELECTION_READ_IS_FALSE = "read" + "=" + 0;

    private static final String SELECTION_IS_SYNC_IS_TRUE = "is_sync" + "=" + 1;
    private static final String SELECTION_IS_SYNC_IS_FALSE = "is_sync" + "=" + 0;

    /**
     * Sorts newest first. When two rows share a date_time, msg_id breaks the tie so the order
     * stays stable from one query to the next.
     */
    private static final String TIME_DESC_ID_DESC = "date_time DESC, msg_id DESC";
    /**
     * Puts the row cap inside the sort-order string. The 300 here must stay equal to MAX_ITEM_CNT,
     * so that the cursors handed to callers and the trimming in getOldMessageIds keep the same
     * newest rows.
     */
    private static final String TIME_DESC_ID_DESC_LIMIT_300 = "date_time DESC, msg_id DESC LIMIT 300";

    private static final int MAX_ITEM_CNT = 300;

    /**
     * Turns every remaining row of a view cursor into a SyncMsgItem and logs the resulting token
     * ids and count. A null cursor gives null and an empty cursor gives an empty list. Reading
     * starts from the cursor's current position, and the cursor is not closed here, so the caller
     * still owns it.
     */
    public static ArrayList<SyncMsgItem> cursorToMsgItemList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        ArrayList<SyncMsgItem> unreadMsgItemArray = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        sb.append("unread  id = [");

        // Column indexes are looked up once, before the loop, rather than for every row.
        int idColumnIndex = cursor.getColumnIndex("msg_id");
        int typeColumnIndex = cursor.getColumnIndex("type");
        int mmsTypeColumnIndex = cursor.getColumnIndex("mms_type");
        int readColumnIndex = cursor.getColumnIndex("read");
        int boxTypeColumnIndex = cursor.getColumnIndex("box_type");
        int dateTimeColumnIndex =  cursor.getColumnIndex("date_time");

        while (cursor.moveToNext()) {
            SyncMsgItem msgItem = new SyncMsgItem();
            msgItem.mMsgId = cursor.getLong(idColumnIndex);
            msgItem.mType = cursor.getInt(typeColumnIndex);
            // The row's type is used as an index into SyncEventType.TOKEN, so any type stored in
            // the table must be a valid index into that array.
            msgItem.mTokenId = SyncEventType.TOKEN[msgItem.mType] + msgItem.mMsgId;
            // mms_type is read only for types 0 and 8; every other type gets 0, whatever the
            // column holds.
            if (msgItem.mType == 0 || msgItem.mType == 8) {
                msgItem.mMmsType = cursor.getInt(mmsTypeColumnIndex);
            } else {
                msgItem.mMmsType = 0;
            }
            msgItem.mRead = cursor.getInt(readColumnIndex);
            msgItem.mBoxType = cursor.getInt(boxTypeColumnIndex);
            // date_time is copied only for type 1 rows. For every other type the item's mDateTime
            // is left as SyncMsgItem sets it.
            if (msgItem.mType == 1) {
                msgItem.mDateTime = cursor.getLong(dateTimeColumnIndex);
            }

            unreadMsgItemArray.add(msgItem);

            sb.append(msgItem.mTokenId + ", ");
        }

        sb.append("] size = " + unreadMsgItemArray.size());
        if (!TextUtils.isEmpty(sb.toString())) {
            Log.i(TAG, sb.toString());
        }

        return unreadMsgItemArray;
    }

    /**
     * Removes every sync-status row for the device, then removes synced-message rows that no
     * status row points to any more. The order matters: the orphan check in getDeleteSelection
     * looks at the status table after this device's rows are gone, so messages that only this
     * device referenced become removable.
     */
    public static void deleteAllEventByDeviceId(Context context, String deviceId) {
        int result = com.samsung.android.companionapps.message.common.SqliteWrapper.delete(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI,
                "device_id=?", new String[] {deviceId});
        Log.v(TAG, "deleteMessageSyncStatus cnt : " + result);

        // getDeleteSelection returns null when the status table is empty. In that case no row
        // filter is passed to this delete.
        result = com.samsung.android.companionapps.message.common.SqliteWrapper.delete(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, getDeleteSelection(context), null);
        Log.v(TAG, "deleteSyncMessage cnt : " + result);
    }

    /**
     * Removes this device's status rows for the given msg_ids of one type. The synced-message rows
     * themselves are left in place.
     */
    public static void deleteEventByMsgId(Context context, int type, Set<Long> msgId, String deviceId) {
        int cnt;
        String selection = "type=" + type + " AND "
                + SqlUtil.getSelectionIdsIn("msg_id", msgId);
        // Maps caller msg_ids to synced-message row ids, which the view exposes as message_id,
        // limited to rows visible for this device.
        Set<Long> idList = getSyncedMessageIdSetByDeviceId(context, selection, deviceId);

        // sqlEscapeString quotes the device id and escapes any quote characters inside it.
        // String.valueOf turns a null deviceId into the text "null", which is then matched
        // literally.
        String selectionMessageSync = "device_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(deviceId)) + " AND "
                + SqlUtil.getSelectionIdsIn("message_id", idList);

        cnt = com.samsung.android.companionapps.message.common.SqliteWrapper.delete(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, selectionMessageSync, null);
        Log.i(TAG, "deleteEventByMsgId type : " + type + " cnt : " + cnt);
    }

    /**
     * Maps msg_ids of one type to row ids through the device-scoped view, then deletes status rows
     * whose message_id is among those ids. It returns the delete count.
     */
    public static int deleteEventByMsgIdList(Context context, int type, List<Long> msgIdList,
            String deviceId) {
        String selection = "type=" + type + " AND "
                + SqlUtil.getSelectionIdsIn("msg_id", msgIdList);

        Set<Long> idList = getSyncedMessageIdSetByDeviceId(context, selection, deviceId);

        String messageSyncSelection = SqlUtil.getSelectionIdsIn("message_id", idList);

        int result = com.samsung.android.companionapps.message.common.SqliteWrapper.delete(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, messageSyncSelection, null);
        // The count is compared with the number of requested msg_ids, not with the number of
        // matched row ids. For example, 5 requested ids of which only 3 were synced gives result 3
        // and a log line.
        if (result < msgIdList.size()) {
            Log.d(TAG, "deleteEventByMsgIdList fail, " + SyncEventType.TOKEN[type]
                    + ", result =" + result);
        }
        return result;
    }

    /**
     * Trims this device's sync history for one type, box types 1 and 2 separately, down to the
     * newest MAX_ITEM_CNT rows in each box. Only status rows are deleted.
     */
    public static void deleteOldSyncedMessages(Context context, int type, String deviceId) {
        List<Long> inboxIdList;
        List<Long> sendBoxIdList;
        List<Long> idList = new ArrayList<>();

        inboxIdList = getOldMessageIds(context, type, 1, deviceId);
        sendBoxIdList = getOldMessageIds(context, type, 2, deviceId);

        idList.addAll(inboxIdList);
        idList.addAll(sendBoxIdList);

        // Returns early when neither box is over the cap, so no delete with an empty id list is
        // sent.
        if (idList.isEmpty()) {
            return;
        }

        String selection = "device_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(deviceId)) + " AND "
                + SqlUtil.getSelectionIdsIn("message_id", idList);

        int cnt = com.samsung.android.companionapps.message.common.SqliteWrapper.delete(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, selection, null);
        Log.i(TAG, "deleteOldSyncedMessages() type : " + type + " cnt : " + cnt);
    }

    /**
     * Collects every distinct message_id in the sync-status table across all devices, that is,
     * every synced-message row still in use by some device.
     */
    private static Set<Long> getAllMessageIds(Context context) {
        Set<Long> idList = new HashSet<>();

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI,
                new String[] {"DISTINCT message_id"}, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    idList.add(cursor.getLong(0));
                }
            }
        }

        return idList;
    }

    /**
     * Returns the device ids listed by the all-synced-devices URI, read from the first column of
     * each row. When the query gives no cursor, the result is an empty set.
     */
    @NonNull
    public static Set<String> getAllSyncedDeviceSet(Context context) {
        Set<String> deviceIdSet = new HashSet<>();

        Uri queryUri = MessageCompanionDbConstants.MessageSyncStatusTable.URI_ALL_SYNCED_DEVICES;

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, queryUri, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    deviceIdSet.add(cursor.getString(0));
                }
            }
        }

        return deviceIdSet;
    }

    /**
     * Finds which of the given msg_ids of one type already have a synced-message row, for any
     * device, and maps each msg_id to its _id row id. The table is queried directly, not the
     * device-scoped view.
     */
    @NonNull
    private static HashMap<Long, Long> getAlreadyInsertedMsgIdMap(Context context, int msgType, Set<Long> msgIdSet) {
        HashMap<Long, Long> alreadyInsertedMsgIdMap = new HashMap<>();
        String selection = "type=" + msgType + " AND "
                + SqlUtil.getSelectionIdsIn("msg_id", msgIdSet);

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI,
            new String[] {
                    BaseColumns._ID,
                    "msg_id"
            }, selection, null, null)) {
            if (cursor != null) {
                int idIdx = cursor.getColumnIndex(BaseColumns._ID);
                int msgIdIdx = cursor.getColumnIndex("msg_id");

                while (cursor.moveToNext()) {
                    long msgId = cursor.getLong(msgIdIdx);
                    long rowId = cursor.getLong(idIdx);

                    // Rows whose msg_id or row id fails SqlUtil.isValidId are skipped. If two rows
                    // share a msg_id, the later one read overwrites the earlier in the map.
                    if (SqlUtil.isValidId(msgId) && SqlUtil.isValidId(rowId)) {
                        alreadyInsertedMsgIdMap.put(msgId, rowId);
                    }
                }
            }
        }

        return alreadyInsertedMsgIdMap;
    }

    /**
     * Reads rows from the random-sample URI for the given types and builds one
     * ComparableMessageData per row. The field used as the unique key depends on the type. A null
     * or empty deviceIdSet means no device filter is applied.
     */
    @NonNull
    public static Set<CheckAndResetBatch.ComparableMessageData> getComparableMessageDataByRandom(
            Context context, Integer[] msgTypeArray, Set<String> deviceIdSet) {
        Set<CheckAndResetBatch.ComparableMessageData> dataSet = new HashSet<>();
        String[] projection = new String[] {
                "msg_id",
                "address",
                "date_time",
                "box_type",
                "m_id",
                "imdn_id",
                "type" };
        String selection = SqlUtil.getSelectionIdsIn("type", msgTypeArray);
        if (deviceIdSet != null && deviceIdSet.size() > 0) {
            selection += " AND " + SqlUtil.getSelectionStringIn("device_id", deviceIdSet);
        }
        Uri queryUri = MessageCompanionDbConstants.SynceMessagesTable.URI_RANDOM_SYNCED_REMOTE_IDS;
        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, queryUri, projection, selection, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CheckAndResetBatch.ComparableMessageData msgData = new CheckAndResetBatch.ComparableMessageData();
                    msgData.setMsgId(cursor.getLong(cursor.getColumnIndex("msg_id")));
                    msgData.setDate(cursor.getLong(cursor.getColumnIndex("date_time")));
                    msgData.setBoxType(cursor.getInt(cursor.getColumnIndex("box_type")));
                    msgData.setMsgType(cursor.getInt(cursor.getColumnIndex("type")));
                    // Type 0 rows use m_id as their key, and their stored date is integer-divided
                    // by 1000. For example, 123456789 becomes 123456. Types 7 and 8 use imdn_id,
                    // and every other type uses address.
                    if (msgData.getMsgType() == 0) {
                        msgData.setUniqueId(cursor.getString(cursor.getColumnIndex("m_id")));
                        msgData.setDate(msgData.getDate() / 1000);
                    } else if (msgData.getMsgType() == 7 || msgData.getMsgType() == 8) {
                        msgData.setUniqueId(cursor.getString(cursor.getColumnIndex("imdn_id")));
                    } else {
                        msgData.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    }
                    dataSet.add(msgData);
                }
            }
        }
        return dataSet;
    }

    /**
     * Adds device_id as a query parameter to the view URI. This is how the view queries in this
     * class are scoped to one device.
     */
    private static Uri getContentUri(Uri baseUri, String deviceId) {
        return baseUri.buildUpon().appendQueryParameter("device_id", deviceId).build();
    }

    /**
     * Builds an _id NOT IN (...) selection over every message_id still in the status table, which
     * matches the synced-message rows no device refers to.
     */
    private static String getDeleteSelection(Context context) {
        Set<Long> idSet = getAllMessageIds(context);

        String selection = null;

        // When no status rows exist, the selection stays null rather than becoming NOT IN ().
        if (!idSet.isEmpty()) {
            selection = SqlUtil.getSelectionIdsNotIn(BaseColumns._ID, idSet);
        }

        return selection;
    }

    /**
     * Returns up to 300 of the device's rows of one type, newest first, filtered by eventType. Any
     * eventType other than the three constants uses the is_sync=1 filter. The caller must close
     * the cursor. A null context gives null.
     */
    public static Cursor getEventCursors(Context context, int type, int eventType, String deviceId) {
        if (context == null) {
            return null;
        }
        String selection;
        String sortOrder = TIME_DESC_ID_DESC_LIMIT_300;

        switch (eventType) {
            case ALL_EVENT:
                selection = "type=" + type;
                break;
            case SYNC_EVENT:
                selection = "type=" + type + " AND " + SELECTION_IS_SYNC_IS_TRUE;
                break;
            case UNSYNC_EVENT:
                selection = "type=" + type + " AND " + SELECTION_IS_SYNC_IS_FALSE;
                break;
            default:
                selection = "type=" + type + " AND " + SELECTION_IS_SYNC_IS_TRUE;
                break;
        }

        return com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS, deviceId), null, selection, null, sortOrder);
    }

    /**
     * Builds ContentValues for each item that has no existing synced-message row, keyed by msg_id.
     * A duplicate msg_id in the list replaces the earlier entry, so only one insert is kept per
     * msg_id.
     */
    @NonNull
    private static HashMap<Long, ContentValues> getInsertContentValuesMap(int msgType, ArrayList<SyncNewMsgItem> msgItemList, HashMap<Long, Long> alreadyInsertedMsgIdMap) {
        HashMap<Long, ContentValues> insertContentValuesMap = new HashMap<>();

        for (SyncNewMsgItem msgItem : msgItemList) {
            if (alreadyInsertedMsgIdMap.containsKey(msgItem.mMsgId)) {
                continue;
            }

            ContentValues values = new ContentValues();
            values.put("type", msgType);
            values.put("address", msgItem.mAddress);
            values.put("msg_id", msgItem.mMsgId);

            values.put("date_time", msgItem.mDateTime);
            values.put("mms_type", msgItem.mMmsType);
            values.put("read", msgItem.mRead);
            values.put("box_type", msgItem.mBoxType);
            values.put("m_id", msgItem.mMessageId);
            values.put("imdn_id", msgItem.mImdnId);

            insertContentValuesMap.put(msgItem.mMsgId, values);
        }

        return insertContentValuesMap;
    }

    /**
     * Picks msg_ids of items whose own mType is 1 and whose mProtocol is non-zero. These are the
     * only items that can take the update path in insertEvents.
     */
    @NonNull
    private static List<Long> getMsgIdsForCheck(ArrayList<SyncNewMsgItem> msgItemList) {
        List<Long> msgIdListForUpdate = new ArrayList<>();

        for (SyncMsgItem msgItem : msgItemList) {
            if (msgItem.mType == 1
                    && msgItem.mProtocol != 0) {
                msgIdListForUpdate.add(msgItem.mMsgId);
            }
        }

        return msgIdListForUpdate;
    }

    /**
     * Narrows the candidates to msg_ids already present in the view for this device and type. An
     * empty candidate list skips the query and returns an empty list.
     */
    @NonNull
    private static List<Long> getMsgIdsForUpdate(Context context, int msgType, String deviceId,
            List<Long> msgIdsForCheck) {
        List<Long> msgIdsForUpdate = new ArrayList<>();

        if (msgIdsForCheck.size() > 0) {
            String selection = "type=" + msgType + " AND "
                    + SqlUtil.getSelectionIdsIn("msg_id", msgIdsForCheck);

            try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS,
                    deviceId), new String[] {
                        "msg_id"
                    }, selection, null, null)) {
                if (cursor != null) {
                    int msgIdIdx = cursor.getColumnIndex("msg_id");

                    while (cursor.moveToNext()) {
                        msgIdsForUpdate.add(cursor.getLong(msgIdIdx));
                    }
                }
            }
        }

        return msgIdsForUpdate;
    }

    /**
     * Returns the message_id values of this device's rows for one type and box type that lie
     * beyond the newest MAX_ITEM_CNT, in date_time then msg_id descending order. Counts at or
     * below the cap give an empty list.
     */
    @NonNull
    private static ArrayList<Long> getOldMessageIds(Context context, int type, int boxType,
            String deviceId) {
        ArrayList<Long> idList = new ArrayList<>();

        Uri queryUri = getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS, deviceId);
        String selection = "type=" + type + " AND "
                + "box_type=" + boxType;

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, queryUri,
                new String[] {"message_id"}, selection,
                null, TIME_DESC_ID_DESC)) {
            if (cursor != null && cursor.getCount() > 0) {
                // Everything past the newest MAX_ITEM_CNT rows is considered old
                if (cursor.getCount() - MAX_ITEM_CNT > 0) {
                    // move is relative to the start position of -1, so this lands on the 300th
                    // row. moveToNext then reads from the 301st row on. With 350 rows, that
                    // collects 50 ids.
                    cursor.move(MAX_ITEM_CNT);
                    while (cursor.moveToNext()) {
                        idList.add(cursor.getLong(0));
                    }
                }
            }
        }

        return idList;
    }

    /**
     * Returns the view's message_id column, which holds synced-message row ids, for device rows
     * matching the selection. Callers use these ids to update or delete by _id or message_id.
     */
    private static Set<Long> getSyncedMessageIdSetByDeviceId(Context context, String selection, String deviceId) {
        Set<Long> idList = new HashSet<>();

        Uri queryUri = getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS, deviceId);

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, queryUri, null, selection, null, null)) {
            if (cursor != null) {
                int msgIdIdx = cursor.getColumnIndex("message_id");

                while (cursor.moveToNext()) {
                    idList.add(cursor.getLong(msgIdIdx));
                }
            }
        }

        return idList;
    }

    /**
     * Unlike getSyncedMessageIdSetByDeviceId, this returns the view's msg_id column, that is, the
     * caller-side message ids, for the device rows matching the selection.
     */
    public static Set<Long> getSyncedMsgIdSetByDeviceId(Context context, String selection, String deviceId) {
        Set<Long> msgIdList = new HashSet<>();

        Uri queryUri = getContentUri(
                MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS,
                deviceId);

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper
                .query(context, queryUri, null, selection, null, null)) {
            if (cursor != null) {
                int msgIdIdx = cursor.getColumnIndex(
                        "msg_id");

                while (cursor.moveToNext()) {
                    msgIdList.add(cursor.getLong(msgIdIdx));
                }
            }
        }

        return msgIdList;
    }

    /**
     * Returns every msg_id of the given type that the view shows for this device. It is empty when
     * nothing matches or the query gives no cursor.
     */
    @NonNull
    public static Set<Long> getSyncedRemoteIdSetByMsgType(Context context, int msgType, String deviceId) {
        Set<Long> syncedRemoteIdSet = new HashSet<>();
        String selection = "type=" + msgType;

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS, deviceId),
                new String[] {"msg_id"}, selection, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    syncedRemoteIdSet.add(cursor.getLong(0));
                }
            }
        }
        return syncedRemoteIdSet;
    }

    /**
     * Returns up to 300 of the device's unread rows of one type, newest first. The caller must
     * close the cursor, and a null context gives null.
     */
    public static Cursor getUnreadEventCursors(Context context, int type, String deviceId) {
        if (context == null) {
            return null;
        }

        String selection = "type=" + type + " AND " + SELECTION_READ_IS_FALSE;

        return com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, getContentUri(MessageCompanionDbConstants.SyncMessagesAndStatusView.URI_SYNCED_MESSAGES_AND_STATUS, deviceId), null, selection, null, TIME_DESC_ID_DESC_LIMIT_300);
    }

    /**
     * Splits incoming items into updates and inserts. The update path takes only items chosen by
     * getMsgIdsForCheck whose msg_id is already synced to this device; all other items are
     * inserted. Updates are sent before inserts. A null or empty list does nothing.
     */
    public static void insertEvents(Context context, int type,
            ArrayList<SyncNewMsgItem> msgItemList, boolean isSync, String dealerId) {

        if (msgItemList != null && msgItemList.size() > 0) {
            List<Long> msgIdsForCheck = getMsgIdsForCheck(msgItemList);
            List<Long> msgIdsForUpdate = getMsgIdsForUpdate(context, type, dealerId, msgIdsForCheck);

            ArrayList<SyncNewMsgItem> updateMsgItemList = new ArrayList<>();
            ArrayList<SyncNewMsgItem> insertMsgItemList = new ArrayList<>();

            for (SyncNewMsgItem msgItem : msgItemList) {
                // contains on a List is a linear scan, so this loop costs the product of the two
                // list sizes.
                if (msgIdsForUpdate.contains(msgItem.mMsgId)) {
                    updateMsgItemList.add(msgItem);
                } else {
                    insertMsgItemList.add(msgItem);
                }
            }

            updateMsgItems(context, type, updateMsgItemList, isSync, dealerId);
            insertMsgItems(context, type, insertMsgItemList, isSync, dealerId);
        }
    }

    /**
     * Sends new items to the provider in one call. It passes the ready-built ContentValues for
     * msg_ids that have no row yet, and the msg_id-to-row-id map for those that already exist,
     * together with is_sync and the device id.
     */
    private static void insertMsgItems(Context context, int type, ArrayList<SyncNewMsgItem> msgItemList, boolean isSync, String dealerId) {
        if (msgItemList == null || msgItemList.size() <= 0) {
            return;
        }

        Set<Long> msgIdSet = new HashSet<>();
        for (SyncNewMsgItem msgItem : msgItemList) {
            msgIdSet.add(msgItem.mMsgId);
        }

        // This lookup runs before the values are built, so items whose message row already exists
        // are left out of the insert map and passed only through the existing-row map.
        HashMap<Long, Long> alreadyInsertedMsgIdMap = getAlreadyInsertedMsgIdMap(context, type, msgIdSet);

        HashMap<Long, ContentValues> insertContentValuesMap = getInsertContentValuesMap(type, msgItemList, alreadyInsertedMsgIdMap);

        Bundle extras = new Bundle();
        extras.putBoolean("is_sync", isSync);
        extras.putString("device_id", dealerId);
        extras.putSerializable("CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST", insertContentValuesMap);
        extras.putSerializable("CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST", alreadyInsertedMsgIdMap);
        com.samsung.android.companionapps.message.common.SqliteWrapper.call(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, "CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS", null, extras);
    }

    /**
     * Records a single message as synced to a device. It reuses the existing synced-message row
     * for this type and msg_id, or inserts a new one marked read. It then inserts a status row
     * with is_sync set to 1 that links the row id to the device.
     */
    public static void insertMsgRequestByGear(Context context, int msgType, long msgId, int boxType,
            String address, long dateTime, String mid, String imdnId, String deviceId) {
        Set<Long> msgIdsSet = new HashSet<>();
        msgIdsSet.add(msgId);
        HashMap<Long, Long> alreadyInsertedMsgIdMap = getAlreadyInsertedMsgIdMap(context, msgType, msgIdsSet);

        long rowId;

        if (!alreadyInsertedMsgIdMap.containsKey(msgId)) {
            ContentValues values = new ContentValues();
            values.put("type", msgType);
            values.put("msg_id", msgId);
            values.put("address", address);
            values.put("date_time", dateTime);
            values.put("read", 1);
            values.put("box_type", boxType);

            // For type 0, mms_type is 132 when boxType is 1 and 128 otherwise, and m_id is stored.
            // Types 7 and 8 store imdn_id instead.
            if (msgType == 0) {
                if (boxType == 1) {
                    values.put("mms_type", 132);
                } else {
                    values.put("mms_type", 128);
                }
                values.put("m_id", mid);
            }

            if (msgType == 7 || msgType == 8) {
                values.put("imdn_id", imdnId);
            }

            Uri uri = com.samsung.android.companionapps.message.common.SqliteWrapper.insert(
                    context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI,
                    values);
            rowId = UriUtil.getRowId(uri);
            Log.i(TAG, "insertMsgRequestByGear() - SyncedMessageTable insert uri : " + rowId);
        } else {
            rowId = alreadyInsertedMsgIdMap.get(msgId);
        }

        // UriUtil.getRowId on the insert result decides the next step. When that id is not
        // positive, no status row is written.
        if (rowId > 0) {
            ContentValues values = new ContentValues();
            values.put("message_id", rowId);
            values.put("is_sync", 1);
            values.put("device_id", deviceId);

            Uri uri = com.samsung.android.companionapps.message.common.SqliteWrapper.insert(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, values);

            Log.i(TAG, "insertMsgRequestByGear() - MessageSyncStatusTable insert - message id : " + rowId + " status id : " + UriUtil.getRowId(uri));
        }
    }

    /**
     * Returns false as soon as any synced-message row, for any device, has this msg_id and type.
     * Otherwise it returns true, including when the query gives no cursor.
     */
    public static boolean needToSync(Context context, String msgId, int msgType) {
        boolean needToSync = true;
        String selection = "msg_id=? AND type=?";
        String[] selectionArgs = new String[] {String.valueOf(msgId), String.valueOf(msgType)};

        try (Cursor cursor = com.samsung.android.companionapps.message.common.SqliteWrapper.query(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, null, selection, selectionArgs, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                needToSync = false;
            }
        }

        return needToSync;
    }

    /**
     * Collects the msg_ids from the items and sets their read value through
     * updateEventsByMsgIdList, then logs the count. A null or empty list does nothing.
     */
    public static void updateEvents(Context context, int msgType, ArrayList<SyncMsgItem> list, int read, String dealerId) {
        if (list != null && list.size() > 0) {
            ArrayList<Long> msgIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                msgIdList.add(list.get(i).mMsgId);
            }
            int cnt = updateEventsByMsgIdList(context, msgType, msgIdList, read, dealerId);
            Log.i(TAG, "updateEvents read " + SyncEventType.TOKEN[msgType] + ", cnt =" + cnt);
        }
    }

    /**
     * Sets the read column on synced-message rows in two steps. It first turns msg_ids of one type
     * into row ids through the device-scoped view, then updates by _id. It returns the number of
     * rows changed.
     */
    public static int updateEventsByMsgIdList(Context context, int msgType, List<Long> msgIdList,
            int read, String dealerId) {
        Log.i(TAG, "updateEvents " + SyncEventType.TOKEN[msgType] + ", msgIdList size ="
                + msgIdList.size());
        String selection = "type=" + msgType + " AND "
                + SqlUtil.getSelectionIdsIn("msg_id", msgIdList);

        Set<Long> syncedMsgIdSet = getSyncedMessageIdSetByDeviceId(context, selection, dealerId);

        ContentValues values = new ContentValues();
        values.put("read", read);

        String syncedMsgTableId = SqlUtil.getSelectionIdsIn("_id", syncedMsgIdSet);
        int cnt = com.samsung.android.companionapps.message.common.SqliteWrapper.update(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, values, syncedMsgTableId, null);

        // As in deleteEventByMsgIdList, the comparison is against the number of requested msg_ids,
        // so msg_ids that were never synced also lead to this log line.
        if (cnt < msgIdList.size()) {
            Log.d(TAG, "updateEventsByMsgIdList read fail, " + SyncEventType.TOKEN[msgType]
                    + ", affectCount =" + cnt);
        }
        return cnt;
    }

    /**
     * Sends one provider call that updates date_time for items already synced. The call carries a
     * map from msg_id to the item's new date_time, together with the type, is_sync and the device
     * id.
     */
    private static void updateMsgItems(Context context, int msgType, ArrayList<SyncNewMsgItem> msgItemList, boolean isSync, String dealerId) {
        if (msgItemList == null || msgItemList.size() <= 0) {
            return;
        }

        // If the same msg_id appears twice, the later item's date_time wins.
        HashMap<Long, Long> updateMsgIdMap = new HashMap<>();
        for (SyncNewMsgItem msgItem : msgItemList) {
            updateMsgIdMap.put(msgItem.mMsgId, msgItem.mDateTime);
        }

        Bundle extras = new Bundle();
        extras.putInt("type", msgType);
        extras.putBoolean("is_sync", isSync);
        extras.putString("device_id", dealerId);
        extras.putSerializable("CALL_BUNDLE_TAG_UPDATE_LIST", updateMsgIdMap);
        com.samsung.android.companionapps.message.common.SqliteWrapper.call(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, "CALL_METHOD_UPDATE_DATE_TIME_ALL", null, extras);
    }

    /**
     * Marks the given msg_ids of one type as read, then sets is_sync to 1 on status rows whose
     * message_id is among the matched row ids. Both steps use the row-id set found through the
     * device-scoped view.
     */
    public static void updateReadByMsgIdList(Context context, int msgType, Integer[] msgIdList, String dealerId) {
        Log.i(TAG, "updateEvents " + SyncEventType.TOKEN[msgType] + ", msgIdList size =" + msgIdList.length);

        String selection = "type=" + msgType + " AND "
                + SqlUtil.getSelectionIdsIn("msg_id", msgIdList);

        Set<Long> syncedMsgIdSet = getSyncedMessageIdSetByDeviceId(context, selection, dealerId);

        ContentValues syncValues = new ContentValues();
        // The boolean true is stored through ContentValues as a Boolean value, unlike the int read
        // values written in updateEventsByMsgIdList.
        syncValues.put("read", true);

        String syncedMsgTableId = SqlUtil.getSelectionIdsIn("_id", syncedMsgIdSet);

        com.samsung.android.companionapps.message.common.SqliteWrapper.update(context, MessageCompanionDbConstants.SynceMessagesTable.CONTENT_URI, syncValues, syncedMsgTableId, null);

        ContentValues readValues = new ContentValues();
        readValues.put("is_sync", 1);
        String msgTableId = SqlUtil.getSelectionIdsIn("message_id", syncedMsgIdSet);
        int cnt = com.samsung.android.companionapps.message.common.SqliteWrapper.update(context, MessageCompanionDbConstants.MessageSyncStatusTable.CONTENT_URI, readValues, msgTableId, null);
        // Only the status update count is checked. It is compared with the number of requested
        // msg_ids, and the read update's count is not used.
        if (cnt < msgIdList.length) {
            Log.d(TAG, "updateReadByMsgIdList sync,read fail, affectCount =" + cnt);
        }
    }
}
