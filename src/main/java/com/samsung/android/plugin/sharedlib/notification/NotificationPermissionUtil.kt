/*
 * Checks and restores the app's notification listener access. hasNotificationAccessPermission
 * first calls recoveryNLSComponent, which toggles the listener component back on only when the
 * companion service component is enabled and the listener is disabled. It then asks
 * NotificationManager whether listener access is granted for that component. If any step throws,
 * the answer instead depends on whether the caller's set contains the app's own package name.
 * isComponentEnabled feeds the recovery step and treats any state other than explicitly disabled
 * as enabled.
 */
package com.samsung.android.plugin.sharedlib.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

@Suppress("unused")
/**
 * Utility class to access permissions for notifications.
 */
object NotificationPermissionUtil {
    private const val TAG = "NotificationPermissionUtil"

    const val NOTIFICATION_BRIDGE_CLASS_NAME = "com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService"

    const val WR_COMPANION_SERVICE_CLASS_NAME = "com.samsung.android.companionservice.service.WRCompanionService"

    /**
     * Returns the component name for the notification bridge service.
     */
    fun getComponentName(context: Context): ComponentName {
        return ComponentName(context.packageName, NOTIFICATION_BRIDGE_CLASS_NAME)
    }

    /**
     * Returns the notification listener string, <package_name>/NOTIFICATION_BRIDGE_CLASS_NAME.
     */
    fun getNotificationListenerName(context: Context): String {
        // The string has the form package name, slash, full listener class name.
        return context.packageName + "/" + NOTIFICATION_BRIDGE_CLASS_NAME
    }

    /**
     * Returns whether the app has the notification permission.
     */
    @Suppress("SameParameterValue")
    fun hasNotificationAccessPermission(context: Context, list: Set<String>): Boolean {
        var isEnabled = false
        try {
            val componentName = ComponentName(context.packageName, NOTIFICATION_BRIDGE_CLASS_NAME)
            // Recovery runs before the access query, so a listener left disabled is re-enabled
            // before it is checked.
            recoveryNLSComponent(context)

            // The cast and the call throw on failure, which sends control to the fallback below.
            isEnabled = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationListenerAccessGranted(componentName)
            Log.w(TAG, "hasNotificationAccessPermission,  NotificationManager - $isEnabled")
        } catch (e: Exception) {
            Log.w(TAG, "hasNotificationAccessPermission", e)
            isEnabled = false
            // The fallback is reached only after an exception. It returns true when any entry
            // equals the package name, and false for an empty set or no match.
            for (name in list) {
                if (name == context.packageName) {
                    Log.i(TAG, "hasNotificationAccessPermission : true - " + context.packageName)
                    return true
                }
            }
        }
        return isEnabled
    }

    fun isComponentEnabled(context: Context, cpName: ComponentName): Boolean {
        // Starts as true, so the default and enabled states both count as enabled, and so does any
        // exception from the package manager.
        var isEnabled = true
        try {
            val pm = context.packageManager
            val state = pm.getComponentEnabledSetting(cpName)
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                isEnabled = false
            }
        } catch (e: Exception) {
            Log.w(TAG, "isComponentEnabled - " + e.message)
        }
        return isEnabled
    }

    fun recoveryNLSComponent(context: Context) {
        try {
            val wrCompanionServiceName = ComponentName(context.packageName, WR_COMPANION_SERVICE_CLASS_NAME)
            val nlsName = ComponentName(context.packageName, NOTIFICATION_BRIDGE_CLASS_NAME)
            val pm = context.packageManager

            // The order matters: a disabled companion service stops recovery first, and then an
            // already enabled listener needs no change.
            if (!isComponentEnabled(context, wrCompanionServiceName)) {
                Log.i(TAG, "recoveryNLSComponent - CompanionService in disable state")
                return
            } else if (isComponentEnabled(context, nlsName)) {
                Log.i(TAG, "recoveryNLSComponent - NLS Already in enable state")
                return
            }

            Log.i(TAG, "recoveryNLSComponent - Let's make NLS component available again.")

            // Disabling and then enabling toggles the listener component, and DONT_KILL_APP keeps
            // either change from killing the app process.
            pm.setComponentEnabledSetting(
                nlsName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                nlsName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
            // Errors are only logged, so the caller goes on with its check as if recovery had run.
            Log.w(TAG, "checkNLSEnableState - " + e.message)
        }
    }
}
