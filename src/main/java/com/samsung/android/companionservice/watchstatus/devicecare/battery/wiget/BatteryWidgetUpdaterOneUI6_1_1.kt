/*
 * Pushes the connected watch's battery level and charging status to the platform through
 * mBatteryManager.semSetDeviceBatteryInfo, rather than to a content provider.
 * updateBatteryToWidget builds a WatchBatteryInfo from the base class's mDeviceId and mDisplayName
 * and keeps it in mBatteryInfo. setDeviceBatteryInfo then converts it into a
 * SemCompanionDeviceBatteryInfo keyed by the Bluetooth address. When the connection state is 3,
 * the entry for mDeviceId is unset and the device is reset, and both overrides synchronize on
 * synchronizedObj.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

import android.content.Context
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.os.SemCompanionDeviceBatteryInfo

class BatteryWidgetUpdaterOneUI6_1_1(context: Context) : WidgetUpdater() {

    /**
     * Latest snapshot built in updateBatteryToWidget; it is only written while synchronizedObj is
     * held.
     */
    private var mBatteryInfo: WatchBatteryInfo? = null

    override val synchronizedObj: Any = Object()

    /**
     * Builds the object by reading it from a freshly obtained, empty Parcel, then overwrites
     * address, name, type, level and status. The parcel is recycled before returning, and the
     * one-element array only carries the result.
     */
    private fun createDeviceBatteryInfo(watchBatteryInfo: WatchBatteryInfo): SemCompanionDeviceBatteryInfo {
        val parcelBatteryInfoList = SemCompanionDeviceBatteryInfo.CREATOR.newArray(1)
        val parcel = Parcel.obtain()
        parcelBatteryInfoList[0] = (SemCompanionDeviceBatteryInfo.CREATOR.createFromParcel(parcel))
        parcelBatteryInfoList[0].address = (watchBatteryInfo.btAddress)
        parcelBatteryInfoList[0].deviceName = (watchBatteryInfo.deviceName)
        parcelBatteryInfoList[0].deviceType = (watchBatteryInfo.deviceType)
        parcelBatteryInfoList[0].batteryLevel = (watchBatteryInfo.batteryLevel)
        parcelBatteryInfoList[0].batteryStatus = (watchBatteryInfo.batteryStatus)
        parcel.recycle()
        return parcelBatteryInfoList[0]
    }

    private fun setDeviceBatteryInfo(watchBatteryInfo: WatchBatteryInfo?) {
        if (watchBatteryInfo != null) {
            try {
                val deviceBatteryInfo = createDeviceBatteryInfo(watchBatteryInfo)
                Log.i(TAG, "setDeviceBatteryInfo $watchBatteryInfo")
                // An empty address is logged and nothing is sent, for example when mDeviceId was
                // null and was replaced by "".
                if (TextUtils.isEmpty(deviceBatteryInfo.address)) {
                    Log.e(TAG, "setDeviceBatteryInfo with null address")
                } else {
                    mBatteryManager.semSetDeviceBatteryInfo(
                        watchBatteryInfo.btAddress,
                        deviceBatteryInfo
                    )
                }
            } catch (e: Exception) {
                // Any exception from building or setting the info is logged as a warning and
                // swallowed.
                Log.w(TAG, "setDeviceBatteryInfo : ", e)
            }
        }
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        synchronized(synchronizedObj) {
            // Base handling runs first so mConnectionState is current. At state 3,
            // unSetDeviceBatteryInfo runs with mDeviceId before resetDevice, and nothing happens
            // if mDeviceId is null.
            super.onConnectionStateChanged(watch, status)
            if (mConnectionState == 3) {
                mDeviceId?.let {
                    unSetDeviceBatteryInfo(it)
                    resetDevice()
                }
            }
        }
    }

    override fun updateBatteryToWidget(
        nodeId: String?,
        chargingState: Int,
        batteryLevel: Int,
        isPsm: Boolean
    ) {
        synchronized(synchronizedObj) {
            if (isValidDevice(mCurrentNodeId, nodeId)) {
                // Device type is always the watch constant. A null mDeviceId becomes "", which
                // setDeviceBatteryInfo then rejects.
                mBatteryInfo = WatchBatteryInfo(
                        mDeviceId ?: "",
                        mDisplayName,
                        WatchBatteryInfo.SEM_BATTERY_INFO_DEVICE_TYPE_WATCH,
                        chargingState,
                        batteryLevel,
                        isPsm
                    )
                setDeviceBatteryInfo(mBatteryInfo)
            } else {
                Log.e(TAG, "updateBatteryToWidget not valid")
            }
        }
    }

    companion object {

        private const val TAG = "DC.BatteryWidgetUpdaterOneUI6_1_1"
    }

    init {
        // Stores the context in the base field mContext.
        mContext = context
    }
}
