/*
 * Brings the watch's active tiles in line with an ordered list of tile instances through the tiles
 * data repository, in three separate passes: adding missing tiles, removing extra ones, and moving
 * and re-tagging the rest. Each pass reads the active tiles from the repository and matches them
 * to instances by tile id. Changes go through private helpers that block on the repository's
 * suspending calls. Each pass returns a change count and a success flag, and addTile also records
 * the ids it added.
 */
package com.samsung.android.companionservice.tiles.operation.tiledevice

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.data.repository.TilesDataRepository
import com.samsung.android.companionservice.tiles.model.VendorMetaData
import com.samsung.android.companionservice.tiles.model.toByteArray
import com.samsung.android.companionservice.tiles.model.toVendorMetadata
import com.samsung.android.companionservice.tiles.model.vendorMetaData
import com.samsung.android.companionservice.tiles.operation.util.TilesOperationUtil
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import kotlinx.coroutines.runBlocking

class MultiInfoDeviceTile(private val cdr: TilesDataRepository) : TileDevice {
    private val TAG = "TilesOperations_MultiInfoDeviceTile"

    /**
     * Holds only the ids added by the most recent addTile call, which clears it first; removeTile
     * and reorderTile leave it unchanged.
     */
    override var updatedTilesIdList : MutableList<Int> = mutableListOf()

    /** Add Watch Tiles and Vendor Metadata */
    private fun addWatchTile(cdr: TilesDataRepository, tile: TileType, vendorMetaData: VendorMetaData): Boolean {
        // Only CAN_ADD_TILE allows an add; any other status logs and returns false. The branch
        // depends on the available tile type's own vendorMetadata: when that is null, the tile is
        // added without the instance metadata, otherwise the instance metadata is serialized and a
        // null result returns false.
        val cdrStatus = cdr.getCanAddTileStatus()
        when (cdrStatus) {
            TilesModel.CanAddTileStatus.CAN_ADD_TILE -> {
                if (tile.vendorMetadata == null) {
                    TLSLog.i(TAG, "addWatchTile: ${tile.name}")
                    runBlocking { cdr.addTile(tile) }
                    return true
                } else {
                    val metaByteArray = vendorMetaData.toByteArray()
                    if (metaByteArray != null) {
                        val pageId = vendorMetaData.pageId
                        val row = vendorMetaData.positionRow
                        val column = vendorMetaData.positionColumn
                        TLSLog.i(TAG, "addWatchTile: with vendorMetadata: " +
                                "pageId [$pageId] [row][column] -> [$row][$column]")
                        runBlocking { cdr.addTile(tile, metaByteArray) }
                        return true
                    } else {
                        TLSLog.e(TAG, "can't add ${tile.name}")
                        return false
                    }
                }
            }
            else -> {
                TLSLog.e(TAG, "addTile: canAddTileStatus is ${cdr.getCanAddTileStatus().name}")
                return false
            }
        }
    }

    /** Move the tile to the given position **/
    private fun moveTileToPosition(oldTile: Tile, newPosition: Int){
        // runBlocking holds the calling thread until the repository call finishes, so each change
        // in the loops completes before the next one starts.
        runBlocking {
            cdr.moveTileToPosition(oldTile, newPosition)
        }
    }

    /** Remove the given tile from the watch **/
    private fun removeWatchTile(tile: Tile){
        runBlocking {
            cdr.removeTile(tile)
        }
    }

    /** Updating tile with new vendor metadata **/
    private fun updateTileWithVendorMetaData(tile: Tile, vendorMetadata: ByteArray){
        runBlocking {
            cdr.updateTileWithVendorMetadata(tile, vendorMetadata)
        }
    }

    /** Function to add new tiles from ordered tile list **/
    override fun addTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        // Cleared here so the list reflects only this call's additions.
        updatedTilesIdList = mutableListOf()
        var currentTiles = cdr.getActiveTiles()
        val activeTiles = currentTiles.associateBy { it.id }
        // Overwritten on every attempt, so the result is the outcome of the last add tried, or
        // false if none was tried. Example: ordered [1,2,3] with only 2 active; if 1 succeeds and
        // 3 fails, the result is (1, false) and the list is [1].
        var isAdded = false
        var numberOfChange = 0

        val availableTileTypes = cdr.getAvailableTileTypes()

        TLSLog.i(TAG, "[AddTile] Active tiles: ${activeTiles.keys}")

