/*
 * Wraps a single Watch's tiles model. Reads return the model's current active tiles, addable
 * types, add status and tile limit, with fallbacks when a value is null. Writes forward add, move,
 * remove and metadata updates to the model. Both add overloads check the add status first and call
 * the model only when it is CAN_ADD_TILE; otherwise they log and return without throwing.
 */
package com.samsung.android.companionservice.tiles.companion

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.tiles.util.TLSLog

class TilesCompanionDataSource(
    private val watch: Watch
) {
    private val TAG = "TilesCompanionDataSource"

    init {
        TLSLog.i(TAG, "init TilesCompanionDataSource")
    }

    fun getCanAddTileStatus(): TilesModel.CanAddTileStatus {
        // A null status maps to UNKNOWN, which addTile treats as not addable.
        return watch.tilesModel.canAddTileStatus.a() ?: TilesModel.CanAddTileStatus.UNKNOWN
    }

    fun getActiveTiles(): List<Tile> {
        // The return inside run exits getActiveTiles itself, so a null list yields an empty list
        // and skips the count log.
        val activeTiles = watch.tilesModel.activeTiles.a() ?: run {
            TLSLog.e(TAG, "activeTiles: return null")
            return emptyList()
        }

        LogHelper.logWithCount("activeTiles: ", activeTiles.size, TLSLog, TAG)
        return activeTiles
    }

    fun getAvailableTileTypes(): List<TileType> {
        val availableTileTypes = watch.tilesModel.availableTileTypes.a() ?: run {
            TLSLog.e(TAG, "availableTileTypes: return null")
            return emptyList()
        }

        LogHelper.logWithCount("availableTileTypes: ", availableTileTypes.size, TLSLog, TAG)
        return availableTileTypes
    }

    fun getMaxNumTiles(): Int {
        // -1 stands for unknown, so callers must check that the result is non-negative before
        // using it as a count.
        return watch.tilesModel.maxNumTiles.a() ?: run {
            TLSLog.e(TAG, "getMaxNumTile: maxNumTiles is null")
            -1
        }
    }

    ///////////////////////////////
    // Change Tiles on watch
    ///////////////////////////////

    fun addTile(tileType: TileType) {
        when (getCanAddTileStatus()) {
            TilesModel.CanAddTileStatus.CAN_ADD_TILE -> {
                watch.tilesModel.addTile(tileType)
            }

            else -> {
                TLSLog.e(TAG, "addTile: canAddTileStatus is ${getCanAddTileStatus()}")
            }
        }
    }

    fun addTile(tileType: TileType, tileVendorMetadata: ByteArray) {
        // This ID is only logged and is not passed to the model.
        val deviceId = watch.macAddress.get() + ":" + watch.peerId
        TLSLog.i(TAG, "[addTile] device- $deviceId")
        when (getCanAddTileStatus()) {
            TilesModel.CanAddTileStatus.CAN_ADD_TILE -> {
                watch.tilesModel.addTile(tileType, tileVendorMetadata)
            }

            else -> {
                TLSLog.e(TAG, "addTile: canAddTileStatus is ${getCanAddTileStatus()}")
            }
        }
    }

    /**
     * The position is forwarded unchanged, with no range check done here.
     */
    fun moveTileToPosition(tile: Tile, position: Int) {
        watch.tilesModel.moveTileToPosition(tile, position)
    }

    fun removeTile(tile: Tile) {
        watch.tilesModel.removeTile(tile)
    }

    fun updateTileWithVendorMetadata(tile: Tile, vendorMetadata: ByteArray) {
        watch.tilesModel.updateTileWithVendorMetadata(tile, vendorMetadata)
    }
}
