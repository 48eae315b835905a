/*
 * Watches a TileComponentAdapter and keeps the active-tiles view in step by posting a
 * RecyclerRefreshRunnable. An insertion scrolls the scroll view to its bottom, and a removal
 * refreshes the list's item decoration. Posting queues the work on the view's message queue, so it
 * runs after the current notification returns.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.tiles.multiInfoTile.tilescomponent.TileComponentAdapter;

public final class ActiveTilesDataObserver extends RecyclerView.AdapterDataObserver {
    public final ActiveTileViewHolder activeTiles;
    public final TileComponentAdapter adapter;

    public ActiveTilesDataObserver(
        ActiveTileViewHolder activeTiles,
        TileComponentAdapter adapter) {
        this.activeTiles = activeTiles;
        this.adapter = adapter;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.activeTiles.scrollView.post(new RecyclerRefreshRunnable(1, activeTiles));
        if (positionStart > 0) {
            // The item just before the inserted range is rebound as well. Inserting at position 3
            // notifies position 2, while an insert at 0 has no earlier item to update.
            this.adapter.notifyItemChanged(positionStart - 1);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (positionStart >= 0) {
            this.activeTiles.recyclerView.post(new RecyclerRefreshRunnable(0, activeTiles));
        }
    }
}
