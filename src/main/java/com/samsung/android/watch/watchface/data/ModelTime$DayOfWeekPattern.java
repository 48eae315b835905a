package com.samsung.android.watch.watchface.data;

/**
 * There is no backing value; only the constant and its declaration order carry meaning.
 */
public enum ModelTime$DayOfWeekPattern {
    EXTRA_SHORT,
    SHORT,
    FULL
}
