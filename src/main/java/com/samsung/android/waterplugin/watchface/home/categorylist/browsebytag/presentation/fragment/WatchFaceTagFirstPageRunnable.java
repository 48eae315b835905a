/*
 * Wraps a RecyclerView and its State in a Runnable that, when run, calls the first page fragment's
 * scrollToLastPosition with them.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class WatchFaceTagFirstPageRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final RecyclerView.State state;

    public WatchFaceTagFirstPageRunnable(RecyclerView recyclerView, RecyclerView.State state, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
        this.state = state;
    }

    @Override
    public final void run() {
        // Whatever kind holds, the call made is scrollToLastPosition with the same two captured
        // values.
        switch (this.kind) {
            case 0:
                WatchFaceTagFirstPageFragment.scrollToLastPosition(this.recyclerView, this.state);
                return;
            default:
                WatchFaceTagFirstPageFragment.scrollToLastPosition(this.recyclerView, this.state);
                return;
        }
    }

    /**
     * Declared after the methods but still a final field, assigned once in the constructor.
     */
    public final int kind;
}
