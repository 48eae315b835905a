package com.samsung.android.watch.watchface.heartlinecomplication;

/**
 * In LineComplicationBaseItem, TINTABLE_TEXT and TINTABLE_NONE both keep the default colors and
 * use the unique icon untinted.
 */
public enum LineComplicationItem$TINTABLE_TYPE {
    TINTABLE_ALL,
    TINTABLE_ICON,
    TINTABLE_TEXT,
    TINTABLE_NONE
}
