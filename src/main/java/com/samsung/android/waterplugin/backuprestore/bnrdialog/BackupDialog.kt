/*
 * Builds one CommonDialog at a time for the backup flow and turns its buttons and back key into
 * listener callbacks tagged with the dialog type. show creates the dialog, keeps it in bnrDialog
 * and records currentType. The listener objects it installs call back into the companion's static
 * handlers, which close the dialog first and then call the listener. Handlers that take only the
 * BackupDialog look up the stored dialog and type, and do nothing when none is stored. dismiss
 * drops the stored dialog so the next show builds a fresh one.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.backuprestore.utils.BackupDialogType
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupDialogClickListener as BackupDialogButtonListener

/**
 * Dialogs of the backup screen, one per [BackupDialogType]: the error after a backup, the data
 * protection (GDPR) error, and the question before a backup over mobile data (with or without
 * its size). Buttons and the back key go to the listener with the type; at most one shows.
 */
class BackupDialog(
    private val context: Context,
    private val listener: BackupDialogButtonListener?
) {
    private val TAG = " [BackupRestore] [BackupDialog]"
    private var bnrDialog: CommonDialog? = null
    private var currentType: BackupDialogType = BackupDialogType.BACKUP_ERROR_DIALOG

    /**
     * False when no dialog was created or dismiss cleared it; otherwise it asks the stored dialog.
     */
    fun isShowing(): Boolean = bnrDialog?.isShowing() == true

    /** Shows the dialog of [dialogType]; [sizeText] fills the mobile data question with its size. */
    fun show(dialogType: BackupDialogType, message: String, sizeText: String = "") {
        Log.i(TAG, "show: $dialogType")
        // A second show while one is up is dropped, so the first dialog and its type stay.
        if (isShowing()) return
        // Recorded before building, so onBackupButtonClick and the other type-only handlers report
        // the type of the dialog on screen.
        currentType = dialogType
        // The three mobile data types get cancel and backup-now buttons. Every other type, such as
        // BACKUP_ERROR_DIALOG, gets a single OK.
        val twoButtons = dialogType == BackupDialogType.MOBILE_DATA_DIALOG_WITH_SIZE ||
            dialogType == BackupDialogType.MOBILE_DATA_DIALOG_WITH_OUT_SIZE ||
            dialogType == BackupDialogType.MOBILE_DATA_DIALOG_DEFAULT
        val dialog = CommonDialog(context, 0, 0, if (twoButtons) 4 else 1)
        bnrDialog = dialog
        dialog.createDialog()
        // Neither back nor an outside touch cancels it, so it goes away only through dismiss or
        // the handlers below.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // With message "Back up now?" and sizeText "12 MB" the text is "Back up now? (12 MB)". The
        // default empty sizeText leaves the message as is.
        dialog.setMessage(if (sizeText.isEmpty()) message else "$message ($sizeText)")
        if (twoButtons) {
            dialog.setTextToCancelBtn(context.getString(R.string.cancel))
            dialog.setTextToOkBtn(context.getString(R.string.backup_now))
            // The trailing number tells the click listener which action to route. Cancel and
            // backup-now get different values, and the single OK a third.
            dialog.setCancelBtnListener(BackupDialogTypeClickListener(this, dialog, dialogType, 1))
            dialog.setOkBtnListener(BackupDialogTypeClickListener(this, dialog, dialogType, 0))
        } else {
            dialog.setTextToOkBtn(context.getString(R.string.ok_text))
            dialog.setOkBtnListener(BackupDialogTypeClickListener(this, dialog, dialogType, 2))
        }
        dialog.setOkBtnEnable(true)
        // The key listener lets back still reach the listener although the dialog is not
        // cancelable.
        dialog.setOnKeyListener(BackupDialogTypeKeyListener(this, dialog, dialogType, 1))
    }

    fun dismiss() {
        bnrDialog?.setCancelable(true)
        bnrDialog?.dismiss()
        // Cleared after dismissing, so isShowing turns false and the type-only handlers ignore
        // later events.
        bnrDialog = null
    }

    companion object {
        /**
         * Unlike dismiss, this leaves bnrDialog set.
         */
        private fun close(commonDialog: CommonDialog) {
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
        }

        @JvmStatic
        fun onCommonDialogPositiveClick(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType, view: View?) {
            // The dialog is closed before the listener runs, so any dialog the listener opens
            // comes after it.
            close(commonDialog)
            dialog.listener?.onClickedDialogRightButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNegativeClick(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType, view: View?) {
            close(commonDialog)
            dialog.listener?.onClickedDialogLeftButton(dialogType)
        }

        @JvmStatic
        fun onCommonDialogNeutralClick(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType, view: View?) {
            close(commonDialog)
            dialog.listener?.onClickedDialogMidButton(dialogType)
        }

        /**
         * Confirm reports as the right button, the same as positive.
         */
        @JvmStatic
        fun onCommonDialogConfirmClick(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType, view: View?) =
            onCommonDialogPositiveClick(dialog, commonDialog, dialogType, view)

        /**
         * Closes without telling the listener.
         */
        @JvmStatic
        fun onCommonDialogDismissClick(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType, view: View?) =
            close(commonDialog)

        /** Any key but back is left to the dialog. */
        @JvmStatic
        fun onCommonDialogKey(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType,
                              dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            return onCommonDialogBackKey(dialog, commonDialog, dialogType, dialogInterface, keyCode, event)
        }

        /** Back closes the dialog and is reported once, on key up. */
        @JvmStatic
        fun onCommonDialogBackKey(dialog: BackupDialog, commonDialog: CommonDialog, dialogType: BackupDialogType,
                                  dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Key down returns false and only key up closes. A null event never counts as up, so
            // it is ignored.
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
            close(commonDialog)
            dialog.listener?.onClickedBackKey(dialogType)
            return true
        }

        /** The backup button of the dialog showing now. */
        @JvmStatic
        fun onBackupButtonClick(dialog: BackupDialog, view: View?) {
            // Ignored when no dialog is stored, that is, before any show or after dismiss.
            val commonDialog = dialog.bnrDialog ?: return
            onCommonDialogPositiveClick(dialog, commonDialog, dialog.currentType, view)
        }

        @JvmStatic
        fun onCancelButtonClick(dialog: BackupDialog, view: View?) {
            val commonDialog = dialog.bnrDialog ?: return
            onCommonDialogNegativeClick(dialog, commonDialog, dialog.currentType, view)
        }

        @JvmStatic
        fun onCloseButtonClick(dialog: BackupDialog, view: View?) {
            val commonDialog = dialog.bnrDialog ?: return
            onCommonDialogNeutralClick(dialog, commonDialog, dialog.currentType, view)
        }

        @JvmStatic
        fun onBackupDialogKey(dialog: BackupDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Without a stored dialog, false leaves the key to the default handling.
            val commonDialog = dialog.bnrDialog ?: return false
            return onCommonDialogKey(dialog, commonDialog, dialog.currentType, dialogInterface, keyCode, event)
        }

        /**
         * Cancel and close keys take the same path as the backup dialog key.
         */
        @JvmStatic
        fun onCancelDialogKey(dialog: BackupDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            onBackupDialogKey(dialog, dialogInterface, keyCode, event)

        @JvmStatic
        fun onCloseDialogKey(dialog: BackupDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            onBackupDialogKey(dialog, dialogInterface, keyCode, event)
    }
}
