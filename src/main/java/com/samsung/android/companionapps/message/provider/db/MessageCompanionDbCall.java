/*
 * Implements the two bulk operations reached through the provider's call method. Each reads its
 * inputs from a Bundle and does all of its writes in one SQLite transaction, so a thrown exception
 * rolls every row back. One records newly synced messages and their per-device status rows. The
 * other rewrites message timestamps and then the sync flag of the status rows it touched. Both log
 * an error and return without writing when the Bundle or its required lists are missing.
 */
package com.samsung.android.companionapps.message.provider.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.SqlUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MessageCompanionDbCall {
    private static final String TAG = "WMP/MessageCompanionDbCall";

    public static void insertSyncMessagesAndStatus(SQLiteDatabase db, Bundle extras) {
        if (extras == null) {
            Log.e(TAG, "extras param is NULL!!");
            return;
        }
        boolean isSync = extras.getBoolean("is_sync");
        String deviceId = extras.getString("device_id");
        // Both maps are keyed by remote id as Long: the already-inserted map holds existing
        // sync_messages row ids, and the to-insert map holds ContentValues for new rows.
        HashMap alreadyInsertedMap = (HashMap) extras.getSerializable("CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST");
        HashMap toInsertMap = (HashMap) extras.getSerializable("CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST");
        // Returns before opening a transaction when both maps are null or empty, since there is
        // nothing to write.
        if ((alreadyInsertedMap == null || alreadyInsertedMap.size() == 0) && (toInsertMap == null || toInsertMap.size() == 0)) {
            Log.e(TAG, "insertSyncMessagesAndStatus() All list is empty!");
            return;
        }
        try {
            db.beginTransaction();
            if (toInsertMap != null) {
                for (Map.Entry entry : (Set<Map.Entry>) toInsertMap.entrySet()) {
                    // Entries with a null key or value are skipped rather than aborting the batch.
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        long insert = db.insert("sync_messages", null, (ContentValues) entry.getValue());
                        // Record the new message row id under its remote id
                        if (alreadyInsertedMap == null) {
                            alreadyInsertedMap = new HashMap();
                        }
                        // Putting the new id into the same map lets the status loop below cover
                        // both old and new messages. A remote id present in both maps keeps only
                        // the newly inserted row id. Example: already {7→42} and to-insert
                        // {5→values} with insert returning 43 give {7→42, 5→43}, so two status
                        // rows are written.
                        alreadyInsertedMap.put((Long) entry.getKey(), Long.valueOf(insert));
                    }
                }
            }
            if (alreadyInsertedMap != null) {
                // Converted once because every status row in this batch shares the same is_sync
                // and device_id.
                int convertBooleanToInt = SqlUtil.convertBooleanToInt(isSync);
                for (Map.Entry statusEntry : (Set<Map.Entry>) alreadyInsertedMap.entrySet()) {
                    if (!(statusEntry.getKey() == null || statusEntry.getValue() == null)) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("message_id", (Long) statusEntry.getValue());
                        contentValues.put("is_sync", Integer.valueOf(convertBooleanToInt));
                        contentValues.put("device_id", deviceId);
                        // The status insert runs inside the log string concatenation, so removing
                        // this log line would also remove the write.
                        Log.i(TAG, "insertSyncMessagesAndStatus() - MessageSyncStatusTable message id : " + statusEntry.getValue() + " status id : " + db.insert("message_sync_status", null, contentValues) + " remoteId : " + statusEntry.getKey());
                    }
                }
            }
            // Reached only when nothing threw; endTransaction in finally then commits, and
            // otherwise it rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void updateDateTimeOnSyncedMessages(SQLiteDatabase db, Bundle extras) {
        int syncTableUpdateCount;
        if (extras == null) {
            Log.e(TAG, "extras param is NULL!!");
            return;
        }
        try {
            db.beginTransaction();
            int type = extras.getInt("type");
            boolean isSync = extras.getBoolean("is_sync");
            String deviceId = extras.getString("device_id");
            // Maps remote id (msg_id) to the new date_time value.
            HashMap updateMap = (HashMap) extras.getSerializable("CALL_BUNDLE_TAG_UPDATE_LIST");
            if (updateMap == null) {
                Log.e(TAG, "CALL_BUNDLE_TAG_UPDATE_LIST param is NULL!!");
                // Returning inside try still runs finally, which ends the transaction without
                // marking it successful; nothing has been written yet at this point.
                return;
            }
            String selectionIdsIn = SqlUtil.getSelectionIdsIn("msg_id", updateMap.keySet());
            // type is concatenated as an int, device_id is bound as the only argument, and the id
            // clause built by SqlUtil.getSelectionIdsIn over the map's keys limits which msg_id
            // rows match.
            String selection = "type=" + type + " AND device_id=? AND " + selectionIdsIn;
            String[] deviceIdArgs = {String.valueOf(deviceId)};
            HashSet updatedMessageIds = new HashSet();
            Cursor query = db.query("sync_messages_and_status", new String[]{"msg_id", "message_id"}, selection, deviceIdArgs, null, null, null);
            int messageTableUpdateCount = 0;
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        long remoteId = query.getLong(0);
                        long messageId = query.getLong(1);
                        ContentValues contentValues = new ContentValues();
                        // Example: updateMap {100→5000} and a result row (100, 42) set date_time
                        // 5000 on sync_messages row 42 and record 42 for the status update.
                        contentValues.put("date_time", (Long) updateMap.get(Long.valueOf(remoteId)));
                        int update = db.update("sync_messages", contentValues, "_id=" + messageId, null);
                        if (update > 0) {
                            messageTableUpdateCount += update;
                            updatedMessageIds.add(Long.valueOf(messageId));
                        }
                    }
                } catch (Throwable th) {
                    if (query != null) {
                        try {
                            query.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
            // Only message ids whose row actually changed get their status updated; when there are
            // none, the second update is skipped and counted as zero.
            if (updatedMessageIds.size() > 0) {
                ContentValues statusValues = new ContentValues();
                statusValues.put("is_sync", Integer.valueOf(SqlUtil.convertBooleanToInt(isSync)));
                syncTableUpdateCount = db.update("message_sync_status", statusValues, "device_id=? AND " + SqlUtil.getSelectionIdsIn("message_id", updatedMessageIds), deviceIdArgs);
            } else {
                syncTableUpdateCount = 0;
            }
            Log.i(TAG, "messageTableUpdateCount = " + messageTableUpdateCount + ", syncTableUpdateCount = " + syncTableUpdateCount);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
