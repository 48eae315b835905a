/*
 * Suspending extension that passes the tile list to mCompanionSet.tiles.replaceActiveTiles and
 * logs any Exception it throws instead of rethrowing it.
 */
package com.samsung.android.companionservice.service

import android.util.Log
import com.samsung.android.companionservice.aidl.tile.TileInstance

internal suspend fun WRCompanionServiceInterface.replaceActiveTilesBody(tiles: List<TileInstance>) {
    try {
        mCompanionSet.tiles.replaceActiveTiles(tiles)
    } catch (e: Exception) {
        Log.e(TAG, "replaceActiveTiles: ${e.message}")
    }
}
