package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * toInt() indexes TypedClockLayout.placementShifts, so the values must stay within 0..6.
 */
public enum DigitalClockType$PlacementOffset {
    NORMAL(0),
    BOTTOM_QUART_EDGE(1),
    BOTTOM_LINE(2),
    BOTTOM_QUART_EDGE_AND_LINE(3),
    TOP_QUART_EDGE(4),
    TOP_LINE(5),
    TOP_QUART_EDGE_AND_LINE(6);

    private int index;

    DigitalClockType$PlacementOffset(int p) {
        index = p;
    }

    public int toInt() {
        return index;
    }
}
