/*
 * Keeps per-watch state for a watch (connection state, alert or searching state, lock state and
 * owner contact text) in a preference store, tells registered listeners about each change, and
 * exchanges request and response messages with the watch. Local state is keyed by MAC address, but
 * messages are addressed by node id, so every path converts between the two through
 * WatchListCallBack. User actions update the stored state and notify listeners first, then send a
 * request; a send failure or a negative response from the watch puts the opposite value back.
 * Messages from the watch arrive through the FMWMessageReceiver callbacks registered at
 * construction and update the same stored state.
 */
package com.samsung.android.companionservice.fmw.managers

import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.companionservice.fmw.messages.FMWCurrentStateRes
import com.samsung.android.companionservice.fmw.messages.FMWFinishAlertReq
import com.samsung.android.companionservice.fmw.messages.FMWLockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWLockDeviceRes
import com.samsung.android.companionservice.fmw.messages.FMWStartAlertRes
import com.samsung.android.companionservice.fmw.messages.FMWStopAlertRes
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceRes
import com.samsung.android.companionservice.fmw.messages.FMWUpdateInfoRes
import com.samsung.android.companionservice.fmw.utils.SamsungFindUtil

/**
 * Sits between the stored state, the listener registry, the message sender and the receiver
 * callbacks; it keeps no state of its own beyond these collaborators.
 */
