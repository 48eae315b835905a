package com.samsung.android.waterplugin.watchface.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceShareViaPermissionHelper"

/**
 * The permission dialog of the "share via" screens, shown when the photos shared in cannot be
 * read: the positive button opens this app's settings page, where the permission is given, and
 * closes the screen; the negative button closes the dialog and the screen.
 */
class WatchFaceShareViaPermissionHelper(val activity: Activity) {

    private var dialog: AlertDialog? = null

    /** Shows the dialog; nothing happens while one shows already. */
    fun showPermissionDialog() {
        if (dialog?.isShowing == true) return
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(activity).apply { setText(R.string.wf_share_via_permission_message_wp_kt2) })
        val positive = Button(activity).apply { setText(R.string.app_name_settings) }
        val negative = Button(activity).apply { setText(R.string.cancel_button) }
        content.addView(negative)
        content.addView(positive)
        val alert = AlertDialog.Builder(activity).setView(content).setCancelable(false).create()
        dialog = alert
        positive.setOnClickListener(ShareViaPermissionClickListener(alert, this, 0))
        negative.setOnClickListener(ShareViaPermissionClickListener(alert, this, 1))
        alert.show()
    }

    companion object {
        /** Settings: the app's settings page opens and the screen closes. */
        @JvmStatic
        fun onPositiveButtonClick(dialog: AlertDialog, helper: WatchFaceShareViaPermissionHelper, view: View?) {
            dialog.dismiss()
            try {
                helper.activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", helper.activity.packageName, null))
                )
            } catch (e: Exception) {
                WFLog.e(TAG, "onPositiveButtonClick() no settings page : ${e.message}")
            }
            helper.activity.finish()
        }

        /** Cancel: the dialog and the screen close. */
        @JvmStatic
        fun onNegativeButtonClick(dialog: AlertDialog, helper: WatchFaceShareViaPermissionHelper, view: View?) {
            dialog.dismiss()
            helper.activity.finish()
        }
    }
}
