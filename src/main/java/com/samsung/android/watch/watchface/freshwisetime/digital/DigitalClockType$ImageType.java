package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * Type of image
 */
public enum DigitalClockType$ImageType {
    NORMAL,
    SHADOW;

    /**
     * In TypedClockLayout, SHADOW adds "_shadow" before ".png" in image names.
     */
    public boolean isShadow() {
        return this == SHADOW;
    }
}
