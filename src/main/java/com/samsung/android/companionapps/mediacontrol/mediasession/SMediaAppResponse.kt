/*
 * Runs a per-node timeout for a command sent to an app. startWaiting arms a 6-second timer for one
 * package. If the timer runs out, the listener gets onNoAppResponse with this node id and that
 * package. checkToStopWaiting takes playback updates and ends the wait early: a change of app
 * reports onAppChangedOnWaiting, an error reports onNoAppResponse, and any other update for the
 * awaited app just cancels the timer. All public methods lock the instance, and the timer takes
 * the same lock before it reports.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.media.session.PlaybackState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "smedia"
private const val logHeader = "SMediaAppResponse."

class SMediaAppResponse(private val nodeId: String) {
    /**
     * Holds the most recent timer. startWaiting replaces it each time it rearms.
     */
    private var waitingJob: Job? = null
    /**
     * Package being waited for. An empty value means no wait is pending, and checkToStopWaiting
     * then returns at once.
     */
    private var appOnWaiting: String = ""
    private var responseListener: SMediaResponseListener? = null

    private fun doWaitingJob() {
        // Each timer gets its own scope on Dispatchers.Default. It is not tied to any lifecycle
        // and ends only through cancel or by finishing.
        waitingJob = CoroutineScope(Dispatchers.Default).launch {
            delay(6 * 1000)
            synchronized(this@SMediaAppResponse) {
                // Cancellation is checked only while the delay is suspended, so a replaced timer
                // could still get here. The identity check lets only the timer still stored in
                // waitingJob report.
                if (waitingJob === coroutineContext[Job]) {
                    responseListener?.onNoAppResponse(nodeId, appOnWaiting)
                    resetWaiting()
                }
            }
        }
    }

    /**
     * Cancels any timer and sets the awaited package. The default empty value ends the wait.
     */
    private fun resetWaiting(targetApp: String = "") {
        stopWaitingJob()
        appOnWaiting = targetApp
    }

    private fun stopWaitingJob() {
        try {
            waitingJob?.cancel()
        }
        catch (exception: Exception) {
            Log.e(TAG, "${logHeader}stopWaitingJob()")
        }
    }

    /**
     * Example, waiting for "a" with the timer running: "b" with STATE_PLAYING reports
     * onAppChangedOnWaiting(node, "b") and resets; "b" with STATE_NONE keeps waiting; "a" with
     * STATE_ERROR reports onNoAppResponse; "a" with any other state resets silently. When the
     * timer is no longer active, nothing changes.
     */
    @Synchronized
    fun checkToStopWaiting(targetApp: String, playingState: Int) {
        if (appOnWaiting.isEmpty()) return                     // not on waiting target

        var stopped = false
        val isActive = waitingJob?.isActive ?: false
        if (isActive) {                                             // job is active
            if (appOnWaiting != targetApp) {                        // target is changed
                if (playingState != PlaybackState.STATE_NONE) {         // means the app is changed
                    Log.i(TAG, "${logHeader}checkToStopWaiting(): target is changed")
                    stopped = true
                    responseListener?.onAppChangedOnWaiting(nodeId, targetApp)
                }
            }
            else {                                                  // there is target
                if (playingState == PlaybackState.STATE_ERROR) {        // error received from target
                    Log.e(TAG, "${logHeader}checkToStopWaiting(): '$appOnWaiting', error")
                    stopped = true
                    responseListener?.onNoAppResponse(nodeId, targetApp)
                }
                else {                                              // there is update
                    stopped = true
                }
            }
        }

        Log.i(TAG, "${logHeader}checkToStopWaiting($targetApp, $playingState): $isActive -> '$appOnWaiting': [$stopped]")
        if (stopped) {
            resetWaiting()
        }
    }

    /**
     * The timer is rearmed for a different package or when none is running. A repeat request for
     * the same package keeps the first deadline. For example, requests to "a" at 0 s and 2 s still
     * time out at 6 s.
     */
    @Synchronized
    fun startWaiting(targetApp: String) {
        val isActive = waitingJob?.isActive ?: false
        if ((appOnWaiting != targetApp) || (!isActive)) {
            Log.i(TAG, "${logHeader}startWaiting($nodeId, $targetApp): Start waiting")
            resetWaiting(targetApp)
            doWaitingJob()
        }
        else Log.i(TAG, "${logHeader}startWaiting($nodeId, $targetApp): On waiting ...")
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Synchronized
    fun start(listener: SMediaResponseListener) {
        responseListener = listener
    }
    @Synchronized
    fun stop() {
        // Cancels a pending timer and clears the package, so no report comes after stop.
        resetWaiting()
        responseListener = null
    }
}
