package com.samsung.android.watch.watchface.freshwisecirclecomplication.widget;

/**
 * Receivers get redraw requests and visibility changes as separate calls.
 */
public interface InvalidationListener {
    // Called on invalidating
    public void onInvalidate();

    // Called when the visibility changes.
    public void onVisibilityChanged(boolean visible);
}
