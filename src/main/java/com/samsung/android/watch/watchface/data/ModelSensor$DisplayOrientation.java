package com.samsung.android.watch.watchface.data;

/**
 * Only two orientations; ordinals 0 and 1 follow declaration order.
 */
public enum ModelSensor$DisplayOrientation {
    DISPLAY_UP,
    DISPLAY_DOWN
}
