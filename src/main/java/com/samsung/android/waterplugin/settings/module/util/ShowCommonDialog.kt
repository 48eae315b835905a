package com.samsung.android.waterplugin.settings.module.util

import android.app.Activity
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

/**
 * Show [CommonDialog] easily.
 *
 * - This function creates dialog.
 * - This function receives required parameter such as message.
 * - This function can receive some optional parameters such as button texts.
 *
 * @param title Title of dialog
 * @param message Message of dialog
 * @param onOkButtonClicked Add a callback that is invoked when clicking OK button will be.
 * @param onCancelButtonClicked Add a callback that is invoked when clicking CANCEL button will be.
 * @param textOk Text of OK button
 * @param textCancel Text of CANCEL button
 * @param canceledOnTouchOutside If false, you can't cancel dialog with touch outside.
 *
 * @return CommonDialog
 */
fun Activity.showCommonDialog(
    title: String? = null,
    message: String,
    onOkButtonClicked: ((dialog: CommonDialog) -> Unit)? = null,
    onCancelButtonClicked: ((dialog: CommonDialog) -> Unit)? = null,
    textOk: String? = null,
    textCancel: String? = null,
    canceledOnTouchOutside: Boolean? = null,
) : CommonDialog {
    // Title type: 1 when a title is given, 0 otherwise.
    val dialogTitleDefine = if (!title.isNullOrEmpty()) {
        1
    } else {
        0
    }

    // Button type: 3 for OK and CANCEL, 2 for CANCEL only, 1 for OK only, 0 for none.
    val dialogButton = when {
        // Buttons follow the callbacks, not the texts: textOk alone doesn't select an OK button.
        onOkButtonClicked != null && onCancelButtonClicked != null -> 3
        onOkButtonClicked == null && onCancelButtonClicked != null -> 2
        onOkButtonClicked != null && onCancelButtonClicked == null -> 1
        else -> 0
    }
    return CommonDialog(this, dialogTitleDefine, 0, dialogButton).apply {
        createDialog()
        // Called even when title is null or empty, with title type 0.
        setTitle(title)
        setMessage(message)

        onOkButtonClicked?.let {
            // The listener's own argument is dropped; the callback receives this CommonDialog.
            setOkBtnListener(CommonDialogClickListener(it, this, 0))
        }
        onCancelButtonClicked?.let {
            setCancelBtnListener(CommonDialogClickListener(it, this, 1))
        }
        // A null argument skips its setter, leaving the dialog as constructed.
        textOk?.let { setTextToOkBtn(it) }
        textCancel?.let { setTextToCancelBtn(it) }
        canceledOnTouchOutside?.let { setCanceledOnTouchOutside(it) }
    }
}

/** The OK button was clicked: its callback receives the dialog (CommonDialogClickListener 0). */
fun invokeOkButtonListener(callback: (CommonDialog) -> Unit, dialog: CommonDialog, view: View?) {
    callback(dialog)
}

/** The CANCEL button was clicked: its callback receives the dialog. */
fun invokeCancelButtonListener(callback: (CommonDialog) -> Unit, dialog: CommonDialog, view: View?) {
    callback(dialog)
}
