package com.samsung.android.companionservice.cmc.util

import android.content.Context
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.cmc.data.RegistryDevice
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.contentprovider.DEVICE_CONTENT_URI
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * App registry utility class
 *
 */
object AppRegistryUtil {

    private const val TAG = "AppRegistryUtil"
    /**
     * A getter, so the package name is read from HMApplication on every access, not cached.
     */
    val TUHM_PACKAGE_NAME: String
        get() = HMApplication.getTuhmPackageName()

    /**
     * Check if TUHM package is installed or not
     *
     * @param context where it is called
     * @return true if it is installed. otherwise false
     */
    fun isPackageInstalled(context: Context): Boolean {
        return SharedCommonUtils.isPackageInstalled(context, HMApplication.getTuhmPackageName())
    }

    /**
     * Query if active device is registered on phone device registry
     *
     * @param context   where it is called
     * @param btAddress bt address to check
     * @return true if active device is registered on phone device registry
     */
    fun queryIsActiveDeviceRegistered(context: Context, btAddress: String): Boolean {
        var isDeviceRegistered = false
        // An empty address or a missing package returns false without querying the provider.
        if (btAddress.isNotEmpty() && isPackageInstalled(context)) {
            val registryDevices: MutableList<RegistryDevice> = mutableListOf()
            // A throwing query is swallowed. Rows parsed before the failure still count, and with
            // none the result is false.
            runCatching {
                // Only rows for this address that also have last_launch=1 count as active.
                context.contentResolver.query(
                        DEVICE_CONTENT_URI, null, "bt_id=? AND last_launch=1",
                        arrayOf(btAddress),
                        null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // A row that RegistryDevice.create rejects is logged and skipped, and the
                        // remaining rows are still read.
                        try {
                            val registryDevice: RegistryDevice = RegistryDevice.create(cursor)
                            registryDevices.add(registryDevice)
                        } catch (e: IllegalArgumentException) {
                            Logger.e(TAG, e.message.toString())
                        }
                    }
                }
            }
            // One parsed row is enough to report the device as registered.
            if (registryDevices.size != 0) {
                isDeviceRegistered = true
            }
        }
        return isDeviceRegistered
    }

    /**
     * Query if given device is registered on phone device registry
     *
     * @param context   where it is called
     * @param btAddress bt address to check
     * @return true if given device is registered on phone device registry
     */
    fun queryIsDeviceRegistered(context: Context, btAddress: String): Boolean {
        var isDeviceRegistered = false
        if (btAddress.isNotEmpty() && isPackageInstalled(context)) {
            val registryDevices: MutableList<RegistryDevice> = mutableListOf()
            runCatching {
                // Unlike the active check, any row for this address counts, whatever its
                // last_launch value.
                context.contentResolver.query(
                        DEVICE_CONTENT_URI, null, "bt_id=?",
                        arrayOf(btAddress),
                        null
                )?.use {
                    cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            val registryDevice: RegistryDevice = RegistryDevice.create(cursor)
                            registryDevices.add(registryDevice)
                        } catch (e: IllegalArgumentException) {
                            Logger.e(TAG, e.message.toString())
                        }
                    }
                }
            }
            if (registryDevices.size != 0) {
                isDeviceRegistered = true
            }
        }
        return isDeviceRegistered
    }

    /**
     * Query registered device from phone device registry
     *
     * @param context where it is called
     * @return registered device list.
     */
    fun queryRegisteredDeviceList(context: Context): MutableList<RegistryDevice> {
        val registryDevices: MutableList<RegistryDevice> = mutableListOf()
        // Returns an empty list when the package is missing or the query throws.
        if (isPackageInstalled(context)) {
            runCatching {
                context.contentResolver.query(
                        DEVICE_CONTENT_URI, null, null,
                        null,
                        null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            val registryDevice: RegistryDevice = RegistryDevice.create(cursor)
                            registryDevices.add(registryDevice)
                        } catch (e: IllegalArgumentException) {
                            Logger.e(TAG, e.message.toString())
                        }
                    }
                }
            }
        }
        // The full device dump is logged only on eng builds.
        if (SharedCommonUtils.isEngBuild()) {
            val sb = StringBuilder(
                    "registry device size=${registryDevices.size}"
            )
            for (device in registryDevices) {
                sb.append("\n  ").append(device.toString())
            }
            Logger.d(TAG, sb.toString())
        }
        // A new list is built on each call, so callers may modify it.
        return registryDevices
    }
}
