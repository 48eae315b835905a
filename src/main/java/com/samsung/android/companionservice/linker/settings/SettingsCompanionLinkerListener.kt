package com.samsung.android.companionservice.linker.settings

import android.net.Uri
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.aidl.settings.ISTFCallback
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * Settings operations for a watch. Most methods accept null node or device IDs, but
 * onFinishDataItemInitialized and updateNodeToDeviceMap require non-null ones.
 */
interface SettingsCompanionLinkerListener {
    /**
     * Retrieves the watch software update status.
     *
     * @return The software update status.
     */
    fun getWatchSoftwareUpdateStatus() : String

    /**
     * Checks whether the specified device supports background app updates.
     *
     * @param deviceId The identifier of the device to check.
     *
     * @return {@code true} if the device supports background app updates,
     * {@code false} otherwise.
     */
    fun isSupportAppBackgroundUpdate(deviceId: String?): Boolean

    /**
     * Called when a message is received from the connected device.
     *
     * @param event A string describing the type of event or message received.
     * @param messageEvent The received message.
     */
    fun onMessageReceived(event: String?, messageEvent: MessageEvent?)

    /**
     * Handles the event when a device has finished initializing its data items.
     *
     * @param nodeId The unique identifier of the device that has completed its initialization process.
     */
    fun onFinishDataItemInitialized(nodeId: String)

    /**
     * Retrieves a settings value for the given node.
     *
     * @return The retrieved value, typed according to [valueType].
     */
    fun getSettingsData(
        nodeId: String?,
        uriPath: String?,
        key: String,
        valueType: ValueType
    ): Any?

    /**
     * Retrieves a settings value for the given node and key.
     *
     * @return The retrieved value, typed according to [valueType].
     */
    fun getSettingsDataWithKey(
        nodeId: String?,
        uriPath: String?,
        key: String,
        valueType: ValueType
    ): Any?

    /**
     * Registers content observer for watch settings.
     */
    fun registerWatchSettingsContentObserver(
        className: String?,
        uriPathList: MutableList<String>?,
        observer: IWatchSettingsContentObserver?
    )

    /**
     * Unregisters content observer for watch settings.
     */
    fun unregisterWatchSettingsContentObserver(className: String?)

    /**
     * Stores a settings data item.
     */
    fun put(dataItem: SettingsDataItem?)

    /**
     * Stores a settings data item associated with a specific device.
     *
     * @param deviceId The identifier of the device the data item belongs to.
     * @param dataItem The settings data item to store.
     */
    fun put(deviceId: String?, dataItem: SettingsDataItem?)

    /**
     * Updates the mapping of a Wear OS node ID to a device ID.
     *
     * @param nodeId The unique identifier of the Wear OS node.
     * @param deviceId The unique identifier of the device to link with the node ID.
     */
    fun updateNodeToDeviceMap(nodeId: String, deviceId: String)

    fun savePhoneDNDLastModifiedTime()

    fun restoreDndPhoneSyncValue(deviceId: String?, value: String)

    /**
     * Unlike the other commands, this one reports its outcome directly as a Boolean.
     */
    fun doReset(deviceId: String?, withoutBackup: Boolean): Boolean

    /**
     * Returns nothing, so the result comes back through callback rather than as a return value.
     */
    fun checkFmmSupported(targetIdWithAddress: String?, deviceId: String?, callback: ISTFCallback?)

    /**
     * fromWhere is a From value naming where the change came from, and may be null.
     */
    fun syncDoNotDisturb(nodeId: String?, fromWhere: From?)

    fun syncDoNotDisturbConfig()

    fun showOnPhone(messageEvent: MessageEvent?)

    /**
     * All accessibility values for deviceId arrive in one call. colorCorrectionType is an Int
     * passed even when colorCorrection is false.
     */
    fun saveAccessibilityValue(
        deviceId: String?,
        samsungTalkBackEnabled: Boolean,
        muteAllSound: Boolean,
        monoAudio: Boolean,
        isColorInversionOn: Boolean,
        grayscale: Boolean,
        colorCorrection: Boolean,
        colorCorrectionType: Int
    )

    fun isTheaterModeOn(): Boolean

    /**
     * The bedtime and focus sync methods each take a settings Uri that may be null.
     */
    fun syncBedtimeModeOnOffSwitch(uri: Uri?)

    fun syncBedtimeModeScheduled(uri: Uri?)

    fun syncBedtimeModeTurnOnNow(uri: Uri?)

    fun syncWatchWearingStatus(uri: Uri?)

    fun syncModeMetaAction()

    /**
     * deleteStatus is passed together with uri instead of being read from it.
     */
    fun syncIsDeleteSleepMode(uri: Uri?, deleteStatus: Boolean)

    fun syncBedtimeModeDays(uri: Uri?)

    fun syncFocusMode(uri: Uri?)

    /**
     * Returns nothing. The outcome arrives later as a DisconnectionAlertMuteResponseListener
     * callback carrying isSuccess.
     */
    fun requestDisconnectionAlertMute(deviceId : String, listener: DisconnectionAlertMuteResponseListener)

    /**
     * Has the same signature as DisconnectionAlertMuteResponseListener's callback and carries the
     * remote device's mute result back in.
     */
    fun onDisconnectionAlertMuteResponse(isSuccess: Boolean)

}
