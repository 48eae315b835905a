/*
 * Keeps a per-device queue of outgoing wearable messages, where each row ties a node id to a send
 * id, a JSON item and an action. insertNewPendingQueue adds one QUEUED row per node in a single
 * batch. queryRetryPendingItems selects QUEUED rows under the retry limit, older than a time
 * distance, for connected nodes. createRetryItemList turns those rows into WearPendingRetryItem
 * objects, loading the JSON through LocalDbJsonItem with a caller-supplied cache.
 * updateRetryStatus records each attempt. Every delete path runs through deletePendingQueueInner,
 * which then purges unused JSON items.
 */
package com.samsung.android.companionapps.message.dbutil.local.communication;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;
import androidx.work.impl.e_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.WearPendingRetryItem;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class LocalDbPendingQueue {
    private static final String TAG = "WMP/LocalDbPendingQueue";

    /**
     * Rows with retry_count at or above 5 drop out of the retry query and are removed by
     * deleteAllExpiredPending.
     */
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * 1000 * 60 * 5 = 300000 ms, i.e. five minutes; passed as timeDistanceMillis, a row becomes
     * eligible again five minutes after its timestamp.
     */
    public static final long RETRY_TIME_DISTANCE = 1000 * 60 * 5;
    /**
     * As a time distance, 0 puts the retry cutoff at the current time, so any queued row stamped
     * earlier qualifies.
     */
    public static final long ATTACH_TIME_DISTANCE = 0;

    private static final Uri CONTENT_URI_PENDING_QUEUE
            = MessageCompanionDbConstants.PendingQueueTable.CONTENT_URI;

    /**
     * Values stored in the status column; this class writes and queries only QUEUED.
     */
    public interface Status {
        int QUEUED = 0;
        int SENT = 1;
        int FAIL = 2;
    }

    /**
     * Every row in the batch gets the same timestamp, so all nodes of one send become eligible for
     * retry at the same moment. A null or empty batch result is treated as failure.
     */
    public static boolean insertNewPendingQueue(@NonNull Context context,
                                                @NonNull Set<String> nodeIdSet,
                                                long sendId, long jsonItemId, @NonNull String action) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        for (String nodeId : nodeIdSet) {
            ContentValues contentValues = e_2.e("device_id", nodeId);
            contentValues.put("send_id", sendId);
            contentValues.put("json_item_id", jsonItemId);
            contentValues.put("status", Status.QUEUED);
            contentValues.put("timestamp", currentTime);
            contentValues.put("action", action);

            operations.add(
                    ContentProviderOperation.newInsert(CONTENT_URI_PENDING_QUEUE)
                            .withValues(contentValues)
                            .build()
            );
        }

        ContentProviderResult[] result =
                SqliteWrapper.applyBatch(context, "com.samsung.android.heartplugin.messagecompanion",
                        operations);
        if (result == null || result.length == 0) {
            Log.d(TAG, "insertNewPendingQueue() failed!");
            return false;
        }

        return checkInsertContentProviderResult(result);
    }

    /**
     * Gathers the id segment of each result URI, logging and skipping any result whose URI access
     * throws. It returns true if at least one result carried a URI, so a partly failed batch still
     * counts as success.
     */
    private static boolean checkInsertContentProviderResult(
            @NonNull ContentProviderResult[] providerResult) {

        ArrayList<String> rowList = new ArrayList<>();
        for (ContentProviderResult r : providerResult) {
            try {
                rowList.add(r.uri.getLastPathSegment());
            } catch (Exception e) {
                Log.e(TAG, "item uri : " + r.uri);
                zt.u(e, new StringBuilder("Error : "), TAG);
            }
        }
        Log.d(TAG, "insert ids : " + SqlUtil.getSummaryIdString(rowList));
        return rowList.size() > 0;
    }

    @NonNull
    public static ArrayList<WearPendingRetryItem> createRetryItemList(@NonNull Context context,
                                                                      @NonNull HashMap<Long, String> jsonStringCache,
                                                                      long timeDistanceMillis) {
        ArrayList<WearPendingRetryItem> retryItemList = new ArrayList<>();

        // A null cursor yields an empty list; try-with-resources closes the cursor after the loop.
        try (Cursor pendingItemCursor = queryRetryPendingItems(context, timeDistanceMillis)) {
            if (pendingItemCursor == null) return retryItemList;

            // create retry list
            while (pendingItemCursor.moveToNext()) {
                long pendingId =
                        pendingItemCursor.getLong(pendingItemCursor.getColumnIndex("_id"));
                String deviceId =
                        pendingItemCursor.getString(pendingItemCursor.getColumnIndex("device_id"));
                long jsonItemId =
                        pendingItemCursor.getLong(pendingItemCursor.getColumnIndex("json_item_id"));

                int retryCount =
                        pendingItemCursor.getInt(pendingItemCursor.getColumnIndex("retry_count"));

                long sendId =
                        pendingItemCursor.getLong(pendingItemCursor.getColumnIndex("send_id"));

                String action =
                        pendingItemCursor.getString(pendingItemCursor.getColumnIndex("action"));

                // The cache is keyed by JSON item id and kept across calls. If three rows for two
                // nodes share item 7, the file is read once and the other rows reuse the cached
                // string. An empty read is not cached, so it is retried on the next call.
                if (!jsonStringCache.containsKey(jsonItemId)) {
                    String jsonString = LocalDbJsonItem.getJsonStringById(context, jsonItemId);
                    if (TextUtils.isEmpty(jsonString)) {
                        Log.e(TAG, "JSON string is empty!!");
                        // A row whose JSON cannot be read is skipped but left in the queue.
                        continue;
                    }
                    jsonStringCache.put(jsonItemId, jsonString);
                }

                WearPendingRetryItem workItem =
                        new WearPendingRetryItem(
                                context, pendingId, deviceId,
                                jsonStringCache.get(jsonItemId), retryCount, sendId, action);
                retryItemList.add(workItem);
            }
        }

        return retryItemList;
    }

    /**
     * Removes every row whose retry_count has reached MAX_RETRY_COUNT, whatever its status or
     * device.
     */
    public static void deleteAllExpiredPending(@NonNull Context context) {
        String selection =
                "retry_count" + ">="
                        + LocalDbPendingQueue.MAX_RETRY_COUNT;

        deletePendingQueueInner(context, selection, null);
    }

    public static void deletePendingQueue(@NonNull Context context,
                                          long sendId, @NonNull String deviceId) {
        // A non-positive send id deletes nothing and returns at once.
        if (sendId <= 0) return;

        StringBuilder selectionBuilder = new StringBuilder();
        final String[] selectionArgs;

        selectionBuilder
                .append("send_id")
                .append("=?")
                .append(" AND ")
                .append("device_id")
                .append("=?");

        selectionArgs = new String[]{
                String.valueOf(sendId),
                deviceId
        };

        deletePendingQueueInner(context, selectionBuilder.toString(), selectionArgs);
    }

    /**
     * Deletes all rows of one action for the given devices. Only the action is bound as an
     * argument, so the device ids must be written into the IN fragment that SqlUtil returns.
     */
    public static void deletePendingQueue(@NonNull Context context,
                                          @NonNull String action, @NonNull Set<String> deviceIdSet) {
        if (TextUtils.isEmpty(action)) return;

        StringBuilder selection = new StringBuilder();
        selection
                .append("action")
                .append("=?")
                .append(" AND ")
                .append(SqlUtil.getSelectionStringIn(
                        "device_id",
                        deviceIdSet));

        deletePendingQueueInner(context, selection.toString(), new String[]{action});
    }

    /**
     * Case-sensitive exact match against three action names; null or empty yields false.
     */
    public static boolean isSupportDeletePendingAction(String action) {
        return (!TextUtils.isEmpty(action) && (
                action.contentEquals("DefaultSmsApplicationInd")
                        || action.contentEquals("MultiSimInfoInd")
                        || action.contentEquals("RequestCapability")));
    }

    /**
     * Deleting queue rows can leave JSON items with no row pointing to them, so each delete is
     * followed by deleteUnusedItems.
     */
    private static void deletePendingQueueInner(@NonNull Context context, String selection, String[] selectionArgs) {
        int deleteResult = SqliteWrapper.delete(context, CONTENT_URI_PENDING_QUEUE,
                selection, selectionArgs);
        Log.d(TAG, "deletePendingQueueInner() deletedQueue : " + deleteResult);
        LocalDbJsonItem.deleteUnusedItems(context);
    }

    public static Cursor queryRetryPendingItems(@NonNull Context context, long timeDistanceMillis) {
        // With now = 1,000,000 and a distance of 300,000, the cutoff is 700,000, so only rows
        // stamped before 700,000 qualify.
        long retryMinTime = System.currentTimeMillis() - timeDistanceMillis;
        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder
                .append("status")
                .append("=")
                .append(LocalDbPendingQueue.Status.QUEUED)
                .append(" AND ")
                .append("retry_count")
                .append("<")
                .append(LocalDbPendingQueue.MAX_RETRY_COUNT)
                .append(" AND ")
                .append("timestamp")
                .append("<")
                .append(retryMinTime)
                .append(" AND ").append(
                        SqlUtil.getSelectionStringIn(
                                "device_id",
                                WearClientManager.getInstance().getConnectedNodeIdSet()));

        // The values are written into the SQL text, so no selection arguments are passed. The
        // caller must close the returned cursor.
        return SqliteWrapper.query(context, CONTENT_URI_PENDING_QUEUE, null,
                selectionBuilder.toString(), null, null);
    }

    /**
     * Writes the given retry_count and timestamp as-is, so the caller supplies the incremented
     * count. The fresh timestamp keeps the row out of queryRetryPendingItems until the time
     * distance passes again. Returns the number of rows updated.
     */
    public static int updateRetryStatus(@NonNull Context context, long pendingId,
                                        int retryCount, long currentTime) {
        String selection = c.e(pendingId, "_id=");

        ContentValues cv = new ContentValues();
        cv.put("retry_count", retryCount);
        cv.put("timestamp", currentTime);
        return SqliteWrapper.update(context, CONTENT_URI_PENDING_QUEUE, cv,
                selection, null);
    }

    @Nullable
    public static String getPendingJsonString(@NonNull Context context, long sendId) {
        String selection = c.e(sendId, "send_id=");

        String[] projection = new String[]{
                "json_item_id",
        };

        try (Cursor cursor = SqliteWrapper.query(context, CONTENT_URI_PENDING_QUEUE,
                projection, selection, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return LocalDbJsonItem.getJsonStringById(context, cursor.getLong(0));
            }
        }

        return null;
    }
}