        orderedTiles.forEach { orderedTile ->
            val currentOrderedTileID = orderedTile.tileId

            // Only instances whose id is not already active are added; those with no matching
            // available tile type are skipped without a log.
            if (!activeTiles.containsKey(currentOrderedTileID)) {
                val selectedTile =
                    TilesOperationUtil.getAvailableTileFromList(availableTileTypes, orderedTile)
                selectedTile?.let {
                    isAdded = addWatchTile(cdr, selectedTile, orderedTile.vendorMetaData)

                    // Record tile that need to be sync
                    if (isAdded) {
                        updatedTilesIdList.add(orderedTile.tileId)
                        numberOfChange ++
                    }
                }
            }
        }
        return Pair(numberOfChange, isAdded)
    }

    /** Function to remove old tiles that are not in the ordered tile list **/
    override fun removeTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        val orderedTilesById = orderedTiles.associateBy({it.tileId}, {it})
        var numberOfChange = 0

        // Every active tile whose id is missing from the ordered list is removed, so an empty list
        // removes them all; the flag returned is always true.
        cdr.getActiveTiles().forEach {
            if (!orderedTilesById.containsKey(it.id)) {
                TLSLog.i(TAG, "Remove tile: ${it.id} - ${it.type.name}")
                removeWatchTile(it)
                numberOfChange++
            }
        }
        return Pair(numberOfChange, true)
    }

    /** Function to reposition existing tiles to match with the ordered tile list **/
    override fun reorderTile(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        var numberOfChange = 0
        val orderedTileMap = orderedTiles.associateBy { it.tileId }
        val currentTileSet =
            cdr.getActiveTiles().associateBy { it.id }
        // A local mirror of the active order, updated after each move so later index comparisons
        // see the new positions.
        val currentTileList = cdr.getActiveTiles().map { it.id }.toMutableList()
        val orderedTileList = orderedTiles.map { it.tileId }

        TLSLog.i(TAG, "Before Reposition: active  - $currentTileList")
        TLSLog.i(TAG, "Before Reposition: ordered - $orderedTileList")

        // Example: active [A,B,C], ordered [C,A,B]: at index 0 A differs from C, so C moves to 0
        // and the mirror becomes [C,A,B]; indexes 1 and 2 then match, giving one change. Ordered
        // ids that are not active, and indexes past the active count, are skipped.
        orderedTileList.forEachIndexed { index, orderedTileId ->
            if (currentTileList.size > index && currentTileList[index] != orderedTileId) {
                //Get new tile based on ordered tile list
                currentTileSet.get(orderedTileId)?.let {
                    TLSLog.i(TAG, "Tile [${it.id}] move to position $index")
                    moveTileToPosition(it, index)
                    currentTileList.remove(orderedTileId)
                    currentTileList.add(index, orderedTileId)
                    numberOfChange ++
                }
            }
        }

        TLSLog.i(TAG, "After Reposition: active  - $currentTileList")
        TLSLog.i(TAG, "After Reposition: ordered - $orderedTileList")

        // Second pass: for multi-info instances that are active, the metadata is rewritten when
        // the active tile's decoded metadata is null or its hashCode differs. Duplicate tile ids
        // in the input collapse to the last instance.
        orderedTileMap.forEach { orderedTileID, orderedTile ->
            val vendorMetaData = orderedTile.vendorMetaData
            if (TilesCompanionUtil.isMultiInfoTileInstance(orderedTile)) {
                currentTileSet[orderedTileID]?.let { activeTile ->
                    val activeVendorMetadata = activeTile.vendorMetadata.toVendorMetadata()
                    if (activeVendorMetadata == null || activeVendorMetadata.hashCode() != vendorMetaData.hashCode()) {
                        val activeTileId = activeTile.id
                        val pageId: Int = vendorMetaData.pageId
                        val pageTitle: String = vendorMetaData.pageTitle
                        val row: Int = vendorMetaData.positionRow
                        val column: Int = vendorMetaData.positionColumn
                        TLSLog.i(
                            TAG, "Update VendorMetaData for [$activeTileId] pageId: $pageId, title: $pageTitle, row: $row, column: $column"
                        )
                        // If serialization returns null, an empty byte array is sent instead.
                        updateTileWithVendorMetaData(activeTile, vendorMetaData.toByteArray() ?: ByteArray(0))
                        numberOfChange ++
                    }
                }
            } else {
                TLSLog.i(TAG,
                    "Downloaded tiles. No update needed for [$orderedTileID]")
            }
        }
        return Pair(numberOfChange, true)
    }

    companion object {
        /** A map entry handed to its action (ServiceResultConsumer kind 1). */
        @JvmStatic
        fun invokeReorderAction(action: (Any?, Any?) -> Unit, key: Any?, value: Any?) {
            // Passes key and value straight to action; any exception it throws reaches the caller.
            action(key, value)
        }
    }
}
