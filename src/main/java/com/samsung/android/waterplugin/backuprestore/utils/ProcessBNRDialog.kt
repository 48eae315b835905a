/*
 * Builds and shows the backup screens' check dialogs and turns their button taps and key presses
 * into calls on BNRDialogButtonClickListener. showDialg picks the texts and button layout for each
 * BNRDialogType, and newDialog creates the CommonDialog and records it in bnrDialog. The click and
 * key listener objects get numbered actions and call back into the static handleAction methods.
 * Those close the dialog and reach the listener through left, mid or right. Only the dialog in
 * bnrDialog counts as showing, so a new request waits until the current dialog has closed.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R

/**
 * The backup screens' check dialogs (network, GDPR restriction, data access and data transfer
 * agreement, failed backup, backup and reset recommendations), one at a time. Each button tells
 * the listener which dialog it came from; the left button declines, the right one accepts and a
 * single button is the middle one. The listener may be null, in which case the buttons only close
 * the dialog.
 */
class ProcessBNRDialog(
    private val context: Context,
    private val bnrDialogButtonClickListener: BNRDialogButtonClickListener?
) {
    private val TAG = " [BackupRestore] [ProcessBNRDialog]"
    /**
     * The dialog newDialog made last; left, mid, right and onKey dismiss it, and showDialg checks
     * it before building another.
     */
    private var bnrDialog: CommonDialog? = null

    /**
     * Drops the request while a dialog is still showing.
     */
    fun showDialg(dialogType: BNRDialogType) {
        // A null bnrDialog compares false here, so the first request always goes through.
        if (bnrDialog?.isShowing == true) {
            Log.i(TAG, "showDialg: a dialog is already showing, $dialogType dropped")
            return
        }
        Log.i(TAG, "showDialg - $dialogType")
        when (dialogType) {
            // The network dialog passes its type to its own click listener, with actions 0 and 1,
            // and key action 0.
            BNRDialogType.NETWORK_CONNECTION_DIALOG -> showTwoButtonDialog(
                newDialog(3, context.getString(R.string.ss_no_network_connection)),
                context.getString(R.string.setupwizard_network_check_dialog_description),
                context.getString(R.string.cancel), context.getString(R.string.try_again_button_text),
                ProcessBNRDialogTypeClickListener(this, dialogType, 0),
                ProcessBNRDialogTypeClickListener(this, dialogType, 1), 0
            )
            // A single button, reported as the middle one: click action 0, key action 1.
            BNRDialogType.GDPR_ERROR_DIALOG -> showSingleButtonDialog(
                context.getString(R.string.bnr_processing_personal_data_restricted_popup_title),
                context.getString(R.string.bnr_processing_personal_data_restricted_popup_body),
                context.getString(R.string.close_btn_text), 0, 1
            )
            BNRDialogType.DATA_ACCESS_DIALOG -> {
                // The app name fills the format argument of the title.
                val title = String.format(
                    context.getString(R.string.allow_access_data),
                    context.getString(R.string.smart_switch_app_name)
                )
                // Two bullet lines, one for the app list and one for media files.
                val message = "•" + context.getString(R.string.your_app_list) +
                    "\n•" + context.getString(R.string.your_audio_video_image_file)
                showCommonTypeDialog(
                    dialogType, title, message, context.getString(R.string.deny_text),
                    context.getString(R.string.allow_text), 0, 2
                )
            }
            // An empty title makes newDialog build a dialog without a title.
            BNRDialogType.DATA_TRANSFER_DIALOG -> showCommonTypeDialog(
                dialogType, "", context.getString(R.string.china_agreement_dialog_text),
                context.getString(R.string.china_agreement_cancel_button),
                context.getString(R.string.china_agreement_continue_button), 2, 3
            )
            BNRDialogType.UNABLE_BACKUP_DIALOG -> showSingleButtonDialog(
                context.getString(R.string.cant_backup_watch_noti_title),
                context.getString(R.string.cant_back_up_gear_data_something_went_wrong),
                context.getString(R.string.ok_text), 1, 4
            )
            // The recommendation dialogs use fixed-type listeners, so the type reaches the
            // listener only through the handleAction method the action number selects.
            BNRDialogType.BACKUP_RECOMMENDATION_DIALOG -> showFixedTwoButtonDialog(
                context.getString(R.string.drawer_backup_recommendation_title),
                context.getString(R.string.drawer_backup_recommendation_desc),
                context.getString(R.string.not_now), context.getString(R.string.backup_now), 2, 5
            )
            BNRDialogType.RESET_RECOMMENDATION_DIALOG -> showFixedTwoButtonDialog(
                context.getString(R.string.fmw_fragment_title_reset_watch),
                context.getString(R.string.drawer_backup_recommendation_desc),
                context.getString(R.string.cancel), context.getString(R.string.reset), 4, 6
            )
        }
    }

    private fun newDialog(buttonType: Int, title: String): CommonDialog {
        // The second argument is 0 when there is no title and 1 when there is one; buttonType is 3
        // for two buttons and 1 for a single one.
        val dialog = CommonDialog(context, if (title.isEmpty()) 0 else 1, 0, buttonType)
        dialog.createDialog()
        if (title.isNotEmpty()) dialog.setTitle(title)
        // Touches outside do not close the dialog, so only a button or the back key can close it.
        dialog.setCanceledOnTouchOutside(false)
        // It is stored before the texts are set, so the next showDialg call already sees it.
        bnrDialog = dialog
        return dialog
    }

    private fun showTwoButtonDialog(
        dialog: CommonDialog, message: String, leftText: String, rightText: String,
        left: View.OnClickListener, right: View.OnClickListener, keyAction: Int
    ) {
        // The left text goes on CancelBtn and the right text on OkBtn, so cancel means left and OK
        // means right for the listener.
        dialog.run {
            setMessage(message)
            setTextToCancelBtn(leftText)
            setTextToOkBtn(rightText)
            setCancelBtnListener(left)
            setOkBtnListener(right)
            // Each dialog gets its own key action number, 0 to 6, but every key handler shown ends
            // in onKey.
            setOnKeyListener(ProcessBNRDialogKeyListener(this@ProcessBNRDialog, keyAction))
        }
    }

    /** Left and right buttons carry the dialog type: actions 6 and 7 or 8 and 9. */
    private fun showCommonTypeDialog(
        type: BNRDialogType, title: String, message: String, leftText: String, rightText: String,
        firstAction: Int, keyAction: Int
    ) {
        // The right button's action is one above the left one's: DATA_ACCESS gets 0 and 1,
        // DATA_TRANSFER gets 2 and 3.
        val dialog = newDialog(3, title)
        showTwoButtonDialog(
            dialog, message, leftText, rightText,
            ProcessBNRCommonDialogTypeClickListener(dialog, this, type, firstAction),
            ProcessBNRCommonDialogTypeClickListener(dialog, this, type, firstAction + 1), keyAction
        )
    }

    /** Dialogs of a fixed type with two buttons: actions 2 and 3 or 4 and 5. */
    private fun showFixedTwoButtonDialog(
        title: String, message: String, leftText: String, rightText: String, firstAction: Int, keyAction: Int
    ) {
        // The same pairing holds here: 2 and 3 for the backup recommendation, 4 and 5 for the
        // reset recommendation.
        val dialog = newDialog(3, title)
        showTwoButtonDialog(
            dialog, message, leftText, rightText,
            ProcessBNRDialogClickListener(dialog, this, firstAction),
            ProcessBNRDialogClickListener(dialog, this, firstAction + 1), keyAction
        )
    }

    /**
     * The same action number serves the OK button, which is reported as the middle button.
     */
    private fun showSingleButtonDialog(title: String, message: String, buttonText: String, action: Int, keyAction: Int) {
        newDialog(1, title).run {
            setMessage(message)
            setTextToOkBtn(buttonText)
            setOkBtnListener(ProcessBNRDialogClickListener(this, this@ProcessBNRDialog, action))
            setOnKeyListener(ProcessBNRDialogKeyListener(this@ProcessBNRDialog, keyAction))
        }
    }

    /**
     * The dialog is dismissed before the listener runs. A listener that calls showDialg at once is
     * then not dropped, provided the dismissed dialog no longer reports showing.
     */
    private fun left(type: BNRDialogType) {
        bnrDialog?.dismiss()
        bnrDialogButtonClickListener?.onClickedDialogLeftButton(type)
    }

    private fun mid(type: BNRDialogType) {
        bnrDialog?.dismiss()
        bnrDialogButtonClickListener?.onClickedDialogMidButton(type)
    }

    private fun right(type: BNRDialogType) {
        bnrDialog?.dismiss()
        bnrDialogButtonClickListener?.onClickedDialogRightButton(type)
    }

    /** Back closes the dialog without telling the listener; the key is never consumed. */
    private fun onKey(keyCode: Int): Boolean {
        // Other keys pass through without any effect on the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bnrDialog?.dismiss()
        }
        // Returning false leaves the back key unconsumed, so the dialog's own key handling still
        // runs after this one.
        return false
    }

    companion object {
        /** GDPR close. */
        @JvmStatic
        fun handleAction0(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            // The tapped dialog is dismissed here, and mid then dismisses bnrDialog again; both
            // usually hold the same dialog.
            commonDialog.dismiss()
            dialog.mid(BNRDialogType.GDPR_ERROR_DIALOG)
        }

        /** Failed backup OK. */
        @JvmStatic
        fun handleAction1(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            commonDialog.dismiss()
            dialog.mid(BNRDialogType.UNABLE_BACKUP_DIALOG)
        }

        /** Backup recommendation: not now. */
        @JvmStatic
        fun handleAction2(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            commonDialog.dismiss()
            dialog.left(BNRDialogType.BACKUP_RECOMMENDATION_DIALOG)
        }

        /** Backup recommendation: back up now. */
        @JvmStatic
        fun handleAction3(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            commonDialog.dismiss()
            dialog.right(BNRDialogType.BACKUP_RECOMMENDATION_DIALOG)
        }

        /** Reset recommendation: cancel. */
        @JvmStatic
        fun handleAction4(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            commonDialog.dismiss()
            dialog.left(BNRDialogType.RESET_RECOMMENDATION_DIALOG)
        }

        /** Reset recommendation: reset. */
        @JvmStatic
        fun handleAction5(commonDialog: CommonDialog, dialog: ProcessBNRDialog, view: View?) {
            commonDialog.dismiss()
            dialog.right(BNRDialogType.RESET_RECOMMENDATION_DIALOG)
        }

        /** Data access: deny. */
        @JvmStatic
        fun handleAction6(commonDialog: CommonDialog, dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            // The type comes from the listener that showCommonTypeDialog built, so this method
            // serves whichever dialog was given that action.
            commonDialog.dismiss()
            dialog.left(type)
        }

        /** Data access: allow. */
        @JvmStatic
        fun handleAction7(commonDialog: CommonDialog, dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            commonDialog.dismiss()
            dialog.right(type)
        }

        /** Data transfer: cancel. */
        @JvmStatic
        fun handleAction8(commonDialog: CommonDialog, dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            commonDialog.dismiss()
            dialog.left(type)
        }

        /** Data transfer: continue. */
        @JvmStatic
        fun handleAction9(commonDialog: CommonDialog, dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            commonDialog.dismiss()
            dialog.right(type)
        }

        /**
         * Handlers 10 to 16 all behave the same; they differ only in which key action number
         * reaches them.
         */
        @JvmStatic
        fun handleAction10(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction11(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction12(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction13(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction14(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction15(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        @JvmStatic
        fun handleAction16(dialog: ProcessBNRDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?) = dialog.onKey(keyCode)

        /** Network: cancel. */
        @JvmStatic
        fun handleAction17(dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            // Unlike handleAction0 to 9, the network handlers do not dismiss a passed-in dialog;
            // left dismisses bnrDialog only.
            Log.i(dialog.TAG, "Cancel button is pressed.")
            dialog.left(type)
        }

        /** Network: try again. */
        @JvmStatic
        fun handleAction18(dialog: ProcessBNRDialog, type: BNRDialogType, view: View?) {
            Log.i(dialog.TAG, "Right button is pressed.")
            dialog.right(type)
        }
    }
}
