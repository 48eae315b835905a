/*
 * Tile layout sizes, each paired with its string form, such as "2x1".
 */
package com.samsung.android.companionservice.tiles.model

enum class MultiInfoTileLayoutType(val value: String) {
    LAYOUT_1x1("1x1"),
    LAYOUT_2x1("2x1"),
    LAYOUT_2x2("2x2")
}
