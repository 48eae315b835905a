package com.samsung.android.watch.watchface.data;

public enum ModelHealth$DailyActivityTimeType {
    /**
     * Constant order fixes ordinal() and compareTo results; reordering changes both.
     */
    ACTIVE_TIME,
    EXERCISE_TIME,
    RAISED_HR_ACTIVE_TIME
}
