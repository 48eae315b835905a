/*
 * Declares the tile operations the rest of the service uses: reading active tiles, available
 * types, the add status and the tile limit, plus suspend calls that add, remove, reorder or update
 * vendor metadata.
 */
package com.samsung.android.companionservice.tiles.data.repository

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.tiles.model.TilesModel

interface TilesDataRepository {

    suspend fun addTile(tileType: TileType)

    suspend fun addTile(tileType: TileType, tileVendorMetadata: ByteArray)

    fun getActiveTiles(): List<Tile>

    fun getAvailableTileTypes(): List<TileType>

    fun getCanAddTileStatus(): TilesModel.CanAddTileStatus

    fun getMaxNumTiles(): Int

    suspend fun moveTileToPosition(tile: Tile, position: Int)

    suspend fun removeTile(tile: Tile)

    suspend fun updateTileWithVendorMetadata(tile: Tile, vendorMetadata: ByteArray)
}
