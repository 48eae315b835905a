/*
 * Reads the app's picture access state and turns it into the permission names that still need to
 * be requested, choosing the names by Android version. Status values follow PackageManager, with 0
 * for granted and -1 for denied. The two list builders expect these values, from
 * getStoragePermissionStatus and from a camera check. isLimitedAccessAllowed picks out a
 * user-selected photo grant, which getStoragePermissionStatus still reports as denied.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog

object WatchFacePermissionUtils {

    private const val TAG = "WatchFacePermissionUtils"

    /**
     * On Android 13 and later the status comes from the READ_MEDIA_IMAGES check alone; below 13,
     * both external storage checks must pass.
     */
    fun getStoragePermissionStatus(context: Context): Int {
        var status: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
            LogUtils.watchfaceDebugInt(status, "getStoragePermissionStatus mediaImagePermission: ", TAG)
            // The user-selected check runs only when the full grant is denied; a full grant
            // returns 0 without it.
            if (status == PackageManager.PERMISSION_DENIED) {
                val status2 =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                LogUtils.watchfaceDebugInt(
                    status2,
                    "getStoragePermissionStatus" + " limitedAccessMediaImagePermission: ",
                    TAG
                )
                // Limited (user-selected) access still reports the storage permission as denied.
                if (status2 == PackageManager.PERMISSION_GRANTED) {
                    status = -1
                }
            }

            DashboardUtils2.logWarnWithInt(status, "getStoragePermissionStatus, final mediaImagePermission: ", TAG)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
            DashboardUtils2.logWarnWithInt(status, "getStoragePermissionStatus mediaImagePermission: ", TAG)
        } else {
            val readPermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            WFLog.w(
                TAG,
                "getStoragePermissionStatus readPermission: $readPermission, writePermission: $writePermission"
            )
            // A bitwise or of two statuses is 0 only when both are 0. Because -1 has every bit
            // set, 0 or -1 gives -1, so one missing permission makes the whole status denied.
            status = readPermission or writePermission
        }

        return status
    }

    /**
     * Returns true only on Android 14 and later, when full image access is denied and
     * user-selected access is granted. A full grant, or any older Android version, gives false.
     */
    fun isLimitedAccessAllowed(context: Context): Boolean {
        val readImagePermission: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            readImagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
            LogUtils.watchfaceDebugInt(readImagePermission, "isLimitedAccessAllowed" + " readImagePermission: ", TAG)
            if (readImagePermission == PackageManager.PERMISSION_DENIED) {
                val status =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                LogUtils.watchfaceDebugInt(
                    status,
                    "isLimitedAccessAllowed" + " limitedAccessMediaImagePermission: ",
                    TAG
                )
                if (status == PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the runtime request from two statuses. Both -1 asks for camera and storage, camera 0
     * with storage -1 asks for storage only, and camera -1 with storage 0 asks for camera only.
     * Both granted, or any value other than 0 and -1, gives an empty array. For example, with
     * limited photo access the storage status is -1, so storage is asked for again.
     */
    fun getRequiredCameraPermissionsList(cameraPermission: Int, storagePermission: Int): Array<String> {
        val paramsArray: Array<String>
        if (cameraPermission == -1 && storagePermission == -1) {

            // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for both external
            // storage permissions, matching what getStoragePermissionStatus checks there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                paramsArray = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                paramsArray = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        } else if (cameraPermission == 0 && storagePermission == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                paramsArray = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                paramsArray = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else if (cameraPermission == -1 && storagePermission == 0) {
            paramsArray = arrayOf(Manifest.permission.CAMERA)
        } else {
            paramsArray = arrayOf<String>()
        }
        return paramsArray
    }

    /**
     * Applies the same storage rule without the camera: -1 gives the storage permissions for this
     * Android version, and any other value gives an empty array.
     */
    fun getRequiredStoragePermissionsList(storagePermission: Int): Array<String> {
        val paramsArray: Array<String>
        if (storagePermission == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                paramsArray = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                paramsArray = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            paramsArray = arrayOf<String>()
        }
        return paramsArray
    }
}
