/*
 * Refreshes the repository's tile state from the watch. The active and available tile lists are
 * fetched concurrently and converted into the derived lists the repository exposes. Their icons
 * are then loaded in parallel before the update notifications are sent. coroutineScope returns
 * only after every child async has finished. All results are written into shared
 * TilesDataRepository fields, so the raw lists must be assigned before the conversions read them,
 * and isFetching is cleared only after both notifications.
 */
package com.samsung.android.waterplugin.tiles.repository

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.tiles.multiInfoTile.util.MultiInfoTileUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchUpdatedTilesData() = coroutineScope {

    val activeTilesDeferred = async {
        val client = CompanionServiceClient.instance
        // An exception from the service call is logged and replaced by an empty list; a missing
        // service gives null, which the check below also turns into an empty list.
        val activeWatchTiles: List<TileInstance>? = try {
            client.companionService?.activeWatchTiles
        } catch (e: Exception) {
            TLSLog.i(CompanionServiceClient.TAG, "[getActiveTiles] Exception details: ${e.message}")
            ArrayList()
        }
        if (!activeWatchTiles.isNullOrEmpty()) {
            TLSLog.d("TilesDataRepository", "[getActiveTilesFromWearable] active list : $activeWatchTiles")
            activeWatchTiles
        } else {
            TLSLog.d("TilesDataRepository", "active tile list is null")
            emptyList()
        }
    }

    val availableTilesDeferred = async {
        val client = CompanionServiceClient.instance
        val availableWatchTiles: List<TileInstance>? = try {
            client.companionService?.availableWatchTiles
        } catch (e: Exception) {
            TLSLog.i(CompanionServiceClient.TAG, "[getAvailableTiles] Exception details: ${e.message}")
            ArrayList()
        }
        if (!availableWatchTiles.isNullOrEmpty()) {
            TLSLog.d("TilesDataRepository", "[getAvailableTilesFromWearable] available list : $availableWatchTiles")
            availableWatchTiles
        } else {
            TLSLog.d("TilesDataRepository", "available tile list is null or empty")
            emptyList()
        }
    }

    // Both awaits come after both async launches, so the two service calls can run at the same
    // time.
    TilesDataRepository.rawActiveTiles = activeTilesDeferred.await()
    TilesDataRepository.rawAvailableTiles = availableTilesDeferred.await()


    TilesDataRepository.activeTiles = TilesDataRepository.toTileInfoList(TilesDataRepository.rawActiveTiles)
    TilesDataRepository.availableTiles = TilesDataRepository.toTileInfoList(TilesDataRepository.rawAvailableTiles)

    // Update dependent derived states
    TilesDataRepository.multiInfoCategories =  MultiInfoTileUtil.convertToTilePages(TilesDataRepository.rawActiveTiles)

    TilesDataRepository.availableTileInfos = TilesDataRepository.convertTileInstances(TilesDataRepository.rawAvailableTiles)

    // Active tiles get preview drawables keyed by class name, while available tiles get package
    // icons from their raw instances; the two caches are filled concurrently.
    val activeTilesListDeferred = async {
        TilesDataRepository.fetchTileIconDrawables(
            AppResourcesHolder.getContext(),
            TilesDataRepository.activeTiles
        )
    }

    val availTilesListDeferred = async {
        TilesDataRepository.fetchTilePackageIconDrawables(TilesDataRepository.rawAvailableTiles)
    }
    listOf(activeTilesListDeferred, availTilesListDeferred).awaitAll()
    // Notifications wait for awaitAll, so listeners are called only after both icon loads have
    // finished.
    TilesDataRepository.notifyActiveTilesUpdate(TilesDataRepository.activeTiles, TilesDataRepository.multiInfoCategories as List<Any>)
    TilesDataRepository.notifyAvailableTilesUpdate(TilesDataRepository.availableTiles, TilesDataRepository.availableTileInfos)
    TilesDataRepository.isFetching = false
}
