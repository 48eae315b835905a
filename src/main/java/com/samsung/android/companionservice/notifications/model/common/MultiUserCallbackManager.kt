/*
 * Watches app installs and removals across user profiles through a LauncherApps callback and posts
 * each valid event as a Package.MobilePackageUpdated on the default EventBus. The constructor gets
 * the LauncherApps service and registers the callback right away. The owner must call
 * unregisterLauncherCallback to stop the callbacks. Change, unavailable and available events reach
 * empty overrides and are dropped.
 */
package com.samsung.android.companionservice.notifications.model.common

import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.android.companionservice.notifications.define.data.Package
import com.samsung.android.numbersync.common.NSLog
import org.greenrobot.eventbus.EventBus

class MultiUserCallbackManager(private val context: Context) {
    val TAG = "MultiUserCallbackManager"

    private val launcherAppsCallback: LauncherApps.Callback =
        object : LauncherApps.Callback() {
            override fun onPackageRemoved(packageName: String?, user: UserHandle?) {
                NSLog.d(TAG, "onPackageRemoved", "packageName : $packageName / user : $user")
                // Removal needs a non-null user and a non-empty name. Addition, below, uses
                // isNotBlank instead, so a name of only spaces passes here but not there.
                if (packageName != null && packageName.isNotEmpty() && user != null) {
                    // The UserHandle's hashCode is what subscribers receive as the user id.
                    val userId = user.hashCode()
                    EventBus.getDefault().post(Package.MobilePackageUpdated(Package.PackageUpdatedType.REMOVED, userId, packageName))
                }
            }

            override fun onPackageAdded(packageName: String?, user: UserHandle?) {
                NSLog.d(TAG, "onPackageAdded", "packageName : $packageName / user : $user")
                if (packageName != null && packageName.isNotBlank() && user != null) {
                    val userId = user.hashCode()
                    EventBus.getDefault().post(Package.MobilePackageUpdated(Package.PackageUpdatedType.ADDED, userId, packageName))
                }
            }

            override fun onPackageChanged(packageName: String?, user: UserHandle?) {
            }

            override fun onPackagesUnavailable(packageNames: Array<out String>?, user: UserHandle?, replacing: Boolean) {
            }

            override fun onPackagesAvailable(packageNames: Array<out String>?, user: UserHandle?, replacing: Boolean) {
            }
        }

    private var launcherApps: LauncherApps? = null

    init {
        // The cast throws if the service lookup fails, so construction fails rather than leaving
        // launcherApps null.
        launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        registerLauncherCallback()
    }


    private fun registerLauncherCallback() {
        launcherApps?.let {
            it.registerCallback(launcherAppsCallback)
        }
    }

    fun unregisterLauncherCallback() {
        launcherApps?.let {
            it.unregisterCallback(launcherAppsCallback)
        }
    }
}
