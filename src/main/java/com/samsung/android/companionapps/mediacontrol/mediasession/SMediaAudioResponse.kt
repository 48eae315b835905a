/*
 * Sends media key presses when no session controller is chosen. KEYCODE_MEDIA_PLAY goes through
 * AudioManager.dispatchMediaKeyEvent, and every other key is broadcast as ACTION_MEDIA_BUTTON
 * intents, each as a down then an up event. When asked, it starts a 6-second timer that ends in
 * onNoAppResponse with empty node and app ids. It tracks no node or target package, so any call to
 * checkToStopWaiting ends the wait.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "smedia"
private const val logHeader = "SMediaAudioResponse."

class SMediaAudioResponse(private val context: Context) {
    private var waitingJob: Job? = null
    private var responseListener: SMediaResponseListener? = null

    /**
     * Nullable, so the ?. calls in sendKey skip dispatch when the service lookup gives null.
     */
    private val audioManager: AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    private fun doWaitingJob() {
        // After 6000 ms the listener is told. Both ids are empty because this wait belongs to no
        // node or app.
        waitingJob = CoroutineScope(Dispatchers.Default).launch {
            delay(6 * 1000)
            responseListener?.onNoAppResponse("", "")
            resetWaiting()
        }
    }

    private fun resetWaiting() {
        stopWaitingJob()
    }

    /**
     * A timer that is already running is kept, not extended.
     */
    private fun startWaiting() {
        val isActive = waitingJob?.isActive ?: false
        if (!isActive) {
            Log.i(TAG, "${logHeader}startWaiting(): Reset")
            resetWaiting()
            doWaitingJob()
        }
        else Log.i(TAG, "${logHeader}startWaiting(): On waiting ...")
    }

    private fun stopWaitingJob() {
        try {
            val isActive = waitingJob?.isActive ?: false
            // Cancel is called only on an active job. A finished or null job is left as it is.
            if (isActive) waitingJob?.cancel()
        }
        catch (exception: Exception) {
            Log.e(TAG, "${logHeader}stopWaitingJob()")
        }
    }

    /**
     * SMediaCommander calls this on every change of active sessions. Any change ends the wait,
     * whichever app caused it.
     */
    fun checkToStopWaiting() {
        val isActive = waitingJob?.isActive ?: false
        if (isActive) resetWaiting()
    }

    /**
     * Both paths send a down event then an up event, so the receiver sees a full press. For
     * example, KEYCODE_MEDIA_PLAY goes to AudioManager, while KEYCODE_MEDIA_NEXT goes out as two
     * broadcasts.
     */
    fun sendKey(keyCode: Int, waitResponse: Boolean) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            audioManager?.dispatchMediaKeyEvent(
                KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            audioManager?.dispatchMediaKeyEvent(
                KeyEvent(KeyEvent.ACTION_UP, keyCode))
            Log.i(TAG, "${logHeader}sendKeyToOther($keyCode, $waitResponse): to AudioManager")
        }
        else {
            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            )
            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(KeyEvent.ACTION_UP, keyCode))
            )
            Log.i(TAG, "${logHeader}sendKeyToOther($keyCode, $waitResponse): by Intent")
        }
        // The timer starts only after the key has been sent, and only when the caller asks for a
        // response.
        if (waitResponse) startWaiting()
    }

    /////////////////////////////////////////////////////////////////////////////////
    fun start(listener: SMediaResponseListener) {
        responseListener = listener
    }
    fun stop() {
        // Cancels a running timer before the listener is dropped, so a pending timeout does not
        // report after stop.
        resetWaiting()
        responseListener = null
    }
}
