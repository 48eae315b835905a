/*
 * Holds at most one SettingsCompanionLinkerListener in a process-wide object and passes every call
 * through to it with a null-safe call. create replaces whatever listener was there and destroy
 * clears it; neither one touches the restored item list or the handler thread. When no listener is
 * set, methods that return a value fall back to an empty string, false or null, and callbacks
 * handed in are not called. The handler thread starts on the first post, not when the object is
 * created.
 */
package com.samsung.android.companionservice.linker

import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.aidl.settings.ISTFCallback
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.linker.settings.DisconnectionAlertMuteResponseListener
import com.samsung.android.companionservice.linker.settings.SettingsCompanionLinkerListener
import com.samsung.android.companionservice.linker.settings.restore.RestoredSettingsItemListImpl
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * Front of the settings module for the receivers, observers and setup steps: each call goes to
 * the listener that the settings companion registered with [create], and is dropped (or answers
 * the empty value) before that. [post] runs work on the linker's own thread.
 */
object SettingsCompanionLinker {
    /**
     * Set by create and cleared by destroy; each forwarding method reads it once per call.
     */
    private var listener: SettingsCompanionLinkerListener? = null
    /**
     * Built together with the object and kept across destroy, so the restored items do not depend
     * on a listener.
     */
    private val restoredSettingsItemList = RestoredSettingsItemListImpl()
    /**
     * by lazy is synchronized by default, so concurrent first posts still start only one
     * HandlerThread.
     */
    private val handler: Handler by lazy {
        Handler(HandlerThread("SettingsCompanionLinker").apply { start() }.looper)
    }

    /**
     * There is no check for an existing listener, so a second create replaces the first.
     */
    fun create(listener: SettingsCompanionLinkerListener) {
        this.listener = listener
    }

    fun destroy() {
        listener = null
    }

    fun isCreated(): Boolean = listener != null

    /** Runs the block on the linker's thread, in the order posted. */
    fun post(block: () -> Unit) {
        // The boolean result of Handler.post is dropped, so a block the looper refuses is lost
        // without notice.
        handler.post(block)
    }

    /** The settings items that the last restore brought back (empty until the companion fills it). */
    fun getRestoredSettingsItemList(): RestoredSettingsItemListImpl = restoredSettingsItemList

    /** A data item changed on the watch (or here, for the active watch): store and hand it on. */
    fun onDataChanged(dataItem: SettingsDataItem?) {
        // Goes to the same listener.put as put(dataItem), so the two methods are interchangeable.
        listener?.put(dataItem)
    }

    fun onDataChanged(deviceId: String?, dataItem: SettingsDataItem?) {
        listener?.put(deviceId, dataItem)
    }

    /**
     * Without a listener the status is the empty string, not null.
     */
    fun getWatchSoftwareUpdateStatus(): String = listener?.getWatchSoftwareUpdateStatus() ?: ""

    fun isSupportAppBackgroundUpdate(deviceId: String?): Boolean =
        listener?.isSupportAppBackgroundUpdate(deviceId) ?: false

    fun onMessageReceived(event: String?, messageEvent: MessageEvent?) {
        listener?.onMessageReceived(event, messageEvent)
    }

    fun onFinishDataItemInitialized(nodeId: String) {
        listener?.onFinishDataItemInitialized(nodeId)
    }

    /**
     * Returns null both when no listener is set and when the listener itself returns null, so
     * callers cannot tell the two cases apart.
     */
    fun getSettingsData(nodeId: String?, uriPath: String?, key: String, valueType: ValueType): Any? =
        listener?.getSettingsData(nodeId, uriPath, key, valueType)

    /**
     * Has the same null fallback as getSettingsData.
     */
    fun getSettingsDataWithKey(nodeId: String?, uriPath: String?, key: String, valueType: ValueType): Any? =
        listener?.getSettingsDataWithKey(nodeId, uriPath, key, valueType)

    fun registerWatchSettingsContentObserver(
        className: String?,
        uriPathList: MutableList<String>?,
        observer: IWatchSettingsContentObserver?
    ) {
        // Without a listener the observer is not registered and is never notified.
        listener?.registerWatchSettingsContentObserver(className, uriPathList, observer)
    }

