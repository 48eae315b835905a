package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles;

/**
 * What a tile drag scrolls while it hovers at an edge of the active tiles list (the target of
 * DragScrollHelper's tile mode). It declares no methods; the helper only holds it.
 */
public interface ActiveTilesScrollTarget {
}
