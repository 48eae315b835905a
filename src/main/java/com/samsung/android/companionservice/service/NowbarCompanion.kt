package com.samsung.android.companionservice.service

import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.nowbar.NowbarManager
import com.samsung.android.companionservice.nowbar.utils.NowbarLog

/**
 * init must run before destroy or any other callback. manager is lateinit, so touching it earlier
 * throws UninitializedPropertyAccessException.
 */
class NowbarCompanion : BaseCompanion() {
    private val TAG = "NowbarCompanion"
    private lateinit var manager: NowbarManager

    override fun destroy() {
        NowbarLog.enter(TAG, "destroy")
        manager.terminate()
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)

        NowbarLog.enter(TAG, "init")
        // The manager is built only after super.init, so base setup comes before context is read.
        manager = NowbarManager(context)
        manager.init()

    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        // A null watch or a non-connected status is ignored, so after a disconnect the manager
        // keeps the last node id it was given.
        watch?.let {
            if (status.isConnected) {
                NowbarLog.i(TAG, "onConnectionStateChanged ${it.peerId}")
                manager.setWatchNodeId(it.peerId)
            }
        }
    }

    override fun onTrimMemory(level: Int) {

    }

    fun onPreparingBackUp(
            savePath: String?,
            source: String?,
            sessionKey: String?,
            securityLevel: Int,
            exportSessionTime: String?,
            deviceID: String?,
            intent: Intent
    ) {
        NowbarLog.i(TAG, "onPreparingBackUp")
        manager.onPreparingBackUp(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent)
    }

    fun onRestoreCompleted(
            savePath: String?,
            source: String?,
            sessionKey: String?,
            securityLevel: Int,
            exportSessionTime: String?,
            deviceID: String?,
            intent: Intent,
            isStandAlone: Boolean
    ) {
        NowbarLog.i(TAG, "onRestoreCompleted")
        manager.onRestoreCompleted(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent, isStandAlone)
    }
}
