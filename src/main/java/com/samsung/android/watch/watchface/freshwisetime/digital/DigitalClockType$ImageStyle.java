package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * Thickness of image
 */
public enum DigitalClockType$ImageStyle {
    NORMAL,
    BOLD;

    /**
     * In CustomClockLayout, only BOLD together with a SHADOW type gets "1x1.png".
     */
    public boolean isBold() {
        return this == BOLD;
    }
}
