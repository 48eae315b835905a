package com.samsung.android.watch.watchface.data;

public enum ModelHealth$DailyActivityCaloriesType {
    /**
     * Constant order fixes ordinal() and compareTo results; reordering changes both.
     */
    ACTIVITY,
    EXERCISE
}
