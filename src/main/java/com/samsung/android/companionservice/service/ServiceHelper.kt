/*
 * Manages the ongoing notification and the ForegroundService used while the app lacks notification
 * listener access. startService() checks that access, and startWatchForegroundService() goes
 * straight to showNotification(). showNotification() starts ForegroundService when access is
 * missing; otherwise, on devices where isSamsungDevice() is false, it posts a persistent
 * notification that opens the listener settings. Once access is granted,
 * startServiceAfterNotiPermission() stops ForegroundService through cancelNotification().
 * startForeground() expects a Service as its context and builds its notification on the
 * OTHER_NOTIFICATIONS channel that createNotificationChannel() sets up.
 */
package com.samsung.android.companionservice.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper
import com.samsung.android.companionservice.R
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant
import com.samsung.android.plugin.sharedlib.notification.NotificationPermissionUtil

object ServiceHelper {
    private const val TAG = "HM::ServiceHelper"
    /**
     * The same id is used for both the posted notification and the foreground-service
     * notification.
     */
    val NOTIFICATION_ID = 2102

    private fun cancelNotification(context: Context) {
        try {
            // Stops ForegroundService only when it is running in the foreground; any failure from
            // the lookup or the stop is logged and swallowed.
            if (isServiceRunningInForeground(context, ForegroundService::class.java)) {
                val stopIntent = Intent(context, ForegroundService::class.java)
                context.stopService(stopIntent)
            }
        } catch (e: Exception) {
            Log.w(TAG, "cancelNotification - $e")
        }
    }

    private fun createOtherNotificationChannel(context: Context) {
        Log.i(TAG, "createOtherNotificationChannel()")
        val notificationName: String = context.getString(R.string.sbn_notification_allow)
        // The channel name is built by filling a fixed app name into the string resource's format
        // placeholder.
        val notificationNameString = String.format(notificationName, "Galaxy Watch5 Manager")
        val notificationDescription: String =
            context.getString(R.string.sbn_notification_allow_desc)

        val otherNoti = NotificationChannel(
            ChannelConstant.OTHER_NOTIFICATIONS, notificationNameString,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        otherNoti.description = notificationDescription
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(otherNoti)
    }

    private fun isRunningNotificationListener(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if ("com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService".equals(service.service.className)
            ) {
                Log.d(
                    TAG,
                    "isRunningNotificationListener foreground service :" + service.service.className
                )
                return true
            }
        }
        Log.d(TAG, "isRunningNotificationListener : false")
        return false
    }

    private fun makeAllowNotification(context: Context) {
        Log.d(TAG, "makeAllowNotification")
        val notificationName: String = context.getString(R.string.sbn_notification_allow)
        val notificationNameString = String.format(notificationName, "Galaxy Watch5 Manager")
        val notificationDescription: String =
            context.getString(R.string.sbn_notification_allow_desc)

        val builder = getNotification(context, notificationNameString, notificationDescription)
        val notification = builder.build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under NOTIFICATION_ID replaces any earlier notification with that id instead of
        // adding a second one.
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun showNotification(context: Context) {
        try {
            // Without listener access, ForegroundService is started in the foreground; with
            // access, the notification is posted only when isSamsungDevice() is false.
            if (!hasNotificationPermission(context)) {
                val stopIntent = Intent(context, ForegroundService::class.java)
                context.startForegroundService(stopIntent)
            } else if (!isSamsungDevice()) {
                makeAllowNotification(context)
            }
        } catch (e: Exception) {
            Log.w(TAG, "showNotification - $e")
            makeAllowNotification(context)
        }
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Log.d(TAG, "areNotificationsEnabled() :" + manager.areNotificationsEnabled())
        return manager.areNotificationsEnabled()
    }

    fun canShowNotification(context: Context): Boolean {
        // True only when listener access is missing, the channel importance is not IMPORTANCE_NONE
        // (0) and app notifications are on; for example, a missing channel gives importance 0 and
        // so the result is false.
        return (!hasNotificationPermission(context) && getHostManagerNotificationImportance(context) != 0 && areNotificationsEnabled(context))
    }

    fun createNotificationChannel(context: Context) {
        createOtherNotificationChannel(context)
    }

    fun getHostManagerNotificationImportance(context: Context): Int {
        // Stays IMPORTANCE_NONE if anything below throws, including when the channel does not
        // exist and reading importance from the null channel fails.
        var importance = NotificationManager.IMPORTANCE_NONE
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val channel =
                notificationManager!!.getNotificationChannel(ChannelConstant.OTHER_NOTIFICATIONS)
            Log.d(TAG, "Importance : " + channel.importance)
            importance = channel.importance
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return importance
    }

    fun getNotification(context: Context, title: String, body: String): Notification.Builder {
        val builder = Notification.Builder(context)
        val intent =
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
        // each call; FLAG_IMMUTABLE stops fill-in changes when it is sent.
        val contentIntent = PendingIntent.getActivity(
            context, 1, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.notify_gw_appicon)
            .setColor(ContextCompat.getColor(context, R.color.notification_app_icon_base_color))
            .setContentIntent(contentIntent)
            .setOngoing(true)
        val bigTextStyle = Notification.BigTextStyle()
        bigTextStyle.bigText(body)
        builder.setStyle(bigTextStyle)
        // The channel must match the one created in createOtherNotificationChannel() for the
        // notification to appear.
        builder.setChannelId(ChannelConstant.OTHER_NOTIFICATIONS)
        return builder
    }

    fun hasNotificationPermission(context: Context): Boolean {
        // Access is decided from the list of packages currently enabled as notification listeners.
        return NotificationPermissionUtil.hasNotificationAccessPermission(
            context,
            NotificationManagerCompat.getEnabledListenerPackages(context)
        )
    }

    fun isSamsungDevice(): Boolean {
        // Models matched by isSamsungGEDModel() count as not matching even when the manufacturer
        // string matches.
        if (isSamsungGEDModel()) {
            return false
        }
        return Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)
    }

