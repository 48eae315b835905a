/*
 * Applies per-screen styling to a dialog's buttons when it is shown, chosen by actionType. The
 * secondary constructor only reorders its arguments, taking the AndroidX AlertDialog first and a
 * Fragment as owner. onShow works on the stored dialogRef rather than the callback argument,
 * though cases 1 to 3 also pass that argument on to their helpers.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.app.Dialog
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.samsung.android.companionapps.voicerecorder.ui.VoiceRecorderAfterDenyPermissionPopup
import com.samsung.android.waterplugin.watchstatus.fragments.PreviewImageFragment
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment

class DialogShowListener(
    private val ownerRef: Any,
    private val dialogRef: Dialog,
    private val actionType: Int,
) : DialogInterface.OnShowListener {

    constructor(dialog: AlertDialog, ownerRef: Fragment, actionType: Int) : this(
        ownerRef = ownerRef,
        dialogRef = dialog,
        actionType = actionType
    )

    override fun onShow(dialog: DialogInterface?) {
        when (actionType) {
            0 -> {
                val alertDialog = dialogRef as AlertDialog
                // This runs in onShow because getButton returns null until the dialog has been
                // created, which show() does. The positive button starts disabled and dimmed.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    this.setEnabled(false)
                    alpha = 0.4f
                }
            }

            1 -> {
                // This case expects the platform AlertDialog, not the AndroidX one that the other
                // cases cast to.
                val androidDialog = dialogRef as android.app.AlertDialog
                val owner = ownerRef as VoiceRecorderAfterDenyPermissionPopup
                VoiceRecorderAfterDenyPermissionPopup.applyButtonTextColors(owner, androidDialog, dialog)
            }

            2 -> {
                val alertDialog = dialogRef as AlertDialog
                val owner = ownerRef as PreviewImageFragment
                PreviewImageFragment.tintDeleteButtonRed(alertDialog, owner, dialog)
            }

            else -> {
                val alertDialog = dialogRef as AlertDialog
                val owner = ownerRef as StorageListFragment
                StorageListFragment.styleDialogButtons(alertDialog, owner, dialog)
            }
        }
    }
}
