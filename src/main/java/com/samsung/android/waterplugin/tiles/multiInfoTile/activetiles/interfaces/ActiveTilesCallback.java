/*
 * Empty interface with no methods; the tile click handler casts each instance to the view model
 * before use.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces;

public interface ActiveTilesCallback {
}
