/*
 * Checks runtime permissions for the app. hasStoragePermission picks the audio-read permission
 * that fits the device's API level and passes it to hasPermission, which compares
 * checkSelfPermission against PERMISSION_GRANTED.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

object PermissionCheckUtil {

    /**
     * A null permission throws NullPointerException at the !! before any check is made.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String?): Boolean =
        context.checkSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED

    /**
     * From API 33 (TIRAMISU) READ_MEDIA_AUDIO is checked and below it READ_EXTERNAL_STORAGE, so a
     * grant of the other permission does not count.
     */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        (if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_AUDIO else android.Manifest.permission.READ_EXTERNAL_STORAGE)
        .let { permission ->
            hasPermission(context, permission).also {
                // The result is returned unchanged through also; the log appears only in DEV
                // builds or at DEBUG level and more verbose.
                if (DEV || appLogLevel <= Log.DEBUG)
                    Log.i(Logger.buildTag("PermissionCheckUtil"), "hasStoragePermission: $permission => $it".toPrivacy().prependIndent(0))
            }
        }
}
