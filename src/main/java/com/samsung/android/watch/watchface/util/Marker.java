package com.samsung.android.watch.watchface.util;

/**
 * Tags the types that implement it; a state listener among them hears state changes through
 * onStateChanged, which does nothing unless overridden.
 */
public interface Marker {
    default void onStateChanged() {
    }
}
