/*
 * Turns numeric PackageEvent types into ConnectionHandler calls. The instance registers itself
 * with the default EventBus when it is built and handles each event on a background thread.
 * Install start and finish pass only the package name. Removal, data clearing and plugin update
 * pass the whole Intent, which is null if the poster left it out.
 */
package com.samsung.android.companionservice.connection.bluetooth.eventhandler

import com.samsung.android.companionservice.connection.bluetooth.ConnectionHandler
import com.samsung.android.companionservice.connection.bluetooth.define.event.PackageEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PackageEventHandler(private val connectionHandler: ConnectionHandler) {
    init {
        CMLog.enter(TAG, "init")
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPackageEvent(packageEvent: PackageEvent) {
        // The logged action is the numeric type, for example 3 for PACKAGE_REMOVED.
        CMLog.d(TAG, "onPackageEvent", "action: ${packageEvent.type}")
        val packageName = packageEvent.packageName
        val intent = packageEvent.intent
        // Types outside 1 to 5 reach the empty else branch and are ignored without further
        // logging.
        when (packageEvent.type) {
            PackageEvent.PACKAGE_INSTALL_STARTED -> {
                connectionHandler.onPackageInstallStarted(packageName)
            }
            PackageEvent.PACKAGE_INSTALL_FINISHED -> {
                connectionHandler.onPackageInstallFinished(packageName)
            }
            PackageEvent.PACKAGE_REMOVED -> {
                connectionHandler.onActionPackageRemoved(intent)
            }
            PackageEvent.PACKAGE_DATA_REMOVED -> {
                connectionHandler.onActionPackageDataCleared(intent)
            }
            PackageEvent.PLUGIN_UPDATE_FINISHED_FROM_GW -> {
                connectionHandler.requestConnectionAfterPluginUpdate(intent)
            }
            else -> {
            }
        }
    }

    /**
     * This handler keeps TAG in its companion object, unlike the top-level TAG of the other
     * handlers, and init already reads it.
     */
    companion object {
        private const val TAG = "PackageEventHandler"
    }
}
