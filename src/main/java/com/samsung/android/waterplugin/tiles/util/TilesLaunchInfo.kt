/*
 * String keys for tile launch information, each value spelled like its constant name.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TilesLaunchInfo(val value: String) {
    LAUNCH_KEY("TILES_LAUNCH_KEY"),
    ADD_SPORT_TILE("ADD_SPORT_TILE")
}
