package com.samsung.android.watch.watchface.data;

public enum ModelHealth$DailyActivityMovementType {
    /**
     * Constant order fixes ordinal() and compareTo results; reordering changes both.
     */
    STEPS,
    FLOOR,
    ACTIVE_HOURS
}
