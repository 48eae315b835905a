/*
 * Builds and tracks the dialogs of a backup-deletion flow: a delete confirmation, two progress
 * dialogs, and cloud and watch error notices. Only one CommonDialog is held at a time, in
 * bnrDialog. The confirmation and error builders do nothing while it is showing, while the
 * progress builders replace it outright. The companion holds static handlers that take an
 * instance, dismiss its dialog and report the outcome to the optional click listener as a left,
 * right, mid or back-key event. hideDeleteProcessingDialog closes whatever dialog is current, on
 * the main thread, and clears the field.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.DialogKeyRouter
import com.samsung.android.waterplugin.backuprestore.bnrlistener.ssdeletebackuplistener.SSDeleteBackupDialogClickListener
import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * context supplies every string and plural. When the click listener is null, the handlers still
 * close dialogs but report no event.
 */
class SSDeleteBackupDialog(private val context: Context, private val ssDeleteBackupDialogClickListener: SSDeleteBackupDialogClickListener?) {

    private val TAG = " [BackupRestore] [DeleteBackupDialog]"
    /**
     * The single current dialog. Every show method writes it and most companion handlers dismiss
     * through it, so a newer dialog replaces the one they act on.
     */
    private var bnrDialog: CommonDialog? = null
    /**
     * Set only by confirmAndDelete and read by onDialogKey to report the type on a back press. It
     * keeps its last value after the dialog closes.
     */
    private var confirmDialogType: SSDeleteBackupDialogType? = null

    fun confirmAndDelete(dialogType: SSDeleteBackupDialogType, numOfselected: Int, message: String = "") {
        Log.i(TAG, "confirmAndDelete")
        // A second request while a dialog is up is dropped without a log. A dismissed but non-null
        // dialog counts as free.
        if (bnrDialog == null || bnrDialog?.isShowing() == false) {
            bnrDialog = CommonDialog(context, 0, 0, 4)
            confirmDialogType = dialogType
            var msg: String? = message
            // A null or empty message falls back to the plural text. With numOfselected = 3, the
            // quantity 3 selects the plural form and 3 is also the formatted number.
            if (msg?.length?:0 <= 0) {
                msg = context.resources?.getQuantityString(
                    R.plurals.delete_backup_item,
                    numOfselected,
                    numOfselected
                )
            }
            bnrDialog?.createDialog()
            bnrDialog?.setCancelable(false)
            bnrDialog?.setCanceledOnTouchOutside(false)
            bnrDialog?.setTextToCancelBtn(context.getString(R.string.cancel))
            bnrDialog?.setOkBtnEnable(true)
            bnrDialog?.setTextToOkBtn(context.getString(R.string.menu_delete_title))
            // Both buttons get the dialog object itself plus an index, 0 on the cancel button and
            // 1 on the OK button. The !! relies on bnrDialog having been assigned a few lines
            // above.
            bnrDialog?.setCancelBtnListener(SSDeleteBackupCommonClickListener(bnrDialog!!, this, dialogType, 0))
            bnrDialog?.setOkBtnListener(SSDeleteBackupCommonClickListener(bnrDialog!!, this, dialogType, 1))
            bnrDialog?.setOnKeyListener(DialogKeyListener(this, 7))
            bnrDialog?.let {
                it.setMessage(msg)
                it.setDeleteButtonColorToRed()
            }
        }
    }

    fun hideDeleteProcessingDialog() {
        // The block runs later on the main thread, so it acts on whatever bnrDialog holds then.
        // That may be a confirmation or error dialog rather than a progress one.
        GlobalScope.launch(Dispatchers.Main) {
            if (bnrDialog != null) {
                if (bnrDialog?.isShowing() == true) {
                    Log.i(TAG, " deleteProcessingDialog is showing.")
                }
                // Every dialog built here is made non-cancelable, so cancelability is turned back
                // on before cancel and dismiss are called.
                bnrDialog?.setCancelable(true)
                bnrDialog?.cancel()
                bnrDialog?.dismiss()
                // Clearing the field lets the guarded show methods build a fresh dialog on their
                // next call.
                bnrDialog = null
            }
        }
    }

