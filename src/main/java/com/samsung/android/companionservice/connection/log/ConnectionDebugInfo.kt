/*
 * Gathers debug values about the connection environment: installed version codes of the GMS core
 * and plugin packages, the stored GMS data-cleared time, and the last connected watch. Each lookup
 * catches its own failure and returns a fallback instead of throwing.
 */
package com.samsung.android.companionservice.connection.log

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil

object ConnectionDebugInfo {
    private const val TAG = "ConnectionDebugInfo"

    private var lastConnectedDevice: Watch? = null

    /**
     * Reads longVersionCode with flags 0; a NameNotFoundException is logged and turned into the
     * fixed fallback, so callers always get a number.
     */
    private fun getPackageVersionCode(context: Context, packageName: String): Long {
        // returned when the package is not found
        val dummyVersion = 1234L

        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.longVersionCode.also {
                CMLog.d(TAG, "getGMSCoreVersion", "version info : $it")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            CMLog.d(TAG, e.toString())
            dummyVersion
        }
    }

    fun getGMSCoreVersion(context: Context) : Long {
        return getPackageVersionCode(context, GMS_PACKAGE_NAME)
    }

    fun getPluginVersionCode(context: Context) : Long {
        return getPackageVersionCode(context, "com.samsung.android.heartplugin")
    }

    /**
     * Any exception while reading the preference is logged, and an empty string is returned in its
     * place.
     */
    fun getGMSDataClearedTime(context: Context) : String {
        return try {
            SharedPrefUtil.getPrefGMSDataClearedTime(context).toString()
        } catch (e: Exception) {
            CMLog.e(TAG, e.toString())
            ""
        }
    }

    fun setLastConnectedDevice(watch: Watch) {
        lastConnectedDevice = watch
    }

    private const val GMS_PACKAGE_NAME = "com.google.android.gms"
}
