/*
 * Manages tiles for watches reported as supporting multi-info tiles, and relies on
 * BaseTilesManager for the watch, the repository and list conversion. replaceActiveTiles builds an
 * ActiveTilesOperation with true as its second argument and registers operationStateListener. That
 * listener refreshes both active and available tiles on completion and discards the operation on
 * COMPLETED, FAILED or CANCELED. Active-tile updates from the watch reach the operation only while
 * it reports being in progress, and the count, progress and update methods fall back to 0 or false
 * when no operation exists.
 */
package com.samsung.android.companionservice.tiles.manager

import android.content.Context

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.operation.ActiveTilesOperation
import com.samsung.android.companionservice.tiles.operation.ActiveTilesOperationInterface
import com.samsung.android.companionservice.tiles.operation.ITilesOperationStateListener
import com.samsung.android.companionservice.tiles.util.TLSLog

internal class MultiInfoTilesManager
internal constructor(
  private val context: Context,
  private val listener: ITilesUpdateListener,
) : TilesManagerInterface, BaseTilesManager() {

  private val TAG = "MultiInfoTilesManager"

  private var activeTilesOperation: ActiveTilesOperationInterface? = null

  private var watch: Watch? = null

  init {
    TLSLog.i(TAG, "Init MultiInfoTilesManager")
  }

  override fun destroy() {}

  override fun clearTilesOperation() {
    TLSLog.i(TAG, "[clearTilesOperation] cancel operations")
    activeTilesOperation?.cancelTilesOperation()
    activeTilesOperation = null
  }

  override fun getOperationCountInQueue() =
    (activeTilesOperation?.getOperationCountInQueue() ?: 0)

  override fun processOnActiveTilesListUpdated(tiles: List<Tile>): Boolean {
    TLSLog.i(TAG, "[processOnActiveTilesListUpdated] count: [${tiles.size}]")
    // Unlike LegacyTilesManager, updates are passed on only while an operation is in progress;
    // otherwise they are reported as not handled with false.
    return if (this.isTileOperationInProgress()) {
      activeTilesOperation?.onActiveTilesListUpdated(tiles) ?: false
    } else {
      false
    }
  }

  override fun replaceActiveTiles(tiles: List<TileInstance>) {
    TLSLog.i("TilesOperations", "[replaceActiveTiles] Ordered List: ${tiles.size}")

    // A new operation replaces any earlier reference. With no watch set the repository is null, so
    // nothing starts.
    getCompanionDataRepository()?.let {
      activeTilesOperation = ActiveTilesOperation(it, true)
      activeTilesOperation?.replaceTiles(tiles)
      activeTilesOperation?.setOperationStateListener(operationStateListener)
    }
  }

  override fun getActiveWatchTiles() = getActiveWatchTiles(context)

  override fun getAvailableWatchTiles() = getAvailableWatchTiles(context)

  override fun getMaxNumTile(): Int = super<BaseTilesManager>.getMaxNumTile()

  override fun isSupportMultiInfoTiles(): Boolean {
    TLSLog.i(TAG, "[isSupportMultiInfoTiles] return true")
    return true
  }

  override fun isTileOperationInProgress(): Boolean {
    return activeTilesOperation?.isTileOperationInProgress() == true
  }

  override fun onTrimMemory(level: Int) {}

  override fun getWatch(): Watch? {
    return baseWatch
  }

  // Goes through the observable baseWatch, so passing a different watch here binds a new
  // repository.
  override fun setWatch(value: Watch?) {
    baseWatch = value
  }

  private val operationStateListener =
    object : ITilesOperationStateListener {
      override fun onFinishOperation(
        state: TilesConstants.TileOperationState,
        errorCode: Int,
        errorMessage: String?
      ) {
        TLSLog.i(
          TAG, "[ITilesOperationStateListener.onFinishOperation] state: [${state.name}]"
        )

        when (state) {
          // Sends the active tiles and then the available tile types, both read fresh from the
          // repository and empty if it is null, before clearing the operation.
          TilesConstants.TileOperationState.COMPLETED -> {
            listener.onActiveTilesUpdate(getCompanionDataRepository()?.getActiveTiles() ?: listOf())
            listener.onAvailableTilesUpdate(
              getCompanionDataRepository()?.getAvailableTileTypes() ?: listOf()
            )
            clearTilesOperation()
          }

          TilesConstants.TileOperationState.FAILED, TilesConstants.TileOperationState.CANCELED -> {
            clearTilesOperation()
          }
          else -> TLSLog.i(
            TAG, "[ITilesOperationStateListener.onFinishOperation] state: [${state.name}]"
          )
        }
      }
    }
}
