/*
 * View-type codes for the header and item rows in the available tiles list.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TilesAvailableListViewType(val value: Int) {
    HEADER(0),
    ITEM(1)
}
