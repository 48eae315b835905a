/*
 * Watches cellular networks that offer internet and tells the activated watch whether such a
 * network is suspended. `registerNetworkCallback` must run first, because it sets
 * `connectivityManager`. Until it is set, `handleCapabilitiesChanged` and
 * `updateMobileNetworkInfo` only log and return. Two paths lead into `requestSetNetworkSuspended`:
 * the push path, where the system callback reports capability changes, and the pull path, where
 * `updateMobileNetworkInfo` scans the current networks. That method keeps the last value sent in
 * `currentState` and sends only changes, and only while the watch is connected by a non-cloud
 * connection.
 */
package com.samsung.android.companionservice.connection.proxy

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker

private const val TAG = "ProxyManager"

class ProxyManager(private val context: Context){
    private val connectionMessenger: ConnectionMessenger = ConnectionMessenger.getInstance(context)

    private var connectivityManager: ConnectivityManager? = null
    /**
     * Last suspended value sent to the watch, starting at false. A first "not suspended" result
     * therefore counts as unchanged and is dropped, so the first message sent is always a
     * suspension.
     */
    private var currentState = false

    /**
     * Applies the same cellular-plus-internet filter as the `NetworkRequest` in
     * `registerNetworkCallback`. This makes the scan in `updateMobileNetworkInfo` consider the
     * same networks that the callback reports.
     */
    private fun isCellularCapability(nc: NetworkCapabilities) : Boolean {
        return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun isNetworkSuspended(nc: NetworkCapabilities) :Boolean {
        // A network counts as suspended whenever NOT_SUSPENDED is absent, so capabilities that
        // lack the flag are treated as suspended.
        return if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)) {
            CMLog.d2(TAG, "isNetworkSuspended() : CONNECTED from hasCapability - FALSE")
            false
        } else {
            CMLog.e(TAG, "isNetworkSuspended() : SUSPENDED from hasCapability - TRUE")
            true
        }
    }

    private fun isSupportSuspendedFeature() : Boolean {
        return true
    }

    private fun requestSetNetworkSuspended(isSuspended: Boolean) {
        // With no activated device there is nobody to notify, and `currentState` stays as it was.
        val deviceId = WatchData.getActivatedDevice(context)
        if (deviceId == null) {
            CMLog.e(TAG, "requestSetNetworkSuspended() : deviceId is null")
            return
        }

        val connectionStatus = ConnectionCompanionLinker.isConnected(deviceId)
        if (!connectionStatus.isConnected) {
            CMLog.e(TAG, "requestSetNetworkSuspended() : watch is not connected")
            return
        }
        // Cloud connections are skipped before the state check, so `currentState` is not updated
        // while the watch is cloud-connected.
        if (connectionStatus.connectionType == ConnectionType.CLOUD) {
            CMLog.e(TAG, "requestSetNetworkSuspended() : ignore when CLOUD connected")
            return
        }

        // if same state, terminate
        if (this.currentState == isSuspended) {
            CMLog.d2(TAG, "requestSetNetworkSuspended() : state is not changed. [${this.currentState}]")
            return
        }

        // `currentState` is set before the messenger calls. If either call throws, the exception
        // is caught in `handleCapabilitiesChanged` and the new value is still kept as the sent
        // state.
        this.currentState = isSuspended
        connectionMessenger.stopSetNetworkSuspended()
        connectionMessenger.requestSetNetworkSuspended(deviceId, isSuspended)
    }

    fun handleCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (connectivityManager == null) {
            CMLog.e(TAG, "handleCapabilitiesChanged() : connectivityManager is null")
            return
        }
        // The `NetworkInfo` result is only checked for null; a network the manager no longer knows
        // ends the update here.
        val networkInfo = connectivityManager!!.getNetworkInfo(network)
        if (networkInfo == null) {
            CMLog.e(TAG, "handleCapabilitiesChanged() : networkInfo is null")
            return
        }

        // Any exception from the state check or the messenger calls is logged here, so none leaves
        // the system callback thread.
        try {
            requestSetNetworkSuspended(isNetworkSuspended(networkCapabilities))
        } catch (exception: Exception) {
            CMLog.e(TAG, "handleCapabilitiesChanged() : Exception - $exception")
        }
    }

    /**
     * Receives capability changes only for networks that match the request built in
     * `registerNetworkCallback`.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            handleCapabilitiesChanged(network, networkCapabilities)
        }
    }

    fun registerNetworkCallback() {
        if (!isSupportSuspendedFeature()) {
            return
        }

        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        if (connectivityManager == null) {
            CMLog.e(TAG, "registerNetworkCallback() : connectivityManager is null")
            return
        }

        try {
            // Limits callbacks to cellular networks that have the internet capability.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            // Registering the same callback object a second time is rejected by the platform with
            // an exception, which the catch below logs.
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)

            CMLog.i(TAG, "registerNetworkCallback() : request to TRANSPORT_CELLULAR")
        } catch (exception: Exception) {
            CMLog.e(TAG, "registerNetworkCallback() : Exception - $exception")
        }
    }

    /**
     * Reads the current state of the networks directly instead of waiting for a change. Each
     * matching network sends its own result, so the last one iterated decides the final state.
     * Example: starting from false, a suspended network followed by an active one sends true, then
     * false.
     */
    fun updateMobileNetworkInfo() {
        if (!isSupportSuspendedFeature()) {
            return
        }
        if (connectivityManager == null) {
            CMLog.e(TAG, "updateMobileNetworkInfo() : connectivityManager is null")
            return
        }
        val networks = connectivityManager?.allNetworks
        if (networks == null) {
            CMLog.e(TAG, "updateMobileNetworkInfo() : allNetworks is null")
            return
        }

        for(network in networks) {
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            if (networkCapabilities == null) {
                CMLog.e(TAG, "updateMobileNetworkInfo() : networkCapabilities is null")
                continue
            }

            if (!isCellularCapability(networkCapabilities)) {
                continue
            }

            val isNetworkSuspended = isNetworkSuspended(networkCapabilities)
            CMLog.i(TAG, "updateMobileNetworkInfo() : set mobile network by bluetooth connected")

            requestSetNetworkSuspended(isNetworkSuspended)
        }
    }
}
