/*
 * Shows confirmation dialogs built on AppCompat's AlertDialog. showDeleteImageOnWatchDialog picks
 * a message from viewTypeId and count and passes it to showConfirmDialog. That method wires the
 * positive button to the caller's action and the negative button to a plain dismiss. A button
 * click, a back press or a touch outside closes the dialog, but only the positive button runs the
 * action.
 */
package com.samsung.android.companionapps.gallery.utils

import android.app.Activity
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionapps.R

class ConfirmDialogUtils {
    companion object {
        private const val TAG = "ConfirmDialogUtils"

        // The buttons' handlers under the names SwitchClickListener and ConfirmClickListener call.
        @JvmStatic
        fun runConfirmAction(action: () -> Unit, dialog: DialogInterface, which: Int) {
            // The dialog and which arguments are not used; AlertDialog dismisses itself after a
            // button click.
            action()
        }

        @JvmStatic
        fun dismissDialog(
            dialog: DialogInterface, which: Int
        ) {
            dialog.dismiss()
        }

        fun showConfirmDialog(
            activity: Activity,
            message: String,
            @StringRes confirmResId: Int,
            confirmAction: () -> Unit,
        ) {
            val builder = AlertDialog.Builder(activity)
                .setMessage(message).setPositiveButton(
                    confirmResId
                ) { dialog, which -> runConfirmAction(confirmAction, dialog, which) }
                .setNegativeButton(R.string.bnr_cancel) { dialog, which -> dismissDialog(dialog, which) }
            val confirmDialog = builder.create()
            confirmDialog.setCanceledOnTouchOutside(true)
            // The positive button is looked up once the dialog is showing, and only its text color
            // is changed.
            confirmDialog.setOnShowListener {
                confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    confirmDialog.context.resources.getColor(
                        R.color.gallery_transfer_cancel_button, null
                    )
                )
            }
            confirmDialog.show()
        }

        fun showDeleteImageOnWatchDialog(
            activity: Activity,
            viewTypeId: Int,
            count: Int,
            confirmAction: () -> Unit
        ) {
            // getQuantityString picks the plural form for count and formats count into it, so
            // count 1 and count 3 get different wording. Types 0 and 3 share the image message,
            // type 2 uses a fixed story text that ignores count, and any other type gets an empty
            // message.
            val deleteMsg = when (viewTypeId) {
                0 -> {
                    activity.applicationContext.resources.getQuantityString(
                        R.plurals.sagallery_delete_image_from_watch,
                        count,
                        count
                    )
                }

                1 -> {
                    activity.applicationContext.resources.getQuantityString(
                        R.plurals.sagallery_delete_album_from_watch,
                        count,
                        count
                    )
                }

                2 -> {
                    activity.applicationContext.getString(R.string.sagallery_delete_story_from_watch)
                }

                3 -> {
                    activity.applicationContext.resources.getQuantityString(
                        R.plurals.sagallery_delete_image_from_watch,
                        count,
                        count
                    )
                }

                else -> {
                    ""
                }
            }
            // The confirm button is labelled with done_button.
            showConfirmDialog(
                activity, deleteMsg, R.string.done_button, confirmAction
            )
        }
    }
}
