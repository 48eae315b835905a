/*
 * Holds the step state used by the operation manager: the active and saved lists, the in-progress
 * flag, the queued count, the target tile count, the current step and the fallback timer. The
 * remaining count is the distance between the active list size and the target.
 */
package com.samsung.android.companionservice.tiles.operation

import com.google.android.libraries.wear.companion.tiles.Tile
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.util.TLSLog
import java.util.Timer

open class BaseTilesOperationManager {
    private val TAG = "TilesOperations_BaseTilesOperationManager"

    var currentActiveTiles: List<Tile> = emptyList()

    var savedTilesInstances: List<TileInstance> = emptyList()

    var isOperationInProgress = false

    /**
     * Timer delay per queued change, in milliseconds.
     */
    val delayOperationValue = 500L

    var operationsInQueue = 0

    var tilesCountAfterOperation = 0

    var mOperationTimer: Timer? = null

    var mCurrentOperation: TilesConstants.TilesOperationType = TilesConstants.TilesOperationType.NONE

    /**
     * Absolute difference, so overshoot also counts as remaining: 7 active tiles against a target
     * of 5 gives 2.
     */
    private fun getDifference(a: Int, b: Int) = if (a >= b) a - b else b - a

    fun getRemainingOperationCount() = getDifference(currentActiveTiles.size, tilesCountAfterOperation)

    var mListener: ITilesEventListener? = null

    /**
     * Does nothing beyond logging when no timer is set; clearing the reference makes the next step
     * create a new Timer.
     */
    fun stopOperationTimer() {
        TLSLog.i("TilesOperations", "stopOperationTimer()")

        mOperationTimer?.cancel()
        mOperationTimer = null
    }
}