class FMWManager(
    val context: Context,
    private val watchListCB: WatchListCallBack,
    private val cbManager: FMWCallBackManager,
    private val prefManager: FMWPreferenceManager,
    private val sender: FMWMessageSender
) : FMWMessageReceiver.CallBacks {
    /**
     * Lookups supplied by the caller that translate between a watch's MAC address, its node id and
     * its Watch object.
     */
    interface WatchListCallBack {
        fun getWatchFromNodeId(nodeId: String): Watch?
        fun getWatchFromMacAddress(mac: String?): Watch?
        fun getNodeIdFromMacAddress(mac: String?): String
        fun getMacAddressFromNodeId(nodeId: String): String
        /**
         * Gates the syncing and lock-reset branches in onConnectionStateChanged; when false, only
         * the connection state is stored and announced.
         */
        fun isOobeDone(mac: String?): Boolean
    }

    companion object {
        private const val TAG = "Manager"
    }

    /**
     * Registers this instance with the static receiver, so that the onMessageReceived overrides
     * below handle incoming watch messages.
     */
    init {
        FMWMessageReceiver.setMessageReceiverCallBacks(this)
    }

    /**
     * These getters return the last stored value and do not contact the watch, so they can be
     * stale until a sync response or connection event arrives.
     */
    fun getLatestFMWConnectionState(deviceId: String): Int {
        return prefManager.retrieveFmwConnectionState(deviceId)
    }

    fun getLatestFMWSearchingState(deviceId: String): Boolean {
        return prefManager.retrieveFmwSearchingState(deviceId)
    }

    fun getLatestFMWLockWatchState(deviceId: String): Boolean {
        return prefManager.retrieveFmwLockWatchStatus(deviceId)
    }

    fun getLatestWatchOwnerInfo(deviceId: String): String {
        return prefManager.retrieveFmwContactInfo(deviceId)
    }

    fun addFMWConnectionStateChangeListener(
        tag: String,
        listener: IFMWConnectionStateChangedListener
    ) {
        cbManager.addFMWConnectionStateChangeListener(tag, listener)
    }

    fun removeFMWConnectionStateChangeListener(tag: String) {
        cbManager.removeFMWConnectionStateChangeListener(tag)
    }

    fun addFMWSearchingStateChangeListener(
        tag: String,
        listener: IFMWSearchingStateChangedListener
    ) {
        cbManager.addFMWSearchingStateChangeListener(tag, listener)
    }

    fun removeFMWSearchingStateChangeListener(tag: String) {
        cbManager.removeFMWSearchingStateChangeListener(tag)
    }

    fun addFMWLockWatchStateChangeListener(
        tag: String,
        listener: IFMWLockWatchStateChangedListener
    ) {
        cbManager.addFMWLockWatchStateChangeListener(tag, listener)
    }

    fun removeFMWLockWatchStateChangeListener(tag: String) {
        cbManager.removeFMWLockWatchStateChangeListener(tag)
    }

    fun addFMWOwnerInfoChangeListener(tag: String, listener: IFMWWatchOwnerInfoChangedListener) {
        cbManager.addFMWOwnerInfoChangeListener(tag, listener)
    }

    fun removeFMWOwnerInfoChangeListener(tag: String) {
        cbManager.removeFMWOwnerInfoChangeListener(tag)
    }

    fun getSamsungFindAppVersionName(): String? {
        return SamsungFindUtil.getSamsungFindAppVersion(context)
    }

    /**
     * After clearing the stored values, each listener type is told the value now read back from
     * the store, so listeners see the reset defaults rather than the old values.
     */
    fun resetSharedPreference(deviceId: String) {
        prefManager.resetSharedPreference(deviceId)
        cbManager.notifyConnectionStateChanged(
            deviceId,
            prefManager.retrieveFmwConnectionState(deviceId)
        )
        cbManager.notifySearchingStateChanged(
            deviceId,
            prefManager.retrieveFmwSearchingState(deviceId)
        )
        cbManager.notifyLockWatchStateChanged(
            deviceId,
            prefManager.retrieveFmwLockWatchStatus(deviceId)
        )
        cbManager.notifyWatchOwnerInfoChanged(
            deviceId,
            prefManager.retrieveFmwContactInfo(deviceId)
        )
    }

    fun reInitConnectionState(selectedWatchId: String?) {
        val watch = watchListCB.getWatchFromMacAddress(selectedWatchId)
        // The state falls back to DISCONNECTED when no watch matches the MAC or the chain yields
        // null.
        val connectionState = watch?.isConnected()?.a() ?: ConnectionState.DISCONNECTED
        FMWLogManager.i2(
            TAG,
            "reInitConnectionState: [$selectedWatchId][${connectionState.ordinal}]"
        )
        // The enum ordinal is the integer that is stored and sent to listeners, and
        // broadcastToastMessageText compares against it, so the order of ConnectionState entries
        // defines the stored meaning.
        prefManager.storeFmwConnectionState(selectedWatchId, connectionState.ordinal)
        cbManager.notifyConnectionStateChanged(selectedWatchId, connectionState.ordinal)
    }

    /**
     * Requests a state sync only while the stored sync-after-OOBE flag is false; that flag becomes
     * true only when an FMWCurrentStateRes arrives, so a watch that has already answered is not
     * synced again here.
     */
    fun selectedWatchChanged(selectedWatchId: String?) {
        val oobeDone = prefManager.retrieveFmwSyncAfterOobeDone(selectedWatchId)
        FMWLogManager.i2(TAG, "selectedWatchChanged: [$selectedWatchId][$oobeDone]")
        if (!oobeDone) {
            val nodeId = watchListCB.getNodeIdFromMacAddress(selectedWatchId)
            val watch = watchListCB.getWatchFromNodeId(nodeId)
            val connectionState = watch?.isConnected()?.a() ?: ConnectionState.DISCONNECTED
            // A disconnected watch cannot receive the request, so the sync is skipped; it runs
            // later from onConnectionStateChanged once a link comes up.
            if (connectionState != ConnectionState.DISCONNECTED) startSyncing(
                selectedWatchId,
                connectionState
            )
        }
    }

    /**
     * The outcome is reported only as one of two broadcast actions; the data id and the failure
     * reason are not passed on.
     */
    fun sendFmwResetWatchReq(watchId: String?) {
        sender.sendFmwResetWatchReq(watchListCB.getNodeIdFromMacAddress(watchId),
            { context.sendBroadcast(Intent("com.samsung.android.waterplugin.FMW_RESET_MSG_SENDING_SUCCESSFUL")) },
            { dataId, reason ->
                context.sendBroadcast(Intent("com.samsung.android.waterplugin.FMW_RESET_MSG_SENDING_FAILED"))
            })
    }

    /**
     * No send-failure callback is given, so the stored name stays even if sending fails; only a
     * negative FMWUpdateInfoRes clears it.
     */
    fun updateWatchContactInfo(watchId: String?, name: String) {
        prefManager.storeFmwContactInfo(watchId, name)
        cbManager.notifyWatchOwnerInfoChanged(watchId, name)
        sender.sendFmwUpdateInfoReq(name, watchListCB.getNodeIdFromMacAddress(watchId), null, null)
    }

    /**
     * The stored lock state and listeners change before anything is sent. The lock request carries
     * the PIN and the stored contact text, and the unlock request carries neither.
     */
    fun changeWatchLockState(watchId: String?, state: Boolean, pin: String) {
        prefManager.storeFmwLockWatchStatus(watchId, state)
        cbManager.notifyLockWatchStateChanged(watchId, state)
        // On successful sending, a toast broadcast reports the new state. On failure, the stored
        // state is set back to the opposite value: false after a failed lock, true after a failed
        // unlock.
        if (state) sender.sendFmwLockDeviceReq(pin,
            prefManager.retrieveFmwContactInfo(watchId),
            watchListCB.getNodeIdFromMacAddress(watchId), { dataId ->
                sendLockStateChangeToastBroadcast(
                    watchId,
                    state
                )
            },
            { dataId, reason ->
                prefManager.storeFmwLockWatchStatus(watchId, false)
                cbManager.notifyLockWatchStateChanged(watchId, false)
            }) else sender.sendFmwUnlockDeviceReq(watchListCB.getNodeIdFromMacAddress(watchId),
            { dataId ->
                sendLockStateChangeToastBroadcast(
                    watchId,
                    state
                )
            }) { dataId, reason ->
            prefManager.storeFmwLockWatchStatus(watchId, true)
            cbManager.notifyLockWatchStateChanged(watchId, true)
        }
    }

    fun onConnectionStateChanged(watch: Watch?, state: ConnectionState) {
        val macAddress = watch?.macAddress?.orNull()
        val isOobeDone = watchListCB.isOobeDone(macAddress)
        FMWLogManager.i2(
            TAG,
            "onConnectionStateChanged: $macAddress,${state.ordinal},$isOobeDone"
        )
        // The previous state must be read before it is overwritten, because the disconnect toast
        // depends on which link was lost.
        val lastConnectionState = prefManager.retrieveFmwConnectionState(macAddress)
        prefManager.storeFmwConnectionState(macAddress, state.ordinal)
        cbManager.notifyConnectionStateChanged(macAddress, state.ordinal)
        // Before OOBE is done, the state is only stored and announced, with no sync and no lock or
        // alert changes.
        if (isOobeDone) when (state) {
            // Over a Bluetooth link, the stored lock state is cleared before syncing; a
            // CurrentStateRes then stores the watch's actual lock state.
            ConnectionState.BLUETOOTH -> {
                prefManager.storeFmwLockWatchStatus(macAddress, false)
                cbManager.notifyLockWatchStateChanged(macAddress, false)
                startSyncing(macAddress, state)
            }

            ConnectionState.CLOUD -> {
                startSyncing(macAddress, state)
            }

            // Only an alert that is still active is cancelled on disconnect. For example, with a
            // stored BLUETOOTH ordinal and searching true, searching becomes false and a
            // Bluetooth-disconnected toast is broadcast.
            ConnectionState.DISCONNECTED -> {
                if (prefManager.retrieveFmwSearchingState(macAddress)) {
                    FMWLogManager.i(TAG, "onConnectionStateChanged: searching_state = true")
                    prefManager.storeFmwSearchingState(macAddress, false)
                    cbManager.notifySearchingStateChanged(macAddress, false)
                    broadcastToastMessageText(macAddress, lastConnectionState);
                }
            }
        }
    }

    private fun broadcastToastMessageText(
        macAddress: String?,
        lastConnectionState: Int
    ) {
        // A previous state that is neither BLUETOOTH nor CLOUD, for example already DISCONNECTED,
        // sends no toast.
        if (lastConnectionState == ConnectionState.BLUETOOTH.ordinal) sendBluetoothDisconnectedToastBroadcast(
            macAddress
        ) else if (lastConnectionState == ConnectionState.CLOUD.ordinal) sendWatchDisconnectedToastBroadcast(
            macAddress
        )
    }

    private fun startSyncing(macAddress: String?, connectionState: ConnectionState) {
        // 0 for a Bluetooth link, 1 for any other link
        val bCloudState = if (connectionState == ConnectionState.BLUETOOTH) 0 else 1
        // No success or failure callback is given; the result arrives as FMWCurrentStateRes in
        // onMessageReceived.
        sender.sendFmwCurrentStateReq(bCloudState, watchListCB.getNodeIdFromMacAddress(macAddress), null, null)
    }

    /**
     * This follows the same optimistic pattern as the lock change. Success needs no action, and a
     * send failure restores the opposite searching value.
     */
    fun changeWatchSearchingState(watchId: String?, state: Boolean) {
        prefManager.storeFmwSearchingState(watchId, state)
        cbManager.notifySearchingStateChanged(watchId, state)
        if (state) sender.sendFmwStartAlertReq(
            watchListCB.getNodeIdFromMacAddress(watchId),
            null
        ) { dataId, reason ->
            prefManager.storeFmwSearchingState(watchId, false)
            cbManager.notifySearchingStateChanged(watchId, false)
        } else sender.sendFmwStopAlertReq(
            watchListCB.getNodeIdFromMacAddress(watchId),
            null
        ) { dataId, reason ->
            prefManager.storeFmwSearchingState(watchId, true)
            cbManager.notifySearchingStateChanged(watchId, true)
        }
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWCurrentStateRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec FMWCurrentStateRes [$mac][$sourceNodeId]")
        // Marking sync as done stops selectedWatchChanged from requesting it again, and the
        // watch's reported lock state replaces the stored one.
        prefManager.storeFmwSyncAfterOobeDone(mac, true)
        prefManager.storeFmwLockWatchStatus(mac, res.lockState)
        cbManager.notifyLockWatchStateChanged(mac, res.lockState)
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWLockDeviceRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec LockDeviceRes [$mac][$sourceNodeId]")
        // Only a negative result needs action: it undoes the optimistic lock. A positive result
        // leaves the stored value as it is.
        if (!res.result) {
            prefManager.storeFmwLockWatchStatus(mac, false)
            cbManager.notifyLockWatchStateChanged(mac, false)
        }
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWUnlockDeviceRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec UnlockDeviceRes [$mac][$sourceNodeId]")
        // A negative result undoes the optimistic unlock by restoring true.
        if (!res.result) {
            prefManager.storeFmwLockWatchStatus(mac, true)
            cbManager.notifyLockWatchStateChanged(mac, true)
        }
    }

    /**
     * An unlock started by the watch is always accepted: the state is stored as unlocked and a
     * positive response is sent.
     */
    override fun onMessageReceived(sourceNodeId: String, req: FMWUnlockDeviceReq) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec UnlockDeviceReq [$mac][$sourceNodeId]")
        prefManager.storeFmwLockWatchStatus(mac, false)
        cbManager.notifyLockWatchStateChanged(mac, false)
        sender.sendFmwUnlockDeviceRes(true, sourceNodeId, null, null)
    }

    /**
     * A lock started by the watch is stored and announced, but no response message is sent back.
     */
    override fun onMessageReceived(sourceNodeId: String, req: FMWLockDeviceReq) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec FMWLockDeviceReq [$mac][$sourceNodeId]")
        prefManager.storeFmwLockWatchStatus(mac, true)
        cbManager.notifyLockWatchStateChanged(mac, true)
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWUpdateInfoRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Received UpdateInfoRes [$mac][$sourceNodeId]")
        // On failure, the contact info is cleared to empty rather than restored to an earlier
        // name, since no earlier name is kept.
        if (!res.result) {
            prefManager.storeFmwContactInfo(mac, "")
            cbManager.notifyWatchOwnerInfoChanged(mac, "")
        }
    }

    override fun onMessageReceived(sourceNodeId: String, req: FMWFinishAlertReq) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec FinishAlertReq [$mac][$sourceNodeId]")
        // The response tells the watch whether an alert was actually active here: true after
        // clearing it, false when searching was already off.
        if (prefManager.retrieveFmwSearchingState(mac)) {
            prefManager.storeFmwSearchingState(mac, false)
            cbManager.notifySearchingStateChanged(mac, false)
            sender.sendFmwFinishAlertRes(true, sourceNodeId, null, null)
        } else sender.sendFmwFinishAlertRes(false, sourceNodeId, null, null)
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWStartAlertRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec StartAlertRes [$mac][$sourceNodeId]")
        // A rejected start puts the searching state back to false.
        if (!res.result) {
            prefManager.storeFmwSearchingState(mac, false)
            cbManager.notifySearchingStateChanged(mac, false)
        }
    }

    override fun onMessageReceived(sourceNodeId: String, res: FMWStopAlertRes) {
        val mac = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMWLogManager.i2(TAG, "Rec StopAlertRes [$mac][$sourceNodeId]")
        // A rejected stop puts the searching state back to true, because the alert is still
        // running on the watch.
        if (!res.result) {
            prefManager.storeFmwSearchingState(mac, true)
            cbManager.notifySearchingStateChanged(mac, true)
        }
    }

    private fun sendBluetoothDisconnectedToastBroadcast(macAddress: String?) {
        FMWLogManager.i2(
            TAG,
            "sendBluetoothDisconnectedToastBroadcast: [$macAddress]"
        )
        // The receiver identifies the watch by the "device_id" extra, which carries the MAC
        // address and may be null.
        context.sendBroadcast(Intent().also { intent ->
            intent.setAction("com.samsung.android.waterplugin.FMW_BLUETOOTH_DISCONNECTED_TOAST")
            intent.putExtra(
                "device_id",
                macAddress
            )
        })
    }

    private fun sendWatchDisconnectedToastBroadcast(macAddress: String?) {
        FMWLogManager.i2(TAG, "sendWatchDisconnectedToastBroadcast: [$macAddress]")
        context.sendBroadcast(Intent().also { intent ->
            intent.setAction("com.samsung.android.waterplugin.FMW_WATCH_DISCONNECTED_TOAST")
            intent.putExtra(
                "device_id",
                macAddress
            )
        })
    }

    /**
     * Called only from the success callbacks in changeWatchLockState, so lock_state is the state
     * the user asked for.
     */
    private fun sendLockStateChangeToastBroadcast(macAddress: String?, lockState: Boolean) {
        FMWLogManager.i2(TAG, "sendLockStateChangeToastBroadcast: [$macAddress]")
        context.sendBroadcast(Intent().also { intent ->
            intent.setAction("com.samsung.android.waterplugin.FMW_LOCK_STATE_CHANGED_BY_USER")
            intent.putExtra("device_id", macAddress)
            intent.putExtra("lock_state", lockState)
        })
    }
}
