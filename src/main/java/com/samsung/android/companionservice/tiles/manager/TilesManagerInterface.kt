/*
 * Common contract of LegacyTilesManager and MultiInfoTilesManager, so callers can drive either
 * kind the same way: set a watch, read the active and available tiles and the tile limit, start a
 * replacement, and follow its progress or cancel it.
 */
package com.samsung.android.companionservice.tiles.manager

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.tile.TileInstance

interface TilesManagerInterface {

  fun destroy()

  fun clearTilesOperation()

  fun getOperationCountInQueue(): Int

  fun processOnActiveTilesListUpdated(tiles: List<Tile>): Boolean

  fun replaceActiveTiles(tiles: List<TileInstance>)

  fun getActiveWatchTiles(): List<TileInstance>

  fun getAvailableWatchTiles(): List<TileInstance>

  fun getMaxNumTile(): Int

  fun isSupportMultiInfoTiles(): Boolean

  fun isTileOperationInProgress(): Boolean

  fun onTrimMemory(level: Int)

  fun getWatch(): Watch?

  fun setWatch(value: Watch?)
}
