/*
 * Forwards a click on an item in the favourite watch-face list to one of two static handlers on
 * the view holder class. It passes the captured holder, its adapter and the clicked view. Type 0
 * selects the item click handler, and every other value selects the action click handler.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter;

import android.view.View;

public final class WatchFaceViewHolderClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int type;

    public final WatchFaceListAdapter.WatchFaceViewHolder holder;

    public final WatchFaceListAdapter adapter;

    /**
     * Callers pass the int last, after holder and adapter, even though type is the first field
     * assigned.
     */
    public WatchFaceViewHolderClickListener(WatchFaceListAdapter.WatchFaceViewHolder watchFaceViewHolder, WatchFaceListAdapter watchFaceListAdapter, int i) {
        this.type = i;
        this.holder = watchFaceViewHolder;
        this.adapter = watchFaceListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        WatchFaceListAdapter watchFaceListAdapter = this.adapter;
        WatchFaceListAdapter.WatchFaceViewHolder watchFaceViewHolder = this.holder;
        switch (i) {
            case 0:
                WatchFaceListAdapter.WatchFaceViewHolder.onItemClick(watchFaceViewHolder, watchFaceListAdapter, view);
                return;
            default:
                WatchFaceListAdapter.WatchFaceViewHolder.onItemActionClick(watchFaceViewHolder, watchFaceListAdapter, view);
                return;
        }
    }
}
