/*
 * Shows one of four restore-flow dialogs and reports the user's button choice to a listener
 * supplied by the caller. showDialg dispatches on the dialog type to a private builder. Each
 * builder returns early while the previous dialog is still showing; otherwise it creates a
 * CommonDialog, fills it from string resources and attaches click and key listener objects that
 * are given this instance. The companion functions take the instance as an argument and work on
 * its private state: button handlers dismiss the dialog and call the matching left, mid or right
 * callback, while back-key handlers only dismiss. bnrDialog is the one piece of state that the
 * builders and the handlers share.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.R

/**
 * The listener may be null; every callback goes through a safe call, so with a null listener the
 * dialogs still close but report nothing.
 */
class ProcessOOBERestoreDialog(
    private val currentContext: Context,
    oobeRestoreDialogButtonClickListener: OOBERestoreDialogButtonClickListener?
) {
    /**
     * Holds only the most recently built dialog. Each builder replaces it, so the companion
     * handlers act on the newest dialog. A dismissed dialog stays referenced until the next one is
     * built.
     */
    private var bnrDialog: CommonDialog? = null
    private val TAG = "[ProcessOOBERestoreDialog]"
    /**
     * Assigned once in init from the constructor argument and read by every companion handler
     * except the key-down ones.
     */
    private var bnrDialogButtonClickListener: OOBERestoreDialogButtonClickListener? = null

    init {
        bnrDialogButtonClickListener = oobeRestoreDialogButtonClickListener
    }

    companion object {
        /**
         * Dismisses first and then reports the right button for the given type. The network and
         * Wi-Fi handlers use the reverse order.
         */
        @JvmStatic
        fun dataAccessRightClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            rSTBNRDialog.bnrDialog?.dismiss()
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogRightButton(dialogType)
        }

        @JvmStatic
        fun dataAccessKeyDown(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            // Back closes the dialog without notifying the button
            // listener. Returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                rSTBNRDialog.bnrDialog?.dismiss()
            }
            return false
        }

        /**
         * Reports a left-button press and then dismisses. Because the callback runs before the
         * dismiss, a showDialg call made from inside it hits the isShowing guard and returns
         * without showing anything.
         */
        @JvmStatic
        fun wifiDoNotRestoreClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            Log.i(
                rSTBNRDialog.TAG,
                "Do not restore button is pressed."
            )
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogLeftButton(dialogType)
            rSTBNRDialog.bnrDialog?.dismiss()
        }

        /**
         * Dismisses the dialog passed in rather than reading bnrDialog. It always reports the mid
         * button with GDPR_ERROR_DIALOG, whatever type was requested.
         */
        fun gdprCloseClick(
            commonDialog: CommonDialog,
            rSTBNRDialog: ProcessOOBERestoreDialog,
            view: View
        ) {
            commonDialog.dismiss()
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogMidButton(BNRDialogType.GDPR_ERROR_DIALOG)
        }

        @JvmStatic
        fun gdprKeyDown(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            // Keys other than back are ignored, and false is returned in both cases, as in the
            // other key-down handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                rSTBNRDialog.bnrDialog?.dismiss()
            }
            return false
        }

        @JvmStatic
        fun networkRightClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            Log.i(
                rSTBNRDialog.TAG,
                "Right button is pressed."
            )
            // The callback runs before the dismiss, so the same isShowing guard effect as in
            // wifiDoNotRestoreClick applies here.
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogRightButton(dialogType)
            rSTBNRDialog.bnrDialog?.dismiss()
        }

        @JvmStatic
        fun networkKeyDown(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                rSTBNRDialog.bnrDialog?.dismiss()
            }
            return false
        }

        @JvmStatic
        fun networkCancelClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            Log.i(
                rSTBNRDialog.TAG,
                "Cancel button is pressed."
            )
            // Left-button counterpart of networkRightClick, with the same notify-then-dismiss
            // order.
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogLeftButton(dialogType)
            rSTBNRDialog.bnrDialog?.dismiss()
        }

        @JvmStatic
        fun wifiKeyDown(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                rSTBNRDialog.bnrDialog?.dismiss()
            }
            return false
        }

        @JvmStatic
        fun wifiSettingsClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            Log.i(
                rSTBNRDialog.TAG,
                "Settings button is pressed."
            )
            // Right-button counterpart of wifiDoNotRestoreClick: it notifies before it dismisses.
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogRightButton(dialogType)
            rSTBNRDialog.bnrDialog?.dismiss()
        }

        @JvmStatic
        fun dataAccessLeftClick(
            rSTBNRDialog: ProcessOOBERestoreDialog,
            dialogType: BNRDialogType,
            view: View
        ) {
            // Mirrors dataAccessRightClick by dismissing first, so a showDialg call from the
            // left-button callback is not blocked by the guard.
            rSTBNRDialog.bnrDialog?.dismiss()
            rSTBNRDialog.bnrDialogButtonClickListener?.onClickedDialogLeftButton(dialogType)
        }
    }

    private fun showDataAccessDialg(
        type: BNRDialogType, title: String, message: String,
        lButtonText: String, rButtonText: String, singleButtonText: String
    ) {
        // While a dialog from this instance is showing, any new request is dropped silently, even
        // one for a different type. A null or dismissed previous dialog lets a new one be built.
        if (bnrDialog != null && bnrDialog!!.isShowing) {
            return
        }
        Log.i(TAG, "showDataAccessDialg")
        // The field is overwritten with a fresh dialog. The old dialog can only reach this line
        // once it is no longer showing.
        bnrDialog = CommonDialog(currentContext, 1, 0, 3)
        // The title is built from resources, with the app name filling the format placeholder of
        // the allow_access_data string.
        val dialogTitle = String.format(
            currentContext.getString(R.string.allow_access_data),
            currentContext.getString(R.string.smart_switch_app_name)
        )
        // Two bullet lines, each prefixed with '•' and separated by a newline: the app list entry
        // first, then the audio, video and image files entry.
        val dialogMessage = "•" + currentContext.getString(R.string.your_app_list) +
                "\n•" + currentContext.getString(R.string.your_audio_video_image_file)
        // Inside run the new dialog is the receiver, so this@ProcessOOBERestoreDialog is needed to
        // give the outer instance to the listeners.
        bnrDialog?.run {
            // Every builder calls createDialog before it sets any text or listeners.
            createDialog()
            setTitle(dialogTitle)
            setMessage(dialogMessage)
            setTextToOkBtn(currentContext.getString(R.string.allow_text))
            setTextToCancelBtn(currentContext.getString(R.string.deny_text))
            // Each click listener gets this instance, the type and a distinct integer. The data
            // access pair uses 2 and 3, network uses 4 and 5, and Wi-Fi uses 0 and 1.
            setCancelBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,2))
            setOkBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,3))
            // Key listener integers differ per dialog: data access 2, GDPR 3, network 0, Wi-Fi 1.
            setOnKeyListener(ProcessOOBERestoreDialogKeyListener(this@ProcessOOBERestoreDialog,2))
        }
    }

    /**
     * This is the public entry point. The optional text arguments default to empty strings and are
     * passed on unchanged, while every builder takes its visible text from string resources.
     */
    fun showDialg(dialogType:BNRDialogType, title:String = "", message: String = "",
                leftButtonText:String = "", rightButtonText:String = "",
                singleButtonText:String = ""
    ){
        // Each of the four types maps to exactly one builder. The builder, not this method,
        // decides whether anything appears.
        when(dialogType){
            BNRDialogType.NETWORK_CONNECTION_DIALOG ->{
                showNetworkConnectionDialg(
                    dialogType,
                    title,
                    message,
                    leftButtonText,
                    rightButtonText,
                    singleButtonText)
            }
            BNRDialogType.DATA_ACCESS_DIALOG ->{
                showDataAccessDialg(
                    dialogType,
                    title,
                    message,
                    leftButtonText,
                    rightButtonText,
                    singleButtonText)
            }
            BNRDialogType.GDPR_ERROR_DIALOG ->{
                showGDPRErrorDialog(
                    dialogType,
                    title,
                    message,
                    leftButtonText,
                    rightButtonText,
                    singleButtonText)
            }
            BNRDialogType.WIFI_CONNECTION_DIALOG -> {
                showWifiConnectionDialog(
                    dialogType,
                    title,
                    message,
                    leftButtonText,
                    rightButtonText,
                    singleButtonText)
            }
        }
    }

    private fun showGDPRErrorDialog(
        type: BNRDialogType, title: String, message: String,
        lButtonText: String, rButtonText: String, singleButtonText: String
    ) {
        if (bnrDialog != null && bnrDialog!!.isShowing) {
            return
        }
        Log.i(TAG, "showGDPRErrorDialog")
        // Only an OK button is configured. Touches outside are disabled, so the dialog closes
        // through the button or through the back key handled by the key listener.
        bnrDialog = CommonDialog(currentContext, 1, 0, 1)
        bnrDialog?.run {
            createDialog()
            setTitle(currentContext.getString(R.string.bnr_processing_personal_data_restricted_popup_title))
            setMessage(currentContext.getString(R.string.bnr_processing_personal_data_restricted_popup_body))
            setTextToOkBtn(currentContext.getString(R.string.close_btn_text))
            setCanceledOnTouchOutside(false)
            // Unlike the other builders, the OK listener is given the new dialog itself as well as
            // this instance, in the same order as the parameters of gdprCloseClick.
            setOkBtnListener(com.google.android.material.appbar.model.view.c(this,this@ProcessOOBERestoreDialog,17))
            setOnKeyListener(ProcessOOBERestoreDialogKeyListener(this@ProcessOOBERestoreDialog,3))
        }
    }


    private fun showNetworkConnectionDialg(
        type: BNRDialogType, title: String, message: String,
        lButtonText: String, rButtonText: String, singleButtonText: String
    ) {
        // This is the same guard as in the other builders, so a network request made while a Wi-Fi
        // or GDPR dialog is up is ignored.
        if (bnrDialog != null && bnrDialog!!.isShowing) {
            return
        }
        Log.i(TAG, "showNetworkConnectionDialg")
        bnrDialog = CommonDialog(currentContext,1,0,3)
        bnrDialog?.run {
            createDialog()
            setTitle(currentContext.getString(R.string.ss_no_network_connection))
            setMessage(currentContext.getString(R.string.setupwizard_network_check_dialog_description))
            // The OK button is labelled try-again and the cancel button cancel. Their listeners
            // differ only in the integer passed.
            setTextToOkBtn(currentContext.getString(R.string.try_again_button_text))
            setTextToCancelBtn(currentContext.getString(R.string.cancel))
            setCancelBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,4))
            setOkBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,5))
            setOnKeyListener(ProcessOOBERestoreDialogKeyListener(this@ProcessOOBERestoreDialog,0))
        }
    }

    private fun showWifiConnectionDialog(
        type: BNRDialogType, title: String, message: String,
        lButtonText: String, rButtonText: String, singleButtonText: String
    ) {
        // Same guard as in the other builders: a request is ignored while any earlier dialog from
        // this instance is showing.
        if (bnrDialog != null && bnrDialog!!.isShowing) {
            return
        }
        Log.i(TAG, "showWifiConnectionDialog")
        bnrDialog = CommonDialog(currentContext,1,0,3)
        bnrDialog?.run {
            createDialog()
            setTitle(currentContext.getString(R.string.ss_no_wifi_connection))
            setMessage(currentContext.getString(R.string.setup_wizard_wifi_check_dialog_description))
            setTextToOkBtn(currentContext.getString(R.string.settings))
            // The cancel side carries the do-not-restore label, and the OK side carries the
            // settings label.
            setTextToCancelBtn(currentContext.getString(R.string.do_not_restore_button_text))
            setCancelBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,0))
            setOkBtnListener(ProcessOOBERestoreDialogClickListener(this@ProcessOOBERestoreDialog,type,1))
            setOnKeyListener(ProcessOOBERestoreDialogKeyListener(this@ProcessOOBERestoreDialog,1))
        }
    }
}