    fun showBackupDeleteProcessingDialog(dialogType: SSDeleteBackupDialogType, message: String) {
        Log.i(TAG, "showDeleteProcessingDialog")
        // There is no showing check here: the previous dialog reference is overwritten without
        // being dismissed, and only this new one is left for hideDeleteProcessingDialog to close.
        bnrDialog = CommonDialog(context, 0, 4, 0)
        bnrDialog?.createDialog()
        bnrDialog?.setMessage(message)
        bnrDialog?.setCanceledOnTouchOutside(false)
        bnrDialog?.setOnKeyListener(DialogKeyRouter(2))
        // Touch-outside and cancel are both off; hideDeleteProcessingDialog re-enables cancel when
        // it closes the dialog.
        bnrDialog?.setCancelable(false)
        bnrDialog?.setGravityBottom()
    }

    fun showCloudErrorDialog(dialogType: SSDeleteBackupDialogType) {
        Log.i(TAG, "showCloudErrorDialog() is called.")
        // While a dialog is still showing, only a log line is written and the error is not shown.
        if (bnrDialog == null || bnrDialog?.isShowing() == false) {
            bnrDialog = CommonDialog(context, 1, 0, 1)
            bnrDialog?.createDialog()
            bnrDialog?.setCancelable(false)
            bnrDialog?.setCanceledOnTouchOutside(false)
            bnrDialog?.setTitle(context.getString(R.string.could_not_connect_to_samsung_cloud))
            bnrDialog?.setMessage(context.getString(R.string.only_backups_on_the_phone_will_be_displayed))
            bnrDialog?.setOkBtnEnable(true)
            bnrDialog?.setTextToOkBtn(context.getString(R.string.ok_text))
            // Index 0 on both listeners marks the cloud-error variant; showDialogOnWatchError
            // passes 1 instead.
            bnrDialog?.setOkBtnListener(SSDeleteBackupDialogClickListener2(this, dialogType,  0))
            bnrDialog?.setOnKeyListener(SSDeleteBackupDialogKeyListener( this, dialogType, 0))
            bnrDialog?.updateDialogLayout()
        } else {
            Log.i(TAG, "showCloudErrorDialog:: bnrDialog is already showed.")
        }
    }

    fun showDeleteProcessingDialog(dialogType: SSDeleteBackupDialogType, numOfselected: Int) {
        Log.i(TAG, "showDeleteProcessingDialog")
        bnrDialog = CommonDialog(context, 0, 4, 0)
        bnrDialog?.createDialog()
        // The plural text is keyed by numOfselected. For example, 1 selects the singular form and
        // is also the formatted number.
        bnrDialog?.setMessage(context.resources?.getQuantityString(R.plurals.deleteing_backup_item, numOfselected, numOfselected))
        bnrDialog?.setCanceledOnTouchOutside(false)
        bnrDialog?.setOnKeyListener(DialogKeyRouter(3))
        bnrDialog?.setCancelable(false)
        bnrDialog?.setGravityBottom()
    }

    fun showDialogOnWatchError(dialogType: SSDeleteBackupDialogType, isWatchConnected: Boolean = true) {
        Log.i(TAG, "showDialogOnWatchError")
        if (bnrDialog == null || bnrDialog?.isShowing() == false) {
            bnrDialog = CommonDialog(context, 1, 0, 1)
            bnrDialog?.createDialog()
            bnrDialog?.setCancelable(false)
            bnrDialog?.setCanceledOnTouchOutside(false)
            bnrDialog?.setTitle(context.getString(R.string.couldnt_get_backups_dialog_title))
            // The default true gives the try-again-later text; false switches to the connect-watch
            // text.
            if (isWatchConnected) {
                bnrDialog?.setMessage(context.getString(R.string.try_again_later))
            } else {
                bnrDialog?.setMessage(context.getString(R.string.connect_watch_and_try_again))
            }
            bnrDialog?.setOkBtnEnable(true)
            bnrDialog?.setTextToOkBtn(context.getString(R.string.ok_text))
            bnrDialog?.setOkBtnListener(SSDeleteBackupDialogClickListener2(this,dialogType,1))
            bnrDialog?.setOnKeyListener(SSDeleteBackupDialogKeyListener(this, dialogType, 1))
            bnrDialog?.updateDialogLayout()
        } else {
            Log.i(TAG, "showDialogOnWatchError:: bnrDialog is already showed.")
        }
    }

    companion object {
        @JvmStatic
        fun onDeleteProcessingKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            return false
        }

        @JvmStatic
        fun onCancelButtonClick(
            commonDialog: CommonDialog,
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            view: View?
        ) {
            // Uses the dialog passed in rather than bnrDialog, so it closes the dialog the button
            // belongs to even if the field was replaced. Cancelability is restored first, then the
            // left-button event is reported with the type.
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedDialogLeftButton(dialogType)
            Log.d(backupDialog.TAG, "Cancel Dialog Button Pressed")
        }

