package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * toInt() indexes TypedClockLayout.yOffsets, so BOTTOM gives 254 and CUSTOM gives 0.
 */
public enum DigitalClockType$Type {
    BOTTOM(0),
    TOP(1),
    BOTTOM_VARIANT(2),
    CUSTOM(3);

    private int type;

    DigitalClockType$Type(int t) {
        type = t;
    }

    public int toInt() {
        return type;
    }
}
