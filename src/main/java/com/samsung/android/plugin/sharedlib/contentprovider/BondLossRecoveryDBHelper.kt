package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.Context

import com.samsung.android.plugin.sharedlib.log.Log

/**
 * Stores each plugin's device list in the shared Settings table under the key PREFIX +
 * packageName.
 */
object BondLossRecoveryDBHelper {
    private const val PREFIX = "PLUGIN_DATA_"
    private const val TAG = "BondLossRecoveryDBHelper"

    /**
     * Write value in external database.
     * @param packageName : packageName of the plugin
     *
     * @param devices : list of devices
     */
    fun writeGMSDataExistDevices(packageName: String, devices: String, context: Context) {
        Log.d(TAG, "writePackageDevices - $devices")
        // The key is "PLUGIN_DATA_" plus the package, for example
        // "PLUGIN_DATA_com.example.plugin".
        val key = StringBuilder().append(PREFIX).append(packageName).toString()

        // Write failures are logged and not rethrown.
        try {
            SettingsDBProvider.Helper.putString(context.contentResolver, key, devices)
        } catch (e: Exception) {
            Log.e(TAG, "writePackageDevices : $e")
        }
    }
}
