/*
 * Watches the tile adapter and scrolls the fragment's recycler view so that changed items stay in
 * view. Both callbacks skip the scroll while the fragment has no recycler view.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class TileListDataObserver extends RecyclerView.AdapterDataObserver {
    public final MultiInfoTileFragment fragment;

    public TileListDataObserver(MultiInfoTileFragment multiInfoTileFragment) {
        this.fragment = multiInfoTileFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        if (this.fragment.recyclerView != null) {
            // Scrolling to positionStart brings the first newly inserted item on screen, whatever
            // itemCount is.
            this.fragment.recyclerView.scrollToPosition(positionStart);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A move scrolls to the top only when an item leaves or lands on position 0. For example,
        // a move from 3 to 0 scrolls, but a move from 3 to 5 does not.
        if (toPosition == 0 || fromPosition == 0) {
            if (this.fragment.recyclerView != null) {
                this.fragment.recyclerView.scrollToPosition(0);
            }
        }
    }
}
