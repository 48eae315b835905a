/*
 * Handles a long press on the active tiles list. A null index means the press hit empty space: the
 * handler logs that and passes the holder to onEmptyLongClick. This requires activeTilesCallback
 * to be a MultiInfoTileViewModel, or the cast throws ClassCastException. A non-null index is only
 * logged.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles;

import com.samsung.android.companionservice.tiles.util.TLSLog;
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel;

/**
 * Handler for long press on tile
 */
public final class LongClickHandler {
    public final ActiveMultiInfoTile tilesFragment;
    public final ActiveTileViewHolder activeTiles;

    public LongClickHandler(
        ActiveMultiInfoTile tilesFragment,
        ActiveTileViewHolder activeTiles
    ) {
        this.tilesFragment = tilesFragment;
        this.activeTiles = activeTiles;
    }

    public void handleLongClick(Integer index) {
        if (index == null) {

            TLSLog.INSTANCE.i(tilesFragment.logTag, "[handleLongClickOnRecyclerView]"
                + " Handle long click on empty space");

            ((MultiInfoTileViewModel) tilesFragment.activeTilesCallback).onEmptyLongClick(activeTiles);
        } else {
            TLSLog.INSTANCE.i(tilesFragment.logTag, "[handleLongClickOnRecyclerView]"
            + " Handle long click item");
        }
    }
}
