/*
 * Integer type codes for the kinds of elements shown on the tiles screens.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TileElementType(val type: Int) {
    ACTIVE_TILES_COMPONENT(0),
    AVAILABLE_TILES_COMPONENT(1),
    FEATURED_TILES_COMPONENT(2),
    DOWNLOADED_TILES(3),
    TILES_PAGE(4),
    EMPTY_TILE_PAGE(5)
}
