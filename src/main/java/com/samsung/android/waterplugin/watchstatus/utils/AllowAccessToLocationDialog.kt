/*
 * show() builds and displays an AlertDialog and keeps it in dialog, so that dismiss() can close it
 * later and drop the reference. Its key listener goes through onDialogKey, which closes the dialog
 * through dismiss() when Back is released.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.samsung.android.heartplugin.R

/**
 * Asks the user to allow access to the location: Settings runs onSettings (the caller opens the
 * permission screen), Cancel and Back close the dialog.
 */
class AllowAccessToLocationDialog(private val context: Context, private val onSettings: () -> Unit) {

    /**
     * Null before show() and after dismiss(); dismiss() does nothing while it is null.
     */
    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.allow_access_to_location_title)
            .setMessage(R.string.allow_access_to_location_message)
            .setPositiveButton(R.string.allow_access_to_location_settings) { _, _ -> onSettings() }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnKeyListener { dialogInterface, keyCode, event -> onDialogKey(this, dialogInterface, keyCode, event) }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /** Back closes the dialog. */
        @JvmStatic
        fun onDialogKey(dialog: AllowAccessToLocationDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Acting only on the release handles each Back press once. Returning true consumes the
            // event, so the dialog's own Back handling does not also run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                return true
            }
            return false
        }
    }
}
