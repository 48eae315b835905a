/*
 * Watches app installs, changes and removals for one user, plus default dialer changes for the
 * system user, and posts each as a Package.MobilePackageUpdated event on the default EventBus.
 * onReceive handles the dialer broadcast first. For the package actions it needs both an action
 * and a package name from the intent's data URI, skips apps on the exclude list, and maps each
 * action to ADDED or REMOVED. registerReceiver may register this same instance under two filters.
 */
package com.samsung.android.companionservice.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.UserHandle
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.data.Package
import com.samsung.android.companionservice.notifications.utils.getPackageNameFromIntentData
import com.samsung.android.companionservice.notifications.utils.isAppUpdating
import com.samsung.android.companionservice.notifications.utils.emptyIfNull
import com.samsung.android.companionservice.notifications.utils.registerReceiverAsUser
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.notifications.getApplicationInfo
import org.greenrobot.eventbus.EventBus

internal class NotificationPackageReceiver(
    private val context: Context,
    private val userId: Int
) : BroadcastReceiver(), NotificationBaseReceiver {

    private val TAG = "NotificationPackageReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action.emptyIfNull()
        // The dialer broadcast carries the new package in an extra rather than a package URI. For
        // that reason it is handled and returned from before the data URI is read. It is always
        // posted with user id 0, and an empty extra posts nothing.
        if (action == "android.telecom.action.DEFAULT_DIALER_CHANGED") {
            val changedDefaultDialerPackage = intent.getStringExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME").emptyIfNull()
            if (changedDefaultDialerPackage.isNotEmpty()) {
                NSLog.d(TAG, "onReceived", "action: $action, $changedDefaultDialerPackage")
                val eventData = Package.MobilePackageUpdated(Package.PackageUpdatedType.CHANGED_DEFAULT_DIALER, 0, changedDefaultDialerPackage)
                EventBus.getDefault().post(eventData)
            }
            return
        }

        val packageName = getPackageNameFromIntentData(intent.data)

        // If either the action or the package name is empty, the broadcast is ignored without a
        // log.
        if (action.isNotEmpty() && packageName.isNotEmpty()) {
            NSLog.d(TAG, "onReceive", "action: $action, userId: $userId, packageName: $packageName")

            // Excluded apps are dropped before any event is posted, whatever the action.
            if (PredefinedPackage.ExcludeApps.isExcludeApp(packageName)) {
                NSLog.w(TAG, "onReceive", "$packageName is exclude app.")
                return
            }

            when (action) {
                "android.intent.action.PACKAGE_ADDED" -> {
                    val eventData = Package.MobilePackageUpdated(Package.PackageUpdatedType.ADDED, userId, packageName)
                    EventBus.getDefault().post(eventData)
                }
                "android.intent.action.PACKAGE_CHANGED" -> {
                    // The current state is looked up for this receiver's user. An enabled app is
                    // reported as ADDED and a disabled one as REMOVED, so a user disabling an app
                    // in settings produces REMOVED.
                    val appInfo = context.getApplicationInfo(userId, packageName)
                    if (appInfo != null) {
                        NSLog.w(TAG, "onReceive", "ACTION_PACKAGE_CHANGED / [$packageName|$userId|E:${appInfo.enabled}]")
                        val packageUpdatedType = if (appInfo.enabled) {
                            Package.PackageUpdatedType.ADDED
                        } else {
                            Package.PackageUpdatedType.REMOVED
                        }
                        val eventData = Package.MobilePackageUpdated(packageUpdatedType, userId, packageName, false)
                        EventBus.getDefault().post(eventData)
                    } else {
                        NSLog.w(
                            TAG, "onReceive",
                            "ACTION_PACKAGE_CHANGED / " +
                                    "[$packageName|$userId] is not available. Remove."
                        )
                        // An app whose info cannot be found for this user is treated as removed.
                        val eventData = Package.MobilePackageUpdated(Package.PackageUpdatedType.REMOVED, userId, packageName, false)
                        EventBus.getDefault().post(eventData)
                    }
                }
                "android.intent.action.PACKAGE_REMOVED" -> {
                    // No event is posted for a removal that isAppUpdating reports as part of an
                    // update, so the app is not announced as removed while it is being updated.
                    if (isAppUpdating(intent)) {
                        NSLog.w(TAG, "onReceive", "$packageName is updating now.")
                        return
                    }
                    val eventData = Package.MobilePackageUpdated(Package.PackageUpdatedType.REMOVED, userId, packageName)
                    EventBus.getDefault().post(eventData)
                }
            }
        }
    }

    override fun registerReceiver(userHandle: UserHandle?) {
        NSLog.d(TAG, "registerReceiver", "userId: $userId")

        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry a package URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package")

        registerReceiverAsUser(context, this, userHandle, userId, intentFilter)
        // The default dialer change is only listened to for the system user
        if (userId == 0) {
            val intentFilter1 = IntentFilter("android.telecom.action.DEFAULT_DIALER_CHANGED")
            // The dialer filter is registered with a null handle and user 0, whatever handle was
            // passed in.
            registerReceiverAsUser(context, this, null, 0, intentFilter1)
        }
    }

    override fun unregisterReceiver() {
        NSLog.d(TAG, "unregisterReceiver", "userId: $userId")
        // As with the other receivers, this must follow a successful registerReceiver on the same
        // context.
        context.unregisterReceiver(this)
    }
}
