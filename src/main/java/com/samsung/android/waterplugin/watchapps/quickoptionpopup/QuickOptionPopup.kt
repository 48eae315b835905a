package com.samsung.android.waterplugin.watchapps.quickoptionpopup

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler
import com.samsung.android.waterplugin.watchapps.helper.UninstallDialog

/**
 * The confirmation that the quick options lead to: mode 1 uninstalls [appModel] from the watch
 * (through [UninstallDialog]), mode 2 removes [folder] from the apps screen, its apps staying on
 * the screen in its place.
 */
class QuickOptionPopup(val activity: Activity, val watchAppsHandler: WatchAppsHandler, val deviceId: String) {
    /** Holds the uninstall dialog while it is shown. */
    class DialogHelper {
        var dialog: Dialog? = null
    }

    @JvmField
    var mode = 0

    @JvmField
    var appModel: WatchAppModel? = null

    var folder: WatchAppFolderUIModel? = null

    /** The folder removal question. */
    val optionView: AlertDialog = AlertDialog.Builder(activity).create()

    val dialogHelper = DialogHelper()

    fun show() {
        WALog.d("QuickOptionPopup", "[show] mode: $mode")
        when (mode) {
            1 -> {
                val dialog = UninstallDialog(activity, appModel, ArrayList(), deviceId)
                dialog.watchAppsHandler = watchAppsHandler
                dialog.setOnDismissListener { onClosed() }
                dialogHelper.dialog = dialog
                dialog.show()
            }
            2 -> {
                val removed = folder ?: return
                optionView.setMessage(removed.folderName)
                optionView.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.remove)) { _, _ -> removeFolder(removed) }
                optionView.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                optionView.setOnDismissListener { onClosed() }
                optionView.show()
            }
        }
    }

    /** Shows the confirmation for the mode and item set last. */
    fun update() {
        show()
    }

    private fun removeFolder(removed: WatchAppFolderUIModel) {
        val list = watchAppsHandler.activity.appFolderList
        val index = list.indexOf(removed)
        if (index < 0) {
            return
        }
        list.removeAt(index)
        // Each app of the folder takes a row of its own where the folder was.
        removed.items.orEmpty().reversed().forEach {
            list.add(index, WatchAppFolderUIModel(false, listOf(it), it.appName, null, null))
        }
        watchAppsHandler.activity.reorderState.pendingChanges = true
        watchAppsHandler.refreshAppList()
    }

    private fun onClosed() {
        watchAppsHandler.appsState.actionEnabled = true
    }
}
