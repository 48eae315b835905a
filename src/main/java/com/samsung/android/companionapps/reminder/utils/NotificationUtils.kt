/*
 * Answers notification questions about the reminder package: its channel list, fetched through
 * hidden notification-manager methods, and whether the reminder app is enabled on a connected
 * device, asked through the companion service binder.
 */
package com.samsung.android.companionapps.reminder.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.RemoteException

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object NotificationUtils {
    const val TAG = "NotificationUtils"
    fun getReminderNotificationChannels(context: Context): List<NotificationChannel>? {
        // Returns null, not an empty list, when do-not-disturb sync is unsupported.
        if (!SharedCommonUtils.isSupportSyncDoNotDisturb(context)) {
            return null
        }
        // The notification service and its channel query are hidden APIs, reached by reflection
        val iNotificationManager = NotificationManager::class.java.getMethod("getService").invoke(null)
        val getNotificationChannelsForPackageParams =
            iNotificationManager.javaClass.getMethod("getNotificationChannelsForPackage",
                String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        // Throws NameNotFoundException when the package is not installed, and that propagates to
        // the caller.
        val applicationInfo: ApplicationInfo =
            context.packageManager.getApplicationInfo("com.samsung.android.app.reminder", 0)
        // Package name and uid both come from the same application info, so they always match.
        val parceledListSlice =
            getNotificationChannelsForPackageParams.invoke(iNotificationManager, applicationInfo.packageName,
                applicationInfo.uid,
                false)
        // The hidden call returns a list wrapper whose getList yields the channels.
        val getChannelsMethod = parceledListSlice.javaClass.getMethod("getList")
        return getChannelsMethod.invoke(parceledListSlice) as ArrayList<NotificationChannel>
    }
    @Throws(RemoteException::class)
    fun isReminderNotificationEnabled(deviceNodeId: String, defaultValue: Boolean): Boolean {
        // Kept when no binder is available, for example while the service is still connecting.
        var isEnabled = defaultValue
        val companionServiceBinder = CompanionServiceManager.getServiceBinder()
        if (companionServiceBinder != null) {
            isEnabled = companionServiceBinder.isAppEnabled(
                deviceNodeId, 0, "com.samsung.android.app.reminder")
        }
        Logger.i(TAG, "[isReminderNotificationEnabled] $isEnabled")
        return isEnabled
    }
}
