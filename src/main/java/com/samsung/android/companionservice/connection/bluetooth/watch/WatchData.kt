/*
 * Keeps a process-wide, in-memory registry of paired watches keyed by address. One map holds each
 * watch's connection status and network type, and a second holds per-watch operation flags. A few
 * scalar fields track the activated watch, the last manual-connect address and where the GMS
 * update came from. Entries in the status map are created only by updateWatch, and entries in the
 * operation map only by addWatchOperationFactory. Those calls must run before the matching
 * setters, which otherwise only log a warning and change nothing; getters on unknown addresses
 * return false, null or UNKNOWN. The activated and recovered addresses are also handed to
 * SharedPrefUtil, and getActivatedDevice falls back to it when memory is blank.
 */
package com.samsung.android.companionservice.connection.bluetooth.watch

import android.content.Context
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.log.CMLog

object WatchData {

    private val TAG = "WatchData"
    object STATE {
        const val CONNECTED = "connected"
        const val DISCONNECTED = "disconnected"
    }

    /**
     * Keyed by watch address. removeWatch drops entries here but leaves the matching entry in
     * watchOperationFactory.
     */
    private val watchConnectionFactory = HashMap<String, WatchConnectionStatus>()
    /**
     * Separate from the status map, so an address can have operation flags without a Watch object,
     * and the reverse.
     */
    private val watchOperationFactory = HashMap<String, WatchOperationStatus>()
    private var manualConnectAddress = ""
    /**
     * A single flag shared by all watches, not kept per address; every updateGMSUpdatingState call
     * overwrites it.
     */
    private var isGMSUpdatedFromWatch = false
    /**
     * In-memory copy of the activated address. It stays empty until setActivatedDevice runs in
     * this process, and while it is blank getActivatedDevice reads SharedPrefUtil instead.
     */
    private var activatedDeviceId = ""
    /**
     * Written by setRecoveredAddress, but getRecoveredAddress reads SharedPrefUtil rather than
     * this field.
     */
    private var recoveredAddressAfterRestart = ""

