/*
 * Handles clicks on one item of WatchFaceTagCommonAdapter, capturing the adapter and the item's
 * position when the listener is built. The kind selects item click (0), remove (1), add (2) or,
 * for any other value, select. Each handler gets the adapter, the captured position and the
 * clicked view.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter;

import android.view.View;

public final class WatchFaceTagAdapterClickListener implements View.OnClickListener {
    public final WatchFaceTagCommonAdapter adapter;
    public final int kind;
    /**
     * Captured once, so if items shift after the listener is attached, the handler still receives
     * this stored value.
     */
    public final int position;

    public WatchFaceTagAdapterClickListener(WatchFaceTagCommonAdapter watchFaceTagCommonAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = watchFaceTagCommonAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchFaceTagCommonAdapter.onItemClick(this.adapter, this.position, view);
                return;
            case 1:
                WatchFaceTagCommonAdapter.onItemRemoveClick(this.adapter, this.position, view);
                return;
            case 2:
                WatchFaceTagCommonAdapter.onItemAddClick(this.adapter, this.position, view);
                return;
            default:
                WatchFaceTagCommonAdapter.onItemSelectClick(this.adapter, this.position, view);
                return;
        }
    }
}
