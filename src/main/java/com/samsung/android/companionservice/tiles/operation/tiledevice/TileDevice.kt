/*
 * Contract for applying an ordered tile list to a device; each operation returns a change count
 * and a success flag.
 */
package com.samsung.android.companionservice.tiles.operation.tiledevice

import com.samsung.android.companionservice.aidl.tile.TileInstance

interface TileDevice {

    var updatedTilesIdList : MutableList<Int>

    fun addTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean>

    fun removeTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean>

    fun reorderTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean>
}
