package com.samsung.android.companionservice.tiles.operation.tiledevice

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.data.repository.TilesDataRepository
import com.samsung.android.companionservice.tiles.operation.util.TilesOperationUtil
import com.samsung.android.companionservice.tiles.util.TLSLog
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [TileDevice] for Legacy devices
 */
class LegacyDeviceTile(private val cdr: TilesDataRepository) :
        TileDevice {
    /**
     * Ids of tiles added by the most recent addTile call; reset at its start.
     */
    override var updatedTilesIdList: MutableList<Int> = mutableListOf()
    private val TAG = "TilesOperations_LegacyDeviceTile"

    /**
     * Move the tile (activeTile) to specific position by using cdr.
     *
     * @param activeTile The active tile the need to move position.
     * @param position The specific position destination.
     */
    private fun moveTileToPosition(activeTile: Tile, position: Int) {
        // Blocks the calling thread until the repository finishes the move, so moves apply in
        // order.
        runBlocking {
            cdr.moveTileToPosition(activeTile, position)
        }
    }

    /**
     * Gets the index of the item (orderedTileId) in the activeTiles list.
     *
     * @param orderedTileId The id of the item need to find the index in activeTiles list.
     * @param activeTiles List of active tiles instance
     */
    private fun getOrderedItemIndexFromActiveTiles(orderedTileId: Int, activeTiles: List<Tile>): Int {
        activeTiles.forEachIndexed { idx, activeTile ->
            if (orderedTileId == activeTile.id) return idx
        }
        // No active tile has this id; the caller skips the tile.
        return -1
    }

    /**
     * Removes tile by using cdr.
     */
    private fun removeWatchTile(activeTile: Tile) {
        runBlocking {
            cdr.removeTile(activeTile)
        }
    }

    /**
     * Adds tile by using cdr.
     */
    private fun addWatchTile(cdr: TilesDataRepository, tileType: TileType): Boolean {
        // Only CAN_ADD_TILE adds; every other status logs and returns false without adding.
        val status = when (val canAddTileStatus = cdr.getCanAddTileStatus()) {
            TilesModel.CanAddTileStatus.CAN_ADD_TILE -> {
                TLSLog.i(TAG, "[LegacyDeviceTile] addTile for ${tileType}.name}]")
                runBlocking {
                    cdr.addTile(tileType)
                }
                true
            }

            else -> {
                TLSLog.e(TAG, "addTile: canAddTileStatus is ${cdr.getCanAddTileStatus().name}")
                false
            }
        }
        return status
    }

    /**
     * Adds a tile for [LegacyDeviceTile]
     *
     * @param orderedTiles A list of tiles to be added.
     * @return A pair containing the operation count and success status.
     */
    override fun addTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        // Reset so the list holds only ids added by this call.
        updatedTilesIdList = mutableListOf()
        var operationCount = 0
        // Keyed by id so checking each ordered tile is a map lookup.
        val activeTiles = cdr.getActiveTiles().associateBy { it.id }
        val totalTileTypeList = cdr.getAvailableTileTypes()
        TLSLog.i(TAG, "[LegacyDeviceTile: AddTile] Active tiles: ${activeTiles.keys}")

        orderedTiles.forEach { orderedTile ->
            // Verify if tile already exists on watch
            if (!activeTiles.containsKey(orderedTile.tileId)) {
                // Tiles with no matching available type are skipped and not counted.
                val availableTile = TilesOperationUtil.getAvailableTileFromList(totalTileTypeList, orderedTile)
                availableTile?.let {
                    TLSLog.i(TAG, "Add tile: ${it.name} with vendorMetaData")
                    if (addWatchTile(cdr, it)) {
                        updatedTilesIdList.add(orderedTile.tileId)
                        operationCount += 1
                    }
                }
            }
        }
        // Success is always reported as true.
        return Pair(operationCount, true)
    }

    /**
     * Removes a tile for [LegacyDeviceTile]
     *
     * @param orderedTiles A list of tiles to be removed.
     * @return A pair containing the operation count and success status.
     */
    override fun removeTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        var operationCount = 0
        // An empty orderedTiles list removes every active tile.
        val orderedTileIds = orderedTiles.associate { it.tileId to it }
        val activeTiles = cdr.getActiveTiles()
        activeTiles.forEach { activeTile ->
            // Remove tile from watch if it is not in the ordered list
            if (!orderedTileIds.containsKey(activeTile.id)) {
                TLSLog.i(TAG, "Remove tile: ${activeTile.id} - ${activeTile.type.name}")
                removeWatchTile(activeTile)
                operationCount += 1
            }
        }
        return Pair(operationCount, true)
    }

    /**
     * Reorders the tiles for [LegacyDeviceTile]
     *
     * @param orderedTiles A list of tiles need to reorder
     * @return A pair containing the operation count and success status.
     */
    override fun reorderTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        var operationCount = 0
        // Mutable copy, updated after each move so later indices match the watch order.
        var currentActiveTiles = cdr.getActiveTiles().toMutableList()
        orderedTiles.forEachIndexed { idx, orderedTile ->
            if (idx >= currentActiveTiles.size) {
                TLSLog.e(TAG, "Index out of bound. activeTiles item: ${currentActiveTiles.size}, idx: $idx")
                // More ordered tiles than active ones: stop and return the moves made so far.
                return Pair(operationCount, true)
            }
            if (orderedTile.tileId != currentActiveTiles[idx].id) {
                val orderedItemIndexFromActiveTiles = getOrderedItemIndexFromActiveTiles(orderedTile.tileId, currentActiveTiles)
                // Ids not active on the watch are skipped, leaving this position unchanged.
                if (orderedItemIndexFromActiveTiles != -1) {
                    val item = currentActiveTiles[orderedItemIndexFromActiveTiles]
                    TLSLog.i(TAG, "Reorder tile: $idx <- ${item.type.name}")
                    moveTileToPosition(item, idx)
                    // Example: active [A,B,C], ordered [C,A,B]. C moves from 2 to 0, giving
                    // [C,A,B]; the later positions already match, so the count is 1.
                    currentActiveTiles.removeAt(orderedItemIndexFromActiveTiles)
                    currentActiveTiles.add(idx, item)
                    operationCount += 1
                }
            }
        }
        return Pair(operationCount, true)
    }
}
