/*
 * Builds one CommonDialog at a time for the restore flow and reports its buttons and back key to
 * the listener with the RestoreDialogType. show uses the retry layout for RESTORE_COMPLETE_ERROR
 * and the single-OK layout for any other type. The listener objects it installs call the
 * companion's handlers, which close the dialog before calling the left, right or mid callback. The
 * confirm, cancel and retry handlers are aliases of three button handlers, and the named key
 * handlers all end in one back-key handler. dismiss drops the stored dialog so the next show is
 * accepted.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreDialogClickListener
import com.samsung.android.waterplugin.backuprestore.utils.RestoreDialogType

/**
 * Dialogs of the restore screen, one per [RestoreDialogType]: the error after a restore (retry or
 * close) and the error when the watch could not list its backups (OK). Buttons and the back key
 * go to the listener with the type; at most one shows.
 */
class RestoreDialog(
    private val context: Context,
    private val listener: RestoreDialogClickListener?
) {
    private val TAG = " [BackupRestore] [RestoreDialog]"
    private var bnrDialog: CommonDialog? = null

    /**
     * False when no dialog was created or dismiss cleared it; otherwise it asks the stored dialog.
     */
    fun isShowing(): Boolean = bnrDialog?.isShowing() == true

    fun show(dialogType: RestoreDialogType) {
        Log.i(TAG, "show: $dialogType")
        // A show while a dialog is up is dropped, so the first dialog's type stays.
        if (isShowing()) return
        // Any type other than RESTORE_COMPLETE_ERROR falls to the OK-only dialog with the
        // could-not-get-backups text.
        val retry = dialogType == RestoreDialogType.RESTORE_COMPLETE_ERROR
        val dialog = CommonDialog(context, 1, 0, if (retry) 4 else 1)
        bnrDialog = dialog
        dialog.createDialog()
        // Not cancelable by back or an outside touch, so it closes only through dismiss or the
        // handlers.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (retry) {
            dialog.setTitle(context.getString(R.string.couldnt_restore_data))
            dialog.setMessage(context.getString(R.string.cant_restore_gear_data_something_went_wrong))
            dialog.setTextToCancelBtn(context.getString(R.string.cancel))
            dialog.setTextToOkBtn(context.getString(R.string.try_again_button_text))
            // Cancel and try again get different routing values so the listener can tell them
            // apart.
            dialog.setCancelBtnListener(RestoreDialogTypeClickListener(this, dialog, dialogType, 4))
            dialog.setOkBtnListener(RestoreDialogTypeClickListener(this, dialog, dialogType, 5))
        } else {
            dialog.setTitle(context.getString(R.string.couldnt_get_backups_dialog_title))
            dialog.setMessage(context.getString(R.string.try_again_later))
            dialog.setTextToOkBtn(context.getString(R.string.ok_text))
            // The lone OK uses a third routing value.
            dialog.setOkBtnListener(RestoreDialogTypeClickListener(this, dialog, dialogType, 3))
        }
        dialog.setOkBtnEnable(true)
        // The key listener lets back be reported even though the dialog is not cancelable.
        dialog.setOnKeyListener(RestoreDialogTypeKeyListener(this, dialog, dialogType, 1))
    }

    fun dismiss() {
        bnrDialog?.setCancelable(true)
        bnrDialog?.dismiss()
        // Cleared after dismissing, so isShowing turns false for the next show.
        bnrDialog = null
    }

    companion object {
        /**
         * Leaves bnrDialog set, unlike dismiss.
         */
        private fun close(commonDialog: CommonDialog) {
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
        }

        @JvmStatic
        fun onCommonDialogPositiveClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) {
            // The dialog is closed first, so anything the listener opens comes after it.
            close(commonDialog)
            dialog.listener?.onClickedDialogRightButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNegativeClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) {
            close(commonDialog)
            dialog.listener?.onClickedDialogLeftButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNeutralClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) {
            close(commonDialog)
            dialog.listener?.onClickedDialogMidButton(dialogType)
        }

        /** OK of a one-button dialog. */
        @JvmStatic
        fun onCommonDialogConfirmClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) =
            onCommonDialogNeutralClick(dialog, commonDialog, dialogType, view)

        /**
         * Cancel of the retry dialog reports as the left button.
         */
        @JvmStatic
        fun onCommonDialogCancelClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) =
            onCommonDialogNegativeClick(dialog, commonDialog, dialogType, view)

        /**
         * Try again reports as the right button, so the listener sees a retry as
         * onClickedDialogRightButton with RESTORE_COMPLETE_ERROR.
         */
        @JvmStatic
        fun onCommonDialogRetryClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) =
            onCommonDialogPositiveClick(dialog, commonDialog, dialogType, view)

        /**
         * Closes without any listener callback.
         */
        @JvmStatic
        fun onCommonDialogDismissClick(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType, view: View?) =
            close(commonDialog)

        @JvmStatic
        fun onCommonDialogKey(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType,
                              dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Other keys return false and are left to the dialog.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            return onCommonDialogBackKey(dialog, commonDialog, dialogType, dialogInterface, keyCode, event)
        }

        /** Back closes the dialog and is reported once, on key up. */
        @JvmStatic
        fun onCommonDialogBackKey(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType,
                                  dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Key down and a null event return false, so one back press is reported once, on key
            // up.
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
            close(commonDialog)
            dialog.listener?.onClickedBackKey(dialogType)
            return true
        }

        /**
         * Confirm and dismiss keys skip the first key check, because onCommonDialogBackKey repeats
         * it.
         */
        @JvmStatic
        fun onConfirmDialogKey(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType,
                               dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            onCommonDialogBackKey(dialog, commonDialog, dialogType, dialogInterface, keyCode, event)

        @JvmStatic
        fun onDismissDialogKey(dialog: RestoreDialog, commonDialog: CommonDialog, dialogType: RestoreDialogType,
                               dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            onCommonDialogBackKey(dialog, commonDialog, dialogType, dialogInterface, keyCode, event)
    }
}