    fun unregisterWatchSettingsContentObserver(className: String?) {
        listener?.unregisterWatchSettingsContentObserver(className)
    }

    fun put(dataItem: SettingsDataItem?) {
        listener?.put(dataItem)
    }

    fun put(deviceId: String?, dataItem: SettingsDataItem?) {
        listener?.put(deviceId, dataItem)
    }

    fun updateNodeToDeviceMap(watchNodeId: String, deviceId: String) {
        listener?.updateNodeToDeviceMap(watchNodeId, deviceId)
    }

    fun savePhoneDNDLastModifiedTime() {
        listener?.savePhoneDNDLastModifiedTime()
    }

    fun restoreDndPhoneSyncValue(deviceId: String?, value: String) {
        listener?.restoreDndPhoneSyncValue(deviceId, value)
    }

    /** Resets the watch; false when no settings companion is there to do it. */
    fun doReset(deviceId: String?, withoutBackup: Boolean = false): Boolean =
        listener?.doReset(deviceId, withoutBackup) ?: false

    fun checkFmmSupported(targetIdWithAddress: String?, deviceId: String?, callback: ISTFCallback?) {
        // Without a listener the callback is never invoked, so a caller waiting on it gets no
        // answer.
        listener?.checkFmmSupported(targetIdWithAddress, deviceId, callback)
    }

    fun syncDoNotDisturb(nodeId: String?, fromWhere: From?) {
        listener?.syncDoNotDisturb(nodeId, fromWhere)
    }

    fun syncDoNotDisturbConfig() {
        listener?.syncDoNotDisturbConfig()
    }

    fun showOnPhone(messageEvent: MessageEvent?) {
        listener?.showOnPhone(messageEvent)
    }

    fun saveAccessibilityValue(
        deviceId: String?,
        samsungTalkBackEnabled: Boolean,
        muteAllSound: Boolean,
        monoAudio: Boolean,
        isColorInversionOn: Boolean,
        grayscale: Boolean,
        colorCorrection: Boolean,
        colorCorrectionType: Int
    ) {
        // Arguments pass through in the declared order; all but two are Booleans, so the
        // listener's parameter order must match exactly, because the type check would not catch a
        // swap.
        listener?.saveAccessibilityValue(
            deviceId, samsungTalkBackEnabled, muteAllSound, monoAudio,
            isColorInversionOn, grayscale, colorCorrection, colorCorrectionType
        )
    }

    /**
     * Returns false when no listener is set, the same value as theater mode being off.
     */
    fun isTheaterModeOn(): Boolean = listener?.isTheaterModeOn() ?: false

    fun syncBedtimeModeOnOffSwitch(uri: Uri?) {
        listener?.syncBedtimeModeOnOffSwitch(uri)
    }

    fun syncBedtimeModeScheduled(uri: Uri?) {
        listener?.syncBedtimeModeScheduled(uri)
    }

    fun syncBedtimeModeTurnOnNow(uri: Uri?) {
        listener?.syncBedtimeModeTurnOnNow(uri)
    }

    fun syncWatchWearingStatus(uri: Uri?) {
        listener?.syncWatchWearingStatus(uri)
    }

    fun syncModeMetaAction() {
        listener?.syncModeMetaAction()
    }

    fun syncIsDeleteSleepMode(uri: Uri?, deleteStatus: Boolean) {
        listener?.syncIsDeleteSleepMode(uri, deleteStatus)
    }

    fun syncBedtimeModeDays(uri: Uri?) {
        listener?.syncBedtimeModeDays(uri)
    }

    fun syncFocusMode(uri: Uri?) {
        listener?.syncFocusMode(uri)
    }

    fun requestDisconnectionAlertMute(deviceId: String, responseListener: DisconnectionAlertMuteResponseListener) {
        // Without a listener, responseListener is never called back.
        listener?.requestDisconnectionAlertMute(deviceId, responseListener)
    }

    /** The watch answered a mute request. */
    fun onDisconnectionAlertMuteResponse(isMuted: Boolean) {
        // Dropped when no listener is set, for example if destroy ran between the request and the
        // answer.
        listener?.onDisconnectionAlertMuteResponse(isMuted)
    }
}
