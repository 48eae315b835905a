/*
 * Holds the arguments of a touch-area expansion call so it can run later as a Runnable. All fields
 * are fixed at construction. run() passes the view, the four int values, the flag and the anchor
 * view unchanged to SharedUIUtils, choosing the apply method or the post method by mode.
 */
package com.samsung.android.plugin.sharedlib.utils;

import android.view.View;

public final class SharedUiRunnable implements Runnable {
    public final View anchorView;
    public final boolean enabled;
    public final int extentX;
    public final int extentY;
    public final int mode;
    public final int originX;
    public final int originY;
    public final View view;

    public SharedUiRunnable(View view, int originX, int originY, int extentX, int extentY, boolean enabled, View anchorView, int mode) {
        this.mode = mode;
        this.view = view;
        this.originX = originX;
        this.originY = originY;
        this.extentX = extentX;
        this.extentY = extentY;
        this.enabled = enabled;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        // Only mode 0 takes the direct apply path; every other value, such as 1 or -1, calls
        // postExpandTouchArea.
        switch (this.mode) {
            case 0:
                SharedUIUtils.applyExpandedTouchArea(this.view, this.originX, this.originY, this.extentX, this.extentY, this.enabled, this.anchorView);
                return;
            default:
                SharedUIUtils.postExpandTouchArea(this.view, this.originX, this.originY, this.extentX, this.extentY, this.enabled, this.anchorView);
                return;
        }
    }
}
