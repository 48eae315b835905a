/*
 * Makes header rows of the tile grid span the whole row, while every other item takes one column.
 * For example, with a span count of 3, a header fills all three cells and tiles sit three to a
 * row.
 */
package com.samsung.android.waterplugin.tiles.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.samsung.android.waterplugin.tiles.adapter.TileAdapter;
import com.samsung.android.waterplugin.tiles.util.TileSizes;
import com.samsung.android.waterplugin.tiles.util.TilesAvailableListViewType;

import unnamed.GridAutofitLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TilesFragment2 tileListFragment;
    public final GridAutofitLayoutManager manager;

    public HeaderSpanSizeLookup(
        TilesFragment2 tileListFragment,
        GridAutofitLayoutManager manager) {
        this.tileListFragment = tileListFragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        TileAdapter adapter = tileListFragment.tileAdapter;
        // While the adapter is not yet set, no position counts as a header, so each item gets one
        // span.
        if (adapter != null && adapter.getItemViewType(position)
            == TilesAvailableListViewType.HEADER.getValue()) {
            return manager.getSpanCount();
        }
        int tileSize = TileSizes.featuredTileHeightPx;
        return 1;
    }
}
