package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * Hint of layout for complication
 */
public enum DigitalClockType$ComplicationHint {
    /**
     * Values are combined in an EnumSet and passed to getPlacementOffset.
     */
    NONE,
    QUART_EDGE_BOTTOM,
    QUART_EDGE_TOP,
    LINE
}
