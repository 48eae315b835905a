/*
 * Requests runtime permissions for inline cues, either through the platform request on an Activity
 * or through PermissionHelper's own dialog box. Any exception on the first path, such as a context
 * that is not an Activity, falls back to the helper dialog.
 */
package com.samsung.android.waterplugin.activity.inlinecue.util

import android.app.Activity
import android.content.Context

import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.permission.PermissionHelper
import com.samsung.android.waterplugin.permission.PermissionInterface

object ICPermissionUtil {
    internal val TAG = ICPermissionUtil::class.java.simpleName
    /**
     * Builds a new helper on each call, and its callbacks only log whether permission was granted
     * or denied.
     */
    private fun getPermissionHelper(context: Context): PermissionHelper {
        return PermissionHelper(object : PermissionInterface {
            override fun permissionGranted() {
                ICLog.i(TAG, "permissionGranted")
            }

            override fun permissionDenied() {
                ICLog.i(TAG, "permissionDenied")
            }
        }, context)
    }

    /**
     * When isGGPermissionCanShow is false, the helper dialog is shown directly. On the platform
     * path, the result reaches the activity's permission callback with request code 1.
     */
    fun requestPermission(context: Context, isGGPermissionCanShow: Boolean, requiredPermissions: Array<String>) {
        try {
            if (isGGPermissionCanShow) {
                (context as Activity).requestPermissions(requiredPermissions, 1)
            } else {
                getPermissionHelper(context).showPermissionDialogBox(ArrayList<String>().apply { addAll(requiredPermissions) })
            }
        } catch (e: Exception) {
            ICLog.e(TAG, "requestPermission", "error - ${e.message}")
            getPermissionHelper(context).showPermissionDialogBox(ArrayList<String>().apply { addAll(requiredPermissions) })
        }
    }
}
