/*
 * Holds the list of wearables shown on the home screen and listens to the dashboard broadcast for
 * connection state changes. initWearableDeviceList reloads deviceList from DashboardHelper for a
 * given watch address, adds an entry for that watch when the list lacks one, and sets
 * watchTitleName from the list. registerConnectedDeviceReceiver stores the activity's btAddress,
 * which the receiver uses to tell the home's watch from other devices. A disconnect of that watch
 * ends any restore in progress, while changes on other devices post to otherDeviceLiveData. All
 * state lives in a singleton, so every caller shares one list and one address.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog

object DeviceListRepository {
    private const val TAG = "DeviceListRepository"
    var deviceList: MutableList<ConnectedDeviceInfo> = ArrayList()
    var btAddress: String? = null
    var watchTitleName: String? = null
    private val _otherDeviceLiveData = MutableLiveData<Int>()

    val otherDeviceLiveData: LiveData<Int>
        get() = _otherDeviceLiveData

    @VisibleForTesting
    var connectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED" -> {
                    val deviceId = intent.getStringExtra("device_id")
                    val connState = intent.getIntExtra("connection_status", 0)
                    // A missing device_id extra gives null, which only matches when btAddress is
                    // also null.
                    if (deviceId == btAddress) {
                        // State 0 is what this branch logs as a disconnect; a missing
                        // connection_status extra also reads as 0.
                        if (connState == 0) {
                            WFLog.w(TAG, "connectionReceiver :: $btAddress disconnected and RestoreProcess ${HomeWatchfaceRepository.isRestoreProcess()}")
                            // stop the restore process
                            if (HomeWatchfaceRepository.isRestoreProcess()) HomeWatchfaceRepository.setRestoreProcess(false)
                        }
                    } else if (connState == 0 || connState == 2) {
                        HomeLog.d(TAG, "otherDevice status changed :: deviceId: $deviceId, connState: $connState")
                        // The same value is posted each time, so observers react to the event
                        // itself rather than to a changed number.
                        _otherDeviceLiveData.postValue(1023)
                    }
                }
            }
        }
    }

    /**
     * Searches the current deviceList, so the result reflects the last initWearableDeviceList
     * call.
     */
    fun getWatchPosition(btAddress: String): Int = MainInfoUtils.getWatchPositionInList(btAddress, deviceList)

    fun initWearableDeviceList(context: Context, btAddress: String) {
        // Clearing first makes a reload replace the list instead of appending to it.
        deviceList.clear()
        val connectedDeviceList: List<ConnectedDeviceInfo> = DashboardHelper().getConnectedDeviceInfoListWithImage(context, btAddress)
        deviceList.addAll(connectedDeviceList) // deviceList 에 추가
        // add device list if abnormal
        if (deviceList.isEmpty() || isNotHasWatchInfo(btAddress)) {
            HomeLog.e(TAG, "initWearableDeviceList :: Receive abnormal device list and restore")
            val deviceInfo = ConnectedDeviceInfo(
                context.packageName,
                btAddress,
                MainInfoUIUtils.getBluetoothAliasName(context, btAddress),
                ByteArray(0),
                ByteArray(0),
                -1,
                0,
                2
            )
            deviceList.add(deviceInfo)
            deviceList.sortBy {
                if (DashboardHelper.isOldSort()) it.pairingTime else it.deviceOrder.toLong()
            }
        }
        // the home's title is the name the list gives the home's watch
        watchTitleName = deviceList.firstOrNull { it.deviceId == btAddress }?.deviceName
        HomeLog.w(TAG, "initWearableDeviceList :: after size : ${deviceList.size} ")
    }

    @VisibleForTesting
    fun isNotHasWatchInfo(btAddress: String): Boolean {
        var isNotFound = true
        deviceList.forEach {
            if (it.deviceId == btAddress) isNotFound = false
        }
        return isNotFound
    }

    fun registerConnectedDeviceReceiver(activity: MainInfoActivity) {
        // Stored before registering, so the receiver has the address to compare when the first
        // broadcast arrives; initWearableDeviceList does not set this field.
        btAddress = activity.btAddress
        val filter = IntentFilter("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED")
        // From API 33 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(
                connectionReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity.registerReceiver(connectionReceiver, filter)
        }
    }

    fun unregisterConnectedDeviceReceiver(activity: MainInfoActivity) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it keeps a second call, or a call without a prior register, from crashing.
        try {
            activity.unregisterReceiver(connectionReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
