/*
 * Scroll directions for tiles, coded from 1 to 4 rather than from 0.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TileScrollOption(val value: Int){
    UP(1),
    DOWN(2),
    LEFT(3),
    RIGHT(4)
}
