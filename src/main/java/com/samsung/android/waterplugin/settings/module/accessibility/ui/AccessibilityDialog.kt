/*
 * Builds a CommonDialog from optional texts and callbacks that the caller sets before calling
 * show(). show() applies only the non-null texts, disables outside-touch cancel, and wires both
 * buttons and the Back key to static handlers. Each button handler dismisses the dialog, then runs
 * the caller's callback.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.ui

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

class AccessibilityDialog(val context: Context) {
    var title: String? = null
    var message: String? = null
    var textOkButton: String? = null
    var textCancelButton: String? = null
    var onClickOkButton: ((CommonDialog, View) -> Unit)? = null
    var onClickCancelButton: ((CommonDialog, View) -> Unit)? = null
    var dialog: CommonDialog? = null

    fun show() {
        dialog = CommonDialog(context, 1, 0, 3).run {
            createDialog()
            this@AccessibilityDialog.title?.let { this.setTitle(it) }
            this@AccessibilityDialog.message?.let { this.setMessage(it) }
            textOkButton?.let { this.setTextToOkBtn(it) }
            textCancelButton?.let { this.setTextToCancelBtn(it) }

            this.setCanceledOnTouchOutside(false)
            this.setOnKeyListener { dialogInterface, keyCode, event ->
                onDialogKey(dialogInterface, keyCode, event)
            }
            // The handler reads the callback when the button is clicked, so a callback assigned
            // after show() still runs.
            this.setOkBtnListener { v -> onOkButtonClick(this, this@AccessibilityDialog, v) }
            this.setCancelBtnListener { v -> onCancelButtonClick(this, this@AccessibilityDialog, v) }

            // run returns the configured dialog, which is what gets stored in dialog.
            this
        }
    }

    companion object {
        @JvmStatic
        fun onCancelButtonClick(
            dialog: CommonDialog,
            accessibilityDialog: AccessibilityDialog,
            v: View
        ) {
            dialog.dismiss()
            // The callback receives the already dismissed dialog.
            accessibilityDialog.onClickCancelButton?.invoke(dialog, v)
        }

        @JvmStatic
        fun onOkButtonClick(
            dialog: CommonDialog,
            accessibilityDialog: AccessibilityDialog,
            v: View
        ) {
            dialog.dismiss()
            accessibilityDialog.onClickOkButton?.invoke(dialog, v)
        }

        @JvmStatic
        fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            // Returns false even after Back dismisses, so the key is reported as not consumed.
            return false
        }
    }
}
