/*
 * Declares no members, so it serves only as a marker type.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles;

public interface ActiveTileCallback {
}
