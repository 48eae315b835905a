/*
 * Names a content provider's exercise pattern data: one authority and five paths, exposed through
 * four nested column classes. ExerciseTypeInfo serves two paths, by time and by place, with one
 * set of columns, while each other class has a single CONTENT_URI. Every URI is the authority URI
 * with a path appended, and every nested class inherits _ID and _COUNT from BaseColumns.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ExercisePatternContract {
    private ExercisePatternContract() {}

    public static final String AUTHORITY = "com.samsung.android.rubin.persona.exercisepattern";

    /**
     * Declared before the nested classes here. Their CONTENT_URI values reach it through
     * getAuthorityUri, which initialises this class on the first call.
     */
    private static final Uri AUTHORITY_URI = Uri.parse("content://"+AUTHORITY);

    public static final String PATH_EXERCISE_TIME_PATTERN_INFO = "exercise_time_pattern_info";
    public static final String PATH_EXERCISE_PLACE_PATTERN_INFO = "exercise_place_pattern_info";
    public static final String PATH_EXERCISE_TYPE_INFO_BY_TIME = "exercise_type_info_by_time";
    public static final String PATH_EXERCISE_TYPE_INFO_BY_PLACE = "exercise_type_info_by_place";
    public static final String PATH_EXERCISE_PLACE = "exercise_place";

    /**
     * Returns the one cached Uri rather than parsing the authority string again on each call.
     */
    public static Uri getAuthorityUri() {
        return AUTHORITY_URI;
    }

    public static final class ExerciseTimePatternInfo implements BaseColumns {
        private ExerciseTimePatternInfo() {}

        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(),
                PATH_EXERCISE_TIME_PATTERN_INFO);

        public static final String COLUMN_EXERCISE_TYPE_INFO = "exercise_type_info";
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
        public static final String COLUMN_WEEK_TYPE = "week_type";
        public static final String COLUMN_EXERCISE_TYPES = "exercise_types";
        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_END_TIME = "end_time";
        public static final String COLUMN_START_TIME_SD = "start_time_sd";
        public static final String COLUMN_END_TIME_SD = "end_time_sd";
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_CONFIDENCE = "confidence";

        /**
         * The same eleven week type strings as in ExercisePlacePatternInfo and
         * CommutingStatsContract.CommutingPatternInfo. Each class holds its own copy, so a change
         * has to be made in every one of them to keep the values aligned.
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

    /**
     * Place-based rows add place_id, latitude and longitude to the time columns, plus visit_count
     * and separate start and end confidence columns that ExerciseTimePatternInfo lacks.
     */
    public static final class ExercisePlacePatternInfo implements BaseColumns {
        private ExercisePlacePatternInfo() {}

        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(),
                PATH_EXERCISE_PLACE_PATTERN_INFO);

        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_WEEK_TYPE = "week_type";
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_EXERCISE_TYPE_INFO = "exercise_type_info";
        public static final String COLUMN_EXERCISE_TYPES = "exercise_types";
        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_END_TIME = "end_time";
        public static final String COLUMN_START_TIME_SD = "start_time_sd";
        public static final String COLUMN_END_TIME_SD = "end_time_sd";
        public static final String COLUMN_VISIT_COUNT = "visit_count";
        public static final String COLUMN_START_TIME_CONFIDENCE = "start_time_confidence";
        public static final String COLUMN_END_TIME_CONFIDENCE = "end_time_confidence";
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_CONFIDENCE = "confidence";

        /**
         * A literal duplicate of the week type strings in ExerciseTimePatternInfo; nothing links
         * the two sets.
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

    /**
     * Has no single CONTENT_URI. Callers pick CONTENT_URI_BY_TIME or CONTENT_URI_BY_PLACE, and
     * both use the same type, total_duration and hit_count column names.
     */
    public static final class ExerciseTypeInfo implements BaseColumns {
        private ExerciseTypeInfo() {}

        public static final Uri CONTENT_URI_BY_TIME = Uri.withAppendedPath(getAuthorityUri(),
                PATH_EXERCISE_TYPE_INFO_BY_TIME);

        public static final Uri CONTENT_URI_BY_PLACE = Uri.withAppendedPath(getAuthorityUri(),
                PATH_EXERCISE_TYPE_INFO_BY_PLACE);

        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_TOTAL_DURATION = "total_duration";
        public static final String COLUMN_HIT_COUNT = "hit_count";
    }

    /**
     * Rows at the exercise_place path with only location, created_at and analyzed_time. Unlike
     * ExercisePlacePatternInfo, it declares no place_id column beyond the inherited _ID.
     */
    public static final class ExercisePlace implements BaseColumns {
        private ExercisePlace() {}

        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(),
                PATH_EXERCISE_PLACE);

        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_ANALYZED_TIME = "analyzed_time";
    }
}
