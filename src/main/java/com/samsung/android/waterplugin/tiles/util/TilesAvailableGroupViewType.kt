/*
 * View-type codes separating component rows from tile rows in available groups.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TilesAvailableGroupViewType(val value: Int) {
    COMPONENT(0),
    TILE(1)
}
