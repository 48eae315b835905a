/*
 * Wraps a TileDevice so that its add step can run through the common tile operation interface.
 */
package com.samsung.android.companionservice.tiles.operation.operations

import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.operation.tiledevice.TileDevice

class TileAddOperation(private val tileDevice: TileDevice) :
        TileOperationsInterface {

    override fun execute(orderedTiles: List<TileInstance>): Pair<Int, Boolean> {
        // Returns the device's count and status pair unchanged, with no checks of its own.
        val result = tileDevice.addTile(orderedTiles)
        return result
    }
}
