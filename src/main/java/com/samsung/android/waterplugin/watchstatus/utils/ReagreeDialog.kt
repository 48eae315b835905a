package com.samsung.android.waterplugin.watchstatus.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.view.KeyEvent
import com.samsung.android.heartplugin.R

/**
 * Asks the user to agree again to the privacy notice, the end user licence agreement or both
 * (AboutWatchUtilities.REAGREEMENT_*) after they changed. Agree goes to the ok handler (which
 * saves the agreed versions); cancelling, or backing out, runs onCancel, which closes the screen,
 * so the watch's screens are not used without the agreement.
 */
class ReagreeDialog(
    private val activity: Activity,
    private val reagreementState: Int,
    private val model: String?,
    private val onCancel: () -> Unit
) {
    private var okHandler: Handler? = null
    private var dialog: AlertDialog? = null

    fun setOkHandler(handler: Handler) {
        okHandler = handler
    }

    private fun message(): String {
        val messageId = when (reagreementState) {
            AboutWatchUtilities.REAGREEMENT_PRIVACY_POLICY -> R.string.reagree_privacy_policy_message
            AboutWatchUtilities.REAGREEMENT_EULA -> R.string.reagree_eula_message
            else -> R.string.reagree_both_message
        }
        return activity.getString(messageId, model.orEmpty())
    }

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val shown = dialog ?: AlertDialog.Builder(activity)
            .setTitle(R.string.reagree_title)
            .setMessage(message())
            .setCancelable(false)
            .setPositiveButton(R.string.reagree_agree) { _, _ -> okHandler?.sendEmptyMessage(0) }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .setOnKeyListener { dialogInterface, keyCode, event -> onDialogKey(this, dialogInterface, keyCode, event) }
            .create()
            .also { dialog = it }
        shown.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        /** Back does not skip the agreement: it cancels it, closing the screen. */
        @JvmStatic
        fun onDialogKey(dialog: ReagreeDialog, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss()
                dialog.onCancel()
                return true
            }
            return false
        }
    }
}
