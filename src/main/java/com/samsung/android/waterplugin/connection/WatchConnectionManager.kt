/*
 * Tracks the active watch and its connection state for the whole process. init registers
 * ConnectionReceiver for connection-change broadcasts and then calls setActiveDevice, which loads
 * the status and model name for that watch from CompanionServiceClient. The receiver later posts
 * updates for that device. connectionProgressLiveData holds the current connect or disconnect
 * progress: changeProgressState2 sets it, and mainHandler resets it to NONE after a timeout.
 * ConnectionReceiver also resets it when a status arrives. Callers watch connectionStatusLiveData
 * through registerObserver and unregisterObserver.
 */
package com.samsung.android.waterplugin.connection

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.HostManagerUtils

internal object WatchConnectionManager {
    val logTag = "CM:" + WatchConnectionManager::class.java.simpleName
    /**
     * Set by setActiveDevice; ConnectionReceiver ignores broadcasts whose address differs from it.
     */
    var activeWatchDeviceId: String = ""
    @JvmField
    var activeDeviceModel: String? = ""
    val connectionProgressLiveData = MutableLiveData(ConnectionProgressType.NONE)
    @JvmField
    var ttsEngine: TextToSpeech? = null
    val connectionStatusLiveData = MutableLiveData(
        ConnectionStatus(false, ConnectionType.NONE)
    )
    var progressDeviceId : String? = null
    @JvmStatic
    val connectionType: ConnectionType
        get() {
            // NONE is returned when no status is stored; otherwise the stored type is returned.
            val connectionType = connectionStatusLiveData?.value?.connectionType
            return if(connectionType==null || connectionType == ConnectionType.NONE)
                ConnectionType.NONE
            else connectionType
        }

    val isConnected: Boolean
        get() {
            // This is false when no status is stored.
            return connectionStatusLiveData?.value?.isConnected ?: false
        }
    /**
     * changeProgressState2 and ConnectionReceiver share this handler. Both clear all its pending
     * callbacks, so anything else posted here would be dropped too.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val connectionReceiver = ConnectionReceiver()

    @Synchronized
    fun init(activeWatchDeviceId: String?) {
        Log.i(logTag, "init() starts...")
        // Unregistering first means repeated init calls leave a single registration. release
        // catches the exception thrown when the receiver was not registered.
        release()
        CompanionServiceClient.getInstance().logToHostManager(logTag, "init - $activeWatchDeviceId")
        val connectionStateChangeFilter = IntentFilter()
        connectionStateChangeFilter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        // The overload taking an export flag exists from TIRAMISU on. RECEIVER_EXPORTED accepts
        // broadcasts from other apps, and the permission string limits senders to apps that hold
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppResourcesHolder.getAppContext().registerReceiver(
                connectionReceiver,
                connectionStateChangeFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            AppResourcesHolder.getAppContext().registerReceiver(
                connectionReceiver,
                connectionStateChangeFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }
        // A null or empty id falls back to the client's active device.
        setActiveDevice(activeWatchDeviceId)
    }

    @Synchronized
    fun release() {
        CompanionServiceClient.getInstance().logToHostManager(logTag, "release() starts..")
        try {
            AppResourcesHolder.getAppContext().unregisterReceiver(connectionReceiver)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun setActiveDevice(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            // When the client reports no active device, the id falls back to an empty value that
            // no broadcast address will match.
            activeWatchDeviceId = CompanionServiceClient.getInstance().getActiveDeviceID() ?: ""
            CompanionServiceClient.getInstance().logToHostManager(logTag, "changed to CM deviceId=$activeWatchDeviceId")
        } else activeWatchDeviceId = deviceId
        // This uses setValue rather than postValue, so the call must run on the main thread. It
        // replaces the previous device's status and clears its progress.
        connectionStatusLiveData.value = CompanionServiceClient.getInstance()
            .getConnectionStatus(activeWatchDeviceId)
        connectionProgressLiveData.value = ConnectionProgressType.NONE
        activeDeviceModel = HostManagerUtils.getWatchModelName(activeWatchDeviceId)
        // The device's model name is also handed to analytics.
        SAnalyticsLogUtil.setDeviceModelType(activeDeviceModel)
    }

    fun registerObserver(lifeCycleOwner: LifecycleOwner, observer: Observer<ConnectionStatus>) {
        Log.i(logTag, "registerWatchConnectionObserver() lifeCycleOwner : $lifeCycleOwner")
        // observe ties the observer to the owner's lifecycle, so it is removed automatically when
        // the owner is destroyed. unregisterObserver is needed only to stop it earlier.
        connectionStatusLiveData?.observe(lifeCycleOwner, observer)
    }

    fun unregisterObserver(observer: Observer<ConnectionStatus>) {
        Log.i(logTag, "unRegisterWatchConnectionObserver")
        connectionStatusLiveData?.removeObserver(observer)
    }
    /**
     * Posts the progress state for deviceId and arms a 90-second reset to NONE. A new call cancels
     * the earlier timer and starts again: CONNECTING at 0 s followed by DISCONNECTING at 30 s
     * resets to NONE at 120 s. A matching status broadcast cancels the reset early.
     */
    fun changeProgressState2(deviceId : String?, progressType: ConnectionProgressType) {
        CompanionServiceClient.getInstance().logToHostManager(logTag, "changeProgressState() $deviceId starts ... to : $progressType")
        connectionProgressLiveData?.postValue(progressType)
        progressDeviceId = deviceId
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            connectionProgressLiveData.postValue(ConnectionProgressType.NONE)
        }, 90 * 1000L /*90secs*/)
    }

}
