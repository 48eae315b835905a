/*
 * Three tile category identifiers, named by the single letters A, B and C.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TileCategory(name: String) {
    A("A") , B("B"), C("C")
}
