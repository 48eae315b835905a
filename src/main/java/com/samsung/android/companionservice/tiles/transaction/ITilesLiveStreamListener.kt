/*
 * Callback contract through which watch tile updates reach a consumer, one method per list kind.
 */
package com.samsung.android.companionservice.tiles.transaction

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType

interface ITilesLiveStreamListener {
    fun onActiveTilesListUpdated(eachTileUpdates: List<Tile>)
    fun onAvailableTilesListUpdated(tileUpdates: List<TileType>)
}
