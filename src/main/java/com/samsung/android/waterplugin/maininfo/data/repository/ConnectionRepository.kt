/*
 * Gathers watch connection events from several sources and republishes them as flows that the home
 * screen collects. Status and progress changes arrive from WatchConnectionManager live data
 * through the two observers. Network type changes arrive from the companion service through
 * connectTypeListener, and backup start and cancel events arrive through watchResetListener. Each
 * event ends in HomeFlowManager.postValue with the matching private flow. registerObserver, given
 * a MainInfoActivity, connects these sources, and unregisterObserver resets connectionStatusType
 * and drops the reset listener; collectors reach the flows only through the three read-only
 * getters.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import androidx.lifecycle.Observer

import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionType
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.ConnectionProgressType
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

object ConnectionRepository {
    private const val TAG = "ConnectionRepository"
    const val CONNECTED_BT = 1
    const val CONNECTED_CLOUD = 2
    /**
     * Display type last stored by onChangeConnectionView; -1 means none was given, and
     * unregisterObserver sets it back to -1.
     */
    var connectionStatusType = -1
    /**
     * Shared flows built with no replay, so a collector only sees values posted after it starts
     * collecting.
     */
    private val _connectionFlow = MutableSharedFlow<ConnectionStatus>()
    private val _connectionProgressFlow = MutableSharedFlow<ConnectionProgressType>()
    /**
     * Starts as an empty string and keeps only the latest type name; an empty value is also what a
     * null type from the listener produces.
     */
    private val _connectTypeFlow = MutableStateFlow("")
    /**
     * Each observer forwards every live data value to the matching handler below, which logs it
     * and posts it to a flow.
     */
    var watchConnectionObserver: Observer<ConnectionStatus> = Observer { onWatchConnectionChanged(it) }
    var connectionProgressObserver: Observer<ConnectionProgressType> = Observer { onConnectionProgressChanged(it) }

    @JvmStatic
    fun onWatchConnectionChanged(connectionStatus: ConnectionStatus) {
        HomeLog.d(TAG, "connection status changed :: connected > ${connectionStatus.isConnected}" +
                " , type>: ${connectionStatus.connectionType}")
        HomeFlowManager.postValue(_connectionFlow, connectionStatus)
    }

    @JvmStatic
    fun onConnectionProgressChanged(progressType: ConnectionProgressType) {
        HomeLog.d(TAG, "connection progress changed :: progressType > $progressType")
        HomeFlowManager.postValue(_connectionProgressFlow, progressType)
    }

    val connectTypeListener: NetworkConnectionTypeListener.Stub = object : NetworkConnectionTypeListener.Stub() {
        override fun onChanged(deviceId: String?, type: String?): NetworkConnectionType {
            // For a non-null type, valueOf maps the string to an enum constant and name turns it
            // back, so the flow carries the constant's name; a null type posts an empty string.
            val connType: String = type?.let { NetworkConnectionType.valueOf(it).name } ?: ""
            HomeLog.d(TAG, "connection type changed :: connType > $connType")
            HomeFlowManager.postValue(_connectTypeFlow, connType)
            // The same lookup is returned to the service, with UNKNOWN returned when type is null.
            return type?.let { NetworkConnectionType.valueOf(it) } ?: NetworkConnectionType.UNKNOWN
        }
    }

    /**
     * Backup events are shown as connection changes: starting a backup posts a disconnected status
     * and cancelling it posts a connected one, both with displayType -1.
     */
    var watchResetListener: FamilyWatchResetListener.Stub = object : FamilyWatchResetListener.Stub() {
        override fun onCancelBackup() {
            HomeLog.d(TAG, "FamilyWatchResetListener :: onCancelBackup")
            onChangeConnectionView(true)
        }

        override fun onStartBackup() {
            HomeLog.d(TAG, "FamilyWatchResetListener :: onStartBackup")
            onChangeConnectionView(false)
        }
    }

    fun getConnectTypeFlow(): StateFlow<String> = _connectTypeFlow

    fun getConnectionFlow(): SharedFlow<ConnectionStatus> = _connectionFlow

    fun getConnectionProgressFlow(): SharedFlow<ConnectionProgressType> = _connectionProgressFlow

    /**
     * Builds a fresh ConnectionStatus with only isConnected set, so collectors get its default
     * connectionType, and the display type is kept in connectionStatusType instead of on the
     * status. Example: onChangeConnectionView(true, CONNECTED_CLOUD) stores 2 and posts a status
     * with isConnected true.
     */
    fun onChangeConnectionView(isConnected: Boolean, displayType: Int = -1) {
        connectionStatusType = displayType
        val connectionStatus = ConnectionStatus()
        connectionStatus.isConnected = isConnected
        HomeFlowManager.postValue(_connectionFlow, connectionStatus)
    }

    /**
     * Each companion service call is guarded on its own, so if registering the reset listener
     * throws, the live data observers and the type listener are still set up; a null
     * companionService skips a call without error.
     */
    fun registerObserver(activity: MainInfoActivity) {
        val hostManager = CompanionServiceClient.hostManager
        try {
            hostManager.companionService?.registerWatchResetListener(watchResetListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        HomeLiveDataManager.observe(activity, WatchConnectionManager.connectionStatusLiveData,
            watchConnectionObserver
        )
        HomeLiveDataManager.observe(activity, WatchConnectionManager.connectionProgressLiveData,
            connectionProgressObserver
        )

        try {
            // The type listener is registered for the activity's btAddress.
            hostManager.companionService?.registerWatchCloudNetworkTypeListener(activity.btAddress, connectTypeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterObserver() {
        connectionStatusType = -1
        val hostManager = CompanionServiceClient.hostManager
        // Only this call is guarded, so unregisterCloudUpdateListener still runs when it throws.
        try {
            hostManager.companionService?.unregisterWatchResetListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hostManager.unregisterCloudUpdateListener()
    }
}
