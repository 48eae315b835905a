/*
 * Turns watch app events into EventBus posts for the notification code. registerReceiver hands the
 * handler and this listener to WatchAppsCompanionLinker, which then calls back on installs,
 * removals and app list updates. Installs pass through the gateway availability check and a watch
 * OS version check. Removals pass only when complete. Each event that passes becomes a
 * Package.WatchPackageUpdated post, and any list update becomes an Apps.AppsChanged post.
 */
package com.samsung.android.companionservice.notifications.receiver

import android.os.UserHandle
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.notifications.define.data.Apps
import com.samsung.android.companionservice.notifications.define.data.Package
import com.samsung.android.companionservice.notifications.model.apps.utils.isWatchOSVersionOverTarget
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler
import com.samsung.android.plugin.sharedlib.settings.util.android.thread.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NotificationWatchPackageReceiver : NotificationBaseReceiver, WatchAppsEventListener {
    private val TAG = "NotificationWatchPackageReceiver"

    private val mWatchAppsEventHandler = WatchAppsEventHandler()

    /**
     * Returns false for a null or empty device id or package name. Otherwise it returns true
     * unless the installed app info marks notification permission as unchangeable. Missing app
     * info is logged and counts as changeable, so an app the linker doesn't know about counts as
     * available.
     */
    private fun isWatchAppAvailableOnGW(deviceId: String?, packageName: String?): Boolean {
        if (deviceId.isNullOrEmpty() || packageName.isNullOrEmpty()) {
            NSLog.d(
                TAG,
                "isWatchAppAvailableOnGW",
                "deviceId Empty ? ${deviceId.isNullOrEmpty()} | packageName empty ? ${packageName.isNullOrEmpty()}"
            )
            return false
        }

        val appInfo = WatchAppsCompanionLinker.getInstalledAppInfo(deviceId, packageName)
        val isNotiPermissionUnchangeable = appInfo?.isNotiPermissionUnchangeable ?: run {
            NSLog.d(TAG, "$packageName Info null")
            false
        }
        return !(isNotiPermissionUnchangeable)
    }

    override fun onCompletedAppInstallation(nodeId: String?, installedApp: WatchAppModel?) {
        // The listener interface allows nulls; an event without a node or an app carries nothing.
        if (nodeId == null || installedApp == null) return
        // Availability is checked against the currently activated device id, not the event's
        // nodeId.
        val canShowOnGW =
            isWatchAppAvailableOnGW(ConnectionCompanionLinker.getActivatedDeviceId(), installedApp.packageName)
        NSLog.d(
            TAG,
            "onCompletedAppInstallation",
            "nodeId: $nodeId, packageName: ${installedApp.packageName}, canShowOnGW : $canShowOnGW"
        )

        // The event is dropped only when the watch OS is not over 4.0 and the app can't show on
        // the gateway. On newer watches every install is posted.
        if (!isWatchOSVersionOverTarget(4.0f) && !canShowOnGW) return

        EventBus.getDefault().post(
            Package.WatchPackageUpdated(
                nodeId,
                Package.PackageUpdatedType.ADDED,
                installedApp,
            )
        )
    }

    override fun onCompletedAppRemoval(nodeId: String?, packageName: String?, isCompleted: Boolean) {
        if (nodeId == null || packageName == null) return
        NSLog.d(
            TAG,
            "onCompletedAppRemoval",
            "nodeId: $nodeId, packageName: $packageName, isCompleted: $isCompleted"
        )
        // An unfinished removal posts nothing.
        if (!isCompleted) return

        EventBus.getDefault().post(
            Package.WatchPackageUpdated(
                nodeId,
                Package.PackageUpdatedType.REMOVED,
                packageName,
            )
        )
    }

    override fun onWatchAppsListUpdated(deviceId: String?, appsList: List<WatchAppModel>?) {
        NSLog.enter(TAG, "onWatchAppsListUpdated")

        // Post off the main thread
        if (isMainThread()) {
            // EventBus runs posting-mode subscribers on the caller's thread, so a new IO coroutine
            // keeps that work off the main thread. The scope is new for each call and is not
            // cancelled here.
            CoroutineScope(Dispatchers.IO).launch {
                EventBus.getDefault().post(Apps.AppsChanged(Apps.AppsChangedType.WATCH_LOCALE_CHANGED))
            }
            return
        }

        EventBus.getDefault().post(Apps.AppsChanged(Apps.AppsChangedType.WATCH_LOCALE_CHANGED))
    }

    override fun registerReceiver(userHandle: UserHandle?) {
        NSLog.enter(TAG, "registerReceiver")

        WatchAppsCompanionLinker.registerWatchAppsEventListener(mWatchAppsEventHandler, this)
    }

    override fun unregisterReceiver() {
        NSLog.enter(TAG, "unregisterReceiver")

        // Unregistering is keyed by the handler object, so it must be the same instance passed at
        // registration.
        WatchAppsCompanionLinker.unregisterWatchAppsEventListener(mWatchAppsEventHandler)
    }
}
