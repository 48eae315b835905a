package com.samsung.android.waterplugin.tiles.util

/**
 * A tile and its place in the watch's tile order.
 */
data class OrderedTile(val tileId: Int, val order: Int)
