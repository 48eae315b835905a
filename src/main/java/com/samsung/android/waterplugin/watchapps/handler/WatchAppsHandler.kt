package com.samsung.android.waterplugin.watchapps.handler

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenHelper
import com.samsung.android.waterplugin.watchapps.common.listener.WatchAppsObserver
import com.samsung.android.waterplugin.watchapps.quickoptionpopup.QuickOptionPopup2

/**
 * The apps screen's actions on its rows: the quick options of a long-pressed app or folder, the
 * uninstall they lead to, saving the order and names to the watch and showing the list again.
 */
class WatchAppsHandler(val activity: AppsScreenActivity) : WatchAppsObserver {
    companion object {
        private const val TAG = "WatchAppsHandler"
    }

    /** What the screen is doing now, read and set by the quick options and their listeners. */
    class AppsState {
        /** False while a confirmation (uninstall, remove folder) is up: no new quick options. */
        @JvmField
        var actionEnabled = true

        /** A folder's name changed in the quick options; the next save sends it. */
        @JvmField
        var folderUpdated = false

        @JvmField
        var isPopupShown = false
    }

    @JvmField
    val appsState = AppsState()

    @JvmField
    var screenHelper: AppsScreenHelper? = null

    /** The quick options of the row last long-pressed; null until the first long press. */
    var quickOptionPopup: QuickOptionPopup2? = null

    /** Shows the quick options of the row at [position] next to [viewHolder]. */
    fun showQuickOptionPopup(viewHolder: RecyclerView.ViewHolder, position: Int, container: Int) {
        WALog.d(TAG, "[showQuickOptionPopup] position: $position container: $container enabled: ${appsState.actionEnabled}")
        if (!appsState.actionEnabled) {
            return
        }
        val popup = quickOptionPopup ?: QuickOptionPopup2(activity, this).also { quickOptionPopup = it }
        appsState.isPopupShown = true
        popup.moveToPosition(viewHolder, position, container)
    }

    /** A changed order is sent first, so the list the watch sends back after the uninstall keeps it. */
    fun prepareUninstall() {
        WALog.d(TAG, "[prepareUninstall] pending: ${activity.reorderState.pendingChanges}")
        appsState.isPopupShown = false
        if (activity.reorderState.pendingChanges) {
            saveChanges()
        }
    }

    /** Asks the watch to uninstall [packageName]. */
    fun uninstallApp(deviceId: String, packageName: String) {
        WALog.d(TAG, "[uninstallApp] $packageName")
        CompanionServiceClient.instance.companionService?.sendAppUninstallRequest(deviceId, listOf(packageName))
    }

    /** Sends the order and folders as shown to the watch; a renamed folder counts as a change. */
    fun saveChanges() {
        if (appsState.folderUpdated) {
            activity.reorderState.pendingChanges = true
            appsState.folderUpdated = false
        }
        activity.saveChanges()
    }

    /** Shows the list again, unless quick options are open on one of its rows. */
    fun refreshAppList() {
        if (appsState.isPopupShown) {
            WALog.d(TAG, "[refreshAppList] skipped: quick options are shown")
            return
        }
        activity.refreshApps()
    }
}
