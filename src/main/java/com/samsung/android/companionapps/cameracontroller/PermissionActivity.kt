/*
 * Guides the user toward granting background location and reports a refusal to
 * ProviderServiceImpl. Each time the activity becomes visible, onStart checks
 * ACCESS_BACKGROUND_LOCATION: if it is granted the activity finishes, otherwise a guide dialog
 * appears. The Settings button goes through onDialogClick to the system permission page. Cancel,
 * or cancelling the dialog, flags the service that permission was refused and finishes. Because
 * onStart runs again when the user returns from the permission page, the check repeats then.
 */
package com.samsung.android.companionapps.cameracontroller

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.SupportApi

class PermissionActivity : AppCompatActivity() {

    override fun onBackPressed() {
        LogHelper.debugInfo(Debug, "")
        super.onBackPressed()
    }

    /**
     * Sets the not-granted flag in ProviderServiceImpl before closing, so the service can learn
     * that the user declined.
     */
    private fun notifyNotGrantedLocationPermissionToService() {
        LogHelper.debugInfo(Debug, "notifyNotGrantedLocationPermissionToService")
        ProviderServiceImpl.setLocationPermissionNotGrantedFromActivity(true)
        this.finish()
    }

    /**
     * Back closes the activity directly without setting the not-granted flag. Every other key is
     * reported as unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Debug.logi(Exception(), "KEYCODE_BACK")
            finish()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.debugInfo(Debug, "")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)
    }

    private fun showDialog(context: Context) {
        Debug.logi(Exception(), "")

        val message = context.resources.getString(R.string.location_permission_guide_dialog_message)
        val spannableMessage = SpannableStringBuilder(message)
        // The message is built from the guide text, a blank line, the related-apps heading and a
        // bullet line naming the Camera Controller app.
        spannableMessage.append("\n\n" + context.resources.getString(R.string.location_permission_related_apps))
        spannableMessage.append("\n\u2022     " + context.resources.getString(R.string.app_name_camera_controller))
        val dialogBuilder = AlertDialog.Builder(context).apply {
            setMessage(spannableMessage)
            setPositiveButton(context.resources.getString(R.string.settings)) { dialog, which ->
                onDialogClick(this@PermissionActivity, context, dialog, which)
            }
            // A button click dismisses the dialog rather than cancelling it. The cancel listener
            // below therefore does not also fire, and the service is notified once.
            setNegativeButton(context.resources.getString(R.string.cancel)) { dlg, _ ->
                dlg.dismiss()
                notifyNotGrantedLocationPermissionToService()
            }
            // Reached when the dialog is cancelled, for example by pressing Back while it is
            // showing.
            setOnCancelListener { _ ->
                notifyNotGrantedLocationPermissionToService()
            }
        }

        dialogBuilder.show()
    }

    /**
     * Opens this app's details page in system Settings. If no activity handles the intent, the
     * failure is only logged.
     */
    private fun startManagePermissionsActivity(context: Context) {
        Debug.logi(Exception(), "")

        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Debug.loge(Exception(), "No app can handle Settings.ACTION_APPLICATION_DETAILS_SETTINGS")
        }
    }

    fun startLocationPermissionPage_Samsung(context: Context) {
        LogHelper.debugInfo(Debug, "")
        // Below Android 10 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Opens the system page for this app's location permission
            val intent = Intent().apply {
                action = "android.intent.action.MANAGE_APP_PERMISSION"
                putExtra(Intent.EXTRA_PACKAGE_NAME, context.packageName)
                putExtra(Intent.EXTRA_USER, com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.v().c())
                // Targets the whole location permission group for this package, not a single
                // permission.
                putExtra("android.intent.extra.PERMISSION_NAME", Manifest.permission_group.LOCATION)
            }
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        LogHelper.debugInfo(Debug, "")
        super.onStart()

        // Background location is checked rather than foreground. Granting only while-in-use access
        // therefore still shows the dialog.
        if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Debug.logi(Exception(), "ACCESS_BACKGROUND_LOCATION is granted")
            finish()
        } else {
            LogHelper.warnDebug(Debug, "ACCESS_BACKGROUND_LOCATION is not granted, show LocationPermissionGuideDialog ")
            showDialog(this)
        }
    }


    companion object {
        /** The location guide's Settings button (DialogClickListener type 2). */
        @JvmStatic
        fun onDialogClick(activity: PermissionActivity, context: Context, dialog: DialogInterface?, which: Int) {
            // The permission page opens only when SupportApi reports support. Otherwise the click
            // just closes the dialog, and the activity stays open without notifying the service.
            if (SupportApi.isSupportApi()) {
                activity.startLocationPermissionPage_Samsung(context)
            }
        }
    }
}
