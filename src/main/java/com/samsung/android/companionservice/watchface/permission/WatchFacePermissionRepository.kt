/*
 * Saves per-device watch face permission data as Gson JSON strings in a preference file named
 * after the device id. Each device file holds one key listing the packages already fetched and one
 * key per package holding its permission item array. The readers return an empty list or array
 * when parsing throws.
 */
package com.samsung.android.companionservice.watchface.permission

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionItem
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

object WatchFacePermissionRepository {
    const val TAG = "WatchFacePermissionRepository"

    private const val PREF_WATCHFACE_PERMISSION = "pref_watchface_permission"
    private const val KEY_WATCHFACE_PACKAGE = "key_watchface_package"
    private const val KEY_WATCHFACE_PACKAGES = "key_watchface_packages"


    /**
     * Example: package "p" gives the key "key_watchface_package_p".
     */
    private fun permissionsKey(packageName: String) = "${KEY_WATCHFACE_PACKAGE}_${packageName}"
    /**
     * Example: device "d1" gives the preference file name "pref_watchface_permission_d1".
     */
    private fun preferenceKey(deviceID: String) = "${PREF_WATCHFACE_PERMISSION}_${deviceID}"

    // Clear all data from the preference file
    fun clear(context: Context, deviceID: String) {
        WFLog.w(TAG, "clear $deviceID")

        val deviceVendor = DeviceInfo2.DEVICE_MANUFACTURER
        val prefContext = _COROUTINE.a_2.r(context)!!
        val prefs = prefContext.getSharedPreferences(preferenceKey(deviceID), Context.MODE_MULTI_PROCESS)
        // commit writes synchronously, so the cleared data is on disk when clear returns.
        prefs?.edit()?.run {
            clear()
            commit()
        }
    }

    // Get the list of watch face packages whose permission info has already been fetched.
    fun getPackages(context: Context, deviceID: String): List<String> {
        val prefs = WatchFaceSharedUtil.getSharedPref(context, preferenceKey(deviceID), KEY_WATCHFACE_PACKAGES, "")
        WFLog.w(TAG, "getPackages $deviceID, $prefs")
        return try {
            // A missing value (the "" default) or malformed JSON ends in the catch and yields an
            // empty list.
            Gson().fromJson(prefs, Array<String>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getPermissions(context: Context, deviceID: String, packageName: String): Array<CustomPermissionItem> {
        val prefs = WatchFaceSharedUtil.getSharedPref(context, preferenceKey(deviceID), permissionsKey(packageName), "")
        WFLog.w(TAG, "getPermissions $deviceID $packageName $prefs")
        return try {
            // Malformed JSON throws and yields an empty array.
            Gson().fromJson(prefs, Array<CustomPermissionItem>::class.java)
        } catch (e: Exception) {
            arrayOf<CustomPermissionItem>()
        }
    }

    /**
     * Replaces the whole list, so callers must pass already-stored packages along with new ones,
     * as the getter does by merging them.
     */
    fun setPackages(context: Context, deviceID: String, packages: List<String>) {
        WFLog.w(TAG, "setPackages packages >>> $packages")
        val prefsJson = Gson().toJson(packages)
        WFLog.w(TAG, "setPackages $deviceID , $prefsJson")
        WatchFaceSharedUtil.setPreference(context, preferenceKey(deviceID), KEY_WATCHFACE_PACKAGES, prefsJson)
    }

    fun setPermissions(
        context: Context,
        deviceID: String,
        packageName: String,
        permission: Array<CustomPermissionItem>
    ) {
        val prefsJson = Gson().toJson(permission)
        WFLog.w(TAG, "setPermissions $deviceID $packageName $permission $prefsJson")

        // Overwrites any earlier entry for this package on this device.
        WatchFaceSharedUtil.setPreference(context, preferenceKey(deviceID), permissionsKey(packageName), prefsJson)
    }
}
