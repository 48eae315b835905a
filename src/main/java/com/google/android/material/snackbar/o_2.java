package com.google.android.material.snackbar;

/**
 * Minified helper: told when a snackbar (p) is shown and when it is dismissed, with why (the
 * dismiss event: swipe, action, timeout, manual, consecutive).
 */
public abstract class o_2 {
    public void onShown(Object snackbar) {
    }

    public void onDismissed(Object snackbar, int event) {
    }
}
