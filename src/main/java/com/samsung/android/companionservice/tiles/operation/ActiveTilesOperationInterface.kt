/*
 * Contract for driving a tile replace run: start it with an ordered list, feed it each active list
 * update, cancel it, query its progress, and register a listener for when it ends.
 */
package com.samsung.android.companionservice.tiles.operation

import com.google.android.libraries.wear.companion.tiles.Tile
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.common.TilesConstants

interface ActiveTilesOperationInterface {
    fun replaceTiles(orderedTiles: List<TileInstance>)

    fun onActiveTilesListUpdated(activeTiles: List<Tile>): Boolean

    fun setOperationStateListener(listener: ITilesOperationStateListener)

    fun cancelTilesOperation()

    fun isTileOperationInProgress(): Boolean

    fun getTileOperationState(): TilesConstants.TileOperationState

    fun getOperationCountInQueue(): Int
}
