/*
 * Carries the time model's enums: AmpmPosition gives each place an int through getValue (-1 for
 * UNKNOWN, 0 for FIRST, 1 for LAST), and DayOfWeekPattern lists three day-of-week patterns.
 */
package com.samsung.android.watch.watchface.data;

/**
 * Holds the types nested in ModelTime.
 */
public final class ModelTime {
    private ModelTime() {
    }

    enum AmpmPosition {
        UNKNOWN(-1),
        FIRST(0),
        LAST(1);

        final int mValue;

        AmpmPosition(int mValue) {
            this.mValue = mValue;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public enum DayOfWeekPattern {
        EXTRA_SHORT,
        SHORT,
        FULL
    }
}
