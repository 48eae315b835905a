/*
 * Builds a dialog that lists permissions and offers to open this app's page in the system
 * settings. showPermissionDialogBox turns each permission name into an item, using its group's
 * label and icon, or else its own, or else only the last dotted segment of its name. The positive
 * button opens the settings page, and the negative button or a cancel reports permissionDenied.
 * The companion's static click handlers repeat these paths for other buttons. Note that
 * permissionGranted only means the settings page started, not that the user allowed anything.
 */
package com.samsung.android.waterplugin.permission

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ListView
import com.samsung.android.heartplugin.R

/**
 * The dialog for permissions that the system will no longer ask for: it lists the permissions
 * (by their groups' names and icons) and sends the user to this app's page in the phone's
 * settings to allow them. Settings reports permissionGranted to the callback, cancel
 * permissionDenied.
 */
class PermissionHelper(private val callback: PermissionInterface, private val context: Context?) {
    private var dialog: AlertDialog? = null

    fun showPermissionDialogBox(permissions: ArrayList<String>) {
        // Without a context no dialog appears and the callback is never called.
        val ctx = context ?: return
        // LinkedHashSet keeps the permissions in their input order. Whether equal entries merge
        // depends on how PermissionItem defines equality.
        val items = LinkedHashSet<PermissionItem>()
        permissions.forEach { items.add(toItem(ctx, it)) }
        val list = ListView(ctx).apply { adapter = PermissionListAdapter(ctx, ArrayList(items)) }
        val appName = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        // Any dialog still showing from an earlier call is closed, so repeated calls do not stack
        // dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(ctx)
            .setMessage(ctx.getString(R.string.permission_popup_message, appName))
            .setView(list)
            .setPositiveButton(R.string.settings) { _, _ -> openAppSettings(ctx) }
            .setNegativeButton(R.string.cancel) { _, _ -> callback.permissionDenied() }
            .setOnCancelListener { callback.permissionDenied() }
            .show()
    }

    private fun toItem(context: Context, permission: String): PermissionItem {
        val pm = context.packageManager
        return try {
            val info = pm.getPermissionInfo(permission, 0)
            // A permission with no group, or with no group info found, falls back to its own icon
            // and label.
            val group = info.group?.let { pm.getPermissionGroupInfo(it, 0) }
            if (group != null) {
                PermissionItem(group.loadIcon(pm), group.loadLabel(pm).toString(), null)
            } else {
                PermissionItem(info.loadIcon(pm), info.loadLabel(pm).toString(), null)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown permission shows only the text after its last dot, for example
            // "android.permission.CAMERA" becomes "CAMERA", with no icon.
            PermissionItem(permission.substringAfterLast('.'))
        }
    }

    private fun openAppSettings(context: Context) {
        // NEW_TASK is added because the context may not be an activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            // Reported as soon as the settings page starts.
            callback.permissionGranted()
        } catch (e: Exception) {
            // For example, no activity can handle the settings intent; the user is then treated as
            // having refused.
            Log.e(TAG, "openAppSettings: ${e.message}")
            callback.permissionDenied()
        }
    }

    companion object {
        private const val TAG = "PermissionHelper"

        /** The dialog's settings button. */
        @JvmStatic
        fun onPrimaryButtonClick(helper: PermissionHelper, view: View) {
            // Uses the dialog stored by showPermissionDialogBox, whereas the DialogButtonClick
            // variants dismiss the dialog passed to them.
            helper.dialog?.dismiss()
            helper.context?.let { helper.openAppSettings(it) }
        }

        /** The dialog's cancel button. */
        @JvmStatic
        fun onSecondaryButtonClick(helper: PermissionHelper, view: View) {
            helper.dialog?.dismiss()
            helper.callback.permissionDenied()
        }

        @JvmStatic
        fun onPrimaryDialogButtonClick(dialog: AlertDialog, helper: PermissionHelper, view: View) {
            dialog.dismiss()
            helper.context?.let { helper.openAppSettings(it) }
        }

        @JvmStatic
        fun onSecondaryDialogButtonClick(dialog: AlertDialog, helper: PermissionHelper, view: View) {
            dialog.dismiss()
            helper.callback.permissionDenied()
        }

        @JvmStatic
        fun onTertiaryDialogButtonClick(dialog: AlertDialog, helper: PermissionHelper, view: View) {
            // The tertiary and other buttons only dismiss the dialog and report nothing to the
            // callback.
            dialog.dismiss()
        }

        @JvmStatic
        fun onOtherDialogButtonClick(dialog: AlertDialog, helper: PermissionHelper, view: View) {
            dialog.dismiss()
        }
    }
}