    fun updateAclConnectedWatch(address: String, aclConnected: Boolean = true) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isAclConnected = aclConnected
            CMLog.i(TAG, "updateAclConnectedWatch() : $address -> $aclConnected")
        } else {
            CMLog.w(TAG, "updateAclConnectedWatch() : do not have device - $address!!")
        }
    }

    /**
     * Logs only when the flag actually changes. isGMSUpdatedFromWatch is set from isFromWatch even
     * when the address is unknown, so a call using the default false clears it for every watch.
     */
    fun updateGMSUpdatingState(address: String, gmsUpdating: Boolean = true, isFromWatch: Boolean = false) {
        if (watchConnectionFactory.containsKey(address)) {
            val factory = watchConnectionFactory.get(address)
            if (factory == null || gmsUpdating != factory.isGMSUpdating) {
                watchConnectionFactory.get(address)?.isGMSUpdating = gmsUpdating
                CMLog.m(TAG, "updateGMSUpdatingState() : $address -> $gmsUpdating")
            }
        } else {
            CMLog.w(TAG, "updateGMSUpdatingState() : do not have device - $address!!")
        }
        isGMSUpdatedFromWatch = isFromWatch
    }

    fun updateResetWatch(address: String, isResetWatch: Boolean = true) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isResetRequested = isResetWatch
            CMLog.i(TAG, "updateResetWatch() : $address -> $isResetWatch")
        } else {
            CMLog.w(TAG, "updateResetWatch() : do not have device - $address!!")
        }
    }

    /**
     * With no address argument, this targets the last address recorded here. The address is
     * remembered only when manualConnected is true, even if that address has no operation entry.
     * Passing false clears the flag but keeps the stored address, so a later default call hits the
     * same watch.
     */
    fun updateManualConnectWatch(address: String = manualConnectAddress, manualConnected: Boolean = true) {
        if (watchOperationFactory.containsKey(address)) {
            watchOperationFactory.get(address)?.isRequestedManualConnected = manualConnected
            CMLog.i(TAG, "updateManualConnectWatch() : $address -> $manualConnected")
        } else {
            CMLog.w(TAG, "updateManualConnectWatch() : do not have device - $address!!")
        }
        if (manualConnected) {
            manualConnectAddress = address
        }
    }

    fun updateFetchUUIDWatch(address: String, fetchUuid: Boolean = true) {
        if (watchOperationFactory.containsKey(address)) {
            watchOperationFactory.get(address)?.isRequestUUID = fetchUuid
            CMLog.i(TAG, "updateFetchUUIDWatch() : $address -> $fetchUuid")
        } else {
            CMLog.w(TAG, "updateFetchUUIDWatch() : do not have device - $address!!")
        }
    }

    fun updateWearingState(address: String, isWearing: Boolean = true) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isWearingState = isWearing
            CMLog.i(TAG, "updateWearingState() : $address -> $isWearing")
        } else {
            CMLog.w(TAG, "updateWearingState() : do not have device - $address!!")
        }
    }

    /**
     * Unlike the other setters, isStart defaults to false, so a call with only an address marks
     * the update as not started.
     */
    fun updateWatchSoftwareUpdateStart(address: String?, isStart: Boolean = false) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isWatchSoftwareUpdateStart = isStart
            CMLog.i(TAG, "updateWatchSoftwareUpdateStart() : $address -> $isStart")
        } else {
            CMLog.w(TAG, "updateWatchSoftwareUpdateStart() : do not have device - $address!!")
        }
    }

    fun updateAutoConnectionMode(address: String, autoConnMode: Boolean = true) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isAutoConnectionMode = autoConnMode
            CMLog.i(TAG, "updateAutoConnectionMode() : $address -> $autoConnMode")
        } else {
            CMLog.w(TAG, "updateAutoConnectionMode() : do not have device - $address!!")
        }
    }

    /**
     * The only method that adds to watchConnectionFactory. An existing entry keeps its flags and
     * only its Watch is swapped.
     */
    fun updateWatch(address: String, watch: Watch) {
        if (isContainsWatch(address)) {
            watchConnectionFactory.get(address)?.watch = watch
        } else {
            watchConnectionFactory.put(address, WatchConnectionStatus(watch))
        }
        CMLog.i(TAG, "updateWatch() : $address [ ${watch.peerId} ]")
    }

    fun setRecoveredAddress(context: Context, address: String) {
        CMLog.i(TAG, "setRecoveredAddress", "$recoveredAddressAfterRestart -> $address")
        recoveredAddressAfterRestart = address
        SharedPrefUtil.updatePrefRecoveredAddress(context, recoveredAddressAfterRestart)
    }

    /**
     * Reads SharedPrefUtil, not the in-memory field, and turns a null result into an empty string.
     */
    fun getRecoveredAddress(context: Context): String {
        val address = SharedPrefUtil.getPrefLastRecoveredAddress(context)
        CMLog.i(TAG, "getRecoveredAddress", address)
        return address.orEmpty()
    }

    /**
     * Calling it again for the same address leaves the existing entry and its flags untouched.
     */
    fun addWatchOperationFactory(address: String) {
        if (!watchOperationFactory.containsKey(address)) {
            watchOperationFactory.put(address, WatchOperationStatus())
        }
    }

    fun isContainsWatch(address: String?): Boolean {
        return watchConnectionFactory.containsKey(address)
    }

    /**
     * Compares only with the in-memory id, without the SharedPrefUtil fallback that
     * getActivatedDevice uses. Before setActivatedDevice runs, this returns false for any
     * non-empty address.
     */
    fun isActiveWatch(address: String?): Boolean {
        return address == activatedDeviceId
    }

    fun isAutoConnectionMode(address: String?): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isAutoConnectionMode?: false
        } else {
            CMLog.w(TAG, "isAutoConnectionMode() : do not have device - $address!!")
        }
        return false
    }

    /**
     * Unlike the sibling getters, an unknown address returns false without logging.
     */
    fun isAclConnectedWatch(address: String): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isAclConnected?: false
        }
        return false
    }

    fun isGMSUpdating(address: String): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isGMSUpdating?: false
        } else {
            CMLog.w(TAG, "isGMSUpdating() : do not have device - $address!!")
        }
        return false
    }

    fun isGMSUpdatedFromWatch(): Boolean {
        return isGMSUpdatedFromWatch
    }

    fun isResetWatch(address: String): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isResetRequested?: false
        } else {
            CMLog.w(TAG, "isResetWatch() : do not have device - $address!!")
        }
        return false
    }

    fun isManualConnectWatch(address: String): Boolean {
        if (watchOperationFactory.containsKey(address)) {
            return watchOperationFactory.get(address)?.isRequestedManualConnected?: false
        } else {
            CMLog.w(TAG, "isManualConnectWatch() : do not have device - $address!!")
        }
        return false
    }

    fun isFetchUUIDWatch(address: String): Boolean {
        if (watchOperationFactory.containsKey(address)) {
            return watchOperationFactory.get(address)?.isRequestUUID?: false
        } else {
            CMLog.w(TAG, "isFetchUUIDWatch() : do not have device - $address!!")
        }
        return false
    }

    fun isWearingState(address: String): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isWearingState?: false
        } else {
            CMLog.w(TAG, "isWearingState() : do not have device - $address!!")
        }
        return false
    }

    fun isWatchSoftwareUpdateStart(address: String): Boolean {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.isWatchSoftwareUpdateStart?: false
        } else {
            CMLog.w(TAG, "isWatchSoftwareUpdateStart() : do not have device - $address!!")
        }
        return false
    }

    /**
     * Prefers the in-memory id. When that is blank, it falls back to the value from SharedPrefUtil
     * and maps null to an empty string. The fallback is not copied into memory, so each call made
     * while the id is blank reads it again.
     */
    fun getActivatedDevice(context: Context): String {
        if (activatedDeviceId.isNotBlank()) {
            return activatedDeviceId
        } else {
            return SharedPrefUtil.getPrefActivationWatch(context).orEmpty()
        }
    }

    /**
     * Scans the registered watches in order and returns the MAC of the first one whose peerId
     * equals nodeId, or null if none match. An entry with no Watch gives a null peerId, which
     * never equals the non-null nodeId.
     */
    fun getAddressFromNodeId(nodeId: String): String? {
        for (address in watchConnectionFactory.keys) {
            val peer = watchConnectionFactory.get(address)?.watch
            if (peer?.peerId.equals(nodeId)) {
                CMLog.d2(TAG, "getAddressFromNodeId() : found ${peer?.macAddress} [ ${peer?.peerId} ]")
                return peer?.macAddress?.get()
            }
        }
        return null
    }

    fun getWatch(address: String?): Watch? {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.watch
        } else {
            CMLog.w(TAG, "getWatch() : do not have device - $address!!")
        }
        return null
    }

    fun getNetworkConnectionTypeListener(address: String): NetworkConnectionTypeListener? {
        if (watchConnectionFactory.containsKey(address)) {
            return watchConnectionFactory.get(address)?.networkConnTypeListener
        } else {
            CMLog.w(TAG, "getNetworkConnectionTypeListener() : do not have device - $address!!")
        }
        return null
    }

    /**
     * Returns the live map itself, so a caller that adds or removes entries changes this registry
     * directly.
     */
    fun getWatchFactory(): HashMap<String, WatchConnectionStatus> {
        return watchConnectionFactory
    }

    /**
     * Both an unregistered address and a registered one with no type return UNKNOWN; the first
     * logs a warning and the second an error.
     */
    fun getNetworkConnectionType(address: String): NetworkConnectionType {
        try {
            if (watchConnectionFactory.containsKey(address)) {
                // A missing type ends up in the exception branch below
                return watchConnectionFactory.get(address)?.networkConnectionType!!
            } else {
                CMLog.w(TAG, "getNetworkConnectionType() : do not have device - $address!!")
            }
        } catch (e: Exception) {
            CMLog.e(TAG, "getNetworkConnectionType() : Exception - $e")
        }
        return NetworkConnectionType.UNKNOWN
    }

    /**
     * The entry is removed from the status map before the activation check. That check uses
     * getActivatedDevice, so a match read from SharedPrefUtil also clears the activation. For
     * example, with memory blank and stored value A, removeWatch(A) writes an empty id through
     * setActivatedDevice.
     */
    fun removeWatch(context: Context, address: String) {
        CMLog.i(TAG, "removeWatch() : $address")
        watchConnectionFactory.remove(address)
        SharedPrefUtil.removePrefCloudSync(context, address)
        if (getActivatedDevice(context) == address) {
            setActivatedDevice(context, "")
        }
    }

    fun removeAutoConnectionMode(address: String) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.isAutoConnectionMode = false
            CMLog.i(TAG, "removeAutoConnectionMode() : $address")
        } else {
            CMLog.w(TAG, "removeAutoConnectionMode() : do not have device - $address!!")
        }
    }

    /**
     * Updates memory and SharedPrefUtil together. Passing an empty address is how removeWatch
     * clears the activation.
     */
    fun setActivatedDevice(context: Context, address: String) {
        CMLog.i(TAG, "setActivatedDevice", "$activatedDeviceId -> $address")
        activatedDeviceId = address
        SharedPrefUtil.updatePrefActivationWatch(context, activatedDeviceId)
    }

    /**
     * Writes and logs only when the type changes, so repeated reports of the same type stay
     * silent.
     */
    fun setNetworkConnectionType(address: String, type: NetworkConnectionType) {
        if (watchConnectionFactory.containsKey(address)) {
            if (type != watchConnectionFactory.get(address)?.networkConnectionType) {
                watchConnectionFactory.get(address)?.networkConnectionType = type
                CMLog.m(TAG, "setNetworkConnectionType() : $address -> $type")
            }
        } else {
            CMLog.w(TAG, "setNetworkConnectionType() : do not have device - $address!!")
        }
    }

    /**
     * A null listener replaces any registered one. Nothing is stored for an unknown address, so
     * this must be called after updateWatch.
     */
    fun registerNetworkConnectionTypeListener(address: String, listener: NetworkConnectionTypeListener?) {
        if (watchConnectionFactory.containsKey(address)) {
            watchConnectionFactory.get(address)?.networkConnTypeListener = listener
        } else {
            CMLog.w(TAG, "registerNetworkConnectionTypeListener() : do not have device - $address!!")
        }
    }

    /**
     * Targets only the in-memory activated id; when that id is blank, the SharedPrefUtil fallback
     * is not consulted.
     */
    fun updateWatchSoftwareUpdateStart(isStart: Boolean = false) {
        updateWatchSoftwareUpdateStart(activatedDeviceId, isStart)
    }
}
