/*
 * Brings the watch's active tile list in line with a requested ordered list by running three steps
 * in a fixed order: remove, then add, then reorder. replaceTiles stores the request and starts at
 * INIT. performNextOperation picks the step that follows the one just ended, and performOperation
 * runs it through a step object that shares tileDevice. A step that queues nothing moves on at
 * once. Otherwise it ends when onActiveTilesListUpdated sees the expected tile count or when a
 * timer expires. After the add step, saved instances take the ids of the newly added tiles before
 * reorder runs, and the listener hears COMPLETED at the end.
 */
package com.samsung.android.companionservice.tiles.operation

import com.google.android.libraries.wear.companion.tiles.Tile
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.data.repository.TilesDataRepository
import com.samsung.android.companionservice.tiles.factory.TileDeviceFactory
import com.samsung.android.companionservice.tiles.model.MultiInfoTilesIdModel
import com.samsung.android.companionservice.tiles.model.toMultiInfoTilesIdModelInstanceList
import com.samsung.android.companionservice.tiles.model.toMultiInfoTilesIdModelList
import com.samsung.android.companionservice.tiles.operation.operations.TileAddOperation
import com.samsung.android.companionservice.tiles.operation.operations.TileRemoveOperation
import com.samsung.android.companionservice.tiles.operation.operations.TileReorderOperation
import com.samsung.android.companionservice.tiles.operation.util.TilesOperationUtil
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import java.util.Timer
import java.util.TimerTask

/**
 * replaceTiles, cancelTilesOperation and onActiveTilesListUpdated are synchronized on this
 * instance, and the timer task locks the same monitor, so a timer-driven step change cannot
 * interleave with them.
 */
