/*
 * Sends a view click to one of two static fragment handlers, passing the captured fragment and the
 * clicked view. Type 0 reaches the header handler, and any other type, negatives included, reaches
 * the action button handler.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment;

import android.view.View;

public final class WatchFaceListFragmentClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int type;

    public final WatchFaceListFragment fragment;

    public WatchFaceListFragmentClickListener(WatchFaceListFragment watchFaceListFragment, int i) {
        this.type = i;
        this.fragment = watchFaceListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WatchFaceListFragment.onHeaderClick(this.fragment, view);
                return;
            default:
                WatchFaceListFragment.onActionButtonClick(this.fragment, view);
                return;
        }
    }
}
