/*
 * Builds the list of permissions the app uses once, when the object is first accessed. It picks
 * one of two base groups by API level: the group without storage write for TIRAMISU and later, the
 * default group below that. It then appends the partial media access permission on
 * UPSIDE_DOWN_CAKE, and from R on adds media location plus, on Samsung devices, a vendor Wi-Fi
 * permission.
 */
package com.samsung.android.companionapps.musictransfer.basics.permission

import android.os.Build
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

internal object PermissionUtils {
    private val PERMISSION_GROUP_T: MutableList<String> = mutableListOf(
        "android.permission.READ_MEDIA_AUDIO",
        "android.permission.READ_MEDIA_IMAGES",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.CHANGE_WIFI_STATE",
        "android.permission.INTERNET",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    private val PERMISSION_GROUP_DEFAULT: MutableList<String> = mutableListOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.CHANGE_WIFI_STATE",
        "android.permission.INTERNET",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    private const val PERMISSION_WIFI_FACTORY_TEST =
        "com.samsung.permission.WIFI_FACTORY_TEST"

    /**
     * init mutates the chosen group list itself; for example, a Samsung device on API 34 ends with
     * the 6 TIRAMISU entries plus 3 added, 9 in all.
     */
    private val _permissionList: MutableList<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PERMISSION_GROUP_DEFAULT
        } else {
            PERMISSION_GROUP_T
        }

    /**
     * A read-only view of the same mutable list, exposed without a copy.
     */
    val permissionList: List<String>
        get() = _permissionList

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            _permissionList.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            _permissionList.add("android.permission.ACCESS_MEDIA_LOCATION")
            if (SharedCommonUtils.isSamsungDevice()) {
                _permissionList.add(PERMISSION_WIFI_FACTORY_TEST)
            }
        }
    }
}
