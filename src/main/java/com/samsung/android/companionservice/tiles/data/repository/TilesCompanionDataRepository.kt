/*
 * Implements TilesDataRepository as a thin pass-through: every method forwards its arguments
 * unchanged to the TilesCompanionDataSource given at construction and returns that source's
 * result, with no caching, checks or threading of its own. The read methods are plain calls. The
 * add, remove, move and metadata-update calls stay suspend, so callers must run them inside a
 * coroutine.
 */
package com.samsung.android.companionservice.tiles.data.repository

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.samsung.android.companionservice.tiles.companion.TilesCompanionDataSource

class TilesCompanionDataRepository(
    private val tilesCompanionDataSource: TilesCompanionDataSource,
) : TilesDataRepository {
    override fun getActiveTiles() = tilesCompanionDataSource.getActiveTiles()

    override fun getAvailableTileTypes() = tilesCompanionDataSource.getAvailableTileTypes()

    override fun getCanAddTileStatus() = tilesCompanionDataSource.getCanAddTileStatus()

    override suspend fun addTile(tileType: TileType) {
        tilesCompanionDataSource.addTile(tileType)
    }

    /**
     * Same as the single-argument add, but also hands the vendor metadata bytes to the data
     * source.
     */
    override suspend fun addTile(tileType: TileType, tileVendorMetadata: ByteArray) {
        tilesCompanionDataSource.addTile(tileType, tileVendorMetadata)
    }

    override suspend fun removeTile(tile: Tile) {
        tilesCompanionDataSource.removeTile(tile)
    }

    override fun getMaxNumTiles() = tilesCompanionDataSource.getMaxNumTiles()

    override suspend fun moveTileToPosition(tile: Tile, position: Int) {
        tilesCompanionDataSource.moveTileToPosition(tile, position)
    }

    override suspend fun updateTileWithVendorMetadata(tile: Tile, vendorMetadata: ByteArray) {
        tilesCompanionDataSource.updateTileWithVendorMetadata(tile, vendorMetadata)
    }
}
