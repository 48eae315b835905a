package com.samsung.android.watch.watchface.freshwisecirclecomplication.widget;

/**
 * Receivers get redraw requests and visibility changes as separate calls. A receiver that only
 * redraws (a method reference to invalidate) ignores visibility changes.
 */
public interface InvalidationListener {
    // Called on invalidating
    public void onInvalidate();

    // Called when the visibility changes.
    default void onVisibilityChanged(boolean visible) {
    }
}
