/*
 * Chooses the runtime permissions requested during setup and turns the user's answers into one of
 * three listener outcomes. The constructor puts every wanted permission into the inherited
 * checkPermissionMap, marked denied and chosen by API level, and records a mandatory subset.
 * onPermissionResult reports granted when nothing was refused. Otherwise
 * checkMandatoryPermissionDenied reports denied if a mandatory permission was refused and skip if
 * not. showPermissionDialogBox shows a guide dialog: its Settings button opens permission
 * management, and its Cancel button runs the same mandatory check. When no dialog can be shown,
 * the flow is skipped forward.
 */
package com.samsung.android.companionservice.permission

import android.content.DialogInterface
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.permission.PermissionCheckerBase
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class PermissionCheckerOOBE(
    listener: PermissionCheckListener,
    activity: FragmentActivity?
) : PermissionCheckerBase(listener, activity) {

    override val TAG = "PermissionCheckerOOBE"
    /**
     * Kept in a field so the button handlers, including the static onDialogClick, can dismiss the
     * dialog they belong to.
     */
    private var permissionGuideDialog: AlertDialog? = null
    /**
     * Permissions whose refusal gives permissionDenied instead of permissionCheckSkip; filled only
     * during construction.
     */
    private val mandatoryPermissions: HashSet<String> = hashSetOf()

    init {
        // Each wanted permission is entered with PERMISSION_DENIED as its starting value; the keys
        // present form the requested set.
        checkPermissionMap[android.Manifest.permission.RECEIVE_SMS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.SEND_SMS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.READ_SMS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        // This key is added only when isPermissionAvailable accepts it.
        if (isPermissionAvailable(EXTERNAL_MESSAGING_API_PERMISSION)) {
            checkPermissionMap[EXTERNAL_MESSAGING_API_PERMISSION] =
                android.content.pm.PackageManager.PERMISSION_DENIED
        }

        checkPermissionMap[android.Manifest.permission.RECEIVE_WAP_PUSH] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.RECEIVE_MMS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[READ_CELL_BROADCASTS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.READ_PHONE_STATE] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.CALL_PHONE] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.USE_SIP] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.ADD_VOICEMAIL] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        // PROCESS_OUTGOING_CALLS is listed only below API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            checkPermissionMap[android.Manifest.permission.PROCESS_OUTGOING_CALLS] =
                android.content.pm.PackageManager.PERMISSION_DENIED
        }
        checkPermissionMap[android.Manifest.permission.ANSWER_PHONE_CALLS] =
            android.content.pm.PackageManager.PERMISSION_DENIED

        // From API 33 the granular media permissions and ACCESS_MEDIA_LOCATION are listed instead
        // of WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionMap[android.Manifest.permission.READ_MEDIA_IMAGES] =
                android.content.pm.PackageManager.PERMISSION_DENIED
            checkPermissionMap[android.Manifest.permission.ACCESS_MEDIA_LOCATION] =
                android.content.pm.PackageManager.PERMISSION_DENIED
            checkPermissionMap[android.Manifest.permission.READ_MEDIA_AUDIO] =
                android.content.pm.PackageManager.PERMISSION_DENIED
            checkPermissionMap[android.Manifest.permission.READ_MEDIA_VIDEO] =
                android.content.pm.PackageManager.PERMISSION_DENIED
        } else {
            checkPermissionMap[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                android.content.pm.PackageManager.PERMISSION_DENIED
        }

        // The mandatory set depends on the level: from API 31 the two Bluetooth permissions, below
        // 31 only ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermissionMap[android.Manifest.permission.BLUETOOTH_SCAN] =
                android.content.pm.PackageManager.PERMISSION_DENIED
            checkPermissionMap[android.Manifest.permission.BLUETOOTH_CONNECT] =
                android.content.pm.PackageManager.PERMISSION_DENIED
            mandatoryPermissions.add(android.Manifest.permission.BLUETOOTH_SCAN)
            mandatoryPermissions.add(android.Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            mandatoryPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        checkPermissionMap[android.Manifest.permission.WRITE_CALENDAR] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.READ_CALENDAR] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.READ_CONTACTS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[android.Manifest.permission.WRITE_CONTACTS] =
            android.content.pm.PackageManager.PERMISSION_DENIED
        checkPermissionMap[READ_PROFILE] =
            android.content.pm.PackageManager.PERMISSION_DENIED

        checkPermissionMap[android.Manifest.permission.READ_CALL_LOG] =
            android.content.pm.PackageManager.PERMISSION_DENIED

        checkPermissionMap[android.Manifest.permission.WRITE_CALL_LOG] =
            android.content.pm.PackageManager.PERMISSION_DENIED

        // Below API 33 ACCESS_FINE_LOCATION is requested, from 33 NEARBY_WIFI_DEVICES. So below 31
        // the mandatory location entry is always in the map, while on 31 and 32 it is requested
        // but optional.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            checkPermissionMap[Manifest.permission.ACCESS_FINE_LOCATION] =
                PackageManager.PERMISSION_DENIED
        } else {
            checkPermissionMap[Manifest.permission.NEARBY_WIFI_DEVICES] =
                PackageManager.PERMISSION_DENIED
        }

        // On API 33 and up POST_NOTIFICATIONS is both requested and mandatory, which makes three
        // mandatory permissions there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionMap[Manifest.permission.POST_NOTIFICATIONS] =
                PackageManager.PERMISSION_DENIED
            mandatoryPermissions.add(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        // READ_PHONE_NUMBERS is added only on non-Samsung devices at API 30 or higher.
        if (!SharedCommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkPermissionMap[android.Manifest.permission.READ_PHONE_NUMBERS] =
                android.content.pm.PackageManager.PERMISSION_DENIED
        }

    }

    /**
     * Example on API 33: a refused set of {READ_SMS} holds no mandatory entry and gives
     * permissionCheckSkip, while {READ_SMS, BLUETOOTH_SCAN} gives permissionDenied; the loop stops
     * at the first match.
     */
    private fun checkMandatoryPermissionDenied(deniedPermissions: Set<String>) {
        var isMandatoryPermissionDenied = false
        if (mandatoryPermissions.isNotEmpty()) {
            for (permission in mandatoryPermissions) {
                if (deniedPermissions.contains(permission)) {
                    isMandatoryPermissionDenied = true
                    break
                }
            }
        }
        HMLog.i(
            TAG,
            "checkMandatoryPermissionDenied() - isMandatoryPermissionDenied : $isMandatoryPermissionDenied, mandatoryPermissions : $mandatoryPermissions"
        )

        // With a null listener no outcome is delivered at all.
        if (isMandatoryPermissionDenied) {
            listener?.permissionDenied()
        } else {
            listener?.permissionCheckSkip()
        }
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_PERMISSION_CONNECTION) {
            val deniedPermissions = checkPermissionResult(permissions, grantResults)
            logger(TAG, "onPermissionResult", "deniedPermissions : $deniedPermissions")
            // The mandatory check runs only when at least one permission was refused.
            if (deniedPermissions.isEmpty()) {
                listener?.permissionGranted()
            } else {
                checkMandatoryPermissionDenied(deniedPermissions)
            }
        }
    }

    override fun showPermissionDialogBox(deniedPermissions: Set<String>) {
        // A null view or a missing activity both fall through to the skip path below.
        val popupItemView = getPopupItemView(deniedPermissions)
        if (popupItemView != null) {
            val activity: Activity? = this.activity

            if (activity != null) {
                // The dialog is stored before it is shown so the button handlers can dismiss it.
                permissionGuideDialog =
                    AlertDialog.Builder(activity, R.style.myDialogTheme)
                        .setPositiveButton(R.string.settings
                        ) { dialog, which ->
                            permissionGuideDialog?.dismiss()
                            // This button sends no listener outcome here; it only dismisses the
                            // dialog and calls startManagePermissionsActivity.
                            startManagePermissionsActivity()
                        }
                        .setNegativeButton(R.string.cancel
                        )
                        { dialog, which -> onDialogClick(this, deniedPermissions, dialog, which) }
                        .setView(popupItemView)
                        .setCancelable(false)
                        .create()

                // Together with setCancelable(false), this leaves the two buttons as the only way
                // to close the dialog.
                permissionGuideDialog?.setCanceledOnTouchOutside(false)
                permissionGuideDialog?.show()
                // Returning skips the fallback below; the outcome comes later from a button.
                return
            }
        }
        logger(
            TAG, "showPermissionDialogBox",
            "couldn't show the permission dialog by some reason, but go to the next step anyway..."
        )

        // Setup goes on even if mandatory permissions were refused, because no dialog could be
        // shown.
        listener?.permissionCheckSkip()
    }

    companion object {
        /** Cancel on the permission dialog (DialogClickListener's default type). */
        @JvmStatic
        fun onDialogClick(checker: PermissionCheckerOOBE, deniedPermissions: Set<String>, dialog: DialogInterface?, which: Int) {
            // Through with, the static function reaches the checker's private dialog field and
            // mandatory check. Cancel therefore ends in permissionDenied when a mandatory
            // permission stays refused, and in permissionCheckSkip otherwise.
            with(checker) {
                logger(
                    TAG, "showPermissionDialogBox",
                    "Clicked cancel on permission dialog " +
                            "... but returns permissionGranted because it is optional now "
                )
                permissionGuideDialog?.dismiss()
                checkMandatoryPermissionDenied(deniedPermissions)
            }
        }

        /**
         * READ_PROFILE and READ_CELL_BROADCASTS are used as map keys in the constructor, as is
         * EXTERNAL_MESSAGING_API_PERMISSION when accepted.
         */
        const val READ_PROFILE = "android.permission.READ_PROFILE"
        const val ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"
        const val READ_CELL_BROADCASTS = "android.permission.READ_CELL_BROADCASTS"
        const val EXTERNAL_MESSAGING_API_PERMISSION =
            "com.google.android.apps.messaging.EXTERNAL_MESSAGING_API"
    }

    /**
     * Sends every log line to HMLog.i, with the method name as its own argument.
     */
    override fun logger(tag: String, method: String, message: String) {
        HMLog.i(tag, method, message)
    }
}
