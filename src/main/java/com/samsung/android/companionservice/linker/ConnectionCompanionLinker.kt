/*
 * Relays calls between callers and a single connection-managing implementation. create stores that
 * implementation in mListener, and each public method forwards its arguments to the matching
 * interface method. Every method first asks isCreated(), inherited from BaseCompanionLinker. When
 * that answers false, the method returns a fixed fallback instead: false, null, DISCONNECTED, an
 * empty list, a default ConnectionStatus, or nothing for Unit methods. Because the object is a
 * singleton, mListener is shared process-wide state, and create must run before any call can reach
 * the implementation.
 */
package com.samsung.android.companionservice.linker

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener

import java.util.ArrayList

object ConnectionCompanionLinker : BaseCompanionLinker() {

    /**
     * Contract the connection-owning component implements; one instance at a time is held, in
     * mListener.
     */
    interface IConnectionCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun getConnectionState(deviceId: String): ConnectionState?
        fun isConnected(btAddress: String?): ConnectionStatus?
        fun connect(deviceId: String, isBTEnabled: Boolean): Boolean
        fun disconnect(deviceId: String, type: Int): Boolean
        fun setCloudSyncOffOn(btAddress: String?, isSync: Boolean, isOOB: Boolean = false, isFromSettings: Boolean = true)
        fun getCloudSyncOffOn(btAddress: String?): Boolean
        fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean): Boolean
        fun removeBond(btAddress: String?, reason: String): Boolean
        fun isGMSUpdating(deviceId: String): Boolean
        fun connectHFP(btAddress: String)
        fun enableConnection(btAddress: String?): Boolean
        fun disableConnection(btAddress: String?): Boolean
        fun requestWifiDirectConnect(caller: String, wiFiDirectListener: WiFiDirectListener)
        fun requestWifiDirectDisconnect(caller: String)
        fun isWifiDirectRequested(caller: String): Boolean
        fun refreshDeviceDB(deviceId: String)
        fun getActivatedNodeId(): String?
        fun getActivatedDeviceId(): String?
        fun getUserLastSelectedDevice(): String?
        fun getBTAddressFromNodeId(nodeId: String): String?
        fun setUserLastSelectedDevice(deviceId: String, from: String)
        fun doResetRequested(deviceId: String)
        fun getBtConnectedDeviceList(): ArrayList<String>?
    }

    /**
     * Set only by create; read by every forwarding method and exposed to the base class through
     * listener.
     */
    private var mListener: IConnectionCompanionLinkerListener? = null

    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * Replaces any earlier listener; calls made afterwards go to the new one.
     */
    fun create(listener: IConnectionCompanionLinkerListener) {
        mListener = listener
    }

    /**
     * Before creation this reports DISCONNECTED, but after creation a null mListener yields null
     * rather than DISCONNECTED, so callers must handle both.
     */
    fun getConnectionState(deviceId: String) : ConnectionState? {
        if (!isCreated()) {
            return ConnectionState.DISCONNECTED
        }

        return mListener?.getConnectionState(deviceId)
    }

    /**
     * Before creation, or when the listener knows no status, this returns a fresh default
     * ConnectionStatus (not connected), not null.
     */
    fun isConnected(btAddress: String) : ConnectionStatus {
        if (!isCreated()) {
            return ConnectionStatus()
        }

        return mListener!!.isConnected(btAddress) ?: ConnectionStatus()
    }

    /**
     * Before creation this returns false; otherwise it returns the listener's result, or null if
     * mListener is null. connect(id) alone passes isBTEnabled = true.
     */
    fun connect(deviceId: String, isBTEnabled: Boolean = true): Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.connect(deviceId, isBTEnabled)
    }

    fun disconnect(deviceId: String, type: Int): Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.disconnect(deviceId, type)
    }

    /**
     * The defaults match the interface's, and all four arguments are passed explicitly, so the
     * interface's own defaults never apply on this path.
     */
    fun setCloudSyncOffOn(
        btAddress: String?,
        isSync: Boolean,
        isOOB: Boolean = false,
        isFromSettings: Boolean = true
    ) {
        if (isCreated())
            mListener?.setCloudSyncOffOn(
                btAddress,
                isSync,
                isOOB,
                isFromSettings
            )
    }

    fun getCloudSyncOffOn(btAddress: String?) : Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.getCloudSyncOffOn(btAddress)
    }

    /**
     * As with the other Boolean? forwarders, false means either not created or a listener answer
     * of false; null arises only when mListener is null.
     */
    fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean) : Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.setAutoSwitchOffOn(isAutoSwitch, isManually)
    }

    fun removeBond(btAddress: String, reason: String) : Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.removeBond(btAddress, reason)
    }

    /**
     * Comparing with true folds a null from a missing listener into false, so the result is a
     * plain Boolean.
     */
    fun isGMSUpdating(deviceId: String) : Boolean {
        if (!isCreated()) {
            return false
        }

        return mListener?.isGMSUpdating(deviceId) == true
    }

    /**
     * Unit forwarders like this one drop the call silently before creation, and the caller gets no
     * signal that nothing happened.
     */
    fun connectHFP(btAddress: String) {
        if (isCreated())
            mListener?.connectHFP(btAddress)
    }

    fun enableConnection(btAddress: String) : Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.enableConnection(btAddress)
    }

    fun disableConnection(btAddress: String) : Boolean? {
        if (!isCreated()) {
            return false
        }

        return mListener?.disableConnection(btAddress)
    }

    /**
     * The WiFiDirectListener is handed to the implementation as is; before creation it is not
     * passed on at all.
     */
    fun requestWifiDirectConnect(
        caller: String,
        wiFiDirectListener: WiFiDirectListener
    ) {
        if (isCreated())
            mListener?.requestWifiDirectConnect(caller, wiFiDirectListener)
    }

    fun requestWifiDirectDisconnect(caller: String) {
        if (isCreated())
            mListener?.requestWifiDirectDisconnect(caller)
    }

    fun isWifiDirectRequested(caller: String) : Boolean {
        if (!isCreated()) {
            return false
        }

        return mListener?.isWifiDirectRequested(caller) == true
    }

    fun refreshDeviceDB(deviceId: String) {
        if (isCreated())
            mListener?.refreshDeviceDB(deviceId)
    }

    /**
     * Null comes back both before creation and when the implementation reports none, so null alone
     * does not tell the two apart.
     */
    fun getActivatedDeviceId(): String? {
        if (isCreated())
            return mListener?.getActivatedDeviceId()
        else
            return null
    }

    fun getActivatedNodeId(): String? {
        if (isCreated())
            return mListener?.getActivatedNodeId()
        else
            return null
    }

    fun getUserLastSelectedDevice(): String? {
        if (isCreated())
            return mListener?.getUserLastSelectedDevice()
        else
            return null
    }

    fun setUserLastSelectedDevice(deviceId: String, from: String) {
        if (isCreated())
            mListener?.setUserLastSelectedDevice(deviceId, from)
    }

    fun doResetRequested(deviceId: String) {
        if (isCreated())
            mListener?.doResetRequested(deviceId)
    }

    /**
     * Before creation this returns a new empty list instead of null, so callers can iterate
     * without a null check.
     */
    fun getBtConnectedDeviceList() : ArrayList<String> {
        if (!isCreated()) {
            return arrayListOf()
        }

        return mListener?.getBtConnectedDeviceList()!!
    }

    fun getBTAddressFromNodeId(nodeId: String) : String? {
        if (!isCreated()) {
            return null
        }

        return mListener?.getBTAddressFromNodeId(nodeId)
    }
}
