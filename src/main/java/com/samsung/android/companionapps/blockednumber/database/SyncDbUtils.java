/*
 * Keeps a local sync table of blocked numbers and a per-device table of the last synced timestamp,
 * on top of the SyncDatabaseHelper singleton. Incoming data is compared by timestamp against the
 * sync table before rows are written. Numbers from BlockedNumberDbUtils are merged so that the
 * sync table marks them blocked, and numbers missing there are marked unblocked. Outgoing batches
 * are the rows newer than a device's last sync timestamp, cut at the timestamp of the hundredth
 * such row. The query, insert, update and delete wrappers catch and log exceptions, so callers get
 * a default value instead of an exception.
 */
package com.samsung.android.companionapps.blockednumber.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.data.NumberData;

import java.util.ArrayList;
import java.util.List;

/**
 * Util class for interact with SyncDatabase tables.
 */
public class SyncDbUtils {
    private static final String TAG = "SyncDbUtils";
    /**
     * Row cap for one outgoing batch; rows sharing the boundary timestamp can push a batch above
     * it.
     */
    private static final int SYNC_LIMIT = 100;

    /**
     * Called once per sync-table entry; changes localData in place before turning it into row
     * values.
     */
    private static void collectBlockedLocalNumber(ArrayMap<String, NumberData> remoteNumberDataMap, ArrayList<ContentValues> insertList,
                                                  String remoteNumber, NumberData localData) {
        // Blocked (1) number missing from the remote DB: mark it unblocked (0) with a new timestamp.
        if (!remoteNumberDataMap.containsKey(remoteNumber) && localData.getBlockedStatus() == 1) {
            localData.setBlockedStatus(0);
            localData.setTimestamp(System.currentTimeMillis());
            insertList.add(localData.getContentValuesForSyncDb());
        }
    }

    /**
     * Takes a received number when the sync table lacks it or holds a strictly older timestamp;
     * equal timestamps are skipped. Each accepted number is added to both lists at once, so the
     * two lists keep the same length and order.
     */
    private static void collectNumberForInsertion(ArrayMap<String, NumberData> allNumbersMapFromSyncedDb,
                                                  ArrayList<ContentValues> insertionList,
                                                  ArrayList<ContentValues> blockedNumberList,
                                                  String phoneNumber, NumberData remoteData) {
        if (!allNumbersMapFromSyncedDb.containsKey(phoneNumber)
                || remoteData.getTimestamp() > allNumbersMapFromSyncedDb.get(phoneNumber).getTimestamp()) {
            insertionList.add(remoteData.getContentValuesForSyncDb());
            blockedNumberList.add(remoteData.getContentValuesForBlockedNumberDb());
        }
    }

    /**
     * Queues a remote number unless the sync table already holds it as blocked (1); the remote
     * value always carries status 1 and the current time.
     */
    private static void collectUnblockedRemoteNumber(ArrayMap<String, NumberData> localNumberDataMap, ArrayList<ContentValues> insertList,
                                                     String localNumber, NumberData remoteData) {
        if (!localNumberDataMap.containsKey(localNumber)
                || localNumberDataMap.get(localNumber).getBlockedStatus() != 1) {
            insertList.add(remoteData.getContentValuesForSyncDb());
        }
    }

