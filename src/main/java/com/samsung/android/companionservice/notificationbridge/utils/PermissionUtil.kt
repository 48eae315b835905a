/*
 * Checks whether the notification listener is bound and tries to bring it back when it is not.
 * checkPermission drives the flow: NotificationBridgeStatus.isRunning() tells whether the listener
 * is bound, and hasNotificationPermission tells whether access is granted. When access is granted
 * but the listener is not running, the listener component is re-enabled through PackageManager.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.companionservice.notificationbridge.extender.status.NotificationBridgeStatus
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.plugin.sharedlib.notification.NotificationPermissionUtil

object PermissionUtil {

    private const val TAG = "PermissionRecoveryUtil"

    private fun recoveryNLSPermissionOnSamsungDevice(context: Context): Boolean {
        CommonUtil.isSamsungDevice()
        return false
    }

    private fun recoveryThroughPackageManager(context: Context) {
        NBLog.enter(TAG, "recoveryThroughPackageManager")

        // A running listener is left alone, even if this is called from elsewhere.
        if (!NotificationBridgeStatus.isRunning() ) {
            NBLog.d(TAG, "recoveryThroughPackageManager", "listener is null")
            val componentName = NotificationPermissionUtil.getComponentName(context)
            val pm: PackageManager = context.applicationContext.packageManager
            // The listener component is disabled and then enabled without killing the app; this
            // order leaves it enabled at the end.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            NBLog.d(TAG, "recoveryThroughPackageManager", "request NLSService : PackageManager.DONT_KILL_APP")
        }
    }

    fun checkPermission(context: Context) {
        NBLog.enter(TAG, "checkPermission")

        try {
            if (!NotificationBridgeStatus.isRunning()) {
                NBLog.d(TAG, "checkPermission", "NLS was not bound from framework")
                // Access granted but no binding is the case that leads to the PackageManager
                // recovery.
                if (hasNotificationPermission(context)) {
                    NBLog.e(TAG, "checkPermission", "BIG Problem. permission - O / binding - X")
                    recoveryThroughPackageManager(context)
                } else {
                    NBLog.d(TAG, "checkPermission", "plugin did not get permission")
                    if (recoveryNLSPermissionOnSamsungDevice(context)) {
                        NBLog.d(TAG, "checkPermission", "recovery NLS permission automatically")
                        recoveryThroughPackageManager(context)
                    } else {
                        NBLog.w(TAG, "checkPermission", "NLS permission was off")
                    }
                }
            } else {
                NBLog.d(TAG, "checkPermission", "permission - O / binding - O")
            }
        } catch (e: Exception) {
            // Any exception from the status check, the permission lookup or PackageManager is
            // logged at debug level and swallowed.
            NBLog.d(TAG, "checkPermission", e.toString())
        }
    }

    fun hasNotificationPermission(context: Context): Boolean {
        // The packages holding listener access are handed to NotificationPermissionUtil, which
        // gives the answer.
        val notificationAccessPackages = NotificationManagerCompat.getEnabledListenerPackages(context)

        return NotificationPermissionUtil.hasNotificationAccessPermission(context, notificationAccessPackages)
    }

}
