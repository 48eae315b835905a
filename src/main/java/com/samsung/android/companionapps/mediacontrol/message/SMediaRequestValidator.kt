/*
 * Tracks a watch's display state (off, aod or on) and the list of message ids it has asked for,
 * and decides from each incoming request message whether that demand has changed.
 * handleMessageData first stores the request list, then maps watchState to a state code and
 * compares it with lastWatchState; moves up toward on call the listener's onRequestDataChanged
 * with the node id. A positive timeOut restarts a coroutine that writes the state again after the
 * delay. requestedMessage lets callers filter outgoing ids against the stored list. start must run
 * first to set the node id and listener, and both start and stop clear the list.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import com.samsung.android.companionapps.alarm.model.LogHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"

private const val logHeader = "SMediaRequestDataValidator."

private const val stateOff = 0

private const val stateAod = 1

private const val stateOn = 2

class SMediaRequestValidator: SMediaMessageValidate {
    private var resultListener: SMediaMessageListener? = null
    private var nodeId: String = ""
    /**
     * Holds one of stateOff, stateAod or stateOn; nodeOn and nodeOnActive read it.
     */
    private var lastWatchState: Int = stateOff
    private var waitingJob: Job? = null
    /**
     * Copy-on-write list: iteration in requestedMessage works on a snapshot even if saveMessages
     * clears and refills it at the same time.
     */
    private var requestedMessages = CopyOnWriteArrayList<String>()

    private fun doWaitingJob(savedState: Int = stateOff, currentState: Int = stateOff, timeOut: Long) {
        // Only the newest job is kept in waitingJob, so callers cancel the previous one first.
        // After timeOut ms it writes currentState into lastWatchState, and the Boolean result is
        // dropped.
        waitingJob = CoroutineScope(Dispatchers.Default).launch {
            delay(timeOut)
            saveState(savedState, currentState)
        }
    }

    private fun saveMessages(messages: JSONArray?): Boolean {
        var changed = false
        messages?.let {
            // Only a different count replaces the list. A request array of the same length with
            // other ids leaves the stored ids as they were, and a missing array returns false.
            changed = requestedMessages.size != it.length()
            if (changed) {
                requestedMessages.clear()
                for (i in 0 until it.length()) {
                    requestedMessages.add(it.getString(i))
                }
            }
        }
        return changed
    }

    private fun saveState(saved: Int, current: Int): Boolean {
        lastWatchState = current
        return saved != current
    }

    private fun stopWaitingJob() {
        try {
            waitingJob?.cancel()
        } catch (ex: Exception) {
            LogHelper.infoWithException("${logHeader}stopWaitingJob(): ", TAG, ex)
        }
    }

    /**
     * Unknown strings fall back to stateOff, so an unrecognised state reads as the watch being
     * off.
     */
    private fun watchStateValue(state: String): Int {
        return when (state) {
            "off" -> stateOff
            "aod" -> stateAod
            "on" -> stateOn
            else -> stateOff
        }
    }

    override fun handleMessageData(data: JSONObject, isNodeOn: Boolean): Boolean {
        // This result is returned only when the watch stays on; in every other branch the state
        // comparison replaces it.
        var changed = saveMessages(data.optJSONArray("request"))

        // getString and getLong throw JSONException if watchState or timeOut is absent, after the
        // request list is saved but before the state is.
        val state = data.getString("watchState")
        val savedState = lastWatchState
        val currentState = watchStateValue(state)
        Log.i(TAG, "${logHeader}handleMessage($state): saved[$savedState]")

        val timeOut = data.getLong("timeOut")
        // A zero or negative timeOut leaves any running timer in place. A positive one cancels it
        // and starts a new one only when the watch is aod or on.
        if (timeOut > 0L) {
            stopWaitingJob()
            if (currentState == stateAod || currentState == stateOn) {
                doWaitingJob(savedState, currentState, timeOut)
            }
        }

        // Example: saved off, received "on": saveState returns true, the listener is told, and
        // true is returned. Saved on, received "aod": lastWatchState becomes aod and true is
        // returned without notifying, because only moves up toward on notify.
        changed = when (savedState) {
            stateOff -> {
                val state = saveState(savedState, currentState)
                if (currentState == stateAod || currentState == stateOn) {
                    if (state) {
                        resultListener?.onRequestDataChanged(nodeId)
                    }
                }
                state
            }
            stateAod -> {
                val state = saveState(savedState, currentState)
                if (currentState == stateOn) {
                    if (state) {
                        resultListener?.onRequestDataChanged(nodeId)
                    }
                }
                state
            }
            stateOn -> {
                when (currentState) {
                    stateOff, stateAod -> {
                        saveState(savedState, currentState)
                    }
                    // On to on does not call saveState; the result reflects only whether the
                    // request list size changed.
                    stateOn -> {
                        Log.w(TAG, "${logHeader}handleMessageData($state): $changed")
                        changed
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                Log.w(TAG, "${logHeader}handleMessageData($state): undefined state.")
                false
            }
        }
        return changed
    }

    fun nodeOn(): Boolean = lastWatchState == stateOn

    fun nodeOnActive(): Boolean {
        return lastWatchState == stateAod || lastWatchState == stateOn
    }

    fun requestedMessage(messageId: String): Boolean {
        var result = false
        if (requestedMessages.size > 0) {
            for (message in requestedMessages) {
                // Substring match: an id such as "volume_update" matches a stored entry "volume".
                // An empty list never matches.
                if (messageId.contains(message)) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    override fun start(nodeId: String, listener: SMediaMessageListener?) {
        this.nodeId = nodeId
        resultListener = listener
        lastWatchState = stateOff
        requestedMessages.clear()
        waitingJob = null
    }

    /**
     * lastWatchState and nodeId are kept until the next start resets them.
     */
    override fun stop() {
        requestedMessages.clear()
        stopWaitingJob()
        resultListener = null
    }
}
