/*
 * Wraps a TileDevice so that its remove step can run through the common tile operation interface.
 */
package com.samsung.android.companionservice.tiles.operation.operations

import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.operation.tiledevice.TileDevice

class TileRemoveOperation(private val tileDevice: TileDevice) :
        TileOperationsInterface {

    override fun execute(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        // The whole list is passed to the device, which decides which tiles are removed.
        val result = tileDevice.removeTile(orderedTiles)
        return result
    }
}