    /**
     * @param cursor should be from {@link SyncedBlockedNumberContract.SyncedBlockedNumbersTable#TABLE_NAME}.
     *               This method will NOT close the input cursor.
     */
    private static ArrayList<NumberData> convertCursorToNumberDataList(Cursor cursor) {
        // A null cursor yields an empty list rather than null.
        ArrayList<NumberData> numberDataList = new ArrayList<>();
        if (cursor != null) {
            int originalNumberIndex =
                    cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_ORIGINAL_NUMBER);
            int e164NumberIndex =
                    cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_E164_NUMBER);
            int timeStampIndex =
                    cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP);
            int blockedStatusIndex =
                    cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_BLOCKED_STATUS);

            while (cursor.moveToNext()) {
                numberDataList.add(new NumberData(
                        cursor.getString(originalNumberIndex),
                        cursor.getString(e164NumberIndex),
                        cursor.getLong(timeStampIndex),
                        cursor.getInt(blockedStatusIndex)));
            }
        }
        return numberDataList;
    }

    public static int deleteAll(String tableName) {
        // Stays -1 when the delete throws, which tells callers apart from a delete that removed
        // zero rows.
        int deletedRowCount = -1;
        try {
            deletedRowCount = SyncDatabaseHelper.getInstance()
                    .getWritableDatabase()
                    .delete(tableName, null, null);
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }
        return deletedRowCount;
    }

    /**
     * Compare original data(local) and received data(input)
     * If received data contains the number which original data doesn't exists, add as inserting data.
     * If received data contains the number which has latest timestamp than original data, add as inserting data.
     * @param receivedNumberDataMap received data.
     */
    public static List<List<ContentValues>> findNumbersForInsertion(ArrayMap<String, NumberData> receivedNumberDataMap) {
        // Index 0 of the result holds the sync-table values and index 1 the matching values for
        // the other database.
        ArrayList<ContentValues> insertionList = new ArrayList<>();
        ArrayList<ContentValues> blockedNumberList = new ArrayList<>();
        // Read once before the loop, so lookups see the table as it was, not as later writes leave
        // it.
        final ArrayMap<String, NumberData> allNumbersMapFromSyncedDb = getAllNumbersMapFromLocalDb();
        receivedNumberDataMap.forEach((remoteNumber, remoteNumberData) -> {
            collectNumberForInsertion(allNumbersMapFromSyncedDb, insertionList, blockedNumberList, remoteNumber, remoteNumberData);
        });
        Log.d(TAG, "findNumbersForInsertion: insertionList.size: " + insertionList.size());
        ArrayList<List<ContentValues>> rst = new ArrayList<>();
        rst.add(0, insertionList);
        rst.add(1, blockedNumberList);
        return rst;
    }

    /**
     * Keyed by original number; if two rows share one, the row read later replaces the earlier in
     * the map.
     */
    private static ArrayMap<String, NumberData> getAllNumbersMapFromLocalDb() {
        ArrayMap<String, NumberData> allNumbersMapFromLocalDb = new ArrayMap<>();
        Cursor cursor = SyncDbUtils.queryAllNumbersFromSyncDb();
        if (cursor != null) {
            try {
                Log.i(TAG, "getAllNumbersMapFromLocalDb count : " + cursor.getCount());
                int originalNumberIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_ORIGINAL_NUMBER);
                int e164NumberIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_E164_NUMBER);
                int timeStampIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP);
                int blockedStatusIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_BLOCKED_STATUS);

                while (cursor.moveToNext()) {
                    allNumbersMapFromLocalDb.put(cursor.getString(originalNumberIndex), new NumberData(
                            cursor.getString(originalNumberIndex),
                            cursor.getString(e164NumberIndex),
                            cursor.getLong(timeStampIndex),
                            cursor.getInt(blockedStatusIndex)));
                }
            } finally {
                // Closing in finally frees the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return allNumbersMapFromLocalDb;
    }

    /**
     * Needs API level N because the caller uses Map.forEach on the result.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static ArrayMap<String, NumberData> getAllNumbersMapFromRemoteDb() {
        ArrayMap<String, NumberData> allNumbersMapFromRemoteDb = new ArrayMap<>();
        Cursor cursor = BlockedNumberDbUtils.queryAllNumbers();
        if (cursor != null) {
            try {
                Log.i(TAG, "getAllNumbersMapFromRemoteDb count : " + cursor.getCount());
                int originalNumberIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_ORIGINAL_NUMBER);
                int e164NumberIndex =
                        cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_E164_NUMBER);

                // Every remote row is given status 1 and the time it was read, as the remote
                // cursor carries neither.
                while (cursor.moveToNext()) {
                    allNumbersMapFromRemoteDb.put(cursor.getString(originalNumberIndex), new NumberData(
                            cursor.getString(originalNumberIndex),
                            cursor.getString(e164NumberIndex),
                            System.currentTimeMillis(),
                            1));
                }
            } finally {
                cursor.close();
            }
        }
        return allNumbersMapFromRemoteDb;
    }

    public static long getLastSyncTimeStamp(String deviceId) {
        // Stays 0 when the device has no row or the query fails, so every synced row counts as
        // newer.
        long lastSyncTimeStamp = 0;
        Cursor cursor = query(
                SyncedBlockedNumberContract.SyncStatusTable.TABLE_NAME,
                new String[] { SyncedBlockedNumberContract.SyncStatusTable.COLUMN_LAST_TIMESTAMP },
                SyncedBlockedNumberContract.SyncStatusTable.COLUMN_DEVICE_ID + "=?",
                new String[] { deviceId }, null, null, null);
        if (cursor != null) {
            try {
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    lastSyncTimeStamp =
                            cursor.getLong(cursor.getColumnIndex(SyncedBlockedNumberContract.SyncStatusTable.COLUMN_LAST_TIMESTAMP));
                }
            } finally {
                cursor.close();
            }
        }
        Log.i(TAG, "getLastSyncTimeStamp() deviceId : " + deviceId +
                ", lastSyncTimeStamp : " + lastSyncTimeStamp);
        return lastSyncTimeStamp;
    }

    /**
     * NOTE: no synchronization!
     */
    public static long getLastTimeStampFromSyncList(List<ContentValues> targetList) {
        long lastTimeStampFromSyncList = 0L;
        for (ContentValues values : targetList) {
            long timeStamp = 0L;
            if (values.getAsLong(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP) != null) {
                timeStamp = values.getAsLong(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP);
            }
            if (timeStamp > lastTimeStampFromSyncList) {
                lastTimeStampFromSyncList = timeStamp;
            }
        }
        return lastTimeStampFromSyncList;
    }

    public static long getMaxSyncedBlockedNumberTimeStamp(String deviceId) {
        // Returns -1 when the table is empty or the query fails.
        long maxTimeStamp = -1;
        // The LIMIT goes inside the sort-order string because this query wrapper has no separate
        // limit argument.
        Cursor cursor = query(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.TABLE_NAME,
                new String[]{SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP},
                null, null, null, null,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP + " DESC"
                        + " LIMIT 1");

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    maxTimeStamp
                            = cursor.getLong(cursor.getColumnIndex(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP));
                }
            } finally {
                cursor.close();
            }
        }
        Log.i(TAG, "getMaxSyncedBlockedNumberTimeStamp() deviceId : " + deviceId +
                ", maxTimeStamp : " + maxTimeStamp);
        return maxTimeStamp;
    }

    /**
     * Finds the timestamp of the last row in the next batch: rows newer than lastTimeStamp, sorted
     * oldest first and capped at SYNC_LIMIT. For example, with lastTimeStamp 1000 and rows at 1001
     * to 1250, the cursor holds 1001 to 1100 and this returns 1100.
     */
    private static long getSyncedBlockedNumbersLimitBoundaryTimestamp(long lastTimeStamp) {
        long boundaryTimestamp = -1;

        Cursor cursor = query(
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.TABLE_NAME,
                new String[] {
                        SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP
                },
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP + " > ?",
                new String[] {
                        String.valueOf(lastTimeStamp)
                }, null, null,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP + " ASC"
                        + " LIMIT " + SYNC_LIMIT
        );

        if (cursor != null) {
            try {
                // The last row of the ascending, limited result is the largest timestamp in the
                // batch; if the result is empty, -1 is returned.
                if (cursor.moveToLast()) {
                    boundaryTimestamp = cursor.getLong(cursor.getColumnIndex(
                            SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP
                    ));
                }
            } finally {
                cursor.close();
            }
        }
        Log.i(TAG, "getSyncedBlockedNumbersLimitBoundaryTimestamp() boundaryTimestamp : "
                + boundaryTimestamp);
        return boundaryTimestamp;
    }

    public static long insert(String tableName, ContentValues contentValues) {
        // Stays 0 if the insert throws; SQLiteDatabase.insert itself returns -1 on a failed
        // insert.
        long insertedRowId = 0;
        try {
            insertedRowId
                    = SyncDatabaseHelper.getInstance()
                        .getWritableDatabase()
                        .insert(tableName, null, contentValues);
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }
        return insertedRowId;
    }

    public static void insertOrReplaceNumbers(List<ContentValues> contentValuesList) {
        Log.i(TAG, "insertOrReplaceNumbers contentValuesList.size: " + contentValuesList.size());
        SQLiteDatabase database = SyncDatabaseHelper.getInstance().getWritableDatabase();
        // All rows are written in one transaction, which is faster than a commit per row.
        database.beginTransaction();
        try {
            for (ContentValues cv : contentValuesList) {
                try {
                    // replace deletes any row that conflicts on a unique key and then inserts the
                    // new one.
                    database.replace(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.TABLE_NAME, null, cv);
                } catch (Exception e) {
                    // A failing row is only logged, so the other rows in the transaction still
                    // commit.
                    Log.msgPrintStacktrace(e);
                }
            }
            // Reached even when some rows failed; only an exception escaping the loop rolls the
            // batch back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static void insertOrUpdateLastSyncTimeStamp(String deviceId, long timeStamp) {
        // Rejects 0 and below, which includes the 0 that getLastTimeStampFromSyncList returns for
        // an empty list or one with no timestamps.
        if (timeStamp <= 0) {
            Log.e(TAG, "insertOrUpdateLastSyncTimeStamp timeStamp is 0!! return!");
            return;
        }
        ContentValues syncTimeStampContentValues = new ContentValues();
        syncTimeStampContentValues.put(SyncedBlockedNumberContract.SyncStatusTable.COLUMN_LAST_TIMESTAMP,
                timeStamp);
        // Tries an update first and inserts only when no row exists for the device, so each device
        // keeps one row.
        int updatedRows = update(SyncedBlockedNumberContract.SyncStatusTable.TABLE_NAME,
                syncTimeStampContentValues,
                SyncedBlockedNumberContract.SyncStatusTable.COLUMN_DEVICE_ID + " = ?",
                new String[] { deviceId });
        if (updatedRows > 0) {
            Log.i(TAG, "insertOrUpdateLastSyncTimeStamp() updatedRows: " + updatedRows);
        } else {
            // The row being inserted must also carry the device id, which the update values
            // lacked.
            syncTimeStampContentValues.clear();
            syncTimeStampContentValues.put(SyncedBlockedNumberContract.SyncStatusTable.COLUMN_LAST_TIMESTAMP,
                    timeStamp);
            syncTimeStampContentValues.put(SyncedBlockedNumberContract.SyncStatusTable.COLUMN_DEVICE_ID,
                    deviceId);
            Log.i(TAG, "insertOrUpdateLastSyncTimeStamp() insert row id : "
                    + insert(SyncedBlockedNumberContract.SyncStatusTable.TABLE_NAME,
                    syncTimeStampContentValues));
        }
    }

    private static Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs,
                                String groupBy, String having, String sortOrder) {
        // Stays null when the query throws; every caller checks for null before reading.
        Cursor cursor = null;
        try {
            cursor
                    = SyncDatabaseHelper.getInstance()
                        .getReadableDatabase()
                        .query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }
        return cursor;
    }

    public static Cursor queryAllNumbersFromSyncDb() {
        return query(
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.TABLE_NAME,
                new String[]{
                        SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_ORIGINAL_NUMBER,
                        SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_E164_NUMBER,
                        SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_BLOCKED_STATUS,
                        SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP
                },
                null, null, null, null, null);
    }

    @NonNull
    public static List<NumberData> queryNotSyncedNumbersListWithLimit(String deviceId) {
        String[] projection = {
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_ORIGINAL_NUMBER,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_E164_NUMBER,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_BLOCKED_STATUS
        };
        // Rows are selected in the range lastSync < timestamp <= boundary. With last sync 1000 and
        // boundary 1100, rows 1001 to 1100 are returned. If no row is newer, the boundary is -1
        // and the range is empty.
        final long lastSyncTimeStamp = getLastSyncTimeStamp(deviceId);
        String[] selectionArgs = {
                String.valueOf(lastSyncTimeStamp),
                String.valueOf(getSyncedBlockedNumbersLimitBoundaryTimestamp(lastSyncTimeStamp))
        };
        List<NumberData> notSyncedNumberDataList = new ArrayList<>();
        // try-with-resources closes the cursor and skips a null one; convertCursorToNumberDataList
        // does not close it.
        try (Cursor cursor = query(SyncedBlockedNumberContract.SyncedBlockedNumbersTable.TABLE_NAME,
                projection,
                SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP + " > ? AND "
                        + SyncedBlockedNumberContract.SyncedBlockedNumbersTable.COLUMN_TIMESTAMP + " <= ?",
                selectionArgs, null, null, null
        )) {
            notSyncedNumberDataList = convertCursorToNumberDataList(cursor);
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }
        return notSyncedNumberDataList;
    }

    /**
     * Sync BNPMainDB & SyncDB.
     * 1. If BNPMainDB contains the number which SyncDB doesn't exists or doesn't have as blocked, add as inserting data.
     * 2. If SyncDB contains a blocked number which BNPMainDB doesn't exists, mark it unblocked with a new timestamp
     *    and add as inserting data.
     * 3. Bulk insert (replace) all data.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void syncBNPDbWithSyncDb() {
        // Both maps are loaded before any write, so the comparisons below see one snapshot of each
        // database.
        ArrayMap<String, NumberData> syncAllData = getAllNumbersMapFromLocalDb();
        ArrayMap<String, NumberData> serverAllData = getAllNumbersMapFromRemoteDb();
        ArrayList<ContentValues> insertList = new ArrayList<>();
        // First pass: numbers blocked remotely that the sync table lacks or holds as not blocked.
        serverAllData.forEach((remoteNumber, remoteNumberData) -> {
            collectUnblockedRemoteNumber(syncAllData, insertList, remoteNumber, remoteNumberData);
        });
        // Second pass: numbers blocked in the sync table that are gone remotely get status 0. For
        // example, if the remote side has A and the sync table has A blocked and B blocked, only B
        // is written, now unblocked.
        syncAllData.forEach((localNumber, localData) -> {
            collectBlockedLocalNumber(serverAllData, insertList, localNumber, localData);
        });
        Log.i(TAG, "syncBNPDbWithSyncDb: " +
                ", insertList.size: " + insertList.size());
        insertOrReplaceNumbers(insertList);
    }

    public static int update(String tableName, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Stays 0 if the update throws, so insertOrUpdateLastSyncTimeStamp then falls back to an
        // insert.
        int updatedRows = 0;
        try {
            updatedRows
                    = SyncDatabaseHelper.getInstance()
                        .getWritableDatabase()
                        .update(tableName, contentValues, selection, selectionArgs);
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }
        return updatedRows;
    }
}
