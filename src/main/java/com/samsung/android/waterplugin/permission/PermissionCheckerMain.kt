/*
 * Builds the set of runtime permissions the plugin checks, based on API level and device. It also
 * supplies the base checker with logging and a guide dialog for denied permissions. The init block
 * fills the inherited checkPermissionMap, and the overridden hooks send logs to the host manager.
 * The dialog's buttons route through PermissionCheckerClickListener into the companion handlers.
 * The dialog is held in mPermissionGuideDialog, which both handlers dismiss before acting.
 */
package com.samsung.android.waterplugin.permission

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.permission.PermissionCheckerBase
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient

class PermissionCheckerMain(
    listener: PermissionCheckerBase.PermissionCheckListener?,
    activity: FragmentActivity?
) :
    PermissionCheckerBase(listener, activity) {
    /**
     * Kept so that a new request while the dialog is showing is ignored, and so the click handlers
     * can dismiss it.
     */
    private var mPermissionGuideDialog: AlertDialog? = null

    init {
        // Each added entry starts at -1. Worked case: on API 32 the map gains BLUETOOTH_SCAN,
        // BLUETOOTH_CONNECT and ACCESS_FINE_LOCATION; on API 33 and above NEARBY_WIFI_DEVICES
        // takes the place of the location permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermissionMap[Manifest.permission.BLUETOOTH_SCAN] = -1
            checkPermissionMap[Manifest.permission.BLUETOOTH_CONNECT] = -1
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionMap[Manifest.permission.NEARBY_WIFI_DEVICES] = -1
        } else {
            checkPermissionMap[Manifest.permission.ACCESS_FINE_LOCATION] = -1
        }
        // Phone-state permissions are added only when the shared device check returns false, and
        // READ_PHONE_NUMBERS also needs API 30 or higher.
        if (!SharedCommonUtils.isSamsungDevice()) {
            checkPermissionMap[Manifest.permission.READ_PHONE_STATE] = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                checkPermissionMap[Manifest.permission.READ_PHONE_NUMBERS] = -1
            }
        }

        // Post Notification permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionMap[Manifest.permission.POST_NOTIFICATIONS] = -1
        }
    }

    override fun logger(tag: String, method: String, message: String) {
        // Joins method and message with a hyphen, so method "check" with message "ok" is logged as
        // "check-ok".
        CompanionServiceClient.getInstance()
            .logToHostManager(tag, "$method-$message")
    }

    override fun showPermissionDialogBox(deniedPermissions: Set<String>) {
        // Returns early while a guide dialog is already visible, so repeated denials do not stack
        // dialogs.
        if (mPermissionGuideDialog != null && mPermissionGuideDialog!!.isShowing) {
            return
        }
        val customView = getPopupItemView(deniedPermissions)
        CompanionServiceClient.getInstance().logToHostManager(
            TAG,
            "showPermissionDialogBox-view $customView"
        )
        val currentActivity = activity
        // Without a view or an activity no dialog can be built, so the denial goes straight to the
        // listener instead of leaving it waiting.
        if (customView == null || currentActivity == null) {
            CompanionServiceClient.getInstance().logToHostManager(
                TAG,
                "showPermissionDialogBox-couldn't show the permission dialog by some reason"
            )
            listener?.permissionDenied()
            return
        }
        // Cancel uses kind 0 and Settings uses kind 1. Turning off both cancel and outside-touch
        // cancel leaves the two buttons as the user's only way to close it.
        mPermissionGuideDialog = AlertDialog.Builder(currentActivity, R.style.myDialogTheme)
            .setNegativeButton(
                R.string.cancel,
                PermissionCheckerClickListener(this, 0)
            )
            .setPositiveButton(
                R.string.settings,
                PermissionCheckerClickListener(this, 1)
            )
            .setView(customView)
            .setCancelable(false).create()
        if (mPermissionGuideDialog != null) {
            mPermissionGuideDialog!!.setCanceledOnTouchOutside(false)
        }
        mPermissionGuideDialog?.show()
    }

    companion object {
        /** The permission dialog's Cancel (PermissionCheckerClickListener kind 0): permission denied. */
        @JvmStatic
        fun onPrimaryDialogClick(checker: PermissionCheckerMain, dialogInterface: DialogInterface?, which: Int) {
            with(checker) {
                CompanionServiceClient.getInstance().logToHostManager(
                    TAG,
                    "showPermissionDialogBox-Clicked cancel on permission dialog ..."
                )
                mPermissionGuideDialog?.dismiss()
                listener?.permissionDenied()
            }
        }

        /** The permission dialog's Settings (any other kind): the app's permission settings open. */
        @JvmStatic
        fun onSecondaryDialogClick(checker: PermissionCheckerMain, dialogInterface: DialogInterface?, which: Int) {
            // Unlike Cancel, this path makes no listener callback.
            with(checker) {
                mPermissionGuideDialog?.dismiss()
                startManagePermissionsActivity()
            }
        }
    }
}
