/*
 * Holds the watch whose tiles are managed and a TilesDataRepository bound to that watch, and turns
 * repository data into TileInstance lists for callers. Setting baseWatch to a different watch
 * binds a fresh repository through TilesDataModule, and getCompanionDataRepository binds one
 * lazily if none is cached. Every getter first needs a non-null baseWatch and otherwise returns an
 * empty list or 0, so callers must set the watch before reading tiles.
 */
package com.samsung.android.companionservice.tiles.manager

import android.content.Context

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.data.repository.TilesDataModule
import com.samsung.android.companionservice.tiles.data.repository.TilesDataRepository
import com.samsung.android.companionservice.tiles.model.filterByMigrationPolicy
import com.samsung.android.companionservice.tiles.model.toTileInstanceList
import com.samsung.android.companionservice.tiles.model.toTileInstanceTypeList
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil

import kotlin.properties.Delegates

/** Contains the watch tiles state for a [Watch]. */
open class BaseTilesManager {

  private val TAG = "TilesBaseManager"

  /**
   * Assigning the same instance again only logs, while a different non-null watch replaces the
   * cached repository. Assigning null changes the property but leaves the repository as it was.
   */
  open var baseWatch: Watch? by Delegates.observable<Watch?>(null) {
    _, old, new
    ->
    if (new != null) {
      if (old != null && old === new) {
        TLSLog.i(TAG, "[${new.macAddress.get()}:${new.peerId}] [setWatch] old")
      } else {
        TLSLog.i(TAG, "[${new.macAddress.get()}:${new.peerId}] [setWatch] new")
        // This assignment re-enters the observer with old === new, which takes the logging branch,
        // so it ends after one extra call.
        baseWatch = new
        companionDataRepository =
          TilesDataModule.bindTilesCompanionDataRepository(
            new,
          )
      }
    }
  }

  private var companionDataRepository: TilesDataRepository? = null

  fun setCompanionDataRepository(companionDataRepository: TilesDataRepository?) {
    this.companionDataRepository = companionDataRepository
  }

  fun getActiveWatchTiles(context: Context): List<TileInstance> {
    TLSLog.i(TAG, "[${baseWatch?.peerId}] [getActiveWatchTiles]")

    return baseWatch?.let { watch ->
      getCompanionDataRepository()?.getActiveTiles()?.toTileInstanceList(context, watch.macAddress.get())
    } ?: listOf()
  }

  fun getAvailableWatchTiles(context: Context): List<TileInstance> {
    TLSLog.i(TAG, "[${baseWatch?.peerId}] [getAvailableWatchTiles]")

    return baseWatch?.let { watch ->
      getCompanionDataRepository()?.getAvailableTileTypes()?.filterByMigrationPolicy(
          TilesCompanionUtil.isWatchSupportMultiInfoTiles(watch.peerId)
        )
        ?.toTileInstanceTypeList(context, watch.macAddress.get())
    } ?: listOf()
  }

  open fun getMaxNumTile(): Int {
    TLSLog.i(TAG, " [${baseWatch?.peerId}] [getMaxNumTile]")

    return baseWatch?.let { watch -> getCompanionDataRepository()?.getMaxNumTiles() } ?: 0
  }

  /**
   * Returns null whenever baseWatch is null, even if a repository was injected through
   * setCompanionDataRepository. Otherwise it returns the cached repository, or binds and caches a
   * new one for the current watch.
   */
  fun getCompanionDataRepository(): TilesDataRepository? {
    return baseWatch?.let { watch ->
      companionDataRepository
        ?: run {
            TLSLog.i(TAG, "[${watch.macAddress.get()}] [setCompanionDataRepository] new")
            TilesDataModule.bindTilesCompanionDataRepository(
              watch,
            )
          }
          .also {
            companionDataRepository = it
          }
    }
  }
}
