/*
 * Builds the delete-backups confirmation and the delete error dialog, keeps the one on screen in
 * bnrDialog and reports its buttons and back key with a DeleteBackupDialogType. Click handlers
 * close the CommonDialog they are given and then call the left, right or mid callback. The back
 * key path, onDialogKeyPressed, goes through dismiss instead, so it also clears bnrDialog.
 * handleKey makes sure a dialog is stored before that happens.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupDialogClickListener
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType

/**
 * Dialogs of the old-flow delete backup screen. Holds at most one dialog; a new one is shown only
 * while none is showing. Buttons and the back key are handed to the click listener with the type.
 */
class DeleteBackupDialog(
    private val context: Context,
    private val deleteBackupDialogClickListener: DeleteBackupDialogClickListener?
) {
    private val TAG = " [BackupRestore] [DeleteBackupDialog]"
    private var bnrDialog: CommonDialog? = null

    /**
     * False when nothing is stored; otherwise it asks the stored dialog.
     */
    fun isShowing(): Boolean = bnrDialog?.isShowing() == true

    /** Asks to delete numOfselected backups: cancel is the left button, delete the right one. */
    fun confirmAndDelete(numOfselected: Int) {
        Log.i(TAG, "confirmAndDelete")
        if (isShowing()) return
        val dialogType = DeleteBackupDialogType.CONFIRM_DELETE
        val dialog = CommonDialog(context, 0, 0, 4)
        bnrDialog = dialog
        dialog.createDialog()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // getQuantityString picks the plural form by numOfselected and formats the same number in.
        // For example, 3 gives the plural text with 3, and 1 the singular text.
        dialog.setMessage(context.resources.getQuantityString(R.plurals.delete_backup_item, numOfselected, numOfselected))
        dialog.setTextToCancelBtn(context.getString(R.string.cancel))
        dialog.setTextToOkBtn(context.getString(R.string.menu_delete_title))
        dialog.setOkBtnEnable(true)
        dialog.setCancelBtnListener(DeleteBackupDialogTypeClickListener(this, dialog, dialogType, 1))
        dialog.setOkBtnListener(DeleteBackupDialogTypeClickListener(this, dialog, dialogType, 0))
        // This key dispatcher gets the instance and type but not the CommonDialog, unlike the
        // button listeners.
        dialog.setOnKeyListener(DialogKeyDispatcher(this, dialogType, 0))
    }

    /** Tells that the watch could not delete the backups; OK is the middle button. */
    fun showDeleteErrorDialog() {
        Log.i(TAG, "showDeleteErrorDialog")
        if (isShowing()) return
        val dialogType = DeleteBackupDialogType.DELETE_ERROR
        val dialog = CommonDialog(context, 1, 0, 1)
        bnrDialog = dialog
        dialog.createDialog()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(context.getString(R.string.couldnt_get_backups_dialog_title))
        dialog.setMessage(context.getString(R.string.try_again_later))
        dialog.setTextToOkBtn(context.getString(R.string.ok_text))
        dialog.setOkBtnEnable(true)
        // The single OK uses a routing value of its own, separate from the confirm dialog's
        // buttons.
        dialog.setOkBtnListener(DeleteBackupDialogTypeClickListener(this, dialog, dialogType, 2))
        dialog.setOnKeyListener(DialogKeyDispatcher(this, dialogType, 0))
    }

    fun dismiss() {
        // Made cancelable before dismissing, the same as in the companion handlers.
        bnrDialog?.setCancelable(true)
        bnrDialog?.dismiss()
        // Forgetting the dialog lets the next confirmAndDelete or showDeleteErrorDialog go ahead.
        bnrDialog = null
    }

    companion object {
        @JvmStatic
        fun onCommonDialogPositiveClick(dialog: DeleteBackupDialog, commonDialog: CommonDialog, dialogType: DeleteBackupDialogType, view: View?) {
            // Closes the given dialog but leaves bnrDialog set, so isShowing then depends on that
            // dialog.
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
            dialog.deleteBackupDialogClickListener?.onClickedDialogRightButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNegativeClick(dialog: DeleteBackupDialog, commonDialog: CommonDialog, dialogType: DeleteBackupDialogType, view: View?) {
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
            dialog.deleteBackupDialogClickListener?.onClickedDialogLeftButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNeutralClick(dialog: DeleteBackupDialog, commonDialog: CommonDialog, dialogType: DeleteBackupDialogType, view: View?) {
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
            dialog.deleteBackupDialogClickListener?.onClickedDialogMidButton(dialogType)
        }

        /**
         * Closes without any listener callback.
         */
        @JvmStatic
        fun onCommonDialogDismissClick(dialog: DeleteBackupDialog, commonDialog: CommonDialog, dialogType: DeleteBackupDialogType, view: View?) {
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
        }

        /** Back (key code 4) closes the dialog and is reported to the listener once, on key up. */
        @JvmStatic
        fun onDialogKeyPressed(dialog: DeleteBackupDialog, dialogType: DeleteBackupDialogType, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // A key down or a null event returns false, so only the key up of back closes the
            // dialog and is reported.
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
                return false
            }
            // Goes through the instance, so bnrDialog is cleared as well as dismissed.
            dialog.dismiss()
            dialog.deleteBackupDialogClickListener?.onClickedBackKey(dialogType)
            return true
        }

        @JvmStatic
        fun handleKey(dialog: DeleteBackupDialog, commonDialog: CommonDialog, dialogType: DeleteBackupDialogType, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Adopts commonDialog when none is stored, so dismiss in onDialogKeyPressed has a
            // dialog to close. An already stored dialog is kept.
            if (dialog.bnrDialog == null) dialog.bnrDialog = commonDialog
            return onDialogKeyPressed(dialog, dialogType, dialogInterface, keyCode, event)
        }
    }
}
