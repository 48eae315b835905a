/*
 * Names a content provider's commuting data for use with a ContentResolver: one authority, two
 * table paths and their column names. Each nested class pairs a CONTENT_URI, built by appending
 * its path to the authority URI, with its columns, and inherits _ID and _COUNT from BaseColumns.
 * Nothing here queries; callers pass these names to the provider.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CommutingStatsContract {
    private CommutingStatsContract() {
    }

    public static final String PATH_COMMUTING_TIME_STATS = "commuting_time_stats";

    public static final class CommutingTimeStats implements BaseColumns {
        private CommutingTimeStats() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(),
                PATH_COMMUTING_TIME_STATS);

        public static final String COLUMN_HOME_IN_TIME = "home_in_time";
        public static final String COLUMN_HOME_OUT_TIME = "home_out_time";
        public static final String COLUMN_WORK_IN_TIME = "work_in_time";
        public static final String COLUMN_WORK_OUT_TIME = "work_out_time";
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
    }

    public static final String PATH_COMMUTING_PATTERN_INFO = "commuting_pattern_info";

    /**
     * Shares the four in and out time columns and analyzed_time with CommutingTimeStats but lives
     * at its own path. It has no timezone_id and adds creation, week type, sampling and confidence
     * columns.
     */
    public static final class CommutingPatternInfo implements BaseColumns {
        private CommutingPatternInfo() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(),
                PATH_COMMUTING_PATTERN_INFO);

        public static final String COLUMN_HOME_IN_TIME = "home_in_time";
        public static final String COLUMN_HOME_OUT_TIME = "home_out_time";
        public static final String COLUMN_WORK_IN_TIME = "work_in_time";
        public static final String COLUMN_WORK_OUT_TIME = "work_out_time";
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_WEEK_TYPE = "week_type";
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_CONFIDENCE = "confidence";

        /**
         * Eleven upper-case week type strings: seven single days plus ALL, WEEKDAY, WEEKEND and
         * UNKNOWN. They are literal copies, not shared with any other class.
         */
        public static final String WEEK_TYPE_MONDAY = "MONDAY";
        public static final String WEEK_TYPE_TUESDAY = "TUESDAY";
        public static final String WEEK_TYPE_WEDNESDAY = "WEDNESDAY";
        public static final String WEEK_TYPE_THURSDAY = "THURSDAY";
        public static final String WEEK_TYPE_FRIDAY = "FRIDAY";
        public static final String WEEK_TYPE_SATURDAY = "SATURDAY";
        public static final String WEEK_TYPE_SUNDAY = "SUNDAY";
        public static final String WEEK_TYPE_ALL = "ALL";
        public static final String WEEK_TYPE_WEEKDAY = "WEEKDAY";
        public static final String WEEK_TYPE_WEEKEND = "WEEKEND";
        public static final String WEEK_TYPE_UNKNOWN = "UNKNOWN";
    }

    public static final String AUTHORITY = "com.samsung.android.rubin.persona.commutingpattern";

    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static Uri getAuthorityUri() {
        return AUTHORITY_URI;
    }

}
