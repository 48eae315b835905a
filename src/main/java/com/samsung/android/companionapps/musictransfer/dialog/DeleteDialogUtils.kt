/*
 * Builds and shows a confirmation AlertDialog for deleting tracks or playlists, with a plural
 * message chosen from the type and count. The positive button runs the caller's lambda and the
 * negative button dismisses the dialog. Once the dialog is shown, the positive button's text is
 * recoloured. With a null activity, the ?. chain yields null and a log line is written instead.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

object DeleteDialogUtils {
    private const val TAG = "DeleteDialogUtils"

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DELETE_TRACKS, DELETE_PLAYLISTS)
    annotation class DeleteType

    const val DELETE_TRACKS = 1
    const val DELETE_PLAYLISTS = 2

    /**
     * Every ?. step short-circuits on a null activity, so the elvis branch runs only then, and
     * both branches evaluate to Unit.
     */
    fun showDeleteConfirmDialog(activity: Activity?, count: Int, type: Int = DELETE_TRACKS, deleteAction: () -> Unit) =
        activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(getDialogTitle(it, count, type))
                setPositiveButton(
                    R.string.menu_actionbar_remove
                ) { dialog: DialogInterface?, which: Int -> runDeleteAction(deleteAction, dialog, which) }
                setNegativeButton(
                    R.string.bnr_cancel
                ) { dialog: DialogInterface, which: Int -> onDeleteDialogClick(dialog, which) }
            }
        }?.create()?.apply {
            // Tapping outside the dialog closes it without running the delete lambda.
            setCanceledOnTouchOutside(true)
            // The dialog's buttons exist only after the dialog is shown, so the colour is set in
            // the show listener and not on the builder.
            setOnShowListener { onDeleteDialogShow(this, it) }
        }?.show() ?: run {
            // The line is logged only in DEV builds or when appLogLevel is 3 or lower.
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "Failed to show dialog, Activity is null ? ".toPrivacy().prependIndent(0))
            }
        }

    // The buttons' bodies under the names the assistant's dialog listeners call.
    @JvmStatic
    fun runDeleteAction(deleteAction: () -> Unit, dialog: DialogInterface?, which: Int) {
        deleteAction.invoke()
    }

    @JvmStatic
    fun onDeleteDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /** The shown dialog's positive button in the delete colour (DialogShowListener 0). */
    @JvmStatic
    fun onDeleteDialogShow(alertDialog: AlertDialog, dialog: DialogInterface) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            alertDialog.context.resources.getColor(
                R.color.bixby_myprofile_quickcommand_edit_command_delete_color, null
            )
        )
    }

    /**
     * For example, count 3 with DELETE_TRACKS selects R.plurals.delete_track for quantity 3 and
     * fills its format argument with 3. Any type other than the two constants uses the playlist
     * plurals.
     */
    private fun getDialogTitle(context: Context, count: Int, @DeleteType type: Int) = context.resources.getQuantityString(
        when (type) {
            DELETE_TRACKS -> R.plurals.delete_track
            DELETE_PLAYLISTS -> R.plurals.delete_playlist
            else -> R.plurals.delete_playlist
        }, count, count
    )
}
