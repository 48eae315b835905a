/*
 * Declares one no-argument callback, onStateChanged, for implementers to supply.
 */
package com.samsung.android.watch.watchface.util;

public interface StateChangeListener {
    void onStateChanged();
}
