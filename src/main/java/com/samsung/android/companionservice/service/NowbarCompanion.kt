/*
 * Adapts the now-bar feature to the companion lifecycle by forwarding each call to a single
 * NowbarManager. The manager is created and initialised in init and terminated in destroy. So init
 * must run before any other method, since earlier calls throw UninitializedPropertyAccessException
 * from the lateinit field. Watch connections, now-card requests, and backup and restore events all
 * pass through with little logic of their own beyond null checks and logging.
 */
package com.samsung.android.companionservice.service

import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.nowbar.NowbarManager
import com.samsung.android.companionservice.nowbar.utils.MessageConstants
import com.samsung.android.companionservice.nowbar.utils.NowbarLog

class NowbarCompanion : BaseCompanion() {
    private val TAG = "NowbarCompanion"
    /**
     * Assigned only in init; every other method reads it.
     */
    private lateinit var manager: NowbarManager

    override fun destroy() {
        NowbarLog.enter(TAG, "destroy")
        manager.terminate()
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)

        NowbarLog.enter(TAG, "init")
        // The manager is built from the base class's context after super.init has run.
        manager = NowbarManager(context)
        manager.init()

    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        // Only a non-null watch reporting a connected state updates the manager; disconnections
        // are not forwarded to it.
        watch?.let {
            if (status.isConnected) {
                NowbarLog.i(TAG, "onConnectionStateChanged ${it.peerId}")
                manager.setWatchNodeId(it.peerId)
            }
        }
    }

    /**
     * No memory trimming is done at any level.
     */
    override fun onTrimMemory(level: Int) {

    }

    fun requestFilePath(packageName: String, instanceId: String, deviceId: String, setMode: String, uuid: String) {
        // The three request methods differ only in request name and message type. A GET carries no
        // arguments, so null is passed in their place.
        manager.sendNowCardRequest("request_file_path", MessageConstants.MessageType.GET,
            packageName, instanceId, deviceId, setMode, uuid, null)
    }

    fun requestSetPublicProperties(packageName: String, instanceId: String, deviceId: String, setMode: String,
                                   uuid: String, arguments: String) {
        manager.sendNowCardRequest("set_public_properties", MessageConstants.MessageType.SET,
            packageName, instanceId, deviceId, setMode, uuid, arguments)
    }

    fun requestNotifyEventChange(packageName: String, instanceId: String, deviceId: String, setMode: String,
                                 uuid: String, arguments: String) {
        manager.sendNowCardRequest("notify_event_change", MessageConstants.MessageType.NOTIFY,
            packageName, instanceId, deviceId, setMode, uuid, arguments)
    }

    /** The host's backup of the now cards: the settings are written to path. */
    fun keyNowCardBnr(path: String?) {
        NowbarLog.i(TAG, "keyNowCardBnr")
        // A null path skips the backup with nothing logged beyond the entry line.
        path?.let { manager.backupNowCards(it) }
    }

    /** The host's restore of the now cards from path; key, time and version are only logged. */
    fun restoreNowCardBnr(path: String?, key: String?, time: String?, version: String?) {
        // Only whether a key was given is logged, never its value.
        NowbarLog.i(TAG, "restoreNowCardBnr", "time: $time, version: $version, key set: ${key != null}")
        // A null path skips the restore even though the details were already logged.
        path?.let { manager.restoreNowCards(it) }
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
        // All arguments, nulls included, are passed through unchanged, and the manager decides
        // what to do with them.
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
        // isStandAlone is forwarded as given along with the other restore details.
        manager.onRestoreCompleted(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent, isStandAlone)
    }
}
