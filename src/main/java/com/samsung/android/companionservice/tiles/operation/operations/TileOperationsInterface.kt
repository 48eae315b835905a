package com.samsung.android.companionservice.tiles.operation.operations

import com.samsung.android.companionservice.aidl.tile.TileInstance

/**
 * Interface for implementing different tile operations (Add/Remove/Reorder).
 */
interface TileOperationsInterface {
    /**
     * Executes the tile operations.
     *
     * @param orderedTiles The list of tiles to be operated on.
     */
    fun execute(orderedTiles: List<TileInstance>): Pair<Int, Boolean>
}
