/*
 * Wraps the platform BlockedNumbers content provider to insert numbers, list all rows, and delete
 * rows that match given numbers. bulkInsert, unblock and query first check blocked-number access
 * through TpOrBnpPermission and do nothing, or return null, without it. Unblocking runs in two
 * phases: every input's matching row ids are gathered into one set by addMatchingIds, and then a
 * single delete removes them by id.
 */
package com.samsung.android.companionapps.blockednumber.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.TpOrBnpPermission;
import com.samsung.android.companionapps.message.common.util.SqlUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BlockedNumberDbUtils {

    private static final String TAG = "BlockedNumberDbUtils";

    private BlockedNumberDbUtils() {
    }

    public static void collectMatchingIds(HashSet<String> ids, ContentValues selectionArgs) {
        addMatchingIds(ids, selectionArgs);
    }

    /**
     * Skips empty values so only supplied numbers filter the query; with both numbers present the
     * builder becomes "col1=? OR col2=?" with two args, and with only one it holds a single clause
     * and no OR.
     */
    private static void appendOrClause(@NonNull StringBuilder builder,
            @NonNull ArrayList<String> selectionArgs, @NonNull String columnName,
            @NonNull String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(columnName)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" OR ");
        }
        builder.append(columnName).append("=?");
        selectionArgs.add(value);
    }

    /**
     * A missing permission returns silently, and an empty list never reaches the provider.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void bulkInsert(List<ContentValues> blockedNumbers) {
        if (!TpOrBnpPermission.Companion.getInstance(BlockedNumberCompanion.getAppContext()).hasBNPAccess()) {
            return;
        }
        Log.i(TAG, "bulkInsert: contentValuesList.size: " + blockedNumbers.size());
        if (!blockedNumbers.isEmpty()) {
            BlockedNumberCompanion.getAppContext().getContentResolver()
                    .bulkInsert(BlockedNumbers.CONTENT_URI, blockedNumbers.toArray(new ContentValues[0]));
        }
    }

    /**
     * A row matches when either its original or E.164 number equals the input; if both inputs are
     * empty no query runs. Query failures are logged and swallowed, so ids may hold only the
     * matches found so far.
     */
    private static void addMatchingIds(HashSet<String> ids,
            ContentValues contentValues) {
        String inputNumber = contentValues.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        String e164Number = contentValues.getAsString(BlockedNumbers.COLUMN_E164_NUMBER);
        Log.v(TAG, "unblock: " + inputNumber);
        StringBuilder selection = new StringBuilder();
        ArrayList<String> selectionArgs = new ArrayList<>();
        appendOrClause(selection, selectionArgs, BlockedNumbers.COLUMN_ORIGINAL_NUMBER, inputNumber);
        appendOrClause(selection, selectionArgs, BlockedNumbers.COLUMN_E164_NUMBER, e164Number);
        if (selection.length() == 0) {
            return;
        }

        try (Cursor c = BlockedNumberCompanion.getAppContext().getContentResolver()
                .query(BlockedNumbers.CONTENT_URI, new String[]{"_id"},
                        selection.toString(), selectionArgs.toArray(new String[0]),
                        null)) {
            if (c != null) {
                while (c.moveToNext()) {
                    String rawId = c.getString(0);
                    ids.add(rawId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "unblock : " + e.toString());
        }
    }

    /**
     * Returns null when access is missing, so callers of queryAllNumbers must handle a null cursor
     * as well as a cursor that is empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static Cursor query(String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        if (!TpOrBnpPermission.Companion.getInstance(BlockedNumberCompanion.getAppContext()).hasBNPAccess()) {
            return null;
        }
        return BlockedNumberCompanion.getAppContext().getContentResolver()
                .query(BlockedNumbers.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Cursor queryAllNumbers() {
        return query(null, null, null, null);
    }

    /**
     * The HashSet merges duplicate ids, for example when one row matches both numbers or two
     * inputs match the same row. The delete runs only if at least one id was found, and its
     * selection is built from those ids rather than from the numbers.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void unblock(List<ContentValues> blockedNumbers) {
        if (!TpOrBnpPermission.Companion.getInstance(BlockedNumberCompanion.getAppContext()).hasBNPAccess()) {
            return;
        }
        Log.i(TAG, "unblock: contentValuesList.size: " + blockedNumbers.size());
        if (!blockedNumbers.isEmpty()) {
            HashSet<String> ids = new HashSet<>();
            blockedNumbers.forEach(contentValues -> collectMatchingIds(ids, contentValues));
            if (ids.size() > 0) {
                int affectedCount = BlockedNumberCompanion.getAppContext().getContentResolver()
                        .delete(BlockedNumbers.CONTENT_URI, SqlUtil.getSelectionIdsIn("_id", ids),
                                null);
                Log.d(TAG, "affectedCount : " + affectedCount);
            }
        }
    }
}
