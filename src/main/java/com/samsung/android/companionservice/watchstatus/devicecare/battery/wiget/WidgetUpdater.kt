/*
 * Keeps a battery widget tied to one watch: subclasses supply updateBatteryToWidget and a lock
 * object, while this base records the watch's connection state, Bluetooth address, peer node id
 * and display name from onConnectionStateChanged. start() attaches a ContentObserver to
 * DEVICE_CONTENT_URI whose callbacks run on a dedicated HandlerThread. On each change it re-reads
 * the device registry and either clears the platform battery info for a device that is no longer
 * registered or refreshes its alias name. unRegisterContentObserver() detaches the observer and
 * swaps in a fresh, unstarted thread so that start() can run again later.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.BatteryManager
import android.os.Handler
import android.os.HandlerThread

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.contentprovider.DEVICE_CONTENT_URI
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.ArrayList

abstract class WidgetUpdater {
    var mContext: Context? = null
    /**
     * Started in init and replaced by an unstarted thread in unRegisterContentObserver, which is
     * why start() checks for Thread.State.NEW.
     */
    private var widgetUpdaterHandler = HandlerThread("WidgetUpdater-Thread")
    /**
     * mContext must be set before the first access; with a null context the cast fails and the
     * lazy value is never initialised.
     */
    val mBatteryManager: BatteryManager by lazy {
        mContext?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }
    private var mContentResolver: ContentResolver? = null
    var mDeviceId: String? = null
    var mCurrentNodeId: String? = null
    var mConnectionState = 0
    var mDisplayName: String = ""
    private var mDatabaseObserver: ContentObserver? = null

    init {
        widgetUpdaterHandler.start()
    }

    abstract val synchronizedObj: Any

    abstract fun updateBatteryToWidget(
        nodeId: String?,
        chargingState: Int,
        batteryLevel: Int,
        isPsm: Boolean,
    )

    fun isValidDevice(currentNodeId: String?, requestUpdateNodeId: String?): Boolean {
        Log.w(TAG, "checkValidDevice $currentNodeId # $requestUpdateNodeId")
        // Plain equality, so two null ids count as the same device.
        return currentNodeId == requestUpdateNodeId
    }

    private fun registerContentObserver(contentObserver: ContentObserver): Boolean {
        mContentResolver = mContext?.getContentResolver()
        MessageLog.logInfoFlag("registerContentObserver() ", TAG, mContentResolver == null)
        return try {
            mContentResolver?.registerContentObserver(
                DEVICE_CONTENT_URI,
                true,
                contentObserver
            )
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "registerContentObserver(), Exception $e")
            return false
        }
    }

    private fun unregisterContentObserver(contentObserver: ContentObserver): Boolean {
        return try {
            mContentResolver?.unregisterContentObserver(contentObserver)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "unregisterContentObserver(), Exception : $e")
            false
        }
    }

    open fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        if (watch != null) {
            mDisplayName = watch.displayName
        }
        updateConnectionState(status)
        updateDeviceInfo(watch)
        Log.i(
            TAG,
            "onConnectionStateChanged mConnectionState $mConnectionState mDeviceId $mDeviceId mNodeId $mCurrentNodeId "
        )
    }

    private fun updateConnectionState(status: ConnectionState) {
        mConnectionState = when (status) {
            ConnectionState.BLUETOOTH -> CONNECTED_BT
            ConnectionState.CLOUD -> CONNECTED_CLOUD
            ConnectionState.DISCONNECTED -> DISCONNECTED
        }
    }

    private fun updateDeviceInfo(watch: Watch?) {
        Log.i(TAG, "updateDeviceInfo: ")
        // On disconnect the previous device id and node id are kept, so later checks still refer
        // to the last connected watch.
        if (mConnectionState != DISCONNECTED) {
            mDeviceId = watch?.macAddress?.orNull()
            mCurrentNodeId = watch?.peerId
        }
    }

    fun resetDevice() {
        // Empty strings rather than null, so isValidDevice against a null node id returns false
        // after a reset.
        mDeviceId = ""
        mCurrentNodeId = ""
    }

    fun start() {
        // The observer is built only once; calling start() again re-registers the same instance.
        if (mDatabaseObserver == null) {
            if (widgetUpdaterHandler.state == Thread.State.NEW) {
                widgetUpdaterHandler.start()
            }
            mDatabaseObserver =
                object : ContentObserver(Handler(widgetUpdaterHandler.getLooper())) {
                    override fun onChange(selfChange: Boolean) {
                        super.onChange(selfChange)
                        val deviceRegistryList: List<DeviceRegistryData> =
                            RegistryDbManagerWithProvider().queryAllDeviceRegistryData(mContext)
                        val bd: MutableList<String> = ArrayList()
                        for (data in deviceRegistryList) {
                            // Entries without a Bluetooth id are skipped.
                            data.deviceBtID?.let { bd.add(it) }
                        }
                        // If mDeviceId is null it can never match the collected non-null ids, so
                        // the battery info is cleared under the string "null".
                        if (!bd.contains(mDeviceId)) {
                            unSetDeviceBatteryInfo(mDeviceId ?: "null")
                            Log.e(
                                TAG,
                                "DB changed device " + (mDeviceId ?: "null") + " not in list"
                            )
                        } else {
                            mContext?.let {
                                mDisplayName =
                                    SharedCommonUtils.getAliasName(mDeviceId) ?: ""
                            }
                        }
                        Log.i(
                            TAG,
                            "mDatabaseObserver : onChange() $mDisplayName $deviceRegistryList"
                        )
                    }
                }
        }
        // Requires a context for the resolver; if mContext is null, no registration happens.
        registerContentObserver(mDatabaseObserver!!)
    }

    fun unRegisterContentObserver() {
        // Throws if start() has not been called or the observer was already unregistered.
        unregisterContentObserver(mDatabaseObserver!!)
        mDatabaseObserver = null
        // quitSafely lets already queued callbacks finish before the looper stops.
        widgetUpdaterHandler.quitSafely()
        widgetUpdaterHandler = HandlerThread("WidgetUpdater-Thread")
    }

    fun unSetDeviceBatteryInfo(btAddress: String) {
        Log.i(TAG, "unSetDeviceBatteryInfo $btAddress")
        try {
            mBatteryManager.semUnsetDeviceBatteryInfo(btAddress)
        } catch (error: NoSuchMethodError) {
            Log.e(TAG, "unSetDeviceBatteryInfo $btAddress -- $error")
        } catch (e: Exception) {
            Log.e(TAG, "unSetDeviceBatteryInfo $btAddress -- $e")
        }
    }

    companion object {
        private const val TAG = "DC.BatteryWidgetUpdaterBase"
        /**
         * Values of mConnectionState, set from the ConnectionState enum in updateConnectionState.
         */
        const val CONNECTED_BT: Int = 1
        const val CONNECTED_CLOUD: Int = 2
        const val DISCONNECTED: Int = 3
    }
}
