/*
 * Shows one bottom-anchored alert chosen by the error code in the launching intent, or finishes at
 * once when that code is missing or empty. onCreate reads the extra and showResetMessageDialog
 * builds the matching dialog, keeping it in a field so onDestroy can close it if it is still on
 * screen. Each dialog's OK and dismiss listeners call static companion handlers, with the activity
 * passed in explicitly. Every dismissal sends an in-app finish broadcast; the unlinked-device case
 * also navigates to onboarding with the device address extra. finish is overridden so the screen
 * closes with no animation.
 */
package com.samsung.android.companionapps.bixby.ui.reset.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager

class BixbyResetMsgActivity : AppCompatActivity() {

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting a window feature has to happen before any content is set; this activity never
        // sets content and only hosts the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val resetErrorCode = intent.getStringExtra("reset_error_code")
        LogHelper.infoBLog("resetErrorCode ",resetErrorCode, TAG)
        // isNullOrEmpty also smart-casts the extra to a non-null String, so the else branch can
        // pass it straight to showResetMessageDialog.
        if (resetErrorCode.isNullOrEmpty()) {
            finish()
        } else {
            showResetMessageDialog(resetErrorCode)
        }
    }

    private fun showResetMessageDialog(resetErrorCode: String) {
        // Only these three error codes map to a dialog. Any other code leaves the dialog null, so
        // nothing is shown and the activity finishes.
        val dialog = when(resetErrorCode) {
            "API.BXB_1016.403" -> createUnlinkedDeviceDialog()
            "API.BXB_1015.403" -> createResetProgressDialog()
            "API.BXB_1014.403" -> createWithDrawnDialog()
            else -> null
        }
        // Stored before the null check so onDestroy closes the same instance; for an unmatched
        // code the field stays null and onDestroy does nothing.
        this.dialog = dialog
        if (dialog == null) finish()
        dialog?.let {
            // The gravity is set on the dialog window before show(); the safe call skips
            // positioning if no window is available.
            it.window?.setGravity(Gravity.BOTTOM)
            // Non-cancelable means back and outside touches do not close it, so it ends only
            // through OK or through onDestroy dismissing it.
            it.setCancelable(false)
            it.show()
        }
    }

    private fun createUnlinkedDeviceDialog(): AlertDialog {
        // Dismissal happens after OK and also when onDestroy dismisses a showing dialog, so the
        // dismiss handler and its onboarding navigation run in both cases.
        return AlertDialog.Builder(
            this,
            R.style.Theme_AppCompat_DayNight_Dialog_Alert
        )
            .setMessage(getString(R.string.bixby_unlinked_device_dialog_message))
            .setPositiveButton(android.R.string.ok) { dialog, which -> onUnlinkedDeviceDialogOk(this, dialog, which) }
            .setOnDismissListener { dialog -> onUnlinkedDeviceDialogDismiss(this, dialog) }
            .create()
    }

    private fun createWithDrawnDialog(): AlertDialog {
        return AlertDialog.Builder(
            this,
            R.style.Theme_AppCompat_DayNight_Dialog_Alert
        )
            .setMessage(getString(R.string.bixby_withdrawn_dialog_message))
            .setPositiveButton(android.R.string.ok) { dialog, which -> onWithDrawnDialogOk(this, dialog, which) }
            .setOnDismissListener { dialog -> onWithDrawnDialogDismiss(this, dialog) }
            .create()
    }

    private fun createResetProgressDialog(): AlertDialog {
        return AlertDialog.Builder(
            this,
            R.style.Theme_AppCompat_DayNight_Dialog_Alert
        )
            .setMessage(getString(R.string.bixby_still_resetting_dialog_message))
            .setPositiveButton(android.R.string.ok) { dialog, which -> onResetProgressDialogOk(this, dialog, which) }
            .setOnDismissListener { dialog -> onResetProgressDialogDismiss(this, dialog) }
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.let {
            // Only a dialog that still has a window and is showing gets dismissed; one already
            // closed by OK is left alone.
            if (it.window != null && it.isShowing) {
                it.dismiss()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // On API 34 and up the newer close-transition call is used, and older versions fall back
        // to the deprecated one, which is why DEPRECATION is suppressed; zero for both animations
        // means none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        private const val TAG = "BixbyResetMsgActivity"

        // The three dialogs' OK and dismiss handlers under the names their listener classes call.
        // OK closes the dialog and the screen; every dismissal tells the other assistant screens
        // to finish.

        @JvmStatic
        fun onUnlinkedDeviceDialogOk(activity: BixbyResetMsgActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onWithDrawnDialogOk(activity: BixbyResetMsgActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onResetProgressDialogOk(activity: BixbyResetMsgActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onUnlinkedDeviceDialogDismiss(activity: BixbyResetMsgActivity, dialog: DialogInterface?) {
            sendFinishBroadcast(activity)
            // Read from the launching intent; when this extra is absent only the broadcast is sent
            // and no navigation happens.
            val deviceAddress = activity.intent.getStringExtra("device_address")
            deviceAddress?.let { nonNullDeviceAddress ->
                // Open onboarding for the unlinked device on the main thread
                Handler(Looper.getMainLooper()).post {
                    activity.navigateTo(BixbyNavigation.Provision("Onboarding"), nonNullDeviceAddress)
                }
            }
        }

        @JvmStatic
        fun onWithDrawnDialogDismiss(activity: BixbyResetMsgActivity, dialog: DialogInterface?) {
            sendFinishBroadcast(activity)
        }

        @JvmStatic
        fun onResetProgressDialogDismiss(activity: BixbyResetMsgActivity, dialog: DialogInterface?) {
            sendFinishBroadcast(activity)
        }

        /**
         * Called from every dismiss handler, so any of the three dialogs closing, for whatever
         * reason, sends this action once.
         */
        private fun sendFinishBroadcast(activity: BixbyResetMsgActivity) {
            InAppBroadcastManager.getInstance(activity).sendBroadcast(Intent(
                "com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY"))
        }
    }
}
