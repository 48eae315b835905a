/*
 * Callback that receives the watch's updated active tiles and available tile types after a change.
 */
package com.samsung.android.companionservice.tiles.manager

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType

interface ITilesUpdateListener {

  fun onActiveTilesUpdate(tiles: List<Tile>)

  fun onAvailableTilesUpdate(tiles: List<TileType>)
}