class ActiveTilesOperation(
    private val companionDataRepository: TilesDataRepository,
    private val supportMultiInfoTiles: Boolean
) : BaseTilesOperationManager(), ActiveTilesOperationInterface {

    private val TAG = "TilesOperations_ActiveTilesOperation"

    /**
     * Passed to every step object built below; its updatedTilesIdList is read after the add step
     * to remap ids.
     */
    private val tileDevice = TileDeviceFactory.createTileDevice(companionDataRepository, supportMultiInfoTiles)

    /**
     * Told COMPLETED after reorder and FAILED on an unhandled step type; stays null until
     * setOperationStateListener is called.
     */
    private var stateListener: ITilesOperationStateListener? = null

    /**
     * Id models built from savedTilesInstances in replaceTiles and aligned with it by index, so
     * the multi-info remap can read entry savedIdx in both lists.
     */
    private var savedTilesIdList: List<MultiInfoTilesIdModel> = emptyList()

    /**
     * Chooses the id remap for the add step: multi-info mode matches by id model, otherwise tiles
     * are paired by position among the trailing tiles.
     */
    private fun updateIDAfterAddOperation(supportMultiTiles: Boolean, tiles: List<Tile>) {
        if (supportMultiTiles) {
            updateIDAfterMultiTilesAddOperation(tiles)
        } else {
            updateIDAfterAddOperation(tiles)
        }
    }

    /**
     * Gives each saved instance whose id is in the device's updated id list the id of a newly
     * added tile, pairing by position with the last N tiles of the list. With 6 tiles and 2
     * updated ids, addItems holds tiles 4 and 5; the first id maps to tile 4 and the second to
     * tile 5.
     */
    private fun updateIDAfterAddOperation(tiles: List<Tile>) {
        val updateIDList = tileDevice.updatedTilesIdList.toList()

        TLSLog.i(TAG, "Update ID's for items: ${updateIDList.size}")

        // Leaves everything unchanged when there is nothing to remap or there are fewer tiles than
        // ids, which also keeps the subList below in range.
        if (updateIDList.isEmpty() || tiles.isEmpty() || tiles.size < updateIDList.size) {
            TLSLog.i(TAG, "[updateIDAfterAddOperation] invalid tile size return ")
            return
        }

        val addItems = tiles.subList(tiles.size - updateIDList.size, tiles.size)

        TLSLog.d(TAG, "Sub item list...")
        TilesCompanionUtil.printTiles(addItems, supportMultiInfoTiles, TAG)

        TLSLog.d(TAG, "Add tiles: $updateIDList")

        var updateIDIdx = 0

        updateIDList.forEach { savedId ->
            // Index of the saved tile with this id, or size when none matches
            var savedIdx = 0
            val iterator = savedTilesInstances.iterator()
            // A match consumes next() without counting it, so savedIdx stops at the first matching
            // index.
            while (iterator.hasNext() && iterator.next().tileId != savedId) {
                savedIdx++
            }
            // An id with no saved match is skipped, and updateIDIdx still advances past it.
            if (savedIdx == savedTilesInstances.size) {
                TLSLog.d(TAG, "Item not found")
                updateIDIdx++
                return@forEach
            }

            TLSLog.i(TAG, "SavedIdx: $savedIdx, idx: $updateIDIdx")

            //Find saved tile id and update
            savedTilesInstances[savedIdx].tileId = addItems[updateIDIdx++].id
        }
    }

    /**
     * Resets all step state and cancels any pending timer. A timer task that is already running
     * returns without calling performNextOperation.
     */
    private fun clearTilesOperation() {
        isOperationInProgress = false
        operationsInQueue = 0
        tilesCountAfterOperation = 0
        mCurrentOperation = TilesConstants.TilesOperationType.NONE
        stopOperationTimer()
    }

    private fun performNextOperation() {
        LogHelper.logConcat("Current Operation - ", mCurrentOperation.name, TLSLog, TAG)

        // Reloads the list from the repository so the next step and its count target start from
        // fresh data rather than the last update's list.
        currentActiveTiles = companionDataRepository.getActiveTiles()

        // Each case names the step that just ended and starts the one after it: INIT leads to
        // REMOVE, REMOVE to ADD, ADD to REORDER, and REORDER ends the run.
        when (mCurrentOperation) {
            TilesConstants.TilesOperationType.INIT -> {
                TilesCompanionUtil.printTiles(currentActiveTiles, supportMultiInfoTiles, TAG)

                TilesCompanionUtil.printTileInstances(savedTilesInstances)

                performOperation(TilesConstants.TilesOperationType.REMOVE)
            }
            TilesConstants.TilesOperationType.ADD -> {
                // Ids are remapped first so the reorder step works on saved instances that carry
                // the ids of the tiles now on the list.
                updateIDAfterAddOperation(supportMultiInfoTiles, currentActiveTiles)

                performOperation(TilesConstants.TilesOperationType.REORDER)
            }
            TilesConstants.TilesOperationType.REMOVE -> {
                performOperation(TilesConstants.TilesOperationType.ADD)
            }
            TilesConstants.TilesOperationType.REORDER -> {
                // Clearing first means getTileOperationState already returns NONE when the
                // listener is told COMPLETED.
                clearTilesOperation()

                stateListener?.onFinishOperation(TilesConstants.TileOperationState.COMPLETED)

                TLSLog.i(TAG, "============ Stop operation ================")
            }
            else -> {
                stateListener?.onFinishOperation(TilesConstants.TileOperationState.FAILED)

                TLSLog.i(TAG, "Invalid operation type")
            }
        }
    }

    /**
     * Starts one step: sets the in-progress flag, resets the counters, runs the step object
     * against savedTilesInstances and records how many changes it queued. The first value of the
     * returned pair is that count; the second is a status that is only logged.
     */
    private fun performOperation(operation: TilesConstants.TilesOperationType) {
        LogHelper.logConcat("Next Operation - ", operation.name, TLSLog, TAG)

        isOperationInProgress = true
        operationsInQueue = 0
        tilesCountAfterOperation = 0

        mCurrentOperation = operation

        when (operation) {
            TilesConstants.TilesOperationType.INIT -> {
            }
            TilesConstants.TilesOperationType.ADD -> {
                TLSLog.i(TAG, "==== ADD ==== ")

                val addOperation = TileAddOperation(tileDevice)

                val operationInfo = addOperation.execute(savedTilesInstances)

                TLSLog.i(TAG, "Operation: ${operation.name} count: ${operationInfo.first}, status: ${operationInfo.second}")

                // With nothing queued, the step is done at once and this recurses into the next
                // step, so a run with no changes passes through every step to COMPLETED in one
                // call.
                if (operationInfo.first <= 0) {
                    performNextOperation()

                    return
                }

                operationsInQueue = operationInfo.first

                // Target size once every add lands; for example, 3 active tiles and 2 adds give 5.
                tilesCountAfterOperation = currentActiveTiles.size + operationInfo.first

                setOperationTimer()
            }
            TilesConstants.TilesOperationType.REMOVE -> {
                TLSLog.i(TAG, "==== REMOVE ==== ")

                val removeOperation = TileRemoveOperation(tileDevice)

                val operationInfo = removeOperation.execute(savedTilesInstances)

                TLSLog.i(TAG, "Operation: ${operation.name} count: ${operationInfo.first}, status: ${operationInfo.second}")

                if (operationInfo.first <= 0) {
                    performNextOperation()

                    return
                }

                operationsInQueue = operationInfo.first

                // For example, 5 active tiles and 2 removals give a target of 3, and updates of 4
                // then 3 tiles leave 1 and then 0 remaining.
                tilesCountAfterOperation = currentActiveTiles.size - operationInfo.first

                setOperationTimer()
            }
            TilesConstants.TilesOperationType.REORDER -> {
                TLSLog.i(TAG, "==== REORDER ==== ")

                TLSLog.i(TAG, "Active Tiles: ${currentActiveTiles.toMultiInfoTilesIdModelList()}")
                TLSLog.i(TAG, "Saved Tiles: ${savedTilesInstances.toMultiInfoTilesIdModelInstanceList()}")

                val reorderTiles = TileReorderOperation(tileDevice)

                val operationInfo = reorderTiles.execute(savedTilesInstances)

                TLSLog.i(TAG, "Operation: ${operation.name} count: ${operationInfo.first}, status: ${operationInfo.second}")

                if (operationInfo.first <= 0) {
                    performNextOperation()

                    return
                }

                operationsInQueue = operationInfo.first
                // Reorder keeps the size, so the first update whose size equals this target gives
                // 0 remaining and ends the step.
                tilesCountAfterOperation = currentActiveTiles.size

                setOperationTimer()
            }
            else -> TLSLog.i(TAG, "Invalid operation type")
        }
    }

    /**
     * Arms a fallback that ends the current step after delayOperationValue per queued change (3
     * changes wait 1500 ms), so the run moves on even if list updates never reach the target
     * count.
     */
    private fun setOperationTimer() {
        if (operationsInQueue <= 0) {
            return
        }

        // Only one timer exists at a time; an earlier step's timer is cancelled here.
        stopOperationTimer()

        val delay = delayOperationValue * operationsInQueue

        TLSLog.i(TAG, "setOperationTimer() - $delay ms")

        mOperationTimer = Timer()

        // Captured so that a timer whose step has already ended, whether through a list update or
        // cancel, does nothing when it fires.
        val scheduledOperation = mCurrentOperation

        mOperationTimer?.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@ActiveTilesOperation) {
                    if (mCurrentOperation != scheduledOperation) {
                        return
                    }
                    performNextOperation()
                }

                TLSLog.i(TAG, "Expire operation timer - $delay ms")
            }
        }, delay)
    }

    /**
     * Multi-info form of the id remap. For each updated id found among the saved instances, it
     * asks TilesOperationUtil.findTilesIdModel for a model from the whole active list, using the
     * saved id model at the same index, and copies that model's tileId. An id with no saved match,
     * or with no model found, changes nothing.
     */
    private fun updateIDAfterMultiTilesAddOperation(tiles: List<Tile>) {
        val updateIDList = tileDevice.updatedTilesIdList.toList()

        TLSLog.i(TAG, "Update ID's for items: ${updateIDList.size}")

        if (updateIDList.isEmpty() || tiles.isEmpty() || tiles.size < updateIDList.size) {
            TLSLog.i(TAG, "[updateIDAfterMultiTilesAddOperation] invalid tile size return ")

            return
        }

        // Unlike the positional remap, every active tile is a candidate, not just the trailing
        // ones.
        val addItems = tiles.toMultiInfoTilesIdModelList()

        TLSLog.d(TAG, "Add tiles: $updateIDList")

        updateIDList.forEach { updatedIdItem ->
            // Index of the saved tile with this id, or size when none matches
            var savedIdx = 0
            val iterator = savedTilesInstances.iterator()
            while (iterator.hasNext() && iterator.next().tileId != updatedIdItem) {
                savedIdx++
            }

            if (savedIdx == savedTilesInstances.size) {
                TLSLog.d(TAG, "Item not found")

                return@forEach
            }

            //Find updated tile id model from saved tiles
            val updatedItemIdModel = TilesOperationUtil.findTilesIdModel(savedTilesIdList[savedIdx], addItems)

            TLSLog.i(TAG, "SavedIdx: $savedIdx, idx: $updatedItemIdModel")

            if (updatedItemIdModel == null) {
                return@forEach
            }

            savedTilesInstances[savedIdx].tileId = updatedItemIdModel.tileId
        }
    }

    @Synchronized
    override fun cancelTilesOperation() {
        TLSLog.i(TAG, "Cancel Tiles Operation")

        clearTilesOperation()
    }

    /**
     * Read without locking; holds the value last set by a step start or a list update.
     */
    override fun getOperationCountInQueue(): Int {
        return operationsInQueue
    }

    /**
     * NONE when no step type is set, which includes after a finished or cancelled run because both
     * reset it. ONGOING while the flag is set. COMPLETED only when a step type is set but the flag
     * was cleared, for example by isTileOperationInProgress.
     */
    override fun getTileOperationState(): TilesConstants.TileOperationState {
        if (mCurrentOperation == TilesConstants.TilesOperationType.NONE) {
            return TilesConstants.TileOperationState.NONE
        }

        return if (isOperationInProgress) TilesConstants.TileOperationState.ONGOING else TilesConstants.TileOperationState.COMPLETED
    }

    override fun isTileOperationInProgress(): Boolean {
        val queueSize = operationsInQueue
        val operationName = mCurrentOperation.name
        val inProgress = isOperationInProgress

        TLSLog.i(TAG, "isTileOperationInProgress(): Queue: $queueSize, Operation: $operationName, Status: $inProgress")

        // A set flag with no queued changes is cleared here, so this query can change state.
        if (isOperationInProgress && operationsInQueue <= 0) {
            operationsInQueue = 0
            isOperationInProgress = false
        }

        TLSLog.i(TAG, "isTileOperationInProgress - $isOperationInProgress")

        return isOperationInProgress
    }

    /**
     * Stores the list and sets operationsInQueue to the gap between its size and the current
     * target. A gap of one or more returns true. A gap of zero while a step is in progress
     * advances to the next step and returns true. Otherwise, or on an exception, it returns false.
     */
    @Synchronized
    override fun onActiveTilesListUpdated(activeTiles: List<Tile>): Boolean {
        TLSLog.i(TAG, "[onActiveTilesListUpdated] Active Tiles: [${activeTiles.size}]")

        TilesCompanionUtil.printMultiInfoTilesIdModel(activeTiles.toMultiInfoTilesIdModelList(), "TilesOperations")

        currentActiveTiles = activeTiles

        try {
            operationsInQueue = getRemainingOperationCount()

            TilesCompanionUtil.printTiles(activeTiles, supportMultiInfoTiles, TAG)

            if (operationsInQueue >= 1) {
                TLSLog.i(TAG, "[onActiveTilesListUpdated] Remaining operations: $operationsInQueue")

                return true
            }

            TLSLog.i(TAG, "Operation queue is empty")

            if (isOperationInProgress) {
                performNextOperation()

                return true
            }
        } catch (e: Exception) {
            // Exceptions from the count or from advancing are logged and lead to a false return.
            TLSLog.e(TAG, e.localizedMessage ?: "Unknown")
        }

        return false
    }

    /**
     * Starts a new run and drops any run in progress. The filtered ordered list becomes the target
     * that every step works against.
     */
    @Synchronized
    override fun replaceTiles(orderedTiles: List<TileInstance>) {
        TLSLog.i(TAG, "============ Start operation ================")

        clearTilesOperation()

        //Get correct instances and remove invalid tiles id
        savedTilesInstances = TilesOperationUtil.findAndRemoveInvalidId(orderedTiles)
        // Built once here, before any id is rewritten.
        savedTilesIdList = savedTilesInstances.toMultiInfoTilesIdModelInstanceList()

        currentActiveTiles = companionDataRepository.getActiveTiles()

        TLSLog.i(TAG, "Before update: [Ordered Tiles: ${savedTilesInstances.size}]")
        TilesCompanionUtil.printTileInstances(savedTilesInstances, "TilesOperations")

        TLSLog.i(TAG, "Before update: [Active Tiles: ${currentActiveTiles.size}]")
        TilesCompanionUtil.printTiles(currentActiveTiles, supportMultiInfoTiles, "TilesOperations")

        mCurrentOperation = TilesConstants.TilesOperationType.INIT

        performNextOperation()
    }

    /**
     * Replaces any earlier listener.
     */
    override fun setOperationStateListener(listener: ITilesOperationStateListener) {
        stateListener = listener
    }

}
