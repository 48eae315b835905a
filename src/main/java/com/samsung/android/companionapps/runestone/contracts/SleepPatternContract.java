/*
 * Declares the content URI and column names for a sleep pattern provider authority with two
 * tables. Each table is a non-instantiable nested class that appends its path to one authority
 * URI, parsed once. The pattern table also lists week type values, and the stats table adds
 * single-row and directory MIME type strings.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SleepPatternContract {

    public static final String AUTHORITY = "com.samsung.android.rubin.persona.sleeppattern";
    public static final String PATH_SLEEP_PATTERN_INFO = "sleep_pattern_info";
    public static final String PATH_SLEEP_TIME_STATS = "sleep_time_stats";

    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private SleepPatternContract() {
    }


    /**
     * Gets authority uri uri.
     *
     * @return the authority uri
     */
    public static Uri getAuthorityUri() {
        // Returns the URI parsed once at class initialization. Both nested static initializers
        // reach it through this call.
        return AUTHORITY_URI;
    }

    /**
     * SLEEP_PATTERN_INFO COLUMN
     */
    public static final class SleepPatternInfo implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_SLEEP_PATTERN_INFO);

        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
        public static final String COLUMN_BEDTIME = "bedtime";
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";
        public static final String COLUMN_WAKEUP_TIME = "wakeup_time";
        public static final String COLUMN_WEEK_TYPE = "week_type";
        /**
         * Eleven week type values: ALL, WEEKDAY and WEEKEND name groups of days, seven name single
         * days, and UNKNOWN is the last. Nothing here ties them to COLUMN_WEEK_TYPE.
         */
        public static final String WEEK_TYPE_ALL = "ALL";
        public static final String WEEK_TYPE_FRIDAY = "FRIDAY";
        public static final String WEEK_TYPE_MONDAY = "MONDAY";
        public static final String WEEK_TYPE_SATURDAY = "SATURDAY";
        public static final String WEEK_TYPE_SUNDAY = "SUNDAY";
        public static final String WEEK_TYPE_THURSDAY = "THURSDAY";
        public static final String WEEK_TYPE_TUESDAY = "TUESDAY";
        public static final String WEEK_TYPE_UNKNOWN = "UNKNOWN";
        public static final String WEEK_TYPE_WEDNESDAY = "WEDNESDAY";
        public static final String WEEK_TYPE_WEEKDAY = "WEEKDAY";
        public static final String WEEK_TYPE_WEEKEND = "WEEKEND";

        private SleepPatternInfo() {
        }
    }

    /**
     * SLEEP_TIME_STATS COLUMN
     */
    public static final class SleepTimeStats implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_SLEEP_TIME_STATS);

        /**
         * This table shares analyzed_time with SleepPatternInfo. In place of bedtime and wakeup
         * columns it has start and end times plus a timezone id.
         */
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
        public static final String COLUMN_END_TIME = "end_time";
        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";
        /**
         * Item and directory MIME types follow the same vnd.android.cursor pattern as
         * PlacePatternContract.Car, so both strings change if AUTHORITY or PATH_SLEEP_TIME_STATS
         * changes.
         */
        public static final String CONTENT_ITEM_TYPE
                = "vnd.android.cursor.item/" + AUTHORITY + "/" + PATH_SLEEP_TIME_STATS;
        public static final String CONTENT_TYPE
                = "vnd.android.cursor.dir/" + AUTHORITY + "/" + PATH_SLEEP_TIME_STATS;

        private SleepTimeStats() {
        }
    }
}
