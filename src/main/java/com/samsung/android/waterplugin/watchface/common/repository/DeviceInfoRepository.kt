/*
 * Keeps the connection state of the active watch in a stream that replays its latest value. init()
 * registers a broadcast receiver for connection-state changes and then seeds the stream once by
 * querying the companion connector. After that, each broadcast for the device matching
 * WatchFaceRepository.watchDeviceId is pushed into the same BehaviorSubject. Subscribers to
 * deviceConnectionStatus therefore get the current state on subscribe and every later change.
 */
package com.samsung.android.waterplugin.watchface.common.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object DeviceInfoRepository {

    private const val TAG = "DeviceInfoRepository"

    /**
     * BehaviorSubject keeps the last emitted status, so a late subscriber at once receives the
     * most recent value; values are wrapped as Notification objects rather than sent as bare
     * statuses.
     */
    private val _deviceConnectionStatus =
        BehaviorSubject.create<Notification<ConnectionStatus>>()
    // Its JVM getter is renamed: getDeviceConnectionStatus() is the request below.
    @get:JvmName("deviceConnectionStatusObservable")
    val deviceConnectionStatus: Observable<Notification<ConnectionStatus>>
        get() = _deviceConnectionStatus

    private val mConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    val deviceId = intent.getStringExtra("device_address")
                    val connectionStatus =
                        intent.getParcelableExtra<ConnectionStatus>("connection_status")
                    WFLog.w(
                        TAG,
                        "mConnectionReceiver.onReceive() activeWatchDeviceId : ${WatchFaceRepository.watchDeviceId ?: "null"} btAddress : $deviceId"
                    )
                    // Broadcasts for other devices are ignored; if watchDeviceId is null, only a
                    // broadcast without a device_address extra matches, since null == null is true
                    // in Kotlin.
                    if (WatchFaceRepository.watchDeviceId == deviceId) {
                        // A matching broadcast without a parcelable status is dropped, leaving the
                        // subject's last value unchanged.
                        if (connectionStatus == null) return
                        WFLog.w(
                            TAG,
                            "mConnectionReceiver.onReceive() isConnected : ${connectionStatus.isConnected} connectionType : ${connectionStatus.connectionType.name}"
                        )
                        WFLog.w(
                            TAG,
                            "mConnectionReceiver.onReceive() connectionStateLiveData : ${_deviceConnectionStatus.toString()}"
                        )
                        _deviceConnectionStatus.onNext(Notification.createOnNext(connectionStatus))
                    }
                }
            }
        }
    }

    /**
     * Returns nothing: it queries the connector for the active device and pushes that status into
     * the subject. isDeviceConnected() is called twice, once for the log and once for the
     * emission, so the connector is queried twice.
     */
    fun getDeviceConnectionStatus() {
        WFLog.w(TAG, "get device connection status ${isDeviceConnected()}")
        _deviceConnectionStatus.onNext(Notification.createOnNext(isDeviceConnected()))
    }

    /**
     * Uses the current watchDeviceId, which may be null; what comes back then is up to the
     * connector.
     */
    fun isDeviceConnected(): ConnectionStatus {
        return CompanionServiceClient.connector
            .getConnectionStatus(WatchFaceRepository.watchDeviceId)
    }

    fun isDeviceConnected(deviceId: String): ConnectionStatus {
        return CompanionServiceClient.connector.getConnectionStatus(deviceId)
    }

    fun init() {
        WFLog.w(TAG, "Device repository initialized")
        IntentFilter().apply {
            addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        }.also { intentFilter ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_EXPORTED lets broadcasts from other apps arrive, and the permission
                // argument limits them to senders holding that permission; below API 33 the flag
                // argument does not exist, hence the two branches.
                AppResourcesHolder.getContext().registerReceiver(
                    mConnectionReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                AppResourcesHolder.getContext().registerReceiver(
                    mConnectionReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null
                )
            }
        }

        // Seeds the subject so subscribers have a value before any broadcast arrives.
        getDeviceConnectionStatus()
    }
}
