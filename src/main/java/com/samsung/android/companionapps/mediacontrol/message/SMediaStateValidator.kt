/*
 * Decides whether a media playback-state message differs enough from the last stored message to be
 * passed on. additionalDataChanged runs its checks in a fixed order: queue item, position drift,
 * actions, playback speed, state transition, then custom actions. The first check that finds a
 * change calls concludeAsValid, which cancels the waiting timer, records the send time and state,
 * and then defers to the base class. A move into one of the waiting state codes starts a 6 second
 * coroutine that calls onWaitingStateChanged, unless a later accepted or settled message cancels
 * it. lastMessage, nodeId and resultListener come from the base class.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import com.samsung.android.companionapps.alarm.model.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"

private const val defaultPlaybackSpeed = "1.0"

private const val logHeader = "SMediaStateValidator."

private const val defaultTime: Long = 0

private const val standardTimeGap: Long = 1000

private const val defaultState = 0

private const val invalidChangeType = 0
private const val unchangedToValidType = 1
private const val changedToValidType = 2
private const val changedToWaitType = 3

class SMediaStateValidator: SMediaMessageValidator() {
    private var waitingJob: Job? = null
    /**
     * Set in concludeAsValid; positionChanged measures elapsed time from it.
     */
    private var lastSentTime: Long = defaultTime
    /**
     * State code of the last accepted message, used when a message leaves a waiting state.
     */
    private var lastState: Int = defaultState

    private fun actionsChanged(last: JSONObject, received: JSONObject): Boolean {
        val lastActions = last.optString("actions", "")
        val receivedActions = received.optString("actions", "")
        // Plain string comparison; a missing key equals an empty value.
        val result = lastActions == receivedActions
        if (!result) {
            Log.i(TAG, "${logHeader}actionsChanged(): ${!result}")
        }
        return !result
    }

    private fun customActionsChanged(last: JSONObject, received: JSONObject): Boolean {
        val lastActions = last.optJSONArray("customActions")
        val receivedActions = received.optJSONArray("customActions")
        // Compared as serialized text, so two missing arrays count as unchanged and a reordered
        // array counts as changed.
        val result = lastActions?.toString() == receivedActions?.toString()
        if (!result) {
            Log.i(TAG, "${logHeader}customActionsChanged(): ${!result}")
        }
        return !result
    }

    private fun doWaitingJob() {
        // A fresh scope is made on each call. The job is reachable only through waitingJob, so
        // startToWaitNextChange cancels the old one before launching.
        waitingJob = CoroutineScope(Dispatchers.Default).launch {
            delay(6000L)
            resultListener?.onWaitingStateChanged(nodeId)
        }
    }

    private fun playbackSpeedChanged(last: JSONObject, received: JSONObject): Boolean {
        val lastSpeed = last.optString("speed", defaultPlaybackSpeed)
        val receivedSpeed = received.optString("speed", defaultPlaybackSpeed)
        val result = lastSpeed == receivedSpeed
        if (!result) {
            Log.i(TAG, "${logHeader}playbackSpeedChanged(): ${!result}")
        }
        return !result
    }

    private fun positionChanged(isNodeOn: Boolean, last: JSONObject, received: JSONObject): Boolean {
        // While the node is not on, position drift never triggers a send.
        if (!isNodeOn) {
            return false
        }
        // The last position is moved forward by the wall-clock time since the last accepted
        // message, then compared with the received one. Example: last 10000 with 5000 ms elapsed
        // gives 15000 expected. A received 15800 gives a gap of 800 and no change, 17000 gives
        // 2000 and a change, and 14000 gives -1000 and a change.
        val timeGap = System.currentTimeMillis() - lastSentTime
        val lastTime = readPositionValue(last.optString("position", "")) + timeGap
        val receivedTime = readPositionValue(received.optString("position", ""))

        val result: Boolean = (receivedTime - lastTime).let { gap ->
            (gap < defaultTime || gap > standardTimeGap)
        }
        if (result) {
            Log.i(TAG, "${logHeader}positionChanged($lastTime, $receivedTime): " +
                    "P[${receivedTime - lastTime}], T[$timeGap] - $result")
        }
        return result
    }

    private fun readPositionValue(position: String): Long {
        // Empty or missing text reads as 0; toLong throws NumberFormatException on non-numeric
        // text.
        return if (position.isEmpty()) defaultTime else position.toLong()
    }

    private fun readStateValue(state: String): Int {
        // Empty or missing text reads as 0; toInt throws NumberFormatException on non-numeric
        // text.
        return if (state.isEmpty()) defaultState else state.toInt()
    }

    private fun startToWaitNextChange() {
        stopWaitingJob()
        doWaitingJob()
    }

    private fun stateValueChanged(received: JSONObject): Int {
        // Example: stored state 3 and received 6 (a waiting code) gives changedToWaitType. Stored
        // 6, lastState 3 and received 3 gives unchangedToValidType, even though the stored message
        // differs.
        val last = readStateValue(lastMessage.optString("state", ""))
        val actual = readStateValue(received.optString("state", ""))

        val lastToUnchanged = waitingState(last)
        val receivedToChanged = waitingState(actual)

        // Leaving a waiting state is compared against the last state that was sent
        val changeType = when {
            (!lastToUnchanged && !receivedToChanged) ->
                if (last == actual) unchangedToValidType else changedToValidType
            (!lastToUnchanged && receivedToChanged) -> changedToWaitType
            (lastToUnchanged && !receivedToChanged) ->
                if (lastState == actual) unchangedToValidType else changedToValidType
            (lastToUnchanged && receivedToChanged) -> changedToWaitType
            else -> invalidChangeType
        }
        Log.i(TAG, "${logHeader}stateValueChanged($lastState, $last, $actual): $changeType")
        return changeType
    }

    private fun stopWaitingJob() {
        try {
            waitingJob?.cancel()
        } catch (ex: Exception) {
            LogHelper.infoWithException("${logHeader}stopWaitingJob(): ", TAG, ex)
        }
    }

    private fun waitingState(state: Int): Boolean {
        return when (state) {
            // Codes listed here count as waiting; all others are treated as settled states.
            4, 5, 6, 8, 9, 10, 11 -> true
            else -> false
        }
    }

    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        // previous is not used; every check compares against lastMessage.
        if (baseDataChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        if (positionChanged(isNodeOn, lastMessage, current)) {
            return concludeAsValid(current)
        }

        if (actionsChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        if (playbackSpeedChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        // Reached only when the earlier checks found nothing. A settled state with no change
        // cancels a pending timer. Entering a waiting state restarts the timer and falls through
        // to the custom-actions check, which can still accept the message and cancel that timer.
        when (stateValueChanged(current)) {
            invalidChangeType, unchangedToValidType -> {
                stopWaitingJob()
            }
            changedToValidType -> {
                return concludeAsValid(current)
            }
            changedToWaitType -> {
                startToWaitNextChange()
            }
        }

        if (customActionsChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        return false
    }

    /**
     * Only queueItemId is compared, so a switch to another queue item is always accepted.
     */
    override fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        val lastQueueId = previous.optString("queueItemId", "")
        val queueId = current.optString("queueItemId", "")
        val result = lastQueueId == queueId
        if (!result) {
            Log.i(TAG, "${logHeader}baseDataChanged(): ${!result}")
        }
        return !result
    }

    override fun concludeAsValid(data: JSONObject): Boolean {
        stopWaitingJob()
        // Recorded here so that positionChanged on the next message measures from this acceptance.
        lastSentTime = System.currentTimeMillis()
        lastState = readStateValue(data.optString("state", ""))
        return super.concludeAsValid(data)
    }

    /**
     * Returns the base default with empty values for every compared key and an empty customActions
     * array.
     */
    override fun defaultMessage(): JSONObject {
        return JSONObject().also {
            it.apply {
                return super.defaultMessage().also {
                    it.put("queueItemId", "")
                    it.put("state", "")
                    it.put("position", "")
                    it.put("actions", "")
                    it.put("speed", "")
                    it.put("customActions", JSONArray())
                }
            }
        }
    }

    override fun start(nodeId: String, listener: SMediaMessageListener?) {
        super.start(nodeId, listener)
        lastSentTime = defaultTime
        lastState = defaultState
        waitingJob = null
    }

    /**
     * Unlike start, stop leaves lastSentTime, lastState and the base data untouched.
     */
    override fun stop() {
        stopWaitingJob()
    }

    override fun updateMessageData(data: JSONObject, isNodeOn: Boolean) {
        // Accepts the data without running any of the change checks.
        concludeAsValid(data)
        Log.i(TAG, "${logHeader}updateMessageData()")
    }
}
