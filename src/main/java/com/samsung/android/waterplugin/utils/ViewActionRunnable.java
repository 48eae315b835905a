/*
 * Holds two views and a mode and, when run, passes both views to UIUtils.handleViewPair for mode 0
 * or to UIUtils.handleViewPairDefault for every other mode, negative values included.
 */
package com.samsung.android.waterplugin.utils;

import android.view.View;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final View primaryView;
    public final View secondaryView;

    public ViewActionRunnable(View primaryView, View secondaryView, int mode) {
        this.mode = mode;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                UIUtils.handleViewPair(primaryView, secondaryView);
                return;
            default:
                UIUtils.handleViewPairDefault(primaryView, secondaryView);
                return;
        }
    }
}