        @JvmStatic
        fun onConfirmButtonClick(
            commonDialog: CommonDialog,
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            view: View?
        ) {
            // Same sequence as the cancel handler, but it reports the right button instead.
            commonDialog.setCancelable(true)
            commonDialog.dismiss()
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedDialogRightButton(dialogType)
        }

        @JvmStatic
        fun onConfirmBackKey(
            backupDialog: SSDeleteBackupDialog,
            dialogInterface: DialogInterface?,
            i: Int,
            keyEvent: KeyEvent?
        ): Boolean {
            // Both the down and the up event of the back key reach the dismiss. Returning false
            // passes the key on, and no listener event is sent.
            if (i != KeyEvent.KEYCODE_BACK) {
                return false
            }
            backupDialog.bnrDialog?.setCancelable(true)
            backupDialog.bnrDialog?.dismiss()
            Log.d(backupDialog.TAG, "Back key Button Pressed")
            return false
        }

        @JvmStatic
        fun onCloudErrorOkClick(
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            view: View?
        ) {
            // The OK press is reported as the mid button, the same event the watch-error OK sends.
            Log.d(backupDialog.TAG, "showCloudErrorDialog:: Ok button is pressed.")
            backupDialog.bnrDialog?.setCancelable(true)
            backupDialog.bnrDialog?.dismiss()
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedDialogMidButton(dialogType)
        }

        @JvmStatic
        fun onCloudErrorBackKey(
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            dialogInterface: DialogInterface?,
            i: Int,
            keyEvent: KeyEvent?
        ): Boolean {
            // This log line runs for every key, including down events and non-back keys, because
            // it comes before the filter.
            Log.d(backupDialog.TAG, "showCloudErrorDialog:: Back key Button is Pressed.")
            // A null event has no action, so a back code with a null event passes this check and
            // reaches the listener.
            if (i != KeyEvent.KEYCODE_BACK || keyEvent?.action == KeyEvent.ACTION_DOWN) {
                return false
            }
            // Does not dismiss; closing is left to onClickedBackKey. The listener is called
            // once per press, on key up.
            backupDialog.bnrDialog?.setCancelable(false)
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedBackKey(dialogType)
            return false
        }

        @JvmStatic
        fun onProcessingKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            return false
        }

        /**
         * The delete confirmation's keys (DialogKeyListener kind 7): back closes it as Cancel does;
         * other keys go on to the dialog.
         */
        @JvmStatic
        fun onDialogKey(backupDialog: SSDeleteBackupDialog, dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            if (i != KeyEvent.KEYCODE_BACK) {
                return false
            }
            if (keyEvent?.action == KeyEvent.ACTION_UP) {
                backupDialog.bnrDialog?.setCancelable(true)
                backupDialog.bnrDialog?.dismiss()
                // Nothing is reported when confirmDialogType is null.
                backupDialog.confirmDialogType?.let { backupDialog.ssDeleteBackupDialogClickListener?.onClickedDialogLeftButton(it) }
            }
            // Returning true for the down event too keeps the back press from reaching the
            // dialog's own handling. A back code with a null event is consumed without closing
            // anything.
            return true
        }

        @JvmStatic
        fun onWatchErrorOkClick(
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            view: View?
        ) {
            // Mirrors onCloudErrorOkClick for the watch error, reporting the mid button with
            // dialogType as passed in.
            Log.d(backupDialog.TAG, "showDialogOnWatchError:: Ok button is pressed.")
            backupDialog.bnrDialog?.setCancelable(true)
            backupDialog.bnrDialog?.dismiss()
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedDialogMidButton(dialogType)
        }

        @JvmStatic
        fun onWatchErrorBackKey(
            backupDialog: SSDeleteBackupDialog,
            dialogType: SSDeleteBackupDialogType,
            dialogInterface: DialogInterface?,
            i: Int,
            keyEvent: KeyEvent?
        ): Boolean {
            Log.d(backupDialog.TAG, "showDialogOnWatchError:: Back key Button is Pressed.")
            if (i != KeyEvent.KEYCODE_BACK || keyEvent?.action == KeyEvent.ACTION_DOWN) {
                return false
            }
            // Same as onCloudErrorBackKey: it acts only on key up, leaves the dialog open and
            // non-cancelable, reports the back-key event, and returns false so the key goes on.
            backupDialog.bnrDialog?.setCancelable(false)
            backupDialog.ssDeleteBackupDialogClickListener?.onClickedBackKey(dialogType)
            return false
        }
    }
}
