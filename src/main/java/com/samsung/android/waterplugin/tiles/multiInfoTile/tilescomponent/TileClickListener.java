/*
 * Click listener for an active tile component that reports the tap to the component's callback.
 * The report carries the active-tiles element type, the component's tile id and its adapter
 * position. Both type branches send the same report.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.tilescomponent;

import android.view.View;

import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces.ActiveTilesCallback;
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel;
import com.samsung.android.waterplugin.tiles.util.TileElementType;

public final class TileClickListener implements View.OnClickListener {
    public final int type;
    public final TileComponent component;

    public TileClickListener(TileComponent tileComponent, int i) {
        this.type = i;
        this.component = tileComponent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TileComponent tileComponent = this.component;
                ActiveTilesCallback activeTilesCallback = tileComponent.callback;
                // The callback may be null, and then the click is ignored. When it is set, it must
                // be a MultiInfoTileViewModel or the cast throws. The adapter position is read at
                // click time, so it reflects any moves made since the item was bound.
                if (activeTilesCallback != null) {
                    ((MultiInfoTileViewModel) activeTilesCallback).onTileClicked(TileElementType.ACTIVE_TILES_COMPONENT, tileComponent.tileId, tileComponent.getBindingAdapterPosition());
                }
                break;
            default:
                TileComponent tileComponent2 = this.component;
                ActiveTilesCallback activeTilesCallback2 = tileComponent2.callback;
                if (activeTilesCallback2 != null) {
                    ((MultiInfoTileViewModel) activeTilesCallback2).onTileClicked(TileElementType.ACTIVE_TILES_COMPONENT, tileComponent2.tileId, tileComponent2.getBindingAdapterPosition());
                }
                break;
        }
    }
}
