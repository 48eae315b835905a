package com.samsung.android.companionservice.permission

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo

/**
 * Whether the runtime permissions this app asks for are already granted, as the platform grants
 * them in advance to the watch manager: every requested permission of dangerous protection must
 * be held. A permission the platform does not know counts as not dangerous.
 */
object PregrantPermissionChecker {
    fun checkPregrantPermissions(context: Context): Boolean {
        val packageManager = context.packageManager
        val requested = packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions ?: return true
        return requested.filter { isDangerous(packageManager, it) }
            .all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    private fun isDangerous(packageManager: PackageManager, permission: String): Boolean =
        try {
            packageManager.getPermissionInfo(permission, 0).protection == PermissionInfo.PROTECTION_DANGEROUS
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
