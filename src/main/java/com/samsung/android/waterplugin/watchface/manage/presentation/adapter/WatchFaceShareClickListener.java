/*
 * Forwards a view click to one of two static handlers on WatchFaceShareRecyclerAdapter, passing
 * the adapter, the int position fixed at construction, and the clicked view.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.adapter;

import android.view.View;

public final class WatchFaceShareClickListener implements View.OnClickListener {
    // Selects which adapter click handler this listener forwards to.
    public final int variant;
    public final WatchFaceShareRecyclerAdapter adapter;
    /**
     * Stored once, so if items move after the listener is attached, a click still reports the
     * position captured at construction.
     */
    public final int position;

    public WatchFaceShareClickListener(WatchFaceShareRecyclerAdapter watchFaceShareRecyclerAdapter, int position, int variant) {
        this.variant = variant;
        this.adapter = watchFaceShareRecyclerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                WatchFaceShareRecyclerAdapter.b(this.adapter, this.position, view);
                return;
            // Every variant except 0 lands here, negative values included.
            default:
                WatchFaceShareRecyclerAdapter.c(this.adapter, this.position, view);
                return;
        }
    }
}