    fun isSamsungGEDModel(): Boolean {
        val myModelName = Build.MODEL
        // Plain case-sensitive substring checks against two fixed model strings.
        if (myModelName != null && (myModelName.contains("SM-G900FG", ignoreCase = false) || myModelName.contains(
                "GT-I9505G",
                ignoreCase = false
            ))
        ) {
            Log.d("JDOE", "SamsungGEDModel : $myModelName")
            return true
        }
        return false
    }

    fun isServiceRunningInForeground(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            // Needs both a class-name match and foreground state; a running background instance
            // gives false.
            if (serviceClass.name.equals(service.service.className) && service.foreground) {
                Log.d(
                    TAG,
                    "foreground service :" + service.service.className
                )
                return true
            }
        }
        return false
    }

    fun startForeground(context: Context) {
        // When canShowNotification() is false, this bare builder is used with only the channel id
        // set below.
        var builder = Notification.Builder(context)
        if (canShowNotification(context)) {
            val notificationName: String =
                context.getString(R.string.sbn_notification_allow)
            val notificationNameString = String.format(notificationName, "Galaxy Watch5 Manager")
            val notificationDescription: String =
                context.getString(R.string.sbn_notification_allow_desc)
            builder = getNotification(context, notificationNameString, notificationDescription)
        }
        val sdkInt = Build.VERSION.SDK_INT
        var notification: Notification?

        builder.setChannelId(ChannelConstant.OTHER_NOTIFICATIONS)
        // Building, the Service cast and the start all sit in this try, so a non-Service context
        // or a start failure is only printed and nothing is started.
        try {
            notification = builder.build()
            // Versions newer than API 33 go through ForegroundServiceHelper; older versions call
            // Service.startForeground directly, and both use NOTIFICATION_ID.
            if (sdkInt > Build.VERSION_CODES.TIRAMISU) {
                ForegroundServiceHelper.startForegroundService(
                    context as Service,
                    NOTIFICATION_ID,
                    notification
                )
            } else {
                (context as Service).startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startService(context: Context, intent: Intent?): ComponentName? {
        if (intent != null) {
            // Without listener access, the channel is created and the prompt shown before the
            // service starts.
            if (!hasNotificationPermission(context)) {
                Log.d(TAG, "Notification Access Permission off")
                createNotificationChannel(context)
                showNotification(context)
            }
            try {
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The intent's component is returned even if startService() threw, since that error is
            // only printed.
            return intent.component
        }
        Log.d(TAG, "intent is null")
        return null
    }

    fun startServiceAfterNotiPermission(context: Context) {
        Log.d(TAG, "startServiceAfterNotiPermission")
        // Granted access stops ForegroundService; otherwise the prompt is shown again.
        if (hasNotificationPermission(context)) {
            // to remove foreground service notification
            cancelNotification(context)
        } else {
            showNotification(context)
        }
    }

    fun startWatchForegroundService(context: Context) {
        Log.d(TAG, "startWatchForegroundService")
        // No access check here; showNotification() decides between starting ForegroundService and
        // posting the notification.
        showNotification(context)
    }

    fun stopWatchForegroundService(context: Context) {
        Log.d(TAG, "stopWatchForegroundService")
        cancelNotification(context)
    }
}
