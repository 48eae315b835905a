/*
 * Picks the permission to check for the current Android version and logs whether it is granted;
 * nothing here requests it.
 */
package com.samsung.android.companionapps.cameracontroller.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.cameracontroller.constants.Debug

object PermissionUtil {
    fun checkPermissionStatus(context: Context) {
        val permission = getP2pPermission()
        if (isPermissionGranted(context, permission)) {
            Debug.logi(Exception(), "$permission permission is granted")
        } else {
            Debug.logw(Exception(), "$permission permission is not granted")
        }
    }

    fun getP2pPermission(): String {
        // Versions are checked newest first: Android 13 and later use NEARBY_WIFI_DEVICES, Android
        // 10 to 12 use ACCESS_BACKGROUND_LOCATION, and older versions use ACCESS_FINE_LOCATION.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.NEARBY_WIFI_DEVICES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // A permission counts as granted only when the result equals PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(
                context,
                permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
