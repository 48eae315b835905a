package com.samsung.android.watch.watchface.data;

/**
 * Declaration order fixes the ordinal() values; reordering the constants changes them.
 */
public enum ModelHealth$MoodType {
        NONE,
        VERY_GOOD,
        GOOD,
        NEUTRAL,
        BAD,
        TERRIBLE
    }
