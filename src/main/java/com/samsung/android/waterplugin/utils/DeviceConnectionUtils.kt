/*
 * Reads facts about a watch, identified by its device ID, from the registry database through
 * RegistryDbManagerWithProvider, and uses fixed defaults when no row exists. Both registry lookups
 * work the same way: a null context is replaced by the application context, only the first
 * matching row is read, and an empty result gives -1 or "BT". getConnectedWatchMacAddress tries
 * three sources in order before settling on an empty string. isPaired checks the phone's Bluetooth
 * bonded devices directly.
 */
package com.samsung.android.waterplugin.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.util.Log
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.connection.WatchConnectionManager

/**
 * Class for utilities related to device connection
 */
object DeviceConnectionUtils {
    private const val TAG = "DeviceConnectionUtils"

    /**
     * Returns the connection value of the given deviceId from uhm db
     *
     * @param context
     * @param deviceID
     *            : deviceId for the requiring device
     * @return The value of connection status of the given deviceId from db
     *          -1 if the connection status is not available
     */
    @JvmStatic
    fun getConnectedByDeviceID(context: Context?, deviceID: String?): Int {
        var context = context
        // A null context is replaced with the app-wide context from AppResourcesHolder, so the
        // registry query is still given a context.
        if (context == null){
            val instance = WaterPluginApplication.instance
            context = AppResourcesHolder.getAppContext()
        }
        val list = RegistryDbManagerWithProvider()
            .queryDevicebyDeviceIdRegistryData(deviceID, context)
        // Only the first matching row counts; a null row and an empty list both give -1.
        if (!list.isEmpty()) {
            val dat = list[0]
            return dat?.isConnected ?: -1
        } else {
            Log.d(TAG, "getConnectedByDeviceID() can't get connected value from uhmDB, returns -1")
        }
        return -1
    }

    @JvmStatic
    fun getConnectedTypeByDeviceID(context: Context?, deviceID: String?): String? {
        var context = context
        if (context == null){
            val instance = WaterPluginApplication.instance
            context = AppResourcesHolder.getAppContext()
        }
        val list = RegistryDbManagerWithProvider()
            .queryDevicebyDeviceIdRegistryData(deviceID, context)
        if (list.isNotEmpty()) {
            val dat: DeviceRegistryData? = list[0]
            // Returns the row's reserved_a value, which can itself be null; only an empty result
            // produces the "BT" default.
            return dat?.reserved_a
        } else {
            Log.d(
                TAG,
                "getConnectedTypeByDeviceID() can't get connected value from uhmDB, returns BT"
            )
        }
        return "BT"
    }

    /**
     * Returns the BTAddress of the connected watch
     *
     * @param context
     * @return the BTAddress of the connected watch
     */
    @JvmStatic
    fun getConnectedWatchMacAddress(context: Context): String? {
        val activeWatchDeviceID = WatchConnectionManager.activeWatchDeviceId
        var macAddress: String? = null
        // Sources are tried in order: the active watch ID from WatchConnectionManager, then the
        // Host Manager device ID, then the deviceBtID of the last launched registry row. For
        // example, with no active watch and Host Manager returning "", both earlier steps leave
        // macAddress null and the registry row decides.
        if (activeWatchDeviceID.isNotEmpty()) {
            macAddress = activeWatchDeviceID
        }
        if (macAddress == null) {
            Log.i(TAG, "pluginConnectionListener returns empty address")
            // getting macAddress from Host Manager
            macAddress = HostManagerUtils.getCurrentDeviceID(context)
            macAddress = if (!macAddress.isNullOrEmpty()) {
                macAddress
            } else {
                null
            }
        }
        if (macAddress == null) {
            Log.i(TAG, "hostManager returns empty address")
            // ifEmpty turns an empty list into null, so get(0) is reached only when a row exists.
            val dataList: List<DeviceRegistryData>? =
                RegistryDbManagerWithProvider().queryLastLaunchDeviceRegistryData(context)
                    .ifEmpty { null }
            val lastLaunchDeviceRegistryData = dataList?.get(0)
            macAddress = lastLaunchDeviceRegistryData?.deviceBtID
            if (macAddress == null) {
                Log.e(TAG, "deviceRegistry returns empty address")
                // When every source is empty the result is "", so this path hands callers an empty
                // string rather than null.
                macAddress = ""
            }
        }
        MessageLog.logHealthMonitor("returning macAddress: ", macAddress, HMLog, TAG)
        return macAddress
    }

    @JvmStatic
    @Throws(Exception::class)
    fun isPaired(deviceID: String?): Boolean {
        // A missing or disabled Bluetooth adapter is reported as paired (true), not as unpaired.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // device does not have BT
        if (adapter == null) {
            return true
        }
        if (!adapter.isEnabled) {
            return true
        }
        try {
            val bondedDevices = adapter.bondedDevices
            if (bondedDevices != null && !bondedDevices.isEmpty()) {
                val it = bondedDevices.iterator()
                while (it.hasNext()) {
                    val bt = it.next()
                    // Addresses are compared as exact strings, so a case difference or a null
                    // deviceID never matches.
                    if (bt.address == deviceID) {
                        Log.d(
                            TAG,
                            "isPairder(), founded deviceID = " + bt.address
                        )
                        return true
                    }
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException is rethrown as a new one without the original message; any other
            // exception is printed and the method goes on to return false.
            throw SecurityException()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(
            TAG, "isPairder(), device is not paired deviceID = $deviceID"
        )
        return false
    }
}
