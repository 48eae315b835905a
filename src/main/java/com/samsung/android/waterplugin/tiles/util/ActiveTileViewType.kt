/*
 * Integer view-type codes for items in the active tiles list.
 */
package com.samsung.android.waterplugin.tiles.util

enum class ActiveTileViewType(val value: Int) {
    VIEW_TYPE_ITEM(0),
    VIEW_TYPE_PLUS_TILE(1),
    VIEW_TYPE_EMPTY_TILE(2),
    VIEW_TYPE_DOWNLOADED_TILE(3)
}
