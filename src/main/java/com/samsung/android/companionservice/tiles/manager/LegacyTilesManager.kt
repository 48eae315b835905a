/*
 * Manages tiles for watches the manager reports as not supporting multi-info tiles, and relies on
 * BaseTilesManager for the watch, the repository and list conversion. replaceActiveTiles starts an
 * ActiveTilesOperation on the current repository. The operation's outcome comes back through
 * operationStateListener, which reports the new active tiles on completion and then drops the
 * operation. Meanwhile getOperationCountInQueue, isTileOperationInProgress and
 * processOnActiveTilesListUpdated read or feed the single current operation, and they fall back to
 * 0 or false when there is none.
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

internal class LegacyTilesManager(
  private val context: Context,
  private val listener: ITilesUpdateListener,
) : TilesManagerInterface, BaseTilesManager() {
  private val TAG = "LegacyTilesManager"

  private var activeTilesOperation: ActiveTilesOperationInterface? = null

  private var watch: Watch? = null

  init {
    TLSLog.i(TAG, "init LegacyTilesManager")
  }

  override fun destroy() {}

  override fun clearTilesOperation() {
    TLSLog.i(TAG, "[clearTilesOperation] cancel operations")
    activeTilesOperation?.cancelTilesOperation()
    activeTilesOperation = null
  }

  override fun getOperationCountInQueue(): Int = activeTilesOperation?.getOperationCountInQueue()
    ?: 0

  override fun processOnActiveTilesListUpdated(tiles: List<Tile>): Boolean {
    TLSLog.i(TAG, "[processOnActiveTilesListUpdated] count: [${tiles.size}]")
    // Forwards every update to the current operation, whether or not it is in progress, and
    // returns false when there is no operation.
    return activeTilesOperation?.onActiveTilesListUpdated(tiles) ?: false
  }

  override fun replaceActiveTiles(tiles: List<TileInstance>) {
    TLSLog.i("TilesOperations", "[replaceActiveTiles] Ordered List: ${tiles}")

    // Does nothing when no watch is set, because getCompanionDataRepository then returns null. The
    // false argument is the only difference from MultiInfoTilesManager, which passes true.
    getCompanionDataRepository()?.let {
      activeTilesOperation = ActiveTilesOperation(it, false)
      activeTilesOperation?.replaceTiles(tiles)
      activeTilesOperation?.setOperationStateListener(operationStateListener)
    }
  }

  override fun getActiveWatchTiles() = getActiveWatchTiles(context)

  override fun getAvailableWatchTiles() = getAvailableWatchTiles(context)

  override fun getMaxNumTile(): Int = super<BaseTilesManager>.getMaxNumTile()

  override fun isSupportMultiInfoTiles(): Boolean {
    TLSLog.i(TAG, "[isSupportMultiInfoTiles] return false")
    return false
  }

  override fun isTileOperationInProgress(): Boolean {
    return activeTilesOperation?.isTileOperationInProgress() == true
  }

  override fun onTrimMemory(level: Int) {}

  override fun getWatch(): Watch? {
    return baseWatch
  }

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
        TLSLog.i(TAG, "[ITilesOperationStateListener.onFinishOperation] state: [${state.name}]")
        // Only COMPLETED notifies the listener, with the repository's current active tiles or an
        // empty list. FAILED and CANCELED just clear the operation, and other states are only
        // logged.
        when (state) {
          TilesConstants.TileOperationState.COMPLETED -> {
            listener.onActiveTilesUpdate(getCompanionDataRepository()?.getActiveTiles() ?: listOf())
            clearTilesOperation()
          }
          TilesConstants.TileOperationState.FAILED, TilesConstants.TileOperationState.CANCELED -> {
            clearTilesOperation()
          }
          else -> {
            TLSLog.i(TAG, "[ITilesOperationStateListener.onFinishOperation] state: [${state.name}]")
          }
        }
      }
    }
}
