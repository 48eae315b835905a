/*
 * Bridges the companion lifecycle to ScreenCaptureManager: setContext() hands the context to the
 * manager and destroy() clears it again, so the manager holds a context only between those two
 * calls. Connection changes and memory trimming are ignored.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.screencapture.ScreenCaptureManager

class ScreenCaptureCompanion : BaseCompanion() {

    private val TAG = "ScreenCaptureCompanion"

    override fun setContext(context: Context) {
        Log.d(TAG, "context is set")
        ScreenCaptureManager.setContext(context)
    }

    /**
     * Adds nothing to the base initialisation except a log line.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        Log.d(TAG, "lifecycle is initiated")

    }

    override fun destroy() {
        Log.d(TAG, "destroy is called")
        ScreenCaptureManager.resetContext()
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {

    }

    override fun onTrimMemory(level: Int) {
        // No-op
    }
}
