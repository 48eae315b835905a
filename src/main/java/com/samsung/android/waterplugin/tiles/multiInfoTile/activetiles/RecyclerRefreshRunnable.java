/*
 * Runs one of two deferred refreshes on an ActiveTileViewHolder, chosen by mode. Mode 0 removes
 * and re-adds the holder's decoration, which makes the list recompute item offsets. Any other mode
 * scrolls the scroll view fully down.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerRefreshRunnable implements Runnable {
    public final int mode;
    public final ActiveTileViewHolder activeTiles;

    public RecyclerRefreshRunnable(int mode, ActiveTileViewHolder activeTiles) {
        this.mode = mode;
        this.activeTiles = activeTiles;
    }

    @Override
    public void run() {

        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.activeTiles.recyclerView;
                // Removing the decoration first means it is never added twice.
                recyclerView.removeItemDecoration(this.activeTiles.decoration);
                recyclerView.addItemDecoration(this.activeTiles.decoration);
                return;
            default:
                this.activeTiles.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
        }
    }
}
