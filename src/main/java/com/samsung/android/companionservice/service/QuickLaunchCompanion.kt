/*
 * Exposes per-watch quick-launch settings by delegating every call to a QuickLaunchManager. It
 * also keeps that manager told which watches are paired and which node belongs to which device
 * address. The manager is created in setContext rather than init, so setContext must run first or
 * the delegating calls throw UninitializedPropertyAccessException. Connection changes fill a
 * concurrent map from node id to MAC address and hand it to the manager each time.
 */
package com.samsung.android.companionservice.service

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.quicklaunch.QuickLaunchManager

import java.util.concurrent.ConcurrentHashMap

class QuickLaunchCompanion : BaseCompanion() {
    private val TAG = "QuickLaunchCompanion"

    private lateinit var quickLaunchManager: QuickLaunchManager
    /**
     * Keys are watch peerIds and values are their MAC addresses. Entries are added or overwritten
     * but never removed here, so a watch that disconnects stays in the map.
     */
    private val mDeviceIdMap = ConcurrentHashMap<String, String>()

    override fun destroy() {
        quickLaunchManager.destroy()
    }

    fun getQuickLaunchData(deviceId: String) {
        quickLaunchManager.getQuickLaunchData(deviceId)
    }

    fun getQuickLaunchOn(deviceId: String): Boolean = quickLaunchManager.getQuickLaunchOn(deviceId)

    fun getQuickLaunchSelectedHealthExercisePackageName(deviceId: String): String {
        return quickLaunchManager.getQuickLaunchSelectedHealthExercisePackageName(deviceId)
    }

    fun getQuickLaunchSelectedPackage(deviceId: String) = quickLaunchManager.getQuickLaunchSelectedPackage(deviceId)

    override fun init(lifeCycle: LifecycleOwner) {
        // No extra setup happens here; the manager is created in setContext instead.
        super.init(lifeCycle)
    }

    fun loadQuickLaunchDataFromDataItem(deviceId: String) {
        quickLaunchManager.loadQuickLaunchDataFromDataItem(deviceId)
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        // An absent address becomes null via orNull, and a null watch gives null for both values.
        val did = watch?.macAddress?.orNull()
        val nodeId = watch?.peerId

        // The isInitialized check lets events that arrive before setContext pass without throwing,
        // but they are dropped, not queued. Status is not checked, so both connect and disconnect
        // events record the pair. For example, a watch with peerId n1 and address m1 maps n1 to
        // m1, and a later event for n1 with address m2 replaces it.
        if (did != null && nodeId != null && ::quickLaunchManager.isInitialized) {
            mDeviceIdMap[nodeId] = did
            quickLaunchManager.setPairedWatches(getPairedWatch())
            quickLaunchManager.setDeviceIdMap(mDeviceIdMap)
        }
    }

    /**
     * Memory trimming is ignored at every level.
     */
    override fun onTrimMemory(level: Int) {

    }

    fun registerQuickLaunchChangeListener(listenerKey: String, listener: IQuickLaunchChangeListener) {
        quickLaunchManager.registerQuickLaunchChangeListener(listenerKey, listener)
    }

    override fun setContext(context: Context) {
        super.setContext(context)
        // Each call replaces the manager with a new one. The device map here is kept, but the new
        // manager receives it only on the next qualifying connection event.
        quickLaunchManager = QuickLaunchManager(context)
    }

    fun setQuickLaunchApp(deviceId: String, appPackageName: String, sendToWatch: Boolean) {
        quickLaunchManager.setQuickLaunchApp(deviceId, appPackageName, sendToWatch)
    }

    fun setQuickLaunchFeature(deviceId: String, featurePackageName: String, sendToWatch: Boolean) {
        quickLaunchManager.setQuickLaunchFeature(deviceId, featurePackageName, sendToWatch)
    }

    fun setQuickLaunchOn(deviceId: String, on: Boolean, sendToWatch: Boolean) {
        quickLaunchManager.setQuickLaunchOn(deviceId, on, sendToWatch)
    }

    fun setQuickLaunchSHealthExercise(deviceId: String, exercisePackageName: String, sendToWatch: Boolean) {
        quickLaunchManager.setQuickLaunchSHealthExercise(deviceId, exercisePackageName, sendToWatch)
    }

    fun unregisterQuickLaunchChangeListener(listenerKey: String) {
        quickLaunchManager.unregisterQuickLaunchChangeListener(listenerKey)
    }

}
