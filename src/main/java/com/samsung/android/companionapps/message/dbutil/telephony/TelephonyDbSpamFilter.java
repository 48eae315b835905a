package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;

import java.util.List;

import unnamed.StringFormatter;

public class TelephonyDbSpamFilter {
    private static final String TAG = "WMP/TelephonyDbSpamFilter";

    public static class SpamFilterTable {
        public static final String COLUMN_CRITERIA = "criteria";
        public static final String COLUMN_ENABLE = "enable";
        public static final String COLUMN_FILTER = "filter";
        public static final String COLUMN_FILTER_TYPE = "filter_type";
        public static final String COLUMN_ID = "_id";
        public static final Uri CONTENT_URI = Uri.parse("content://mms-sms/spam-filter");
        /**
         * Does not include the enable column, so readers of this projection cannot see whether a
         * filter is enabled.
         */
        public static final String[] SPAM_FILTER_TABLE_PROJECTION = {"_id", "filter_type", "filter", COLUMN_CRITERIA};

        public static class BlockFilterContract {
            public static final boolean DEBUG = false;

            public static final boolean SUPPORT_FALSE = false;

            /**
             * Values for the criteria column; the phrase methods here only write
             * CRITERIA_EXACTLY_SAME, as the literal 0.
             */
            public static final class Criteria {
                public static final int CRITERIA_ENDWITH = 2;
                public static final int CRITERIA_EXACTLY_SAME = 0;
                public static final int CRITERIA_INCLUDE = 3;
                public static final int CRITERIA_STARTWITH = 1;
            }

            public static final class ErrorCode {
                public static final int ERROR_CANNOT_USED = -3;
                public static final int ERROR_COMMON = -10;
                public static final int ERROR_DUPLICATED = -2;
                public static final int ERROR_NOT_SUPPORTED = -1;
            }

            /**
             * Values for filter_type; every query, insert and delete here uses TYPE_STRING,
             * written as the literal 1.
             */
            public static final class Type {
                public static final int TYPE_NUMBER = 0;
                public static final int TYPE_STRING = 1;
            }
        }

        private SpamFilterTable() {
        }
    }

    /**
     * On success the result is the new row's id, read from the last path segment of the inserted
     * URI, so it is a positive value that cannot be confused with the negative error codes.
     */
    public static int addBlockFilterPhrase(Context context, String phrase) {
        Log.d(TAG, "addBlockFilterPhrase");
        if (TextUtils.isEmpty(phrase)) {
            Log.d(TAG, "phrase is empty");
            return -1;
        } else if (isRegisteredBlockFilterPhrase(context, phrase)) {
            Log.d(TAG, "phrase is duplicated. already registered");
            return -2;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("filter_type", 1);
            contentValues.put("enable", Boolean.TRUE);
            contentValues.put("filter", phrase);
            contentValues.put(SpamFilterTable.COLUMN_CRITERIA, 0);
            Uri insert = context.getContentResolver().insert(SpamFilterTable.CONTENT_URI, contentValues);
            if (insert != null && insert.getPathSegments() != null) {
                return Integer.parseInt(insert.getLastPathSegment());
            }
            Log.d(TAG, "inserted URI error");
            return -10;
        }
    }

    public static void addBlockFilterPhraseItem(Context context, SpamFilterItem spamFilterItem) {
        addFilterPhraseOf(context, spamFilterItem);
    }

    public static void addAndRemoveBlockFilterPhrase(Context context, List<SpamFilterItem> addedBlockPhraseList, List<SpamFilterItem> removedBlockPhraseList) {
        // Additions run first, so a phrase in both lists is inserted and then deleted, and ends up
        // absent.
        addedBlockPhraseList.forEach(new SpamFilterConsumer(context, 0));
        removedBlockPhraseList.forEach(new SpamFilterConsumer(context, 1));
    }

    private static void addFilterPhraseOf(Context context, SpamFilterItem spamFilterItem) {
        addBlockFilterPhrase(context, spamFilterItem.getFilter());
    }

    /**
     * Only the exact, all-lowercase and all-uppercase forms are compared. A stored "Sale" is not found
     * when checking "sale", which queries "sale" and "SALE". A null phrase throws
     * NullPointerException.
     */
    public static boolean isRegisteredBlockFilterPhrase(Context context, String phrase) {
        // The order follows the four placeholders: type, lowercase form, uppercase form, phrase as
        // given.
        String[] selectionArgs = {String.valueOf(1), phrase.toLowerCase(), phrase.toUpperCase(), phrase};
        Cursor query = context.getContentResolver().query(SpamFilterTable.CONTENT_URI, SpamFilterTable.SPAM_FILTER_TABLE_PROJECTION, "filter_type = ?  AND  ( filter = ?   OR filter = ?   OR filter = ?  ) ", selectionArgs, null);
        // A null cursor counts as not registered, so addBlockFilterPhrase goes on to insert.
        if (query == null) {
            Log.w(TAG, "null Cursor in isRegisteredBlockFilterPhrase()");
            if (query != null) {
                query.close();
            }
            return false;
        }
        try {
            // Any matching row counts, whatever its enable state or criteria.
            if (query.getCount() > 0) {
                Log.i(TAG, "isRegisteredBlockFilterPhrase : " + query.getCount());
                query.close();
                return true;
            }
            query.close();
            return false;
        } catch (Throwable e) {
            try {
                query.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
    }

    public static int removeBlockFilterPhrase(Context context, String phrase) {
        Log.d(TAG, "removeBlockFilterPhrase");
        // Returns -1 on empty input; otherwise it returns the deleted row count, which is 0 when
        // nothing matched.
        if (TextUtils.isEmpty(phrase)) {
            Log.d(TAG, "phrase is empty");
            return -1;
        }
        // Only the phrase as given is matched, unlike the three case forms in the duplicate check,
        // so removing "SALE" leaves a stored "sale".
        int delete = context.getContentResolver().delete(SpamFilterTable.CONTENT_URI, "filter_type = ?  AND  ( filter = ?  ) ", new String[]{String.valueOf(1), phrase});
        StringFormatter.logWithValue(new StringBuilder("removeBlockFilterNumber affectedCount : "), TAG, delete);
        return delete;
    }

    public static void removeBlockFilterPhraseItem(Context context, SpamFilterItem spamFilterItem) {
        removeFilterPhraseOf(context, spamFilterItem);
    }

    private static void removeFilterPhraseOf(Context context, SpamFilterItem spamFilterItem) {
        removeBlockFilterPhrase(context, spamFilterItem.getFilter());
    }
}
