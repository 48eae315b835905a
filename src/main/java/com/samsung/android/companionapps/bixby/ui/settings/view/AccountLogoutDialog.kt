/*
 * Builds a cancelable dialog that asks to disconnect an account from the named capsule and sends
 * each outcome to a Runnable supplied by the caller. The confirm and cancel buttons run
 * doOnPositive and doOnNegative through the static helpers below. Back runs doBackPressed and then
 * dismisses the dialog, and any other cancel also runs doBackPressed. The object keeps the most
 * recently created dialog in one shared field, which create() sets and the dismiss listener
 * clears.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionapps.R

object AccountLogoutDialog {
    /**
     * Holds only the latest dialog, so creating a second one replaces the reference that the Back
     * handler dismisses.
     */
    private var dialog: AlertDialog? = null

    private fun createBaseDialog(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(context).apply {
            setCancelable(true)
        }
    }

    fun createLogOutDialog(
        context: Context,
        capsuleName: String,
        doBackPressed: Runnable,
        doOnNegative: Runnable,
        doOnPositive: Runnable
    ): AlertDialog {
        return createBaseDialog(context)
            .setMessage(
                context.getString(
                    R.string.settings_privacy_remove_account_description,
                    capsuleName
                )
            )
            .setPositiveButton(R.string.settings_privacy_disconnect) { dialog, which ->
                onConfirmClick(doOnPositive, dialog, which)
            }
            .setNegativeButton(R.string.settings_privacy_cancel) { dialog, which ->
                onCancelClick(doOnNegative, dialog, which)
            }
            .setOnKeyListener { dialog, keyCode, event -> onDialogKey(doBackPressed, dialog, keyCode, event) }
            .setOnCancelListener {
                doBackPressed.run()
            }
            .setOnDismissListener { d -> if (dialog === d) dialog = null }
            .create().also {
                // The dismiss listener clears this field only when the same instance closes, so
                // dismissing an older dialog leaves a newer one in place.
                dialog = it
            }
    }

    // The buttons and the key handling under the names LogoutDialogClickListener and
    // DialogKeyListener (type 0) call them by.
    @JvmStatic
    fun onConfirmClick(doOnPositive: Runnable, dialog: DialogInterface?, which: Int) {
        doOnPositive.run()
    }

    @JvmStatic
    fun onCancelClick(doOnNegative: Runnable, dialog: DialogInterface?, which: Int) {
        doOnNegative.run()
    }

    @JvmStatic
    fun onDialogKey(doBackPressed: Runnable, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                doBackPressed.run()
                // Dismisses the stored dialog, not dialogInterface. Returning true consumes Back,
                // so the cancel listener does not run doBackPressed a second time.
                dialog?.dismiss()
                true
            }

            else -> false
        }
}
