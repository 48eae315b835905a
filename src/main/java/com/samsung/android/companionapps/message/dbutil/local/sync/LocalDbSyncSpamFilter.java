/*
 * Mirrors the phone's block-phrase filters into a local sync_spam_filter table and hands out
 * changed rows in bounded batches. syncLocalSpamFilterDbWithRemoteDb loads both sides into maps
 * keyed by filter text. It then collects remote filters that are missing or disabled locally, plus
 * local enabled filters absent remotely (marked disabled), and writes them all with replace in one
 * transaction. queryNotSyncedBlockPhrasesListWithLimit then reads rows whose timestamp is newer
 * than a given point, capped by a boundary timestamp derived from SYNC_LIMIT.
 */
package com.samsung.android.companionapps.message.dbutil.local.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.a_2;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSpamFilter;
import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalDbSyncSpamFilter {
    private static final String TAG = "WMP/LocalDbSyncSpamFilter";
    /**
     * Number of rows the boundary query looks ahead. A batch can exceed it when several rows share
     * the boundary timestamp.
     */
    private static final int SYNC_LIMIT = 100;

    public static void collectRemoteFilterToSync(ArrayMap<String, SpamFilterItem> localSpamFilterMap,
                                                 ArrayList<ContentValues> insertList,
                                                 String key,
                                                 SpamFilterItem remoteSpamFilter) {
        // Example: a remote "promo" filter is queued with the remote item's values when there is
        // no local row, or when the local row's enable is not 1. An enabled local row leaves it
        // alone.
        if (!localSpamFilterMap.containsKey(key) || localSpamFilterMap.get(key).getEnable() != 1) {
            insertList.add(remoteSpamFilter.getContentValuesForSyncDb());
        }
    }

    public static void collectLocalFilterToDisable(ArrayMap<String, SpamFilterItem> remoteSpamFilterMap,
                                                   ArrayList<ContentValues> insertList,
                                                   String key, SpamFilterItem localSpamFilter) {
        // A filter gone from the remote side is not deleted. The local item itself is rewritten
        // with enable 0 and the current time, so its timestamp moves past earlier sync points.
        if (!remoteSpamFilterMap.containsKey(key) && localSpamFilter.getEnable() == 1) {
            localSpamFilter.setEnable(0);
            localSpamFilter.setTimestamp(System.currentTimeMillis());
            insertList.add(localSpamFilter.getContentValuesForSyncDb());
        }
    }

    @NonNull
    private static List<SpamFilterItem> convertCursorToSpamFilterItemList(Cursor cursor) {
        List<SpamFilterItem> spamFilterItemList = new ArrayList<>();
        // A null cursor yields an empty list. Otherwise rows are read from the current position
        // onward, so the cursor should be freshly opened.
        if (cursor != null) {
            int filterIdx = cursor.getColumnIndex("filter");
            int enableIdx = cursor.getColumnIndex("enable");
            int timestampIdx = cursor.getColumnIndex("timestamp");
            while (cursor.moveToNext()) {
                SpamFilterItem spamFilterItem =
                        new SpamFilterItem(cursor.getString(filterIdx),
                                cursor.getInt(enableIdx),
                                cursor.getLong(timestampIdx));
                spamFilterItemList.add(spamFilterItem);
            }
        }
        return spamFilterItemList;
    }

    private static ArrayMap<String, SpamFilterItem> getAllBlockPhrasesMapFromRemoteDb(Context context) {
        ArrayMap<String, SpamFilterItem> remoteSpamFilterArrayMap = new ArrayMap<>();
        try (Cursor remoteSpamFiltersCursor = queryAllBlockPhraseFromRemoteDb(context)) {
            if (remoteSpamFiltersCursor != null) {
                Log.i(TAG, "getAllBlockPhrasesMapFromRemoteDb count : "
                        + remoteSpamFiltersCursor.getCount());
                int filterIdx =
                        remoteSpamFiltersCursor.getColumnIndex("filter");
                int enableIdx =
                        remoteSpamFiltersCursor.getColumnIndex("enable");
                while (remoteSpamFiltersCursor.moveToNext()) {
                    // Keyed by filter text, so a later remote row with the same text replaces an
                    // earlier one. Remote rows carry no timestamp here, so each item is stamped
                    // with the current time.
                    remoteSpamFilterArrayMap.put(remoteSpamFiltersCursor.getString(filterIdx),
                            new SpamFilterItem(remoteSpamFiltersCursor.getString(filterIdx),
                                remoteSpamFiltersCursor.getInt(enableIdx),
                                System.currentTimeMillis()));
                }
            }
        }
        return remoteSpamFilterArrayMap;
    }

    @NonNull
    private static ArrayMap<String, SpamFilterItem> getAllSpamFiltersMapFromLocalDb(Context context) {
        ArrayMap<String, SpamFilterItem> localSpamFilterArrayMap = new ArrayMap<>();
        try (Cursor localSpamFiltersCursor = queryAllSpamFiltersFromSyncDb(context)) {
            if (localSpamFiltersCursor != null) {
                Log.i(TAG, "getAllSpamFiltersMapFromLocalDb count : "
                        + localSpamFiltersCursor.getCount());
                int filterIdx =
                        localSpamFiltersCursor.getColumnIndex("filter");
                int enableIdx =
                        localSpamFiltersCursor.getColumnIndex("enable");
                int timestampIdx =
                        localSpamFiltersCursor.getColumnIndex("timestamp");
                while (localSpamFiltersCursor.moveToNext()) {
                    // Unlike the remote map, these items keep the timestamp stored in the sync
                    // table.
                    localSpamFilterArrayMap.put(localSpamFiltersCursor.getString(filterIdx),
                            new SpamFilterItem(localSpamFiltersCursor.getString(filterIdx),
                                    localSpamFiltersCursor.getInt(enableIdx),
                                    localSpamFiltersCursor.getLong(timestampIdx)));
                }
            }
        }
        return localSpamFilterArrayMap;
    }

    private static long getSyncedBlockPhrasesLimitBoundaryTimestamp(Context context,
                                                                    long lastSyncTimeStamp) {
        String[] projection = {"timestamp"};
        String[] selectionArgs = {String.valueOf(lastSyncTimeStamp)};
        // LIMIT is appended to the sort order, so the ascending result holds at most SYNC_LIMIT of
        // the oldest rows newer than lastSyncTimeStamp.
        String sortOrder = "timestamp" +
                " ASC LIMIT " + SYNC_LIMIT;
        long boundaryTimestamp = -1;

        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.SyncSpamFilterTable.CONTENT_URI,
                projection, "timestamp" + " > ?",
                selectionArgs, sortOrder)) {
            if (cursor != null) {
                // The last row of that window is the boundary. With 250 newer rows it is the 100th
                // oldest timestamp, and with 40 it is the newest. With none, the value stays -1.
                if (cursor.moveToLast()) {
                    int timestampIndex = cursor.getColumnIndexOrThrow("timestamp");
                    boundaryTimestamp = cursor.getLong(timestampIndex);
                }
            }
        }
        a_2.v(boundaryTimestamp, "getSyncedBlockedNumbersLimitBoundaryTimestamp, " +
                "boundaryTimestamp : ", TAG);
        return boundaryTimestamp;
    }

    public static void insertOrReplaceBlockPhraseInSyncDb(List<ContentValues> insertList) {
        Log.i(TAG, "insertOrReplaceBlockPhraseInSyncDb contentValuesList.size: " + insertList.size());
        SQLiteDatabase db = MessageCompanionDbHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        // A row that fails to replace is logged and skipped, and the transaction is still marked
        // successful, so the other rows commit. replace inserts a row or overwrites one that
        // conflicts on a unique constraint.
        try {
            for (ContentValues contentValues : insertList) {
                try {
                    db.replace("sync_spam_filter", null, contentValues);
                } catch (Exception e) {
                    Log.e(TAG, "Error: " + e.getMessage());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static Cursor queryAllBlockPhraseFromRemoteDb(Context context) {
        String[] projection = new String[] {
                "filter",
                "enable",
        };

        // Only filter_type 1 rows are read from the telephony filter table, and only their text
        // and enable flag.
        String selection = "filter_type" + " = ? ";
        String[] selectionArgs = new String[] {
                String.valueOf(1)
        };

        return SqliteWrapper.query(
                context,
                TelephonyDbSpamFilter.SpamFilterTable.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null);
    }

    private static Cursor queryAllSpamFiltersFromSyncDb(Context context) {
        String[] projection = new String[] {
                "filter",
                "enable",
                "timestamp"
        };
        return SqliteWrapper.query(
                context,
                MessageCompanionDbConstants.SyncSpamFilterTable.CONTENT_URI,
                projection,
                null,
                null,
                null);
    }

    public static List<SpamFilterItem> queryNotSyncedBlockPhrasesListWithLimit(Context context,
                                                                               long lastSyncTimeStamp) {
        String[] notSyncedBlockPhrasesProjection = new String[] {
                "filter",
                "enable",
                "timestamp",
        };

        // The window is (lastSyncTimeStamp, boundary]: open below and closed above, so every row
        // sharing the boundary timestamp is included. If the boundary stays -1 and
        // lastSyncTimeStamp is zero or more, no row matches.
        String selection = "timestamp > ?" +
                " AND " + "timestamp <= ?";
        long boundaryTimestamp = getSyncedBlockPhrasesLimitBoundaryTimestamp(context,
                lastSyncTimeStamp);
        String[] selectionArgs = new String[] {
                String.valueOf(lastSyncTimeStamp),
                String.valueOf(boundaryTimestamp),
        };

        List<SpamFilterItem> spamFilterItemList = new ArrayList<>();
        // No sort order is given, so rows come back in whatever order the provider returns them.
        try (Cursor cursor = SqliteWrapper.query(
                context,
                MessageCompanionDbConstants.SyncSpamFilterTable.CONTENT_URI,
                notSyncedBlockPhrasesProjection,
                selection,
                selectionArgs,
                null)) {
            spamFilterItemList = convertCursorToSpamFilterItemList(cursor);
        } catch (Exception e) {
            com.samsung.android.companionapps.blockednumber.Log.msgPrintStacktrace(e);
        }
        return spamFilterItemList;
    }

    public static void syncLocalSpamFilterDbWithRemoteDb(Context context) {

        ArrayMap<String, SpamFilterItem> localSpamFilterMap =
                getAllSpamFiltersMapFromLocalDb(context);

        ArrayMap<String, SpamFilterItem> remoteSpamFilterMap =
                getAllBlockPhrasesMapFromRemoteDb(context);

        ArrayList<ContentValues> insertList = new ArrayList<>();

        // Remote entries are checked first, then local ones. The two passes touch disjoint keys,
        // since the first needs a key present remotely and the second needs one absent remotely.
        remoteSpamFilterMap.forEach((key, remoteSpamFilter) ->
                collectRemoteFilterToSync(localSpamFilterMap, insertList, key, remoteSpamFilter));
        localSpamFilterMap.forEach((key, localSpamFilter) ->
                collectLocalFilterToDisable(remoteSpamFilterMap, insertList, key, localSpamFilter));
        Log.i(TAG, "syncLocalSpamFilterDbWithRemoteDb: , insertList.size: " + insertList.size());
        // Every queued row is written in one call. An empty list still opens and commits an empty
        // transaction.
        LocalDbSyncSpamFilter.insertOrReplaceBlockPhraseInSyncDb(insertList);
    }
}
