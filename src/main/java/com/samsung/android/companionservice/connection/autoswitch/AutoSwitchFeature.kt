/*
 * Reports whether the phone qualifies for BLE auto-switch and writes a device's auto-switch record
 * through RegistryDbManagerWithProvider. The SDK check depends on the build type, and the support
 * check caches its answer in isSupportBLE. The write packs the device address, name, category, BLE
 * type, a fixed scan filter and a JSON feature string into one AutoSwitchData.
 */
package com.samsung.android.companionservice.connection.autoswitch

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build

import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.AutoSwitchData

import org.json.JSONObject

object AutoSwitchFeature {
    private const val TAG = "AutoSwitchFeature"
    private var isSupportBLE: Boolean? = null
    private val SCAN_FILTER = byteArrayOf(1, 0, 2, 0, 1, 4)
    private val FEATURE_DATA = JSONObject().put("category", "watch").put("type", "ble")

    fun isPhoneBLESupportedSDKVersion(): Boolean {
        // On user builds only SDK levels above TIRAMISU pass, while other build types also accept
        // TIRAMISU itself.
        return if (Build.TYPE == "user") Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
        else Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun isPhoneSupportBLEAutoSwitch(): Boolean {
        // The first call logs, stores false and returns it, so every later call returns the cached
        // value without logging.
        isSupportBLE?.let { return it }
        CMLog.m(TAG, "isSupportBLEAutoSwitch", "not support feature");
        isSupportBLE = false
        return false
    }

    fun writeDeviceAutoSwitchFeature(context: Context, device: BluetoothDevice?, category: Int) {
        try {
            CMLog.m(TAG, "[AS] updateAutoSwitchFeature", "update!!")
            if (device != null) {
                val name = device.name
                // A null device or a device without a name is skipped, so no record is written for
                // it.
                if (name != null) {
                    RegistryDbManagerWithProvider.writeDeviceAutoSwitchFeature(AutoSwitchData(device.address,
                            device.name,
                            category,
                            AutoSwitchData.TYPE_BLE,
                            SCAN_FILTER,
                            FEATURE_DATA.toString()),
                            context)
                }
            }
        } catch (e: Exception) {
            // Any failure during the write is logged here and not rethrown, so callers never see
            // an exception.
            CMLog.e(TAG, "updateDBConnectionStatus : Exception = $e")
        }
    }
}
